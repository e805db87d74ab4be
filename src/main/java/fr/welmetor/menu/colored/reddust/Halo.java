/*
 * Builds a 54-slot chest menu of coloured dust choices for the halo effect, opens it for the
 * player and shows each choice as unlocked or locked according to that player's permissions.
 * HaloReddust creates the inventory, maps it to the player in the shared ReddustHalo map, opens
 * it, then fills the slots. A repeating task redraws slot 13 with a random wool data value for as
 * long as the player is still viewing this inventory. All labels come from FunnyEffect.config,
 * with '&' replaced by '§', the Minecraft text-formatting prefix.
 */
package fr.welmetor.menu.colored.reddust;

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

public class Halo {
	
	/**
	 * Static map from player to the menu built for them, shared by every call; the player's entry
	 * is put and then removed within the same call, so it holds the player only while the menu is
	 * being opened.
	 */
	public static final HashMap<Player, Inventory> ReddustHalo = new HashMap<Player, Inventory>();
	
	public static void HaloReddust(final Player p) {
		// When the player is already mapped, nothing is built or opened and the method returns
		// through the else branch.
		if (!ReddustHalo.containsKey(p)) {
			  // 54 slots gives six rows of nine, so slots 0 to 53 are valid; the holder is null,
			  // so the inventory has no owning block or entity.
			  final Inventory inv = Bukkit.createInventory(null, 54, FunnyEffect.config.CDustTitle.replace("&", "§"));
			  
			  ReddustHalo.put(p, inv);
			  
			  // Opens this inventory for every player keyed in the map, which includes p because
			  // it was just put there, so the loop body runs at least once and p's entry is always
			  // removed before the method returns.
			  for(Player pInv : ReddustHalo.keySet()) {
			   	pInv.openInventory(inv);
					ReddustHalo.remove(p);
			   }

			  // Unlocked variants: wool with a different data value per colour and the PermOk lore
			  // line, built once and reused for the fixed slots below.
			  final ItemStack whitey = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 0, FunnyEffect.config.CDustWhite.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
			  final ItemStack orangey = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 1, FunnyEffect.config.CDustOrange.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
			  final ItemStack magentay = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 2, FunnyEffect.config.CDustMagenta.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
			  final ItemStack yellowy = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 4, FunnyEffect.config.CDustYellow.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
			  final ItemStack limey = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 5, FunnyEffect.config.CDustLime.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
			  final ItemStack pinky = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 6, FunnyEffect.config.CDustPink.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
			  final ItemStack grayy = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 7, FunnyEffect.config.CDustGray.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
			  final ItemStack lgrayy = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 8, FunnyEffect.config.CDustLGray.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
			  final ItemStack purpley = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 10, FunnyEffect.config.CDustPurple.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
			  final ItemStack browny = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 12, FunnyEffect.config.CDustBrown.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
			  final ItemStack greeny = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 13, FunnyEffect.config.CDustGreen.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));

			  // Locked variants all use INK_SACK with data 8 and the PermNo lore line, keeping the
			  // same display names, so a locked slot differs from its unlocked version only in
			  // material, data and lore.
			  final ItemStack whiten = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CDustWhite.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
			  final ItemStack orangen = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CDustOrange.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
			  final ItemStack magentan = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CDustMagenta.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
			  final ItemStack yellown = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CDustYellow.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
			  final ItemStack limen = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CDustLime.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
			  final ItemStack pinkn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CDustPink.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
			  final ItemStack grayn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CDustGray.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
			  final ItemStack lgrayn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CDustLGray.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
			  final ItemStack purplen = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CDustPurple.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
			  final ItemStack brownn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CDustBrown.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
			  final ItemStack greenn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CDustGreen.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
			  
	          // Runs on the main server thread every 5 ticks after a 5-tick delay, so slot 13
	          // stays empty for the first 5 ticks after opening; the task captures p and inv and
	          // is not stored anywhere.
	          new BukkitRunnable() {
	              public void run() {
	              	// Ends the task as soon as p no longer views this inventory, whether because
	              	// it was closed or another inventory replaced it; without this check the timer
	              	// would keep running after the menu is gone.
	              	if (!inv.getViewers().contains(p)) {
	              		cancel();
	              		return;
	              	}
	            	  int min = 0,
	            		  max = 15;
	            	  
	            	  Random r = new Random();
	            		
	            	  // nextInt(16) + 0 gives 0 to 15 inclusive; for example a draw of 9 produces
	            	  // a wool item with data 9 in slot 13 until the next tick replaces it.
	            	  int randomData = r.nextInt((max - min) + 1) + min;
	            	  
	            	  ItemStack randomy = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) randomData, FunnyEffect.config.CDustRandom.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
	  				  // Both variants are rebuilt on every run even though only one is placed, and
	  				  // the permission is re-checked each time, so a change to this node shows in
	  				  // slot 13 within 5 ticks.
	  				  ItemStack randomn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CDustRandom.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
	            	  
	          			// A choice is unlocked when the player has the wildcard node, the choice's
	          			// own node, or is op; failing all three shows the locked item.
	          			if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.coloredsmoke.random") && !p.isOp())
						{
							 inv.setItem(13, randomn);
						}
						else
						{
							 inv.setItem(13, randomy);
						}
	              }
	          }.runTaskTimer(FunnyEffect.funnyEffect, 5, 5);
			  
				// The fixed slots use the same three-way test as slot 13 but are set only once, so
				// a permission change while the menu is open does not update them.
				if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.coloredsmoke.white") && !p.isOp())
				{
					inv.setItem(10, whiten);
				}
				else
				{
					inv.setItem(10, whitey);
				}
				
				if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.coloredsmoke.orange") && !p.isOp())
				{
					 inv.setItem(11, orangen);
				}
				else
				{
					 inv.setItem(11, orangey);
				}
				
				if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.coloredsmoke.magenta") && !p.isOp())
				{
					inv.setItem(12, magentan);
				}
				else
				{
					inv.setItem(12, magentay);
				}
				
				if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.coloredsmoke.yellow") && !p.isOp())
				{
					inv.setItem(14, yellown);
				}
				else
				{
					inv.setItem(14, yellowy);
				}
				
				if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.coloredsmoke.lime") && !p.isOp())
				{
					inv.setItem(15, limen);
				}
				else
				{
					inv.setItem(15, limey);
				}
				
				if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.coloredsmoke.pink") && !p.isOp())
				{
					inv.setItem(16, pinkn);
				}
				else
				{
					inv.setItem(16, pinky);
				}
				
				// Slot 19 holds the gray pair and is gated by the coloredsmoke.cyan node.
				if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.coloredsmoke.cyan") && !p.isOp())
				{
					inv.setItem(19, grayn);
				}
				else
				{
					inv.setItem(19, grayy);
				}
				
				if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.coloredsmoke.purple") && !p.isOp())
				{
					inv.setItem(20, purplen);
				}
				else
				{
					inv.setItem(20, purpley);
				}
				
				// Slot 21 holds the light gray pair and is gated by the coloredsmoke.blue node.
				if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.coloredsmoke.blue") && !p.isOp())
				{
					inv.setItem(21, lgrayn);
				}
				else
				{
					inv.setItem(21, lgrayy);
				}
				
				if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.coloredsmoke.brown") && !p.isOp())
				{
					inv.setItem(22, brownn);
				}
				else
				{
					inv.setItem(22, browny);
				}
				
				if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.coloredsmoke.green") && !p.isOp())
				{
					inv.setItem(23, greenn);
				}
				else
				{
					inv.setItem(23, greeny);
				}
				
			  // Navigation items carry only a display name, no lore.
			  ItemStack stop = ItemUtil.createItemWithoutLore(Material.THIN_GLASS, 1, (short) 0, FunnyEffect.config.Stop.replace("&", "§"));
			  ItemStack back = ItemUtil.createItemWithoutLore(Material.BED, 1, (short) 0, FunnyEffect.config.Back.replace("&", "§"));
			  ItemStack close = ItemUtil.createItemWithoutLore(Material.BOOK, 1, (short) 0, FunnyEffect.config.Close.replace("&", "§"));
				
				// Bottom row: 45 is its first slot (5 × 9), 49 its middle and 53 its last.
				inv.setItem(45, back);
				inv.setItem(49, stop);
				inv.setItem(53, close);
				
		} else {
		   return;
		}	
	}
	
	
}
