/*
 * Builds a 45-slot halo selection chest for one player, opens it, then fills it. A static map
 * pairs the player with the new inventory only while the open loop runs. Each halo slot gets one
 * of two prebuilt items, chosen by whether the player holds the wildcard node, that halo's own
 * node, or operator status. A repeating task then redraws the rainbow slot with a random data
 * value for as long as the player still views that inventory. The border panes take one random
 * data value per opening.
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
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Holds static state and a static entry point, so callers use it without an instance.
 */
public class MenuHalo {
	
	/**
	 * Maps a player to the menu inventory being opened for them. openHaloMenu puts the entry and
	 * removes it again inside its open loop, so after a normal call the player has no entry.
	 */
	public static final HashMap<Player, Inventory> MenuHalo = new HashMap<>();
	
	/**
	 * Creates, opens and fills the menu for p. It returns at once and does nothing when the map
	 * already holds p at call time.
	 */
	public static void openHaloMenu(Player p) {
		if (!MenuHalo.containsKey(p)) {
			// The title comes from config with every '&' turned into '§', so "&6Halo" becomes
			// "§6Halo". 45 slots are five rows of nine, so slot = row * 9 + column.
			final Inventory inv = Bukkit.createInventory(null, 45, FunnyEffect.config.HaloTitle.replace("&", "§"));
			MenuHalo.put(p, inv);
			// Opens the new inventory for every player keyed in the map and drops p's entry in the
			// same pass. The inventory is shown while still empty, and the items set below reach
			// the client through updateInventory at the end.
			for (Player pInv: MenuHalo.keySet()) {
				pInv.openInventory(inv);
				MenuHalo.remove(p);
			}
				int min = 0;
				int max = 15;

				Random random = new Random();
				// With min 0 and max 15, nextInt(16) yields 0 to 15, and adding min leaves it
				// there, so the pane's data value is one of sixteen. There is one draw per
				// opening, shared by every plain border pane.
				int glassColor = random.nextInt((max - min) + 1) + min;
//				Build Glass Item
			final ItemStack glass = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) glassColor, " ");
			// Corner panes use the fixed data value 15 rather than the random one.
			final ItemStack glassb = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 15, " ");
			
			
			// Items for halos the player may use each have their own material and data value, then
			// the config display name, followed by " " and the PermOk text as further strings.
			final ItemStack HeartY = ItemUtil.createItemWithLore(Material.DOUBLE_PLANT, 1, (short) 4, FunnyEffect.config.HaloHeart.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack NoteY = ItemUtil.createItemWithLore(Material.RECORD_10, 1, (short) 0, FunnyEffect.config.HaloNote.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack FireY = ItemUtil.createItemWithLore(Material.FLINT_AND_STEEL, 1, (short) 0, FunnyEffect.config.HaloFire.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack WaterY = ItemUtil.createItemWithLore(Material.WATER_BUCKET, 1, (short) 0, FunnyEffect.config.HaloWater.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack LavaY = ItemUtil.createItemWithLore(Material.LAVA_BUCKET, 1, (short) 0, FunnyEffect.config.HaloLava.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack SparkY = ItemUtil.createItemWithLore(Material.NETHER_STAR, 1, (short) 0, FunnyEffect.config.HaloSpark.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack WitchY = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 5, FunnyEffect.config.HaloWitch.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack HappyY = ItemUtil.createItemWithLore(Material.SEEDS, 1, (short) 0, FunnyEffect.config.HaloHappy.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack MagicCritY = ItemUtil.createItemWithLore(Material.DIAMOND_SWORD, 1, (short) 0, FunnyEffect.config.HaloMagicCrit.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack SnowY = ItemUtil.createItemWithLore(Material.SNOW_BALL, 1, (short) 0, FunnyEffect.config.HaloSnow.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack EnchantY = ItemUtil.createItemWithLore(Material.ENCHANTMENT_TABLE, 1, (short) 0, FunnyEffect.config.HaloEnchant.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack AngryY = ItemUtil.createItemWithLore(Material.BLAZE_POWDER, 1, (short) 0, FunnyEffect.config.HaloAngry.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack StarY = ItemUtil.createItemWithLore(Material.SUGAR, 1, (short) 0, FunnyEffect.config.HaloStar.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack SmokeY = ItemUtil.createItemWithLore(Material.SULPHUR, 1, (short) 0, FunnyEffect.config.HaloSmoke.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack CritY = ItemUtil.createItemWithLore(Material.IRON_SWORD, 1, (short) 0, FunnyEffect.config.HaloCrit.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack BloodY = ItemUtil.createItemWithLore(Material.REDSTONE, 1, (short) 0, FunnyEffect.config.HaloBlood.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack CloudY = ItemUtil.createItemWithLore(Material.WEB, 1, (short) 0, FunnyEffect.config.HaloCloud.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack EnderY = ItemUtil.createItemWithLore(Material.EYE_OF_ENDER, 1, (short) 0, FunnyEffect.config.HaloEnder.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			// Items for halos the player may not use all share INK_SACK with data value 8. They
			// differ only in the config name, followed by " " and the PermNo text.
			final ItemStack HeartN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloHeart.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack NoteN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloNote.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack FireN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloFire.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack WaterN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloWater.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack LavaN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloLava.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack SparkN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloSpark.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack WitchN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloWitch.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack HappyN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloHappy.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack MagicCritN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloMagicCrit.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack SnowN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloSnow.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack EnchantN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloEnchant.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack AngryN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloAngry.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack StarN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloStar.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack SmokeN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloSmoke.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack CritN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloCrit.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack BloodN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloBlood.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack CloudN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloCloud.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack EnderN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloEnder.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			
			
				// Scheduled with a 5-tick delay and a 5-tick period, so the first run comes after
				// this method has returned and filled the other slots. Slot 31 stays empty until
				// then.
				new BukkitRunnable() {
					
					@Override
					public void run() {
						// Stops the task once p no longer views this inventory, whether they
						// closed it or opened another. Without this check the timer would keep
						// running after the menu is gone.
						if (!inv.getViewers().contains(p)) {
							cancel();
							return;
						}
						int min = 0;
						int max = 15;

						Random random = new Random();
						// Uses the same 0 to 15 range as the border but draws again on every run,
						// so the granted rainbow item can change data value every 5 ticks.
						int rainbowColor = random.nextInt((max - min) + 1) + min;
						// Both rainbow items use INK_SACK. Only the granted one takes the random
						// data value; the refused one keeps 8 like the other N items.
						final ItemStack RainbowN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloRainbow.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
						final ItemStack RainbowY = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) rainbowColor, FunnyEffect.config.HaloRainbow.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
							// Permission is rechecked on each run, so a grant or removal shows up
							// in slot 31 within 5 ticks while the menu stays open.
							if(p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.halo.rainbow")|| p.isOp())
								inv.setItem(31, RainbowY);
							else
								inv.setItem(31, RainbowN);
						
					}
				}.runTaskTimer(FunnyEffect.funnyeffect, 5, 5);
			
			
			// Back and Stop carry only a display name, with no lore.
			final ItemStack Back = ItemUtil.createItemWithoutLore(Material.ARROW, 1, (short) 0, FunnyEffect.config.Back.replace("&", "§"));
			final ItemStack Stop = ItemUtil.createItemWithoutLore(Material.BARRIER, 1, (short) 0, FunnyEffect.config.Stop.replace("&", "§"));

			
			// Every halo slot follows the same rule: the wildcard node, the halo's own node, or
			// operator status selects the Y item; otherwise the N item is used. Heart through
			// Witch fill slots 10 to 16, the second row minus its border columns.
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.halo.heart") || p.isOp())
				inv.setItem(10, HeartY);
			else
				inv.setItem(10, HeartN);
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.halo.note") || p.isOp())
				inv.setItem(11, NoteY);
			else
				inv.setItem(11, NoteN);
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.halo.fire") || p.isOp())
				inv.setItem(12, FireY);
			else
				inv.setItem(12, FireN);
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.halo.water") || p.isOp())
				inv.setItem(13, WaterY);
			else
				inv.setItem(13, WaterN);
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.halo.lava") || p.isOp())
				inv.setItem(14, LavaY);
			else
				inv.setItem(14, LavaN);
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.halo.spark") || p.isOp())
				inv.setItem(15, SparkY);
			else
				inv.setItem(15, SparkN);
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.halo.witch") || p.isOp())
				inv.setItem(16, WitchY);
			else
				inv.setItem(16, WitchN);
			
			// Happy, MagicCrit, Ender, Snow, Enchant, Angry and Cloud take slots 19 to 25 in the
			// third row. Ender sits at 21 and Cloud at 25, even though their checks appear in a
			// different order here.
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.halo.happy") || p.isOp())
				inv.setItem(19, HappyY);
			else
				inv.setItem(19, HappyN);
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.halo.magiccrit") || p.isOp())
				inv.setItem(20, MagicCritY);
			else
				inv.setItem(20, MagicCritN);
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.halo.ender") || p.isOp())
				inv.setItem(21, EnderY);
			else
				inv.setItem(21, EnderN);
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.halo.snow") || p.isOp())
				inv.setItem(22, SnowY);
			else
				inv.setItem(22, SnowN);
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.halo.enchant") || p.isOp())
				inv.setItem(23, EnchantY);
			else
				inv.setItem(23, EnchantN);
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.halo.angry") || p.isOp())
				inv.setItem(24, AngryY);
			else
				inv.setItem(24, AngryN);
			
			// Star, Smoke and Crit take slots 28 to 30 in the fourth row. Slot 31 is left to the
			// rainbow task and Blood goes to 32, leaving 33 and 34 empty.
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.halo.star") || p.isOp())
				inv.setItem(28, StarY);
			else
				inv.setItem(28, StarN);
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.halo.smoke") || p.isOp())
				inv.setItem(29, SmokeY);
			else
				inv.setItem(29, SmokeN);
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.halo.crit") || p.isOp())
				inv.setItem(30, CritY);
			else
				inv.setItem(30, CritN);
			
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.halo.blood") || p.isOp())
				inv.setItem(32, BloodY);
			else
				inv.setItem(32, BloodN);
			
			// Cloud closes the third row at slot 25 = 2 * 9 + 7, just inside the right border pane
			// at 26.
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.halo.cloud") || p.isOp())
				inv.setItem(25, CloudY);
			else
				inv.setItem(25, CloudN);
	
			
			// Back and Stop sit in columns 3 and 4 of the bottom row: 39 = 4 * 9 + 3 and 40 = 4 *
			// 9 + 4.
			inv.setItem(39, Back);
			inv.setItem(40, Stop);
			// Corners: 0 and 8 close the top row, and 36 and 44 close the bottom row (4 * 9 + 0
			// and 4 * 9 + 8).
			inv.setItem(0, glassb);
			inv.setItem(8, glassb);
			inv.setItem(36, glassb);
			inv.setItem(44, glassb);
			// The remaining border covers the top row between the corners, columns 0 and 8 of rows
			// 1 to 3 (9, 17, 18, 26, 27, 35), and the bottom row except the corners and the two
			// buttons.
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
			inv.setItem(41, glass);
			inv.setItem(42, glass);
			inv.setItem(43, glass);
			// Resends the inventory view, so the client sees the items that were placed after
			// openInventory.
			p.updateInventory();
		} else {
			// The player is already in the map, so nothing is built, opened or scheduled.
			return;
		}
	}
	
	
}
