/*
 * Builds item stacks with a display name and, in the second method, lore lines; each change is
 * made on the meta from getItemMeta and only takes hold once setItemMeta puts it back.
 */
package fr.welmetor.utils;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtil {

	public static ItemStack createItemWithoutLore(Material material, int amount, short data, String name) {
		ItemStack item = new ItemStack(material, amount, data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}

	public static ItemStack createItemWithLore(Material material, int amount, short data, String name, String... lore) {
		ItemStack item = createItemWithoutLore(material, amount, data, name);
		ItemMeta meta = item.getItemMeta();
		// One lore line per vararg, in order; a call with no lore gives an empty lore list.
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		return item;
	}
}
