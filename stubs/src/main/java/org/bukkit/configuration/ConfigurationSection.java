// Bukkit API stand-in (Bukkit is not served here).
package org.bukkit.configuration;

public interface ConfigurationSection {
}
