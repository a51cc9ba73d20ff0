/*
 * Handles the bungeecmd command by joining its arguments into one command line and passing it to
 * sendCmdToBungee on the bungeecmdbridge channel. Who may use it depends on
 * ConfigManager.onlyConsole: in console-only mode any non-player sender is accepted, otherwise the
 * sender needs the configured permission.
 */
package de.belvirel.bungeecmdbridge.bukkit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SendBungeeCommand implements CommandExecutor {

	private Main plugin;

	public SendBungeeCommand(Main plugin) {
		this.plugin = plugin;
		// Constructing the object registers it as the executor, so Main.onEnable only has to
		// create it.
		this.plugin.getCommand("bungeecmd").setExecutor(this);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(ConfigManager.onlyConsole == true)) {
			if(sender.hasPermission(ConfigManager.permission)) {
				if (args.length >= 1) {
					String finalCmd = "";
					// Arguments are joined with single spaces and no trailing space, so [alert,
					// hi] gives "alert hi".
					for(int i=0; i < args.length; i++) {
						if((i == args.length-1)) {
							finalCmd += args[i];
						}
						else {
							finalCmd += args[i]+ " ";
						}
					}
					plugin.sendCmdToBungee(sender, "bungeecmdbridge", finalCmd);
				} else {
					sender.sendMessage(ConfigManager.incorrectUsage);
					// Returning false after the message also makes Bukkit show the command's usage
					// text.
					return false;
				}
			} else {
				sender.sendMessage(ConfigManager.noPerm);
				return false;
			}
		} else {
			if(!(sender instanceof Player)){
				if (args.length > 0) {
					String finalCmd = "";
					for(int i=0; i < args.length; i++) {
						if((i == args.length-1)) {
							finalCmd += args[i];
						}
						else {
							finalCmd += args[i]+ " ";
						}
					}
					plugin.sendCmdToBungee(sender, "bungeecmdbridge", finalCmd);
				} else {
					sender.sendMessage(ConfigManager.incorrectUsage);
					return false;
				}
			} else {
				sender.sendMessage(ConfigManager.onlyConsoleMessage);
				return false;
			}
		}
		return true;
	}
}
