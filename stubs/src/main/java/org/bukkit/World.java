// Stand-in for the Bukkit API: a world, whose spawn starts at 0, 64, 0.
package org.bukkit;

public class World {
	private final String name;
	private Location spawn = new Location(this, 0, 64, 0);

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return spawn;
	}

	public void setSpawnLocation(int x, int y, int z) {
		spawn = new Location(this, x, y, z);
		System.out.println(name + " spawn -> " + x + " " + y + " " + z);
	}
}
