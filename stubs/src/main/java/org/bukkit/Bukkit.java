// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.Messenger;

public final class Bukkit {

	private static Server server;

	public static void setServer(Server server) {
		// Overwrites any earlier server; real Bukkit throws on a second set.
		Bukkit.server = server;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static Messenger getMessenger() {
		return server.getMessenger();
	}
}
