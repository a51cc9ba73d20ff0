// Bukkit API stand-in.
package org.bukkit.configuration.file;

/**
 * Unlike Bukkit's, extends no options class.
 */
public class FileConfigurationOptions {

	String header;

	public FileConfigurationOptions header(String value) {
		header = value;
		return this;
	}
}
