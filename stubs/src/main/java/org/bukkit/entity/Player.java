// Stand-in for the Bukkit/Spigot 1.8 server API (stubs/): only what FunnyEffect calls.
// What the player receives is printed and kept in received, for the console and the tests.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {

	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private Location location;
	private final Inventory inventory = new Inventory(36, "container.inventory");
	private Inventory openInventory;
	private final Spigot spigot = new Spigot();
	public final List<String> received = new ArrayList<>();

	public Player(String name, boolean op, Set<String> permissions, World world) {
		this.name = name;
		this.op = op;
		this.permissions = permissions;
		location = new Location(world, 0, 64, 0);
		inventory.viewers.add(this);
	}

	public void receive(String line) {
		received.add(line);
		System.out.println("[" + name + "] " + line);
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean isOp() {
		return op;
	}

	// as in Bukkit, a permission no plug-in declares defaults to operators
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public Location getLocation() {
		return location.clone();
	}

	public void setLocation(Location location) {
		this.location = location.clone();
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inv) {
		if (openInventory != null) {
			openInventory.viewers.remove(this);
		}
		openInventory = inv;
		receive("inventory: " + inv.getName());
		for (int slot = 0; slot < inv.getSize(); slot++) {
			if (inv.getItem(slot) != null) {
				receive("slot " + slot + ": " + inv.getItem(slot));
			}
		}
		inv.viewers.add(this);
	}

	/**
	 * No InventoryCloseEvent is fired here; Bukkit fires one when a player's open inventory is
	 * closed.
	 */
	public void closeInventory() {
		if (openInventory != null) {
			openInventory.viewers.remove(this);
			openInventory = null;
			receive("inventory closed");
		}
	}

	/**
	 * Does nothing here, unlike Bukkit, which resends the whole inventory to the client; setItem
	 * already reports each change to viewers.
	 */
	public void updateInventory() {
	}

	@Override
	public void sendMessage(String message) {
		receive("chat: " + message);
	}

	/**
	 * The location is ignored here; Bukkit plays the sound at that spot.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		receive("sound: " + sound + " " + volume + " " + pitch);
	}

	public Spigot spigot() {
		return spigot;
	}

	public class Spigot {

		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			receive(position.name().toLowerCase(Locale.ROOT).replace("_", "") + ": " + TextComponent.toPlainText(components));
		}

		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
				float offsetZ, float speed, int particleCount, int radius) {
			receive(String.format(Locale.ROOT, "particle: %s %.3f %.3f %.3f offsets %.3f %.3f %.3f speed %.2f count %d",
					effect, location.getX(), location.getY(), location.getZ(), offsetX, offsetY, offsetZ, speed,
					particleCount));
		}
	}
}
