/*
 * Listens on the proxy for plugin messages on the BungeeCord channel. When the first UTF string is
 * this bridge's subchannel, it runs the second string as a command from the proxy console.
 */
package de.belvirel.bungeecmdbridge.bungee;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.event.PluginMessageEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.event.EventHandler;

public class ChannelListener implements Listener {

	public ChannelListener(Plugin plugin) {
		ProxyServer.getInstance().getPluginManager().registerListener(plugin, this);
	}

	// Runs what bukkit.Main.sendCmdToBungee sent through a backend server.
	@EventHandler
	public void onPluginMessage(PluginMessageEvent event) {
		// Messages not sent by a backend server, such as ones from a player's client, are dropped,
		// so only a server can make the console run commands.
		if(!event.getTag().equals("BungeeCord") || !(event.getSender() instanceof Server)) {
			return;
		}
		final DataInputStream input = new DataInputStream(new ByteArrayInputStream(event.getData()));
		try {
			if(input.readUTF().equals("bungeecmdbridge")) {
				ProxyServer.getInstance().getPluginManager().dispatchCommand(ProxyServer.getInstance().getConsole(), input.readUTF());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
