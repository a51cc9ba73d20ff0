// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public PluginCommand getCommand(String name) {
		// Throws without a commands key and matches case-sensitively; Bukkit returns null and
		// lowercases.
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			if (command.getKey().equals(name) || ((List<?>) command.getValue().getOrDefault("aliases", List.of())).contains(name)) {
				return commands.computeIfAbsent(command.getKey(), key -> new PluginCommand());
			}
		}
		return null;
	}
}
