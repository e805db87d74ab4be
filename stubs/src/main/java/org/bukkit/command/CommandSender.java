// Stand-in for the Bukkit/Spigot 1.8 server API (stubs/): only what FunnyEffect calls.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
