/*
 * Builds a 54-slot chest menu for one player and shows it: sixteen wool colour choices, plus one
 * random choice. A choice appears as wool when the player has its permission and as an ink sack
 * with data value 8 otherwise. LinePotion creates the inventory, puts it in the shared static map
 * under the player, opens it, and then fills the slots. A repeating task re-rolls the random
 * slot's wool colour for as long as that player keeps the menu open. Every label and lore line
 * comes from the plugin config, with '&' turned into the '§' colour prefix.
 */
package fr.welmetor.menu.colored.potion;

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

public class Line {
	
	/**
	 * Shared by every call, keyed by player. An entry exists only during the open step of
	 * LinePotion, which removes it again.
	 */
	public static final HashMap<Player, Inventory> PotionLine = new HashMap<Player, Inventory>();
	
	/**
	 * Must run on the server thread, because it opens an inventory and schedules a task through
	 * the Bukkit scheduler. Each call makes a new Inventory and its own refresh task, so calling
	 * it again opens a new menu rather than reusing the old one.
	 */
	public static void LinePotion(final Player p){
		
		// Skips everything when the player already has an entry in the map. Since the entry is
		// dropped while the menu opens, this only blocks a call made while that step is in
		// progress.
		if (!PotionLine.containsKey(p)){
		
		// A 54-slot menu is six rows of nine, so slot n sits at row n / 9, column n % 9. For
		// example, 22 is row 2, column 4, the centre of the third row.
		final Inventory inv = Bukkit.createInventory(null, 54, FunnyEffect.config.LPotionTitle.replace("&", "§"));

		PotionLine.put(p, inv);
		
		// Opens the new menu for each key in the map and removes p's entry inside the loop. After
		// this step the map no longer holds p, and the slots are filled only after the menu is
		// already shown.
		for (Player pInv : PotionLine.keySet()){
			pInv.openInventory(inv);
			PotionLine.remove(p);
		}
		
			// The "y" items are wool whose data values 0 to 15 give the sixteen colours, each with
			// the PermOk lore. Each one is placed into its slot only when the matching permission
			// check below passes.
			ItemStack whitey = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 0,(FunnyEffect.config.LPotionWhite.replace("&", "§")),(FunnyEffect.config.PermOk.replace("&", "§")));
			ItemStack orangey = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 1,(FunnyEffect.config.LPotionOrange.replace("&", "§")),(FunnyEffect.config.PermOk.replace("&", "§")));
			ItemStack magentay = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 2,(FunnyEffect.config.LPotionMagenta.replace("&", "§")),(FunnyEffect.config.PermOk.replace("&", "§")));
			ItemStack lbluey = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 3,(FunnyEffect.config.LPotionLBlue.replace("&", "§")),(FunnyEffect.config.PermOk.replace("&", "§")));
			ItemStack yellowy = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 4,(FunnyEffect.config.LPotionYellow.replace("&", "§")),(FunnyEffect.config.PermOk.replace("&", "§")));
			ItemStack limey = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 5,(FunnyEffect.config.LPotionLime.replace("&", "§")),(FunnyEffect.config.PermOk.replace("&", "§")));
			ItemStack pinky = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 6,(FunnyEffect.config.LPotionPink.replace("&", "§")),(FunnyEffect.config.PermOk.replace("&", "§")));
			ItemStack grayy = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 7,(FunnyEffect.config.LPotionGray.replace("&", "§")),(FunnyEffect.config.PermOk.replace("&", "§")));
			ItemStack lgrayy = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 8,(FunnyEffect.config.LPotionLGray.replace("&", "§")),(FunnyEffect.config.PermOk.replace("&", "§")));
			ItemStack cyany = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 9,(FunnyEffect.config.LPotionCyan.replace("&", "§")),(FunnyEffect.config.PermOk.replace("&", "§")));
			ItemStack purpley = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 10,(FunnyEffect.config.LPotionPurple.replace("&", "§")),(FunnyEffect.config.PermOk.replace("&", "§")));
			ItemStack bluey = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 11,(FunnyEffect.config.LPotionBlue.replace("&", "§")),(FunnyEffect.config.PermOk.replace("&", "§")));
			ItemStack browny = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 12,(FunnyEffect.config.LPotionBrown.replace("&", "§")),(FunnyEffect.config.PermOk.replace("&", "§")));
			ItemStack greeny = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 13,(FunnyEffect.config.LPotionGreen.replace("&", "§")),(FunnyEffect.config.PermOk.replace("&", "§")));
			ItemStack redy = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 14,(FunnyEffect.config.LPotionRed.replace("&", "§")),(FunnyEffect.config.PermOk.replace("&", "§")));
			ItemStack blacky = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 15,(FunnyEffect.config.LPotionBlack.replace("&", "§")),(FunnyEffect.config.PermOk.replace("&", "§")));
		
		
			// The "n" items reuse the same sixteen labels but are all ink sacks with data value 8
			// and PermNo lore. Locked choices therefore differ from one another only by name.
			ItemStack whiten = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,(FunnyEffect.config.LPotionWhite.replace("&", "§")),(FunnyEffect.config.PermNo.replace("&", "§")));
			ItemStack orangen = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,(FunnyEffect.config.LPotionOrange.replace("&", "§")),(FunnyEffect.config.PermNo.replace("&", "§")));
			ItemStack magentan = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,(FunnyEffect.config.LPotionMagenta.replace("&", "§")),(FunnyEffect.config.PermNo.replace("&", "§")));
			ItemStack lbluen = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,(FunnyEffect.config.LPotionLBlue.replace("&", "§")),(FunnyEffect.config.PermNo.replace("&", "§")));
			ItemStack yellown = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,(FunnyEffect.config.LPotionYellow.replace("&", "§")),(FunnyEffect.config.PermNo.replace("&", "§")));
			ItemStack limen = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,(FunnyEffect.config.LPotionLime.replace("&", "§")),(FunnyEffect.config.PermNo.replace("&", "§")));
			ItemStack pinkn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,(FunnyEffect.config.LPotionPink.replace("&", "§")),(FunnyEffect.config.PermNo.replace("&", "§")));
			ItemStack grayn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,(FunnyEffect.config.LPotionGray.replace("&", "§")),(FunnyEffect.config.PermNo.replace("&", "§")));
			ItemStack lgrayn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,(FunnyEffect.config.LPotionLGray.replace("&", "§")),(FunnyEffect.config.PermNo.replace("&", "§")));
			ItemStack cyann = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,(FunnyEffect.config.LPotionCyan.replace("&", "§")),(FunnyEffect.config.PermNo.replace("&", "§")));
			ItemStack purplen = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,(FunnyEffect.config.LPotionPurple.replace("&", "§")),(FunnyEffect.config.PermNo.replace("&", "§")));
			ItemStack bluen = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,(FunnyEffect.config.LPotionBlue.replace("&", "§")),(FunnyEffect.config.PermNo.replace("&", "§")));
			ItemStack brownn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,(FunnyEffect.config.LPotionBrown.replace("&", "§")),(FunnyEffect.config.PermNo.replace("&", "§")));
			ItemStack greenn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,(FunnyEffect.config.LPotionGreen.replace("&", "§")),(FunnyEffect.config.PermNo.replace("&", "§")));
			ItemStack redn= ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,(FunnyEffect.config.LPotionRed.replace("&", "§")),(FunnyEffect.config.PermNo.replace("&", "§")));
			ItemStack blackn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,(FunnyEffect.config.LPotionBlack.replace("&", "§")),(FunnyEffect.config.PermNo.replace("&", "§")));
		
			
		// Refreshes the "random" slot with a new wool colour every 5 ticks
		new BukkitRunnable() {

			// The first run comes 5 ticks after scheduling and then every 5 ticks. The first run
			// therefore happens after the fixed slots below have been placed in the same call.
			@Override
			public void run() {
				// Stops the timer once p no longer views this particular inventory. This covers
				// closing the menu or switching to another one, so no task outlives its menu.
				if (!inv.getViewers().contains(p)) {
					cancel();
					return;
				}
				int min = 0;
				int max = 15;
				
				Random r = new Random();
				
				// nextInt(16) gives 0 to 15, so min + value covers all sixteen wool data values.
				// For example, a roll of 9 puts cyan-data wool (data 9) in the slot for that tick.
				int randomColor = r.nextInt((max - min) + 1) + min;
				
				ItemStack randomy = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) randomColor, (FunnyEffect.config.LPotionRandom.replace("&", "§")),(FunnyEffect.config.PermOk.replace("&", "§")));
				ItemStack randomn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,(FunnyEffect.config.LPotionRandom.replace("&", "§")),(FunnyEffect.config.PermNo.replace("&", "§")));
				
				// The permission is checked again on every tick, so a permission change takes
				// effect in slot 22 within 5 ticks while the menu is open. The other slots keep
				// what was set when the menu was built.
				if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.line.potion.random") || p.isOp()){
					inv.setItem(22, randomy);
				}
				else
				{
					inv.setItem(22, randomn);
				}
			}
			
		}.runTaskTimer(FunnyEffect.funnyEffect, 5, 5);
		
		
			// Every colour uses the same rule: the wildcard node, the colour's own node, or
			// operator status selects the wool item, and anything else selects the ink sack. Top
			// row: slots 10 to 16 hold the first seven colours.
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.line.potion.white") || p.isOp()){
				inv.setItem(10, whitey);
			}
			else
			{
				inv.setItem(10, whiten);
			}
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.line.potion.orange") || p.isOp()){
				inv.setItem(11, orangey);
			}
			else
			{
				inv.setItem(11, orangen);
			}
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.line.potion.magenta") || p.isOp()){
				inv.setItem(12, magentay);
			}
			else
			{
				inv.setItem(12, magentan);
			}
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.line.potion.lightblue") || p.isOp()){
				inv.setItem(13, lbluey);
			}
			else
			{
				inv.setItem(13, lbluen);
			}
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.line.potion.yellow") || p.isOp()){
				inv.setItem(14, yellowy);
			}
			else
			{
				inv.setItem(14, yellown);
			}
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.line.potion.lime") || p.isOp()){
				inv.setItem(15, limey);
			}
			else
			{
				inv.setItem(15, limen);
			}
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.line.potion.pink") || p.isOp()){
				inv.setItem(16, pinky);
			}
			else
			{
				inv.setItem(16, pinkn);
			}
			
			// Slots 19 and 25 sit at columns 1 and 7 of the third row, on either side of the
			// random slot 22.
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.line.potion.gray") || p.isOp()){
				inv.setItem(19, grayy);
			}
			else
			{
				inv.setItem(19, grayn);
			}
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.line.potion.lightgray") || p.isOp()){
				inv.setItem(25, lgrayy);
			}
			else
			{
				inv.setItem(25, lgrayn);
			}
			
			// Slots 28 to 34 fill columns 1 to 7 of the fourth row with the last seven colours.
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.line.potion.cyan") || p.isOp()){
				inv.setItem(28, cyany);
			}
			else
			{
				inv.setItem(28, cyann);
			}
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.line.potion.purple") || p.isOp()){
				inv.setItem(29, purpley);
			}
			else
			{
				inv.setItem(29, purplen);
			}
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.line.potion.blue") || p.isOp()){
				inv.setItem(30, bluey);
			}
			else
			{
				inv.setItem(30, bluen);
			}
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.line.potion.brown") || p.isOp()){
				inv.setItem(31, browny);
			}
			else
			{
				inv.setItem(31, brownn);
			}
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.line.potion.green") || p.isOp()){
				inv.setItem(32, greeny);
			}
			else
			{
				inv.setItem(32, greenn);
			}
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.line.potion.red") || p.isOp()){
				inv.setItem(33, redy);
			}
			else
			{
				inv.setItem(33, redn);
			}
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.line.potion.black") || p.isOp()){
				inv.setItem(34, blacky);
			}
			else
			{
				inv.setItem(34, blackn);
			}
			
			
			// The navigation items have no lore and are shown whatever the player's permissions.
			ItemStack stop;
			ItemStack back;
			ItemStack close;
			
			stop = ItemUtil.createItemWithoutLore(Material.THIN_GLASS, 1, (short) 0, (FunnyEffect.config.Stop.replace("&", "§")));
			back = ItemUtil.createItemWithoutLore(Material.BED, 1, (short) 0, (FunnyEffect.config.Back.replace("&", "§")));
			close = ItemUtil.createItemWithoutLore(Material.BOOK, 1, (short) 0, (FunnyEffect.config.Close.replace("&", "§")));
			
			// Slots 45, 49 and 53 are the first, middle and last cells of the bottom row: 45 % 9 =
			// 0, 49 % 9 = 4, and 53 % 9 = 8.
			inv.setItem(45, back);
			inv.setItem(49, stop);
			inv.setItem(53, close);
		}
	
	}

}
