// Stand-in for the Bukkit/Spigot 1.8 server API (stubs/): only what FunnyEffect calls.
package org.bukkit.event;

public abstract class Event {

	private boolean cancelled;

	// Bukkit's Cancellable, here on every event; the server reads it after the handlers ran.
	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
