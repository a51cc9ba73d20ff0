// Bukkit API stand-in (Bukkit is not served here).
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	String header;

	public FileConfigurationOptions header(String value) {
		header = value;
		return this;
	}
}
