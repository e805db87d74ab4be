// Stand-in for the Bukkit/Spigot 1.8 server API (stubs/): only what FunnyEffect calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class Inventory {

	private final String title;
	private final ItemStack[] items;
	// the players who have it open: they are shown each slot that changes
	public final List<Player> viewers = new ArrayList<>();

	public Inventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public List<Player> getViewers() {
		return viewers;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
		for (Player viewer : viewers) {
			viewer.receive("slot " + slot + ": " + item);
		}
	}

	public boolean contains(ItemStack item) {
		for (ItemStack stack : items) {
			if (item.equals(stack)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlike Bukkit, this merges no stacks and reports no leftovers.
	 */
	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			for (int slot = 0; slot < items.length; slot++) {
				if (items[slot] == null) {
					setItem(slot, item);
					break;
				}
			}
		}
	}
}
