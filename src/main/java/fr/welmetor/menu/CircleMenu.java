/*
 * Builds and opens a six-row chest menu for one player, filling its inner slots with effect items
 * whose look depends on the player's permissions. A static map briefly ties the player to the new
 * inventory while it is opened. Nineteen items are placed once. A repeating task redraws two more
 * slots with random data values every five ticks until the player stops viewing the menu. The
 * bottom row holds three fixed navigation items. Config strings have '&' turned into '§' so their
 * colour codes show in the title and item text.
 */
package fr.welmetor.menu;

import static fr.welmetor.main.FunnyEffect.config;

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

/**
 * Holds only static state and one static builder, so it is used without creating an instance.
 */
public class CircleMenu {

	/**
	 * Maps a player to the inventory being built for them. Entries are added and removed inside
	 * MenuCircle, so it is not a lasting registry of open menus.
	 */
	public static final HashMap<Player, Inventory> MenuCircle = new HashMap<Player, Inventory>();

	/**
	 * Builds the whole menu for p, opens it, then fills it slot by slot. The items are placed
	 * after the open call and still appear, because the player is viewing this same Inventory
	 * object. The method does nothing if p is already a key in the map.
	 */
	public static void MenuCircle(final Player p) {
		// Guards against building a second menu while an entry for p is still present.
		if (!MenuCircle.containsKey(p)) {
			// A null holder and a size of 54 make a six-row chest (6 × 9 slots, indexed 0 to 53).
			final Inventory inv = Bukkit.createInventory(null, 54,
					config.CircleTitle.replace("&", "§"));
			// p is put in the map just before the loop below reads the map's keys.
			MenuCircle.put(p, inv);
			// Opens inv for each player keyed in the map. p is one of those keys because it was
			// put there just above.
			for (final Player pInv : MenuCircle.keySet()) {
				pInv.openInventory(inv);
				// Dropping p here leaves no entry for it after the call, so a later call for the
				// same player passes the containsKey check and builds a fresh menu.
				MenuCircle.remove(p);
			}

			// Each "Y" item pairs a distinct material and data value with the config name and the
			// PermOk text. It is the version shown when the player holds the matching permission.
			final ItemStack HeartY = ItemUtil.createItemWithLore(
					Material.DOUBLE_PLANT, 1, (short) 4,
					config.CircleHeart.replace("&", "§"), " ",
					config.PermOk.replace("&", "§"));

			final ItemStack NoteY = ItemUtil.createItemWithLore(
					Material.RECORD_10, 1, (short) 0,
					config.CircleNote.replace("&", "§"), " ",
					config.PermOk.replace("&", "§"));

			final ItemStack FireY = ItemUtil.createItemWithLore(
					Material.FLINT_AND_STEEL, 1, (short) 0,
					config.CircleFire.replace("&", "§"), " ",
					config.PermOk.replace("&", "§"));

			final ItemStack WaterY = ItemUtil.createItemWithLore(
					Material.WATER_BUCKET, 1, (short) 0,
					config.CircleWater.replace("&", "§"), " ",
					config.PermOk.replace("&", "§"));

			final ItemStack LavaY = ItemUtil.createItemWithLore(
					Material.LAVA_BUCKET, 1, (short) 0,
					config.CircleLava.replace("&", "§"), " ",
					config.PermOk.replace("&", "§"));

			final ItemStack SparkY = ItemUtil.createItemWithLore(
					Material.NETHER_STAR, 1, (short) 0,
					config.CircleSpark.replace("&", "§"), " ",
					config.PermOk.replace("&", "§"));

			final ItemStack WitchY = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 5,
					config.CircleWitch.replace("&", "§"), " ",
					config.PermOk.replace("&", "§"));

			final ItemStack HappyY = ItemUtil.createItemWithLore(
					Material.SEEDS, 1, (short) 0,
					config.CircleHappy.replace("&", "§"), " ",
					config.PermOk.replace("&", "§"));

			final ItemStack MagicCritY = ItemUtil.createItemWithLore(
					Material.DIAMOND_SWORD, 1, (short) 0,
					config.CircleMagicCrit.replace("&", "§"), " ",
					config.PermOk.replace("&", "§"));

			final ItemStack SplashY = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 6,
					config.CircleSplash.replace("&", "§"), " ",
					config.PermOk.replace("&", "§"));

			final ItemStack SnowY = ItemUtil.createItemWithLore(
					Material.SNOW_BALL, 1, (short) 0,
					config.CircleSnow.replace("&", "§"), " ",
					config.PermOk.replace("&", "§"));

			final ItemStack EnchantY = ItemUtil
					.createItemWithLore(Material.ENCHANTMENT_TABLE, 1,
							(short) 0, config.CircleEnchant.replace("&", "§"),
							" ", config.PermOk.replace("&", "§"));

			final ItemStack AngryY = ItemUtil.createItemWithLore(
					Material.BLAZE_POWDER, 1, (short) 0,
					config.CircleAngry.replace("&", "§"), " ",
					config.PermOk.replace("&", "§"));

			final ItemStack StarY = ItemUtil.createItemWithLore(Material.SUGAR,
					1, (short) 0, config.CircleStar.replace("&", "§"), " ",
					config.PermOk.replace("&", "§"));

			final ItemStack SmokeY = ItemUtil.createItemWithLore(
					Material.SULPHUR, 1, (short) 0,
					config.CircleSmoke.replace("&", "§"), " ",
					config.PermOk.replace("&", "§"));

			final ItemStack CritY = ItemUtil.createItemWithLore(
					Material.IRON_SWORD, 1, (short) 0,
					config.CircleCrit.replace("&", "§"), " ",
					config.PermOk.replace("&", "§"));

			final ItemStack BloodY = ItemUtil.createItemWithLore(
					Material.REDSTONE, 1, (short) 0,
					config.CircleBlood.replace("&", "§"), " ",
					config.PermOk.replace("&", "§"));

			final ItemStack CloudY = ItemUtil.createItemWithLore(Material.WEB,
					1, (short) 0, config.CircleCloud.replace("&", "§"), " ",
					config.PermOk.replace("&", "§"));

			final ItemStack EnderY = ItemUtil.createItemWithLore(
					Material.EYE_OF_ENDER, 1, (short) 0,
					config.CircleEnder.replace("&", "§"), " ",
					config.PermOk.replace("&", "§"));

			// Each "N" item uses the same INK_SACK with data 8 and pairs the same config name with
			// the PermNo text. This gives one uniform look to every slot the player lacks
			// permission for.
			final ItemStack HeartN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					config.CircleHeart.replace("&", "§"), " ",
					config.PermNo.replace("&", "§"));

			final ItemStack NoteN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					config.CircleNote.replace("&", "§"), " ",
					config.PermNo.replace("&", "§"));

			final ItemStack FireN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					config.CircleFire.replace("&", "§"), " ",
					config.PermNo.replace("&", "§"));

			final ItemStack WaterN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					config.CircleWater.replace("&", "§"), " ",
					config.PermNo.replace("&", "§"));

			final ItemStack LavaN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					config.CircleLava.replace("&", "§"), " ",
					config.PermNo.replace("&", "§"));

			final ItemStack SparkN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					config.CircleSpark.replace("&", "§"), " ",
					config.PermNo.replace("&", "§"));

			final ItemStack WitchN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					config.CircleWitch.replace("&", "§"), " ",
					config.PermNo.replace("&", "§"));

			final ItemStack HappyN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					config.CircleHappy.replace("&", "§"), " ",
					config.PermNo.replace("&", "§"));

			final ItemStack MagicCritN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					config.CircleMagicCrit.replace("&", "§"), " ",
					config.PermNo.replace("&", "§"));

			final ItemStack SplashN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					config.CircleSplash.replace("&", "§"), " ",
					config.PermNo.replace("&", "§"));

			final ItemStack SnowN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					config.CircleSnow.replace("&", "§"), " ",
					config.PermNo.replace("&", "§"));

			final ItemStack EnchantN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					config.CircleEnchant.replace("&", "§"), " ",
					config.PermNo.replace("&", "§"));

			final ItemStack AngryN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					config.CircleAngry.replace("&", "§"), " ",
					config.PermNo.replace("&", "§"));

			final ItemStack StarN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					config.CircleStar.replace("&", "§"), " ",
					config.PermNo.replace("&", "§"));

			final ItemStack SmokeN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					config.CircleSmoke.replace("&", "§"), " ",
					config.PermNo.replace("&", "§"));

			final ItemStack CritN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					config.CircleCrit.replace("&", "§"), " ",
					config.PermNo.replace("&", "§"));

			final ItemStack BloodN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					config.CircleBlood.replace("&", "§"), " ",
					config.PermNo.replace("&", "§"));

			final ItemStack CloudN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					config.CircleCloud.replace("&", "§"), " ",
					config.PermNo.replace("&", "§"));

			final ItemStack EnderN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					config.CircleEnder.replace("&", "§"), " ",
					config.PermNo.replace("&", "§"));

			// Periodically refreshes the potion and rainbow slots with a random data value
			new BukkitRunnable() {
						// Runs first 5 ticks after scheduling and then every 5 ticks, per the
						// runTaskTimer arguments below. The permission checks inside are therefore
						// re-evaluated on every run while the menu is open.
						@Override
						public void run() {
							// Stops the timer once p is no longer among the viewers of inv, for
							// example after closing or switching inventory. Without this check the
							// task would keep rebuilding items for a menu nobody sees.
							if (!inv.getViewers().contains(p)) {
								cancel();
								return;
							}
							// min and max bound the random potion data value inclusively.
							final int min = 0;
							final int max = 30;
							final Random PotionRandom = new Random();
							// nextInt(max - min + 1) + min is nextInt(31) + 0, giving an integer
							// from 0 to 30 inclusive, so the potion's data value changes on each
							// run.
							final int potionData = PotionRandom.nextInt(max
									- min + 1)
									+ min;
							final ItemStack PotionN = ItemUtil
									.createItemWithLore(Material.INK_SACK, 1,
											(short) 8,
											config.CirclePotion.replace("&",
													"§"), " ",
											config.PermNo.replace("&", "§"));
							final ItemStack PotionY = ItemUtil
									.createItemWithLore(Material.POTION, 1,
											(short) potionData,
											config.CirclePotion.replace("&",
													"§"), " ",
											config.PermOk.replace("&", "§"));
							// Uses the same rule as the static slots: the wildcard node, the
							// specific node or operator status grants the "Y" item.
							if (p.hasPermission("funnyeffect.*")
									|| p.hasPermission("funnyeffect.circle.potion")
									|| p.isOp()) {

								// Slot 25 is the last inner column of row three (2 × 9 + 7), so
								// the potion completes that row.
								inv.setItem(25, PotionY);

							} else {
								inv.setItem(25, PotionN);
							}

							// nextInt(max1 - min1 + 1) + min1 is nextInt(16), a value from 0 to
							// 15, used as the ink sack data value for the rainbow item.
							final int min1 = 0;
							final int max1 = 15;
							final Random RainbowRandom = new Random();
							final int rainbowData = RainbowRandom.nextInt(max1
									- min1 + 1)
									+ min1;
							final ItemStack RainbowN = ItemUtil
									.createItemWithLore(Material.INK_SACK, 1,
											(short) 8,
											config.CircleRainbow.replace("&",
													"§"), " ",
											config.PermNo.replace("&", "§"));
							final ItemStack RainbowY = ItemUtil
									.createItemWithLore(Material.INK_SACK, 1,
											(short) rainbowData,
											config.CircleRainbow.replace("&",
													"§"), " ",
											config.PermOk.replace("&", "§"));
							// The rainbow slot is governed by the node
							// funnyeffect.circle.coloredsmoke.
							if (p.hasPermission("funnyeffect.*")
									|| p.hasPermission("funnyeffect.circle.coloredsmoke")
									|| p.isOp()) {
								// Slot 31 is the middle of row four (3 × 9 + 4), between the Crit
								// item at 30 and the Blood item at 32.
								inv.setItem(31, RainbowY);
							} else {
								inv.setItem(31, RainbowN);
							}
						}
					}.runTaskTimer(FunnyEffect.funnyEffect, 5L, 5L);

			// The three navigation items are built without lore, so they carry only a display name
			// from config.
			final ItemStack Back = ItemUtil.createItemWithoutLore(Material.BED,
					1, (short) 0, config.Back.replace("&", "§"));

			final ItemStack Close = ItemUtil.createItemWithoutLore(
					Material.BOOK, 1, (short) 0, config.Close.replace("&", "§"));

			final ItemStack Stop = ItemUtil.createItemWithoutLore(
					Material.THIN_GLASS, 1, (short) 0,
					config.Stop.replace("&", "§"));

			// Every effect slot follows this three-way test, and an operator gets every "Y" item
			// even without the nodes. Slots 10 to 16, 19 to 25 and 28 to 34 are columns two to
			// eight of rows two to four. That gives 21 slots, filled by these 19 fixed items plus
			// the potion and rainbow slots.
			if (p.hasPermission("funnyeffect.*")
					|| p.hasPermission("funnyeffect.circle.heart")
					|| p.isOp()) {
				inv.setItem(10, HeartY);
			} else {
				inv.setItem(10, HeartN);
			}
			if (p.hasPermission("funnyeffect.*")
					|| p.hasPermission("funnyeffect.circle.note")
					|| p.isOp()) {
				inv.setItem(11, NoteY);
			} else {
				inv.setItem(11, NoteN);
			}
			if (p.hasPermission("funnyeffect.*")
					|| p.hasPermission("funnyeffect.circle.fire")
					|| p.isOp()) {
				inv.setItem(12, FireY);
			} else {
				inv.setItem(12, FireN);
			}
			if (p.hasPermission("funnyeffect.*")
					|| p.hasPermission("funnyeffect.circle.water")
					|| p.isOp()) {
				inv.setItem(13, WaterY);
			} else {
				inv.setItem(13, WaterN);
			}
			if (p.hasPermission("funnyeffect.*")
					|| p.hasPermission("funnyeffect.circle.lava")
					|| p.isOp()) {
				inv.setItem(14, LavaY);
			} else {
				inv.setItem(14, LavaN);
			}
			if (p.hasPermission("funnyeffect.*")
					|| p.hasPermission("funnyeffect.circle.spark")
					|| p.isOp()) {
				inv.setItem(15, SparkY);
			} else {
				inv.setItem(15, SparkN);
			}
			if (p.hasPermission("funnyeffect.*")
					|| p.hasPermission("funnyeffect.circle.witch")
					|| p.isOp()) {
				inv.setItem(16, WitchY);
			} else {
				inv.setItem(16, WitchN);
			}
			if (p.hasPermission("funnyeffect.*")
					|| p.hasPermission("funnyeffect.circle.happy")
					|| p.isOp()) {
				// Row three starts at slot 19, which is 2 × 9 + 1, skipping the border column.
				inv.setItem(19, HappyY);
			} else {
				inv.setItem(19, HappyN);
			}
			if (p.hasPermission("funnyeffect.*")
					|| p.hasPermission("funnyeffect.circle.magiccrit")
					|| p.isOp()) {
				inv.setItem(20, MagicCritY);
			} else {
				inv.setItem(20, MagicCritN);
			}
			if (p.hasPermission("funnyeffect.*")
					|| p.hasPermission("funnyeffect.circle.splash")
					|| p.isOp()) {
				inv.setItem(21, SplashY);
			} else {
				inv.setItem(21, SplashN);
			}
			if (p.hasPermission("funnyeffect.*")
					|| p.hasPermission("funnyeffect.circle.snow")
					|| p.isOp()) {
				inv.setItem(22, SnowY);
			} else {
				inv.setItem(22, SnowN);
			}
			if (p.hasPermission("funnyeffect.*")
					|| p.hasPermission("funnyeffect.circle.enchant")
					|| p.isOp()) {
				inv.setItem(23, EnchantY);
			} else {
				inv.setItem(23, EnchantN);
			}
			if (p.hasPermission("funnyeffect.*")
					|| p.hasPermission("funnyeffect.circle.angry")
					|| p.isOp()) {
				inv.setItem(24, AngryY);
			} else {
				inv.setItem(24, AngryN);
			}
			if (p.hasPermission("funnyeffect.*")
					|| p.hasPermission("funnyeffect.circle.star")
					|| p.isOp()) {
				// Row four starts at slot 28, which is 3 × 9 + 1. Slot 31 in this row is left to
				// the timer task.
				inv.setItem(28, StarY);
			} else {
				inv.setItem(28, StarN);
			}
			if (p.hasPermission("funnyeffect.*")
					|| p.hasPermission("funnyeffect.circle.smoke")
					|| p.isOp()) {
				inv.setItem(29, SmokeY);
			} else {
				inv.setItem(29, SmokeN);
			}
			if (p.hasPermission("funnyeffect.*")
					|| p.hasPermission("funnyeffect.circle.crit")
					|| p.isOp()) {
				inv.setItem(30, CritY);
			} else {
				inv.setItem(30, CritN);
			}
			if (p.hasPermission("funnyeffect.*")
					|| p.hasPermission("funnyeffect.circle.blood")
					|| p.isOp()) {
				inv.setItem(32, BloodY);
			} else {
				inv.setItem(32, BloodN);
			}
			if (p.hasPermission("funnyeffect.*")
					|| p.hasPermission("funnyeffect.circle.cloud")
					|| p.isOp()) {
				inv.setItem(33, CloudY);
			} else {
				inv.setItem(33, CloudN);
			}
			if (p.hasPermission("funnyeffect.*")
					|| p.hasPermission("funnyeffect.circle.ender")
					|| p.isOp()) {
				inv.setItem(34, EnderY);
			} else {
				inv.setItem(34, EnderN);
			}

			// Slot 45 is the first cell of the bottom row (5 × 9 + 0).
			inv.setItem(45, Back);
			// Slot 49 is the centre of the bottom row (5 × 9 + 4).
			inv.setItem(49, Stop);
			// Slot 53 is the last cell of the 54-slot inventory, the bottom-right corner.
			inv.setItem(53, Close);
		}
	}
}
