/*
 * Opens a 45-slot main menu for a player and animates it from a timer that repeats every 5 ticks.
 * Each run picks one random glass-pane colour for the frame and lays out four buttons, whose names
 * come from config. The task stops once the player no longer views this inventory.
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

public class MainMenu {
	public static final HashMap<Player, Inventory> MainMenu = new HashMap<Player, Inventory>();

	/**
	 * The map entry for p is added and removed around the open call, in the same way as in
	 * LineMenu.MenuLine.
	 */
	public static void MenuMain(Player p) {
		
		if (!MainMenu.containsKey(p))
		{
			final Inventory inv = Bukkit.createInventory(null, 45, FunnyEffect.config.MainTitle.replace("&", "§"));
		
			MainMenu.put(p, inv);
		
			for (Player pInventory : MainMenu.keySet()){
				
				pInventory.openInventory(inv);
				MainMenu.remove(p);
			}
		
			// All slots are filled by this task alone, so the menu stays empty until its first
			// run, 5 ticks after opening.
			new BukkitRunnable(){

				@SuppressWarnings("deprecation")
				@Override
				public void run() {
					if (!inv.getViewers().contains(p)) {
						cancel();
						return;
					}
					int min = 0;int max = 15;
			        Random random = new Random();
			        // nextInt(16) gives 0 to 15. That value is used as the pane's data for every
			        // frame slot on this run.
			        int glassData = random.nextInt((max - min) + 1) + min;
			        ItemStack glass1 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) glassData, " ");
					inv.setItem(0, glass1);inv.setItem(1, glass1);inv.setItem(2, glass1);inv.setItem(3, glass1);inv.setItem(4, glass1);inv.setItem(5, glass1);inv.setItem(6, glass1);inv.setItem(7, glass1);inv.setItem(8, glass1);
					inv.setItem(9, glass1);inv.setItem(10, glass1);inv.setItem(11, glass1);inv.setItem(12, glass1);inv.setItem(13, glass1);inv.setItem(14, glass1);inv.setItem(15, glass1);inv.setItem(16, glass1);inv.setItem(17, glass1);
					// The middle row alternates: even slots 18 to 26 get glass, and odd slots 19,
					// 21, 23 and 25 get the four buttons below.
					inv.setItem(26, glass1);inv.setItem(24, glass1);inv.setItem(22, glass1);inv.setItem(20, glass1);inv.setItem(18, glass1);
					inv.setItem(27, glass1);inv.setItem(28, glass1);inv.setItem(29, glass1);inv.setItem(30, glass1);inv.setItem(31, glass1);inv.setItem(32, glass1);inv.setItem(33, glass1);inv.setItem(34, glass1);inv.setItem(35, glass1);
					inv.setItem(36, glass1);inv.setItem(37, glass1);inv.setItem(38, glass1);inv.setItem(39, glass1);inv.setItem(40, glass1);inv.setItem(41, glass1);inv.setItem(42, glass1);inv.setItem(43, glass1);inv.setItem(44, glass1);
					
					// The buttons are rebuilt on every run, so a change to the config names shows
					// up within 5 ticks while the menu is open.
					ItemStack halo = ItemUtil.createItemWithoutLore(Material.SLIME_BALL, 1, (short) 0, FunnyEffect.config.MainHalo.replace("&", "§"));
					inv.setItem(19, halo);
					ItemStack line = ItemUtil.createItemWithoutLore(Material.SLIME_BALL, 1, (short) 0, FunnyEffect.config.MainLine.replace("&", "§"));
					inv.setItem(21, line);
					ItemStack atom = ItemUtil.createItemWithoutLore(Material.SLIME_BALL, 1, (short) 0, FunnyEffect.config.MainAtom.replace("&", "§"));
					inv.setItem(23, atom);
					ItemStack circle = ItemUtil.createItemWithoutLore(Material.SLIME_BALL, 1, (short) 0, FunnyEffect.config.MainCircle.replace("&", "§"));
					inv.setItem(25, circle);
				}
				
			}.runTaskTimer(FunnyEffect.funnyEffect, 5, 5);
		}
	}
}
