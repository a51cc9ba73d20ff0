package de.belvirel.bungeecmdbridge.bukkit;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.NoSuchElementException;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	String prefix;
	PluginDescriptionFile pdf = getDescription();
	
	/**
	 * Config is loaded before the executor is registered, so its messages exist before the first
	 * command. The outgoing channel must be registered before sendPluginMessage uses it.
	 */
	public void onEnable() {
		new ConfigManager().loadConfig();
		new SendBungeeCommand(this);
		Bukkit.getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		System.out.println("Enabled " + pdf.getName() + " v" + pdf.getVersion() + " by " + pdf.getAuthors());
	}
	public void onDisable() {
		System.out.println("Disabling " + pdf.getName() + " v" + pdf.getVersion());
	}

    /**
     * The payload is two writeUTF strings, each a 2-byte length followed by the bytes.
     * "bungeecmdbridge" (15) plus "alert hi" (8) gives 17 + 10 = 27 bytes. Only an IOException,
     * or no player online to carry the message, selects the error message.
     */
    public void sendCmdToBungee(final CommandSender sender, final String channel, final String information) {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        final DataOutputStream output = new DataOutputStream(stream);
        try {
            output.writeUTF(channel);
            output.writeUTF(information);
            Bukkit.getOnlinePlayers().iterator().next().sendPluginMessage(this, "BungeeCord", stream.toByteArray());
            sender.sendMessage(ConfigManager.successfulSended.replace("%command%", information));
        }
        catch (IOException | NoSuchElementException e) {
        	sender.sendMessage(ConfigManager.errorWhileSending.replace("%command%", information));
        }
    }
}
