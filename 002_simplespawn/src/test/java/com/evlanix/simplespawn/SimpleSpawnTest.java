/*
 * Runs the plug-in compiled into target/classes on a stub server with the single world world and
 * checks what it prints. Each test calls start() before type(); calling start() again rebuilds the
 * server on the same temporary folder to act as a restart, and type() clears the captured output
 * so each result covers only its own lines.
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
		server = new Server(folder, "world");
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
	void firstStartWritesConfigAndSpawnsAtWorldSpawn() throws Exception {
		start();
		assertTrue(new File(folder, "plugins/SimpleSpawn/config.yml").exists());
		type("join alex world 5 70 5", "op alex");
		assertEquals("alex -> world 0.0 64.0 0.0 0.0 0.0\n", type("alex /spawn"));
	}

	@Test
	void setSpawnSavesTheBlock() throws Exception {
		start();
		type("join alex world -3.2 70.5 12.7", "op alex");
		assertEquals("[alex] §aSpawn point set\nworld spawn -> -4 70 12\n", type("alex /setspawn"));
		start();
		type("join alex", "op alex");
		// The point -3.2 70.5 12.7 is floored to -4 70 12, and after the restart /spawn lands on
		// those whole numbers with yaw and pitch 0.
		assertEquals("alex -> world -4.0 70.0 12.0 0.0 0.0\n", type("alex /spawn"));
	}

	@Test
	void spawnOtherTakesTheBeginningOfAName() throws Exception {
		start();
		type("join alex", "join bob world 5 70 5", "op alex");
		// BO finds bob through the stub's case-insensitive prefix match; carl matches no one, so
		// the refusal is followed by the usage line.
		assertEquals("bob -> world 0.0 64.0 0.0 0.0 0.0\n[alex] §cPlayer not online!\n[alex] /spawn [player]\n", type("alex /spawn BO", "alex /spawn carl"));
	}

	@Test
	void consoleIsRefused() throws Exception {
		start();
		assertEquals("[CONSOLE] §cYou cannot use this command from console\n", type("/setspawn"));
	}

	@Test
	void refusalsShowTheUsage() throws Exception {
		start();
		type("join bob");
		assertEquals("""
				[bob] §cPermission Denied to set Spawn location
				[bob] /setspawn
				[bob] §cPermission Denied to spawn
				[bob] /spawn [player]
				""", type("bob /setspawn", "bob /spawn"));
	}
}
