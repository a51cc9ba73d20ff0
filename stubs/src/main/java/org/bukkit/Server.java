// Bukkit API stand-in (Bukkit is not served here).
package org.bukkit;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.Messenger;

public interface Server {

	void sendPluginMessage(Plugin source, String channel, byte[] message);

	Messenger getMessenger();
}
