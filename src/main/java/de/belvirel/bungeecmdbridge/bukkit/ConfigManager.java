/*
 * Loads the plugin's message texts and its console-only flag from a YAML file into static fields,
 * which the command executor and the message sender read directly. The file is parsed once, when
 * the class is first used. loadConfig then reads each key and turns & colour codes into § codes.
 * If a value is missing or unreadable, it falls back to a built-in default, writes that default
 * back and saves the file. loadConfig must run before any command is handled, as Main.onEnable
 * does.
 */
package de.belvirel.bungeecmdbridge.bukkit;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {
	
	/**
	 * These fields are shared by every caller and stay null until loadConfig assigns them; each
	 * load fills only one of the groups that depend on onlyConsole.
	 */
	public static String permission;
	public static String noPerm;
	public static String incorrectUsage;
	public static Boolean onlyConsole;
	public static String onlyConsoleMessage;
	public static String successfulSended;
	public static String errorWhileSending;
	public static File configfile = new File("plugins/BungeecmdBridge", "config.yml");
	/**
	 * This is parsed when the class is initialised, before loadConfig checks whether the file
	 * exists, so on a first start the configuration is empty until addDefault fills it.
	 */
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(configfile);
	
    @SuppressWarnings("deprecation")
	public void loadConfig() {
        // On a first start, saving creates the file, then addDefault sets every key and saves
        // again.
        if(!configfile.exists()) {
            saveConfig();
            addDefault();
        }
        try {
        	// getBoolean yields false for a missing key, so an absent flag selects
        	// permission-based player use rather than console-only mode.
        	if(!cfg.getBoolean("Config.onlyConsole")) {
            	onlyConsole = false;
            	
            } else {
            	onlyConsole = true;
            }
        } catch (Exception ex) {
        	System.out.println("Error while loading Boolean onlyConsole!");
        	onlyConsole = true;
        	cfg.set("Config.onlyConsole", true);
        	saveConfig();
        }
        try {
        	// A missing key makes getString return null, so replace throws and the catch takes
        	// over. It stores the default in the field with § codes and in the file with & codes;
        	// for example "&7hi" becomes "§7hi".
        	incorrectUsage = (cfg.getString("Config.incorrectUsage")).replace("&", "§");
        } catch (Exception ex) {
        	System.out.println("Error while loading String incorrectUsage!");
        	incorrectUsage = "§cYou have to use: §7/sendbungeecmd <Bungeecord Command>";
        	cfg.set("Config.incorrectUsage", "&cYou have to use: &7/bcmd <Bungeecord Command>");
        	saveConfig();
        }
        try {
        	successfulSended = (cfg.getString("Config.successfulSended")).replace("&", "§");
        } catch (Exception ex) {
        	System.out.println("Error while loading String successfulSended!");
        	successfulSended = "§7The command %command% was §2successfully §7sended to the BungeeCord!";
        	cfg.set("Config.successfulSended", "&7The command %command% was &2successfully &7sended to the BungeeCord!");
        	saveConfig();
        }
        try {
        	errorWhileSending = (cfg.getString("Config.errorWhileSending")).replace("&", "§");
        } catch (Exception ex) {
        	System.out.println("Error while loading String errorWhileSending");
        	errorWhileSending = "§cThere was an error while sending command %command% to the BungeeCord!";
        	cfg.set("Config.errorWhileSending", "&cThere was an error while sending command %command% to the BungeeCord!");
        	saveConfig();
        }
        // The console-only message is loaded only in console-only mode, and permission and noPerm
        // only otherwise. The other group keeps its previous value, which is null on a first load.
        if(onlyConsole == true) {
        	try {
        		onlyConsoleMessage = (cfg.getString("Config.onlyConsoleMessage")).replace("&", "§");
        	} catch (Exception ex) {
        		System.out.println("Error while loading String onlyConsoleMessage");
        		onlyConsoleMessage = "§cThis command is not for players, you can use it only in the Console or you enable it in the config.yml!";
        		cfg.set("Config.onlyConsoleMessage", "&cThis command is not for players, you can use it only in the Console or you enable it in the config.yml!");
        		saveConfig();
        	}
        }
        if(!(onlyConsole == true)) {
        	try {
        		permission = (cfg.getString("Config.permission")).replace("&", "§");
        	} catch (Exception ex) {
        		System.out.println("Error while loading String permission!");
        		System.out.println("The permission is now: bungeecmdbridge.use");
        		permission = "bungeecmdbridge.use";
        		cfg.set("Config.permission", "bungeecmdbridge.use");
        		saveConfig();
        	}
        	try {
        		noPerm = (cfg.getString("Config.noPerm")).replace("&", "§");
        	} catch (Exception ex) {
        		System.out.println("Error while loading String noPerm!");
        		noPerm = "§cYou don't have permission to execute this Command!";
        		cfg.set("Config.noPerm", "§cYou don't have permission to execute this Command!");
        		saveConfig();
        	}
        }
    }
    public void addDefault() {
    	cfg.options().header("Plugin made by ExampleDev");
    	cfg.createSection("Config");
    	cfg.set("Config.onlyConsole", true);
    	cfg.set("Config.onlyConsoleMessage", "&cThis command is not for players, you can use it only in the Console or you enable it in the config.yml!");
    	cfg.set("Config.incorrectUsage", "&cYou have to use: &7/bcmd <Bungeecord Command>");
    	cfg.set("Config.permission", "bungeecmdbridge.use");
    	cfg.set("Config.noPerm", "§cYou don't have permission to execute this Command!");
    	cfg.set("Config.successfulSended", "&7The command %command% was &2successfully &7sended to the BungeeCord!");
    	cfg.set("Config.errorWhileSending", "&cThere was an error while sending command %command% to the BungeeCord!");
    	saveConfig();
    }
    /**
     * Write failures are only printed, so callers go on with the values already in memory.
     */
    public void saveConfig() {
        try {
        	cfg.save(configfile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
