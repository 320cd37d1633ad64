// Stand-in for the Bukkit API's Server and for the Minecraft server itself, which is not rebuilt: it keeps
// worlds and online players, loads one plug-in from its jar and takes console lines from standard input.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, World> worlds = new LinkedHashMap<>();
	final Map<String, Player> players = new LinkedHashMap<>();
	private final File folder;
	private final CommandSender console = new CommandSender("CONSOLE", this);
	private Map<String, Map<String, String>> commands;
	private JavaPlugin plugin;

	public Server(File folder, String... worldNames) {
		this.folder = folder;
		for (String name : worldNames.length == 0 ? new String[] {"world"} : worldNames) {
			worlds.put(name, new World(name));
		}
		console.op = true;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), Arrays.copyOfRange(args, 1, args.length));
		server.load(new File(args[0]));
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
			server.type(line);
		}
		server.plugin.onDisable();
	}

	public void load(File jar) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()});
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands = (Map<String, Map<String, String>>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.server = this;
		plugin.description = new PluginDescriptionFile(String.valueOf(description.get("version")));
		plugin.dataFolder = new File(folder, "plugins/" + description.get("name"));
		plugin.onEnable();
	}

	public void type(String line) {
		String[] words = line.trim().split(" +");
		try {
			if (words[0].equals("join")) {
				players.computeIfAbsent(words[1], name -> new Player(name, this)).teleport(words.length < 6
						? Bukkit.getWorlds().get(0).getSpawnLocation()
						: new Location(getWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]),
								words.length < 8 ? 0 : Float.parseFloat(words[6]), words.length < 8 ? 0 : Float.parseFloat(words[7])));
			} else if (words[0].equals("op")) {
				players.get(words[1]).op = true;
			} else {
				int at = words[0].startsWith("/") ? 0 : 1;
				CommandSender sender = at == 0 ? console : players.get(words[0]);
				String label = words[at].substring(1);
				Map<String, String> command = commands.get(label);
				if (command == null) {
					sender.sendMessage("Unknown command");
				} else if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, at + 1, words.length))) {
					// The usage is sent unchanged; Bukkit replaces <command> with the label, sends
					// it line by line and sends nothing if it is empty.
					sender.sendMessage(command.get("usage"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public Player getPlayer(String name) {
		Player exact = players.get(name);
		if (exact != null) {
			return exact;
		}
		// Returns the first player in join order whose name starts with the text, ignoring case;
		// Bukkit's server picks the match closest in length.
		for (Player player : players.values()) {
			if (player.name.regionMatches(true, 0, name, 0, name.length())) {
				return player;
			}
		}
		return null;
	}
}
