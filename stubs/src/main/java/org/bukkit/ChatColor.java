// Stand-in for the Bukkit API: chat colours, written as their colour codes.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), GRAY('7'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
