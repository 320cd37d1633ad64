/*
 * A Bukkit plugin that keeps one spawn point in memory and stores it in config.yml. On enable it
 * writes the default config if none exists, then setSpawn loads the point. /setspawn saves the
 * player's position to the config, sets the world's block spawn and replaces the in-memory point.
 * /spawn teleports the sender, or one named online player, to that point. The shared spawn field
 * is read by /spawn, so setSpawn must have run before any teleport.
 */
package com.evlanix.simplespawn;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleSpawn extends JavaPlugin {
	/**
	 * Status lines go to the shared logger named Minecraft, while setSpawn's warning uses the
	 * plugin's own logger from getLogger().
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	public static SimpleSpawn plugin;
	
	/**
	 * This is the target of every /spawn teleport. It is filled by setSpawn at enable and replaced
	 * by /setspawn.
	 */
	public Location spawn;
	
	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = getDescription();
		logger.info(pdfFile.getVersion() + "is Disabled");
		
	}
    @Override
    public void onEnable(){
    	PluginDescriptionFile pdfFile = this.getDescription();
    	logger.info(ChatColor.GREEN + "Loading Simplespawn..");
    	logger.info(ChatColor.GREEN + "Loading Spawn point...");
    	logger.info(ChatColor.GRAY + "Loading Config.yml...");
    	File file = new File(getDataFolder(), "config.yml");
    	// The bundled default is written only when no config exists, so a saved spawn is kept
    	// across restarts.
    	if(!file.exists()){
    		saveDefaultConfig();
    	}
    	setSpawn();
    	logger.info(ChatColor.GREEN + "Spawn point loaded!");
    	logger.info(ChatColor.GREEN + "Config.yml loaded!");
		logger.info(ChatColor.GREEN + "v"+pdfFile.getVersion() + " Simplespawn loaded");
				
    }
	
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
    	// Every path returns true, so Bukkit never prints the registered usage text; each error is
    	// reported by its own message instead.
    	if (cmd.getName().equalsIgnoreCase("setspawn")){
    		if (!(sender instanceof Player)) {
    			sender.sendMessage(ChatColor.RED + "You cannot use this command from console");
    			return true;
            } else {
            	if(!sender.hasPermission("simplespawn.setspawn")){
            		sender.sendMessage(ChatColor.RED + "Permission Denied to set Spawn location");
            		return true;
            	} else if (args.length != 0){
            		sender.sendMessage(ChatColor.RED + "Usage: /setspawn");
            		return true;
            	} else {
	            	Player player = (Player) sender;
	            	double x = 0;
	            	double y = 0;
	            	double z = 0;
	            	float yaw = 0;
	            	float pitch = 0;
	            	// World, position and angles together make the saved point.
	            	World world = player.getLocation().getWorld();
	            	x = player.getLocation().getX();
	            	y = player.getLocation().getY();
	            	z = player.getLocation().getZ();
	            	yaw = player.getLocation().getYaw();
	            	pitch = player.getLocation().getPitch();
	            	
	            	FileConfiguration config = getConfig();
	            	// These keys must match the ones setSpawn reads back, including the leading
	            	// dot.
	            	config.set(".World", world.getName());
	            	config.set(".X", x);
	            	config.set(".Y", y);
	            	config.set(".Z", z);
	            	config.set(".Yaw", yaw);
	            	config.set(".Pitch", pitch);
	            	
	            	// Saving to disk lets the next enable restore this point through setSpawn.
	            	saveConfig();
	            	
	            	// The world spawn takes whole blocks. The player's block is floored, so X
	            	// -3.7 becomes -4, and yaw and pitch are dropped there.
	            	world.setSpawnLocation((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	            	
	            	// Unlike the world spawn, the in-memory point keeps the exact position, yaw
	            	// and pitch.
	            	spawn = new Location(world, x, y, z, yaw, pitch);
	            	
	            	sender.sendMessage(ChatColor.GREEN + "Spawn point set");
	            	return true;
            	}
            }
    	} else if (cmd.getName().equalsIgnoreCase("spawn")){
    		
    		// Zero arguments teleports the sender, which must be a player. One argument teleports
    		// the named player and has no player check, so the console may use it.
    		if(args.length > 1){
        		sender.sendMessage(ChatColor.RED + "Usage: /spawn <player>");
    		} else if(args.length == 0){
    			if (!(sender instanceof Player)) {
        			sender.sendMessage(ChatColor.RED + "You cannot use this command from console");
                } else {
                	if (!sender.hasPermission("simplespawn.spawn")){
                		sender.sendMessage(ChatColor.RED + "Permission Denied to spawn");
                		return true;
                	} else {
                		((Player) sender).teleport(spawn);
                		return true;
                	}
                }
    		} else if(args.length == 1){
    			if (!sender.hasPermission("simplespawn.spawn.other")){
            		sender.sendMessage(ChatColor.RED + "Permission Denied to spawn another user");
            		return true;
            	} else {
            		// The name must match an online player exactly; otherwise the result is null.
            		Player player = Bukkit.getPlayerExact(args[0]);
            		if(player == null){
            			sender.sendMessage(ChatColor.RED + "Player not online!");
            		} else {
            			player.teleport(spawn);
            		}
            		return true;
            	}
    		}
    	}
		return true;
    }
    public void setSpawn(){
    	try{
	    	FileConfiguration config = getConfig();
	    	
	    	// Each value is read as a string and parsed, so a missing key or a non-numeric value
	    	// throws and falls into the catch.
	    	spawn = new Location(Bukkit.getWorld(config.getString(".World")), Double.parseDouble(config.getString(".X")), Double.parseDouble(config.getString(".Y")), Double.parseDouble(config.getString(".Z")), Float.parseFloat(config.getString(".Yaw")), Float.parseFloat(config.getString(".Pitch")));
    
    	} catch (Exception e){
    		getLogger().log(Level.WARNING, "Failed to load spawn location, reverting to default!");
    		// The fallback is the spawn location of the first world in the server's world list.
    		spawn = Bukkit.getWorlds().get(0).getSpawnLocation();
    	}
    }
}
