// Stand-in for both hosts, a Bukkit server and the BungeeCord proxy (a mock around the real PluginManager).
// Input lines are console commands; a "/" line is the one online player's, holding the permissions in args.
package host;

import static org.mockito.Mockito.*;

import java.io.File;
import java.net.*;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.mockito.stubbing.Answer;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PluginMessageEvent;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.PluginManager;

public class StandInHost {

	public static void main(String[] args) throws Exception {
		File jar = new File(args[0]);
		List<String> permissions = Arrays.asList(args).subList(1, args.length);
		ProxyServer proxy = mock(ProxyServer.class, RETURNS_MOCKS);
		when(proxy.getLogger()).thenReturn(Logger.getLogger("BungeeCord"));
		PluginManager pluginManager = new PluginManager(proxy);
		when(proxy.getPluginManager()).thenReturn(pluginManager);
		ProxyServer.setInstance(proxy);
		pluginManager.registerCommand(null, new Command("alert") {
			public void execute(net.md_5.bungee.api.CommandSender sender, String[] words) {
				System.out.println("[Alert] " + String.join(" ", words));
			}
		});
		Set<String> outgoing = new HashSet<>();
		Answer<Object> answer = call -> {
			if (call.getMethod().getName().equals("sendMessage")) {
				System.out.println(call.getArguments()[0]);
			} else if (call.getArguments().length == 3) { // sendPluginMessage
				if (!outgoing.contains(call.getArgument(1))) {
					throw new IllegalArgumentException("Channel not registered: " + call.getArgument(1));
				}
				// Unlike a real network, the message reaches the proxy's listeners at once on this
				// thread, from a fresh mock backend and player.
				pluginManager.callEvent(new PluginMessageEvent(mock(net.md_5.bungee.api.connection.Server.class), mock(ProxiedPlayer.class), call.getArgument(1), call.getArgument(2)));
			} else {
				return !(call.getMock() instanceof Player) || permissions.contains(call.getArgument(0));
			}
			return null;
		};
		Player online = mock(Player.class, answer);
		CommandSender console = mock(CommandSender.class, answer);
		Bukkit.setServer(new Server() {
			public Collection<? extends Player> getOnlinePlayers() {
				return List.of(online);
			}

			public Messenger getMessenger() {
				// Registering only records the channel; Bukkit's messenger also validates the
				// plugin and channel name.
				return (plugin, channel) -> outgoing.add(channel);
			}
		});
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()});
		Class<?> main = loader.loadClass(new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain());
		JavaPlugin plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
		plugin.onEnable();
		pluginManager.detectPlugins(jar.getParentFile());
		pluginManager.loadPlugins();
		pluginManager.enablePlugins();

		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			boolean player = line.startsWith("/");
			String[] words = line.substring(player ? 1 : 0).split(" ");
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				command.execute(player ? online : console, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		plugin.onDisable();
	}
}
