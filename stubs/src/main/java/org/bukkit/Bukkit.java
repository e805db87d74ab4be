// Stand-in for the Bukkit/Spigot 1.8 server API (stubs/): only what FunnyEffect calls.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Each new Server replaces the static one; Bukkit's setServer throws when a server is already set.
 */
public final class Bukkit {

	static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	/**
	 * The holder is ignored here; Bukkit keeps it as the inventory's holder.
	 */
	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}
}
