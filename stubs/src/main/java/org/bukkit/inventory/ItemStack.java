// Stand-in for the Bukkit/Spigot 1.8 server API (stubs/): only what FunnyEffect calls.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	// a copy, as in Bukkit: changes count once handed back through setItemMeta
	public ItemMeta getItemMeta() {
		// Never null here; Bukkit gives null for air.
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemStack)) {
			return false;
		}
		ItemStack other = (ItemStack) o;
		return type == other.type && amount == other.amount && durability == other.durability
				&& Objects.equals(meta, other.meta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, durability, meta);
	}

	@Override
	public String toString() {
		return type + ":" + durability + " x" + amount + (meta == null ? "" : " " + meta);
	}
}
