/*
 * Builds and opens a six-row chest menu for one player listing colored variants of a dust effect,
 * using the HDust names and title from the plugin config. CircleReddust creates the inventory,
 * opens it, and fills eleven color slots. Each slot shows wool when the player has funnyeffect.*,
 * the color's circle node, or is op, and a gray ink sack with the "no permission" lore otherwise.
 * A timer task redraws slot 13 with a randomly colored wool every 5 ticks while the player keeps
 * this inventory open. Back, stop and close buttons sit in the bottom row.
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

public class Circle 
{
	/**
	 * Static map common to all calls; CircleReddust adds the player right before opening the menu
	 * and removes them inside the opening loop, so an entry only exists during that step.
	 */
	public static final HashMap<Player, Inventory> ReddustCircle = new HashMap<Player, Inventory>();
	
	@SuppressWarnings("deprecation")
	public static void CircleReddust(final Player p) 
	{
		// When the player already has an entry, the call builds and opens nothing.
		if (!ReddustCircle.containsKey(p))
		{
		    // Every '&' in the configured title is turned into '§', the formatting prefix
		    // Minecraft reads; the null holder means no block or entity owns the menu, and 54
		    // slots give six rows of nine, indexes 0 to 53.
		    Inventory inv = Bukkit.createInventory(null, 54, FunnyEffect.config.HDustTitle.replace('&', '§'));
		    ReddustCircle.put(p, inv);
		    
		    /* OPEN */
		    for (final Player pInv : ReddustCircle.keySet())
			{
			    // Opens inv for each player keyed in the map right now, which is only p when no
			    // other entry is present.
			    pInv.openInventory(inv);
			    // Removes the entry put above, so once this returns, a later call for the same
			    // player gets past the guard and gets a fresh menu.
			    ReddustCircle.remove(p);
			}
		    
		    /*TEXTURES*/
		    ItemStack whitey = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 0, FunnyEffect.config.HDustWhite.replace('&', '§'), FunnyEffect.config.PermOk.replace('&', '§'));
			// Allowed forms: wool using the passed short as its data value, with the color's HDust
			// name and the PermOk lore; for each color, either this item or its ink sack
			// counterpart is placed.
			ItemStack orangey = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 1, FunnyEffect.config.HDustOrange.replace('&', '§'), FunnyEffect.config.PermOk.replace('&', '§'));
			ItemStack magentay = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 2, FunnyEffect.config.HDustMagenta.replace('&', '§'), FunnyEffect.config.PermOk.replace('&', '§'));
			ItemStack yellowy = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 4, FunnyEffect.config.HDustYellow.replace('&', '§'), FunnyEffect.config.PermOk.replace('&', '§'));
			ItemStack limey = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 5, FunnyEffect.config.HDustLime.replace('&', '§'), FunnyEffect.config.PermOk.replace('&', '§'));
			ItemStack pinky = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 6, FunnyEffect.config.HDustPink.replace('&', '§'), FunnyEffect.config.PermOk.replace('&', '§'));
			ItemStack grayy = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 7, FunnyEffect.config.HDustGray.replace('&', '§'), FunnyEffect.config.PermOk.replace('&', '§'));
			ItemStack lgrayy = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 8, FunnyEffect.config.HDustLGray.replace('&', '§'), FunnyEffect.config.PermOk.replace('&', '§'));
			ItemStack purpley = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 10, FunnyEffect.config.HDustPurple.replace('&', '§'), FunnyEffect.config.PermOk.replace('&', '§'));
			ItemStack browny = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 12, FunnyEffect.config.HDustBrown.replace('&', '§'), FunnyEffect.config.PermOk.replace('&', '§'));
			ItemStack greeny = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 13, FunnyEffect.config.HDustGreen.replace('&', '§'), FunnyEffect.config.PermOk.replace('&', '§'));

			// Denied forms all use the ink sack with data value 8 and the PermNo lore, so only
			// their names tell them apart.
			ItemStack whiten = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HDustWhite.replace('&', '§'), FunnyEffect.config.PermNo.replace('&', '§'));
			ItemStack orangen = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HDustOrange.replace('&', '§'), FunnyEffect.config.PermNo.replace('&', '§'));
			ItemStack magentan = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HDustMagenta.replace('&', '§'), FunnyEffect.config.PermNo.replace('&', '§'));
			ItemStack yellown = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HDustYellow.replace('&', '§'), FunnyEffect.config.PermNo.replace('&', '§'));
			ItemStack limen = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HDustLime.replace('&', '§'), FunnyEffect.config.PermNo.replace('&', '§'));
			ItemStack pinkn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HDustPink.replace('&', '§'), FunnyEffect.config.PermNo.replace('&', '§'));
			ItemStack grayn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HDustGray.replace('&', '§'), FunnyEffect.config.PermNo.replace('&', '§'));
			ItemStack lgrayn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HDustLGray.replace('&', '§'), FunnyEffect.config.PermNo.replace('&', '§'));
			ItemStack purplen = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HDustPurple.replace('&', '§'), FunnyEffect.config.PermNo.replace('&', '§'));
			ItemStack brownn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HDustBrown.replace('&', '§'), FunnyEffect.config.PermNo.replace('&', '§'));
			ItemStack greenn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HDustGreen.replace('&', '§'), FunnyEffect.config.PermNo.replace('&', '§'));
			
			/*RANDOM*/                     
			new BukkitRunnable() 
			{
				// The timer's first run is 5 ticks after it is scheduled, leaving slot 13 empty
				// until then; the menu has been opened by that time, so the viewer check holds
				// unless p already left.
				public void run() 
				{
					// Cancels the timer as soon as p is no longer viewing this inventory, whether
					// they closed it or opened another one.
					if (!inv.getViewers().contains(p))
					{
						cancel();
						return;
					}
			    	// nextInt((15 - 0) + 1) is nextInt(16), giving 0 to 15; adding min, which is
			    	// 0, keeps the result in that range.
			    	int min = 0, max = 15;
			    	Random r = new Random();
					int randomColor = r.nextInt((max - min) + 1) + min;
					// Both variants are rebuilt on each run even though only one goes into slot
					// 13.
					ItemStack randomy = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) randomColor, FunnyEffect.config.HDustRandom.replace('&', '§'), FunnyEffect.config.PermOk.replace('&', '§'));
					ItemStack randomn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HDustRandom.replace('&', '§'), FunnyEffect.config.PermNo.replace('&', '§'));
			
					// Because this check is repeated on each run, a permission gained or lost
					// while the menu is open shows in slot 13 within 5 ticks; the color slots
					// below are set only once, at open time.
					if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.circle.coloredsmoke.random") && !p.isOp())
						inv.setItem(13, randomn);
					else
						inv.setItem(13, randomy);
				}}.runTaskTimer(FunnyEffect.funnyEffect, 5L, 5L); // refreshes every 5 ticks
		    	
		    /*PERM*/
		    if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.circle.coloredsmoke.white") && !p.isOp())
		    	inv.setItem(10, whiten);
		    else
		    	inv.setItem(10, whitey);
			
		    // The other color slots follow the same pattern as slot 10; 10–12 and 14–16 flank the
		    // random slot 13 in the second row, and 19–23 make up the third row.
		    if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.circle.coloredsmoke.orange") && !p.isOp())
		    	inv.setItem(11, orangen);
		    else
		    	inv.setItem(11, orangey);
			
		    if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.circle.coloredsmoke.magenta") && !p.isOp())
		    	inv.setItem(12, magentan);
		    else
		    	inv.setItem(12, magentay);
			
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.circle.coloredsmoke.yellow") && !p.isOp())
				inv.setItem(14, yellown);
			else
				inv.setItem(14, yellowy);
			
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.circle.coloredsmoke.lime") && !p.isOp())
				inv.setItem(15, limen);
			else
				inv.setItem(15, limey);
			
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.circle.coloredsmoke.pink") && !p.isOp())
				inv.setItem(16, pinkn);
			else
				inv.setItem(16, pinky);
			
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.circle.coloredsmoke.cyan") && !p.isOp())
				inv.setItem(19, grayn);
			else
				inv.setItem(19, grayy);
			
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.circle.coloredsmoke.purple") && !p.isOp())
				inv.setItem(20, purplen);
			else
				inv.setItem(20, purpley);
			
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.circle.coloredsmoke.blue") && !p.isOp())
				inv.setItem(21, lgrayn);
			else
				inv.setItem(21, lgrayy);
			
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.circle.coloredsmoke.brown") && !p.isOp())
				inv.setItem(22, brownn);
			else
				inv.setItem(22, browny);

			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.circle.coloredsmoke.green") && !p.isOp())
				inv.setItem(23, greenn);
			else
				inv.setItem(23, greeny);
			     
			/*OUTILS*/	
		    ItemStack stop = ItemUtil.createItemWithoutLore(Material.THIN_GLASS, 1, (short) 0, FunnyEffect.config.Stop.replace('&', '§'));
			// The tool buttons have no lore and use data value 0.
			ItemStack back = ItemUtil.createItemWithoutLore(Material.BED, 1, (short) 0, FunnyEffect.config.Back.replace('&', '§'));
			ItemStack close = ItemUtil.createItemWithoutLore(Material.BOOK, 1, (short) 0, FunnyEffect.config.Close.replace('&', '§'));

			// Bottom row: 45 is the left corner, 49 the center and 53 the right corner.
			inv.setItem(45, back);
			inv.setItem(49, stop);
			inv.setItem(53, close);
		}
	}
}
