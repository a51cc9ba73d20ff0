// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.Messenger;

/**
 * Bukkit's Server declares far more methods.
 */
public interface Server {

	Collection<? extends Player> getOnlinePlayers();

	Messenger getMessenger();
}
