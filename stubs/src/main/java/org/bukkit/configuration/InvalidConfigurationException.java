// Stand-in for the Bukkit/Spigot 1.8 server API (stubs/): only what FunnyEffect calls.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {

	public InvalidConfigurationException(Throwable cause) {
		super(cause);
	}

	public InvalidConfigurationException(String message) {
		super(message);
	}
}
