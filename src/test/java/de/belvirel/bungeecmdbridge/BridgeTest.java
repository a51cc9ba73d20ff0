/*
 * Tests the Bukkit half through its bcmd command, then feeds the plugin messages it sent into a
 * real BungeeCord PluginManager to test the proxy half. ConfigManager and Bukkit hold their state
 * in static fields, so start resets both before each test. Sent messages are captured from mocked
 * players and read back as two UTF strings: subchannel, then command.
 */
package de.belvirel.bungeecmdbridge;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.*;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

import de.belvirel.bungeecmdbridge.bukkit.ConfigManager;
import de.belvirel.bungeecmdbridge.bukkit.Main;
import de.belvirel.bungeecmdbridge.bungee.ChannelListener;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PluginMessageEvent;
import net.md_5.bungee.api.plugin.*;

class BridgeTest {

	/**
	 * Deep stubs make getMessenger() return a mock, so the channel registration can be verified on
	 * it.
	 */
	private final Server server = mock(Server.class, RETURNS_DEEP_STUBS);
	private final CommandSender console = mock(CommandSender.class);
	private final Player player = mock(Player.class);
	private final Player second = mock(Player.class);
	/**
	 * Holds each payload given to sendPluginMessage, in call order.
	 */
	private final ArgumentCaptor<byte[]> sent = ArgumentCaptor.forClass(byte[].class);
	private Main main;

	// Each test begins as a first start: no config.yml, an empty configuration.
	@BeforeEach
	void start() {
		ConfigManager.configfile.delete();
		// Reading the now missing file gives an empty configuration, replacing whatever an earlier
		// test left in the static field.
		ConfigManager.cfg = YamlConfiguration.loadConfiguration(ConfigManager.configfile);
		Bukkit.setServer(server);
		// doReturn avoids a compile error, since thenReturn cannot take a List for the wildcard
		// return type Collection<? extends Player>.
		doReturn(List.of(player, second)).when(server).getOnlinePlayers();
		// The server must be set first, because the test expects onEnable to register the outgoing
		// channel through it.
		main = new Main();
		main.onEnable();
	}

	private void type(CommandSender sender, String... args) {
		main.getCommand("bcmd").execute(sender, "bcmd", args);
	}

	@Test
	void firstStartWritesDefaultsAndRegistersChannel() throws IOException {
		assertTrue(Files.readString(ConfigManager.configfile.toPath()).startsWith("# Plugin made by ExampleDev\n"));
		FileConfiguration saved = YamlConfiguration.loadConfiguration(ConfigManager.configfile);
		for (String key : "onlyConsole onlyConsoleMessage incorrectUsage permission noPerm successfulSended errorWhileSending".split(" ")) {
			assertNotNull(saved.getString("Config." + key), key);
		}
		verify(server.getMessenger()).registerOutgoingPluginChannel(main, "BungeeCord");
	}

	@Test
	void sendGoesThroughOnePlayerWithSubchannelAndJoinedCommandOrReportsError() throws IOException {
		// The three words are expected back joined by single spaces, so the payload's second
		// string reads alert hi all.
		type(console, "alert", "hi", "all");
		verify(player).sendPluginMessage(eq(main), eq("BungeeCord"), sent.capture());
		verify(second, never()).sendPluginMessage(any(), any(), any());
		DataInputStream input = new DataInputStream(new ByteArrayInputStream(sent.getValue()));
		assertEquals("bungeecmdbridge", input.readUTF());
		assertEquals("alert hi all", input.readUTF());
		verify(console).sendMessage("§7The command alert hi all was §2successfully §7sended to the BungeeCord!");
		// 65536 one-byte characters exceed the 65535-byte limit of writeUTF, which is expected to
		// surface as the error message.
		String tooLong = "x".repeat(65536);
		type(console, tooLong);
		// With nobody online the send is expected to fail the same way.
		doReturn(List.of()).when(server).getOnlinePlayers();
		type(console, "alert");
		for (String command : List.of(tooLong, "alert")) {
			verify(console).sendMessage("§cThere was an error while sending command " + command + " to the BungeeCord!");
		}
	}

	@Test
	void consoleOnlyRefusesPlayersAndPermissionModeChecksPermission() {
		type(player, "alert");
		verify(player).sendMessage(startsWith("§cThis command is not for players"));
		type(console);
		verify(console).sendMessage("§cYou have to use: §7/bcmd <Bungeecord Command>");
		// Changing the in-memory value and reloading switches to permission mode without touching
		// the file.
		ConfigManager.cfg.set("Config.onlyConsole", false);
		new ConfigManager().loadConfig();
		type(player, "alert");
		verify(player).sendMessage("§cYou don't have permission to execute this Command!");
		verify(player, never()).sendPluginMessage(any(), any(), any());
		when(player.hasPermission("bungeecmdbridge.use")).thenReturn(true);
		type(player, "alert");
		verify(player).sendPluginMessage(any(), any(), any());
	}

	@Test
	void userValuesAreColouredAndMissingKeyIsWrittenBack() throws IOException {
		// The file holds only two keys, with an ampersand colour code expected to come out as §.
		Files.writeString(ConfigManager.configfile.toPath(), "Config:\n  onlyConsole: true\n  successfulSended: '&aSent %command%'\n");
		ConfigManager.cfg = YamlConfiguration.loadConfiguration(ConfigManager.configfile);
		new ConfigManager().loadConfig();
		type(console, "alert");
		verify(console).sendMessage("§aSent alert");
		assertEquals("&cThere was an error while sending command %command% to the BungeeCord!",
				YamlConfiguration.loadConfiguration(ConfigManager.configfile).getString("Config.errorWhileSending"));
	}

	@Test
	void proxyRunsOnlyTheBukkitHalfsCommandOnItsConsole() {
		// Deep stubs hand back the same console mock on each getConsole call, which lets the final
		// assertion compare senders.
		ProxyServer proxy = mock(ProxyServer.class, RETURNS_DEEP_STUBS);
		when(proxy.getLogger()).thenReturn(Logger.getLogger("proxy"));
		PluginManager pluginManager = new PluginManager(proxy);
		when(proxy.getPluginManager()).thenReturn(pluginManager);
		ProxyServer.setInstance(proxy);
		List<Object> runs = new ArrayList<>();
		pluginManager.registerCommand(null, new Command("alert") {
			public void execute(net.md_5.bungee.api.CommandSender sender, String[] args) {
				runs.add(List.of(sender, List.of(args)));
			}
		});
		new ChannelListener(null);
		type(console, "alert", "hi");
		main.sendCmdToBungee(console, "Connect", "alert hi");
		verify(player, times(2)).sendPluginMessage(any(), any(), sent.capture());

		byte[] command = sent.getAllValues().get(0);
		net.md_5.bungee.api.connection.Server backend = mock(net.md_5.bungee.api.connection.Server.class);
		ProxiedPlayer user = mock(ProxiedPlayer.class);
		// Only the first event has the right tag, a backend sender and this bridge's subchannel,
		// so one run is expected.
		pluginManager.callEvent(new PluginMessageEvent(backend, user, "BungeeCord", command));
		pluginManager.callEvent(new PluginMessageEvent(backend, user, "BungeeCord", sent.getAllValues().get(1)));
		pluginManager.callEvent(new PluginMessageEvent(backend, user, "other:tag", command));
		pluginManager.callEvent(new PluginMessageEvent(user, backend, "BungeeCord", command));
		assertEquals(List.of(List.of(proxy.getConsole(), List.of("hi"))), runs);
	}
}
