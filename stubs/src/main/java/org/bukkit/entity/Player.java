// Bukkit API stand-in (Bukkit is not served here).
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
}
