// Stand-in for the Bukkit/Spigot 1.8 server API (stubs/): only what FunnyEffect calls.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {

	String header;

	public YamlConfigurationOptions header(String header) {
		this.header = header;
		return this;
	}
}
