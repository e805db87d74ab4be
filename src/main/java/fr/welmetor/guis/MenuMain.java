/*
 * Builds and opens a 45-slot menu for one player, with seven slime-ball buttons named from
 * FunnyEffect.config text, each "&" turned into "§". The frame matches the line menu: black corner
 * panes, and one random colour for every other border pane, including the whole bottom row between
 * the corners. No permission checks or repeating task run here.
 */
package fr.welmetor.guis;

import fr.welmetor.FunnyEffect;
import fr.welmetor.utils.ItemUtil;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MenuMain {

	/**
	 * p is added and then removed within one call, so the map holds no entry for p once
	 * openMainMenu returns.
	 */
	public static final HashMap<Player, Inventory> MenuMain = new HashMap<>();

	public static void openMainMenu(final Player p) {

		if (!MenuMain.containsKey(p)) {
			//Creation of Inventory
			final Inventory inv = Bukkit.createInventory(null, 5 * 9,
					FunnyEffect.config.MainTitle.replace("&", "§"));

			MenuMain.put(p, inv);

			for (final Player pInv : MenuMain.keySet()) {
				// Opens inv before any slot is filled; the slots set below still show, because the
				// player views this same inventory.
				pInv.openInventory(inv);
				MenuMain.remove(p);
			}
			//= = = = = = = = = =

			//Random color of glass
			final int min = 0;
			final int max = 15;

			final Random r = new Random();
			// Draws a value from 0 to 15 inclusive, giving one shared colour for all non-corner
			// panes of this menu.
			final int i = r.nextInt((max - min) + 1) + min;
			//= = = = = = = = = =

			//Colors
			final ItemStack glass = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) i, " ");
			final ItemStack glassb = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 15, " ");
			//= = = = = = = = = =

			//Items
			final ItemStack halo = ItemUtil.createItemWithoutLore(Material.SLIME_BALL, 1,
					(short) 0, FunnyEffect.config.MainHalo.replace("&", "§"));
			final ItemStack atom = ItemUtil.createItemWithoutLore(Material.SLIME_BALL, 1,
					(short) 0, FunnyEffect.config.MainAtom.replace("&", "§"));
			final ItemStack line = ItemUtil.createItemWithoutLore(Material.SLIME_BALL, 1,
					(short) 0, FunnyEffect.config.MainLine.replace("&", "§"));
			final ItemStack circle = ItemUtil.createItemWithoutLore(Material.SLIME_BALL, 1,
					(short) 0, FunnyEffect.config.MainCircle.replace("&", "§"));
			final ItemStack band = ItemUtil.createItemWithoutLore(Material.SLIME_BALL, 1,
					(short) 0, FunnyEffect.config.MainBand.replace("&", "§"));
			final ItemStack helix = ItemUtil.createItemWithoutLore(Material.SLIME_BALL, 1,
					(short) 0, FunnyEffect.config.MainHelix.replace("&", "§"));
			final ItemStack spiral = ItemUtil.createItemWithoutLore(Material.SLIME_BALL, 1,
					(short) 0, FunnyEffect.config.MainSpiral.replace("&", "§"));
			//= = = = = = = = = =

			//Colors Settings
			//Black
			inv.setItem(0, glassb);
			inv.setItem(8, glassb);
			inv.setItem(36, glassb);
			inv.setItem(44, glassb);

			//Random
			inv.setItem(1, glass);
			inv.setItem(2, glass);
			inv.setItem(3, glass);
			inv.setItem(4, glass);
			inv.setItem(5, glass);
			inv.setItem(6, glass);
			inv.setItem(7, glass);
			inv.setItem(9, glass);
			inv.setItem(17, glass);
			inv.setItem(18, glass);
			inv.setItem(26, glass);
			inv.setItem(27, glass);
			inv.setItem(35, glass);
			inv.setItem(37, glass);
			inv.setItem(38, glass);
			inv.setItem(39, glass);
			inv.setItem(40, glass);
			inv.setItem(41, glass);
			inv.setItem(42, glass);
			inv.setItem(43, glass);
			//= = = = = = = = = =

			//Other effects
			inv.setItem(19, helix);
			inv.setItem(20, halo);
			inv.setItem(21, atom);
			inv.setItem(22, line);
			inv.setItem(23, circle);
			inv.setItem(24, band);
			inv.setItem(25, spiral);
			// Resends the now-filled contents to the client after the earlier open.
			p.updateInventory();
			//= = = = = = = = = =
		}
	}
}
