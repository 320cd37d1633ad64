// Stand-in for the Bukkit API: whoever types a command. An operator has every permission, others none.
package org.bukkit.command;

import org.bukkit.Server;

public class CommandSender {
	public final String name;
	public boolean op;
	private final Server server;

	public CommandSender(String name, Server server) {
		this.name = name;
		this.server = server;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public boolean isOp() {
		return op;
	}

	public Server getServer() {
		return server;
	}
}
