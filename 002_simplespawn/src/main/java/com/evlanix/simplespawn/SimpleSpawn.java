/*
 * Stores one spawn point in config.yml and teleports players to it. On enable, the bundled default
 * config is written only when no config.yml exists yet. The /setspawn command records the caller's
 * block coordinates and world name under the keys .X, .Y, .Z and .W, then saves the file. The
 * /spawn command reads those keys back to teleport either the caller or one named online player.
 */
package com.evlanix.simplespawn;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleSpawn extends JavaPlugin{

	/**
	 * Writes through the server's shared "Minecraft" logger rather than the plugin's own logger.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	public static SimpleSpawn plugin;
	

	public void onDisable(){
		final PluginDescriptionFile pdfFile = this.getDescription();
			this.logger.info(pdfFile.getVersion() + "is Disabled");
	}
	
	public void onEnable() {
		final PluginDescriptionFile pdfFile = this.getDescription();
			logger.info(ChatColor.GREEN + "Loading Simplespawn..");
			logger.info(ChatColor.GREEN + "Loading Spawn point...");
			logger.info(ChatColor.GRAY + "Loading Config.yml...");
				File file = new File(getDataFolder(), "config.yml"); 
				if (!file.exists())
					this.saveDefaultConfig();
			logger.info(ChatColor.GREEN + "Spawn point loaded!");
			logger.info(ChatColor.GREEN + "Config.yml loaded!");
			logger.info(ChatColor.GREEN + "v" + pdfFile.getVersion() + " Simplespawn loaded");	
	}

	public boolean onCommand ( CommandSender sender, Command cmd, String commandLabel, String[] args ){
		
		// Console senders have no location, so they are refused before the Player cast.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You cannot use this command from console");
			return true;
		}
		Player player = (Player) sender;
		
		// Matches on the label typed, so an alias of a command does not match here.
		if (commandLabel.equalsIgnoreCase("setspawn")){
			if (player.hasPermission("simplespawn.setspawn") || player.isOp()){
					// Block coordinates drop the fraction, so standing at -3.7 stores -4.
					int x = player.getLocation().getBlockX();
					int y = player.getLocation().getBlockY();
					int z = player.getLocation().getBlockZ();
					String w = player.getLocation().getWorld().getName();
				
					getConfig().set(".X", x);
					getConfig().set(".Y", y);
					getConfig().set(".Z", z);
					getConfig().set(".W", w);
					saveConfig();
					
					player.sendMessage(ChatColor.GREEN + "Spawn point set");
					// Also moves the world's own spawn, using the player's current world.
					player.getWorld().setSpawnLocation(x, y, z);
					return true;
			}
			else player.sendMessage(ChatColor.RED + "Permission Denied to set Spawn location");
		}
		
		if (commandLabel.equalsIgnoreCase("spawn")){
			if (args.length == 0){
					if (player.hasPermission("simplespawn.spawn") || player.isOp()){
						// Values are written as ints but read back as strings and parsed.
						int x = Integer.parseInt(getConfig().getString(".X"));
						int y = Integer.parseInt(getConfig().getString(".Y"));
						int z = Integer.parseInt(getConfig().getString(".Z"));
						World w = getServer().getWorld(getConfig().getString(".W"));
						Location loc = new Location(w, x, y, z);
				        player.teleport(loc); 
						return true;
					}
					else player.sendMessage(ChatColor.RED + "Permission Denied to spawn");
			}
		
			else if (args.length == 1)
				
				if (!player.hasPermission("simplespawn.spawn.other") && !player.isOp())
					player.sendMessage(ChatColor.RED + "Permission Denied to spawn another user");

				else if (sender.getServer().getPlayer(args[0]) != null){
					// Looks the name up a second time after the null check.
					Player targetPlayer = sender.getServer().getPlayer(args[0]);
						int x = Integer.parseInt(getConfig().getString(".X"));
						int y = Integer.parseInt(getConfig().getString(".Y"));
						int z = Integer.parseInt(getConfig().getString(".Z"));
						World w = getServer().getWorld(getConfig().getString(".W"));
						Location loc = new Location(w, x, y, z);
				        targetPlayer.teleport(loc); 
						return true;
				}
				else player.sendMessage(ChatColor.RED + "Player not online!");		
		}
		// Reached on denied permission, more than one argument or an unknown label; returning
		// false makes Bukkit show the command's usage text.
		return false;
		
	}
}
