/*
 * Builds and opens a 54-slot chest menu of effect entries. Each entry shows its own icon when the
 * player has the matching permission, and a shared locked icon otherwise. MenuAtom creates the
 * inventory with a configured title, opens it, fills the entry slots from per-player permission
 * checks, and puts navigation items on the bottom row. A repeating task gives the rainbow entry a
 * new dye colour every five ticks while the player is still viewing this inventory. In every
 * configured text, "&" is replaced by "§" before display.
 */
package fr.welmetor.menu;

import fr.welmetor.main.FunnyEffect;
import fr.welmetor.utils.ItemUtil;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class AtomMenu {

	/**
	 * Maps a player to the menu inventory built for them; in the code shown, an entry is removed
	 * again inside the opening loop right after it is added.
	 */
	public static final HashMap<Player, Inventory> AtomMenu = new HashMap<Player, Inventory>();

	/**
	 * Does nothing if the player already has an entry in the map; otherwise it builds, opens and
	 * fills a fresh inventory each call, so two calls produce two separate inventories and two
	 * timer tasks.
	 */
	public static void MenuAtom(Player p) {
		if (AtomMenu.containsKey(p)) {
		} else {
			// A null holder means the inventory belongs to no block or entity, and 54 slots give
			// six rows of nine, numbered 0 to 53.
			Inventory inv = Bukkit.createInventory(null, 54, (FunnyEffect.config.AtomTitle.replace("&", "§")));
			// The player is added, then the loop opens the inventory for the map's keys and
			// removes the player, so the player is no longer in the map once the loop ends.
			AtomMenu.put(p, inv);
			for (Player pInv : AtomMenu.keySet()) {
				pInv.openInventory(inv);
				AtomMenu.remove(p);
			}
			// We make the item
			ItemStack FireY = ItemUtil.createItemWithLore(Material.FLINT_AND_STEEL, 1, (short) 0,
					FunnyEffect.config.AtomFire.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			// We make the item
			ItemStack WaterY = ItemUtil.createItemWithLore(Material.WATER_BUCKET, 1, (short) 0,
					FunnyEffect.config.AtomWater.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			// We make the item
			ItemStack LavaY = ItemUtil.createItemWithLore(Material.LAVA_BUCKET, 1, (short) 0,
					FunnyEffect.config.AtomLava.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			// We make the item
			ItemStack HappyY = ItemUtil.createItemWithLore(Material.SEEDS, 1, (short) 0,
					FunnyEffect.config.AtomHappy.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			// We make the item
			ItemStack MagicCritY = ItemUtil.createItemWithLore(Material.DIAMOND_SWORD, 1, (short) 0,
					FunnyEffect.config.AtomMagicCrit.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			// We make the item
			ItemStack SplashY = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 6,
					FunnyEffect.config.AtomSplash.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			// We make the item
			ItemStack EnchantY = ItemUtil.createItemWithLore(Material.ENCHANTMENT_TABLE, 1, (short) 0,
					FunnyEffect.config.AtomEnchant.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			// We make the item
			ItemStack SmokeY = ItemUtil.createItemWithLore(Material.SULPHUR, 1, (short) 0,
					FunnyEffect.config.AtomSmoke.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			// We make the item
			ItemStack CritY = ItemUtil.createItemWithLore(Material.IRON_SWORD, 1, (short) 0,
					FunnyEffect.config.AtomCrit.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			// We make the item
			ItemStack BloodY = ItemUtil.createItemWithLore(Material.REDSTONE, 1, (short) 0,
					FunnyEffect.config.AtomBlood.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			// We make the item
			ItemStack FireN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.AtomFire.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			// We make the item
			ItemStack WaterN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.AtomWater.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			// We make the item
			ItemStack LavaN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.AtomLava.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			// We make the item
			ItemStack HappyN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.AtomHappy.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			// We make the item
			ItemStack MagicCritN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.AtomMagicCrit.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			// We make the item
			ItemStack SplashN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.AtomSplash.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			// We make the item
			ItemStack EnchantN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.AtomEnchant.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			// We make the item
			ItemStack SmokeN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.AtomSmoke.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			// We make the item
			ItemStack CritN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.AtomCrit.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			// We make the item
			ItemStack BloodN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.AtomBlood.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			// Rainbow item gets a random dye colour every 5 ticks
			new BukkitRunnable() {
				// Runs on the server thread every five ticks, starting five ticks after
				// scheduling, so slot 22 stays empty for that first interval.
				public void run() {
					// The task stops itself once this player is no longer viewing this inventory,
					// for example after closing it, so it does not keep writing to a menu nobody
					// sees.
					if (!inv.getViewers().contains(p)) {
						cancel();
						return;
					}
					int min = 0;
					int max = 15;
					Random r = new Random();
					// nextInt(16) returns 0 to 15, so i covers every data value from 0 to 15; a
					// roll of 7 gives the rainbow icon data value 7 on this tick.
					int i = r.nextInt(max - min + 1) + min;
					// We make the item
					ItemStack RainbowN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
							FunnyEffect.config.AtomRainbow.replace("&", "§"), " ",
							FunnyEffect.config.PermNo.replace("&", "§"));
					// We make the item
					ItemStack RainbowY = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) i,
							FunnyEffect.config.AtomRainbow.replace("&", "§"), " ",
							FunnyEffect.config.PermOk.replace("&", "§"));

					// Both icons are rebuilt on every tick and the permission is checked again
					// each time, so a permission change shows in slot 22 within five ticks.
					if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.atom.coloredsmoke")
							|| p.isOp()) {
						inv.setItem(22, RainbowY);
					} else {
						inv.setItem(22, RainbowN);
					}
				}
			}.runTaskTimer(FunnyEffect.funnyEffect, 5l, 5l);
			// >>>>>>>>> With or without permission<<<<<<<<<<
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.atom.fire") || p.isOp()) {
				// Every entry uses the same test: the wildcard permission, the entry's own
				// permission, or operator status unlocks it. The unlocked icons are only used in
				// these branches, while the locked ones all share the same data value 8.
				inv.setItem(10, FireY);
			} else {
				inv.setItem(10, FireN);
			}
			// Slots 10 to 16 form the second row from column 1 to column 7, with one slot left
			// empty at each edge.
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.atom.water") || p.isOp()) {
				inv.setItem(11, WaterY);
			} else {
				inv.setItem(11, WaterN);
			}
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.atom.lava") || p.isOp()) {
				inv.setItem(12, LavaY);
			} else {
				inv.setItem(12, LavaN);
			}
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.atom.splash") || p.isOp()) {
				inv.setItem(13, SplashY);
			} else {
				inv.setItem(13, SplashN);
			}
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.atom.happy") || p.isOp()) {
				inv.setItem(14, HappyY);
			} else {
				inv.setItem(14, HappyN);
			}
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.atom.magiccrit") || p.isOp()) {
				inv.setItem(15, MagicCritY);
			} else {
				inv.setItem(15, MagicCritN);
			}
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.atom.enchant") || p.isOp()) {
				inv.setItem(16, EnchantY);
			} else {
				inv.setItem(16, EnchantN);
			}
			// Smoke, crit and blood continue at slots 19 to 21 on the third row, and the rainbow
			// entry is written by the timer at slot 22 next to them.
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.atom.smoke") || p.isOp()) {
				inv.setItem(19, SmokeY);
			} else {
				inv.setItem(19, SmokeN);
			}
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.atom.crit") || p.isOp()) {
				inv.setItem(20, CritY);
			} else {
				inv.setItem(20, CritN);
			}
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.atom.blood") || p.isOp()) {
				inv.setItem(21, BloodY);
			} else {
				inv.setItem(21, BloodN);
			}
			// We make back, close and stop item
			// We make the item
			ItemStack Back = ItemUtil.createItemWithoutLore(Material.BED, 1, (short) 0,
					FunnyEffect.config.Back.replace("&", "§"));
			// We make the item
			ItemStack Close = ItemUtil.createItemWithoutLore(Material.BOOK, 1, (short) 0,
					FunnyEffect.config.Close.replace("&", "§"));
			// We make the item
			ItemStack Stop = ItemUtil.createItemWithoutLore(Material.THIN_GLASS, 1, (short) 0,
					FunnyEffect.config.Stop.replace("&", "§"));
			// The bottom row holds slot 45 on the left, slot 49 in the middle and slot 53 on the
			// right. These items are set after the inventory was opened, and the open view shows
			// them because it displays this same inventory.
			inv.setItem(45, Back);
			inv.setItem(49, Stop);
			inv.setItem(53, Close);
		}
	}
}
