/*
 * Starts the BungeeCord side by creating a ChannelListener for this plugin and logging its name,
 * version and author; disabling does nothing.
 */
package de.belvirel.bungeecmdbridge.bungee;

import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginDescription;

public class Main extends Plugin {
	
	@Override
	public void onEnable() {
		final PluginDescription pdf = this.getDescription();
		new ChannelListener(this);
		System.out.println("Enabling " + pdf.getName() + " v" + pdf.getVersion() + " by " + pdf.getAuthor());
	}
	@Override
	public void onDisable() {
	}
}
