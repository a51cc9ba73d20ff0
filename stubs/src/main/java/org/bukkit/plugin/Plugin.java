// Bukkit API stand-in (Bukkit is not served here).
package org.bukkit.plugin;

public interface Plugin {

	void onEnable();

	void onDisable();
}
