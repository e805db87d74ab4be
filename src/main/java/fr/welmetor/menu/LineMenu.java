/*
 * Builds a 54-slot chest menu for one player that shows one button per "Line" effect, choosing
 * each button by that player's permissions. MenuLine creates the inventory, opens it, fills every
 * effect slot and the bottom-row controls, and starts a repeating task. That task redraws two
 * slots with random item data for as long as the player still views this inventory. Display text
 * comes from FunnyEffect.config, with each "&" turned into "§" so Minecraft reads the config's
 * colour codes.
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

public class LineMenu {

	/**
	 * Maps a player to the menu inventory built for them; MenuLine puts the player in and removes
	 * them again inside its opening loop, so the entry lasts only for that call.
	 */
	public static final HashMap<Player, Inventory> LineMenu = new HashMap<Player, Inventory>();
	/**
	 * Builds and opens the menu for p; the deprecation warning is suppressed because items are
	 * chosen by numeric data value (the short argument).
	 */
	@SuppressWarnings("deprecation")
	public static void MenuLine(final Player p) {
		
		// A player already in the map is skipped, which stops a nested call from building a second
		// inventory for the same player.
		if (!LineMenu.containsKey(p))
		{
			// 54 slots means six rows of nine, numbered 0 to 53. The owner is null, so the
			// inventory is bound to no block or entity.
			final Inventory inv = Bukkit.createInventory(null, 54, FunnyEffect.config.LineTitle.replace("&", "§"));
		
			LineMenu.put(p, inv);
		
			// Opens the new inventory for each key in the map, then removes p, so the map is back
			// to its prior contents once the menu is on screen.
			for (Player pInv : LineMenu.keySet()){
				
				pInv.openInventory(inv);
				LineMenu.remove(p);
			}
		
			// Each "Y" item is the allowed form of a button: its own material, the effect name
			// from config, then a blank string and the PermOk text passed to createItemWithLore.
			ItemStack HeartY = ItemUtil.createItemWithLore(Material.DOUBLE_PLANT, 1, (short) 4, FunnyEffect.config.LineHeart.replace("&", "§"), " ",  FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack NoteY = ItemUtil.createItemWithLore(Material.RECORD_10, 1, (short) 0, FunnyEffect.config.LineNote.replace("&", "§"), " ",  FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack FireY = ItemUtil.createItemWithLore(Material.FLINT_AND_STEEL, 1, (short) 0, FunnyEffect.config.LineFire.replace("&", "§"), " ",  FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack WaterY = ItemUtil.createItemWithLore(Material.WATER_BUCKET, 1, (short) 0, FunnyEffect.config.LineWater.replace("&", "§"), " ",  FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack LavaY = ItemUtil.createItemWithLore(Material.LAVA_BUCKET, 1, (short) 0, FunnyEffect.config.LineLava.replace("&", "§"), " ",  FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack SparkY = ItemUtil.createItemWithLore(Material.NETHER_STAR, 1, (short) 0, FunnyEffect.config.LineSpark.replace("&", "§"), " ",  FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack WitchY = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 5, FunnyEffect.config.LineWitch.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack HappyY = ItemUtil.createItemWithLore(Material.SEEDS, 1, (short) 0, FunnyEffect.config.LineHappy.replace("&", "§"), " ",  FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack MagicCritY = ItemUtil.createItemWithLore(Material.DIAMOND_SWORD, 1, (short) 0, FunnyEffect.config.LineMagicCrit.replace("&", "§"), " ",  FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack SplashY = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 6, FunnyEffect.config.LineSplash.replace("&", "§"), " ",  FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack SnowY = ItemUtil.createItemWithLore(Material.SNOW_BALL, 1, (short) 0, FunnyEffect.config.LineSnow.replace("&", "§"), " ",  FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack EnchantY = ItemUtil.createItemWithLore(Material.ENCHANTMENT_TABLE, 1, (short) 0, FunnyEffect.config.LineEnchant.replace("&", "§"), " ",  FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack AngryY = ItemUtil.createItemWithLore(Material.BLAZE_POWDER, 1, (short) 0, FunnyEffect.config.LineAngry.replace("&", "§"), " ",  FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack StarY = ItemUtil.createItemWithLore(Material.SUGAR, 1, (short) 0, FunnyEffect.config.LineStar.replace("&", "§"), " ",  FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack SmokeY = ItemUtil.createItemWithLore(Material.SULPHUR, 1, (short) 0, FunnyEffect.config.LineSmoke.replace("&", "§"), " ",  FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack CritY = ItemUtil.createItemWithLore(Material.IRON_SWORD, 1, (short) 0, FunnyEffect.config.LineCrit.replace("&", "§"), " ",  FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack BloodY = ItemUtil.createItemWithLore(Material.REDSTONE, 1, (short) 0, FunnyEffect.config.LineBlood.replace("&", "§"), " ",  FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack CloudY = ItemUtil.createItemWithLore(Material.WEB, 1, (short) 0, FunnyEffect.config.LineCloud.replace("&", "§"), " ",  FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack EnderY = ItemUtil.createItemWithLore(Material.EYE_OF_ENDER, 1, (short) 0, FunnyEffect.config.LineEnder.replace("&", "§"), " ",  FunnyEffect.config.PermOk.replace("&", "§"));
			
			// Each "N" item is the denied form: every one uses INK_SACK with data 8 and the PermNo
			// text, so only the configured name tells denied buttons apart.
			ItemStack HeartN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.LineHeart.replace("&", "§"), " ",  FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack NoteN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.LineNote.replace("&", "§"), " ",  FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack FireN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.LineFire.replace("&", "§"), " ",  FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack WaterN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.LineWater.replace("&", "§"), " ",  FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack LavaN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.LineLava.replace("&", "§"), " ",  FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack SparkN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.LineSpark.replace("&", "§"), " ",  FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack WitchN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.LineWitch.replace("&", "§"), " ",  FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack HappyN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.LineHappy.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack MagicCritN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.LineMagicCrit.replace("&", "§"), " ",  FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack SplashN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.LineSplash.replace("&", "§"), " ",  FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack SnowN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.LineSnow.replace("&", "§"), " ",  FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack EnchantN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.LineEnchant.replace("&", "§"), " ",  FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack AngryN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.LineAngry.replace("&", "§"), " ",  FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack StarN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.LineStar.replace("&", "§"), " ",  FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack SmokeN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.LineSmoke.replace("&", "§"), " ",  FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack CritN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.LineCrit.replace("&", "§"), " ",  FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack BloodN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.LineBlood.replace("&", "§"), " ",  FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack CloudN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.LineCloud.replace("&", "§"), " ",  FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack EnderN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.LineEnder.replace("&", "§"), " ",  FunnyEffect.config.PermNo.replace("&", "§"));
			
			// Refreshes the potion and rainbow buttons every 5 ticks, after a first delay of 5
			// ticks. The task holds inv and p through the final local and the parameter, and it is
			// the only code here that ends the timer.
			new BukkitRunnable(){

				@Override
				public void run() {
					// Once p has closed this inventory or opened another, the task cancels itself
					// and stops redrawing.
					if (!inv.getViewers().contains(p)) {
						cancel();
						return;
					}
					int potionMin = 0;int potionMax = 30;
			        Random potionRandom = new Random();
			        // nextInt(31) returns 0 to 30, and adding potionMin (0) keeps that range. A
			        // draw of 12, for example, gives a potion with data 12, so the icon changes on
			        // each run.
			        int potionData = potionRandom.nextInt((potionMax - potionMin) + 1) + potionMin;
			        // Both forms are rebuilt on each run so that PotionY picks up the new random
			        // data.
			        ItemStack PotionN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.LinePotion.replace("&", "§"), " ",  FunnyEffect.config.PermNo.replace("&", "§"));
			        ItemStack PotionY = ItemUtil.createItemWithLore(Material.POTION, 1, (short) potionData, FunnyEffect.config.LinePotion.replace("&", "§"), " ",  FunnyEffect.config.PermOk.replace("&", "§"));
			        // Permission rule shared by every button: p gets the allowed item if they hold
			        // "funnyeffect.*", or the effect's own node, or are op. Only when all three
			        // checks fail is the denied item placed.
			        if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.line.potion") && !p.isOp()){
			        	inv.setItem(25, PotionN);
			        }else{
			        	inv.setItem(25, PotionY);
			        }
			        int rainbowMin = 0;int rainbowMax = 15;
			        Random rainbowRandom = new Random();
			        // nextInt(16) gives 0 to 15, so the allowed rainbow button cycles through
			        // INK_SACK data values 0 to 15.
			        int rainbowData = rainbowRandom.nextInt((rainbowMax - rainbowMin) + 1) + rainbowMin;
			        ItemStack RainbowN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.LineRainbow.replace("&", "§"), " ",  FunnyEffect.config.PermNo.replace("&", "§"));
			        ItemStack RainbowY = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) rainbowData, FunnyEffect.config.LineRainbow.replace("&", "§"), " ",  FunnyEffect.config.PermOk.replace("&", "§"));
			        // The rainbow button in slot 31 is gated by the
			        // "funnyeffect.line.coloredsmoke" node, not by one named after rainbow.
			        if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.line.coloredsmoke") && !p.isOp()){
			        	inv.setItem(31, RainbowN);
			        }else{
			        	inv.setItem(31, RainbowY);
			        }
				}
				
			}.runTaskTimer(FunnyEffect.funnyEffect, 5, 5);
			
			// These three control items carry no lore and no permission check; other code must
			// handle clicks on them.
			ItemStack Back = ItemUtil.createItemWithoutLore(Material.BED, 1, (short) 0, FunnyEffect.config.Back.replace("&", "§"));
			ItemStack Close = ItemUtil.createItemWithoutLore(Material.BOOK, 1, (short) 0, FunnyEffect.config.Close.replace("&", "§"));
			ItemStack Stop = ItemUtil.createItemWithoutLore(Material.THIN_GLASS, 1, (short) 0, FunnyEffect.config.Stop.replace("&", "§"));
		
			// Second row, slots 10 to 16, holds the heart through witch buttons; slots 9 and 17 at
			// the row edges stay empty.
			if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.line.heart") && !p.isOp()){
				inv.setItem(10, HeartN);
			}else{
				inv.setItem(10, HeartY);
			}
			if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.line.note") && !p.isOp()){
				inv.setItem(11, NoteN);
			}else{
				inv.setItem(11, NoteY);
			}
			if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.line.fire") && !p.isOp()){
				inv.setItem(12, FireN);
			}else{
				inv.setItem(12, FireY);
			}
			if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.line.water") && !p.isOp()){
				inv.setItem(13, WaterN);
			}else{
				inv.setItem(13, WaterY);
			}
			if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.line.lava") && !p.isOp()){
				inv.setItem(14, LavaN);
			}else{
				inv.setItem(14, LavaY);
			}
			if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.line.spark") && !p.isOp()){
				inv.setItem(15, SparkN);
			}else{
				inv.setItem(15, SparkY);
			}
			if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.line.witch") && !p.isOp()){
				inv.setItem(16, WitchN);
			}else{
				inv.setItem(16, WitchY);
			}
			// Third row: slots 19 to 24 are set here, and slot 25 is left to the timer's potion
			// button.
			if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.line.happy") && !p.isOp()){
				inv.setItem(19, HappyN);
			}else{
				inv.setItem(19, HappyY);
			}
			if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.line.magiccrit") && !p.isOp()){
				inv.setItem(20, MagicCritN);
			}else{
				inv.setItem(20, MagicCritY);
			}
			if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.line.splash") && !p.isOp()){
				inv.setItem(21, SplashN);
			}else{
				inv.setItem(21, SplashY);
			}
			if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.line.snow") && !p.isOp()){
				inv.setItem(22, SnowN);
			}else{
				inv.setItem(22, SnowY);
			}
			if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.line.enchant") && !p.isOp()){
				inv.setItem(23, EnchantN);
			}else{
				inv.setItem(23, EnchantY);
			}
			if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.line.angry") && !p.isOp()){
				inv.setItem(24, AngryN);
			}else{
				inv.setItem(24, AngryY);
			}
			// Fourth row, slots 28 to 34, skips slot 31, which the timer fills with the rainbow
			// button.
			if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.line.star") && !p.isOp()){
				inv.setItem(28, StarN);
			}else{
				inv.setItem(28, StarY);
			}
			if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.line.smoke") && !p.isOp()){
				inv.setItem(29, SmokeN);
			}else{
				inv.setItem(29, SmokeY);
			}
			if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.line.crit") && !p.isOp()){
				inv.setItem(30, CritN);
			}else{
				inv.setItem(30, CritY);
			}
			if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.line.blood") && !p.isOp()){
				inv.setItem(32, BloodN);
			}else{
				inv.setItem(32, BloodY);
			}
			if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.line.cloud") && !p.isOp()){
				inv.setItem(33, CloudN);
			}else{
				inv.setItem(33, CloudY);
			}
			if(!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.line.ender") && !p.isOp()){
				inv.setItem(34, EnderN);
			}else{
				inv.setItem(34, EnderY);
			}
			
			// The bottom row has the back button at slot 45 (left), stop at 49 (centre) and close
			// at 53 (right). Permission checks run only when the menu is built, so a change in
			// permissions shows up only after the menu is reopened.
			inv.setItem(45, Back);
			inv.setItem(49, Stop);
			inv.setItem(53, Close);
		}
	}

}
