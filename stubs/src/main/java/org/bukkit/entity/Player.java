// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * Bukkit's Player extends more interfaces.
 */
public interface Player extends CommandSender {

	void sendPluginMessage(Plugin source, String channel, byte[] message);
}
