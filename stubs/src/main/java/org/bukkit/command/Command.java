// Bukkit API stand-in (Bukkit is not served here).
package org.bukkit.command;

public abstract class Command {
}
