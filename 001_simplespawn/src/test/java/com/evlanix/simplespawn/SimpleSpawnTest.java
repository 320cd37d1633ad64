/*
 * Runs the plug-in compiled into target/classes on the stub server, with worlds world and nether,
 * and checks what it prints to standard output. Each test calls start() before type(); a second
 * start() makes a fresh server over the same temporary folder, so what the first run saved is
 * there for the second. type() empties the buffer first, so its result holds only the output of
 * its own lines.
 */
package com.evlanix.simplespawn;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimpleSpawnTest {
	@TempDir
	File folder;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	void start() throws Exception {
		System.setOut(new PrintStream(out, true, UTF_8));
		server = new Server(folder, "world", "nether");
		server.load(new File("target/classes"));
	}

	String type(String... lines) {
		out.reset();
		for (String line : lines) {
			server.type(line);
		}
		return out.toString(UTF_8);
	}

	@Test
	void firstStartWritesConfigAndSpawnsAtFirstWorld() throws Exception {
		start();
		assertTrue(new File(folder, "plugins/SimpleSpawn/config.yml").exists());
		type("join alex nether 5 70 5", "op alex");
		// alex stands in nether yet lands at 0, 64, 0 of world, the first world's default spawn,
		// since no spawn was set.
		assertEquals("alex -> world 0.0 64.0 0.0 0.0 0.0\n", type("alex /spawn"));
	}

	@Test
	void setSpawnIsSavedAndLoadedOnTheNextStart() throws Exception {
		start();
		type("join alex nether -3.7 70.5 12.2 90 10", "op alex");
		// The point -3.7 70.5 12.2 floors to block -4 70 12 for the world spawn, yet after the
		// restart /spawn returns the exact point and facing.
		assertEquals("nether spawn -> -4 70 12\n[alex] §aSpawn point set\n", type("alex /setspawn"));
		start();
		type("join alex", "op alex");
		assertEquals("alex -> nether -3.7 70.5 12.2 90.0 10.0\n", type("alex /spawn"));
	}

	@Test
	void spawnOtherTakesAnExactName() throws Exception {
		start();
		type("join alex nether 5 70 5");
		assertEquals("alex -> world 0.0 64.0 0.0 0.0 0.0\n[CONSOLE] §cPlayer not online!\n", type("/spawn alex", "/spawn ale"));
	}

	@Test
	void refusals() throws Exception {
		start();
		type("join bob", "join alex", "op alex");
		assertEquals("""
				[CONSOLE] §cYou cannot use this command from console
				[CONSOLE] §cYou cannot use this command from console
				[bob] §cPermission Denied to set Spawn location
				[bob] §cPermission Denied to spawn
				[bob] §cPermission Denied to spawn another user
				[alex] §cUsage: /setspawn
				[alex] §cUsage: /spawn <player>
				""", type("/setspawn", "/spawn", "bob /setspawn", "bob /spawn", "bob /spawn alex", "alex /setspawn x", "alex /spawn a b"));
	}
}
