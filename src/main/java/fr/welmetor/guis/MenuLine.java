/*
 * Builds and opens a 45-slot chest menu for one player, with one slot for each line effect. Each
 * effect slot gets one of two items, depending on the player's permissions: the effect's own icon
 * with the config's granted text, or an ink sack with data 8 and the config's refused text. Glass
 * panes frame the menu, and their colour is picked at random on each opening. A repeating task
 * keeps redrawing the rainbow slot with a new random colour until the player stops viewing this
 * inventory. All display text comes from FunnyEffect.config, with each "&" turned into "§".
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
 * Holds no instance state; all the work runs through the static method and the static map.
 */
public class MenuLine {

	/**
	 * Maps a player to the menu inventory built for them. openLineMenu adds the player and removes
	 * them again within the same call, so the map holds no entry for that player once the call
	 * returns.
	 */
	public static final HashMap<Player, Inventory> MenuLine = new HashMap<>();

	/**
	 * Does nothing when p already has an entry in the map; otherwise it builds, fills and opens a
	 * new inventory.
	 */
	public static void openLineMenu(final Player p) {

		if (!MenuLine.containsKey(p)) {
			//Creation of Inventory
			final Inventory inv = Bukkit.createInventory(null, 5 * 9,
					FunnyEffect.config.LineTitle.replace("&", "§"));

			// Registers p so that the loop below reaches p and opens the new inventory for them.
			MenuLine.put(p, inv);

			for (final Player pInv : MenuLine.keySet()) {
				// The inventory opens before any slot is filled, but the items placed below still
				// show, because the player views this same Inventory object.
				pInv.openInventory(inv);
				// Removes p inside the loop, so the map no longer holds p when the block ends.
				MenuLine.remove(p);
			}

			//Random color of glass
			final int min = 0;
			final int max = 15;

			// Each call draws a fresh colour, so every opening of the menu can recolour the
			// border.
			final Random r = new Random();
			// nextInt(16) returns 0 to 15 inclusive, giving one of 16 pane data values. For
			// example, a draw of 4 gives every random-coloured pane data 4.
			final int i = r.nextInt((max - min) + 1) + min;
			//= = = = = = = = = =

			//Colors
			final ItemStack glass = ItemUtil.createItemWithoutLore(
					Material.STAINED_GLASS_PANE, 1, (short) i, " ");
			// The data is fixed at 15, so the four corner panes look the same whatever i is.
			final ItemStack glassb = ItemUtil
					.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1,
							(short) 15, " ");
			//= = = = = = = = = =

			//Items (Yes)
			final ItemStack HeartY = ItemUtil.createItemWithLore(
					Material.DOUBLE_PLANT, 1, (short) 4,
					FunnyEffect.config.LineHeart.replace("&", "§"), " ",
					FunnyEffect.config.PermOk.replace("&", "§"));
			// Each granted item pairs the effect's own material and data with a two-line lore: a
			// blank line, then the PermOk text.
			final ItemStack NoteY = ItemUtil.createItemWithLore(
					Material.RECORD_10, 1, (short) 0,
					FunnyEffect.config.LineNote.replace("&", "§"), " ",
					FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack FireY = ItemUtil.createItemWithLore(
					Material.FLINT_AND_STEEL, 1, (short) 0,
					FunnyEffect.config.LineFire.replace("&", "§"), " ",
					FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack WaterY = ItemUtil.createItemWithLore(
					Material.WATER_BUCKET, 1, (short) 0,
					FunnyEffect.config.LineWater.replace("&", "§"), " ",
					FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack LavaY = ItemUtil.createItemWithLore(
					Material.LAVA_BUCKET, 1, (short) 0,
					FunnyEffect.config.LineLava.replace("&", "§"), " ",
					FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack SparkY = ItemUtil.createItemWithLore(
					Material.NETHER_STAR, 1, (short) 0,
					FunnyEffect.config.LineSpark.replace("&", "§"), " ",
					FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack WitchY = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 5,
					FunnyEffect.config.LineWitch.replace("&", "§"), " ",
					FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack HappyY = ItemUtil.createItemWithLore(
					Material.SEEDS, 1, (short) 0,
					FunnyEffect.config.LineHappy.replace("&", "§"), " ",
					FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack MagicCritY = ItemUtil.createItemWithLore(
					Material.DIAMOND_SWORD, 1, (short) 0,
					FunnyEffect.config.LineMagicCrit.replace("&", "§"), " ",
					FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack SnowY = ItemUtil.createItemWithLore(
					Material.SNOW_BALL, 1, (short) 0,
					FunnyEffect.config.LineSnow.replace("&", "§"), " ",
					FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack EnchantY = ItemUtil.createItemWithLore(
					Material.ENCHANTMENT_TABLE, 1, (short) 0,
					FunnyEffect.config.LineEnchant.replace("&", "§"), " ",
					FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack AngryY = ItemUtil.createItemWithLore(
					Material.BLAZE_POWDER, 1, (short) 0,
					FunnyEffect.config.LineAngry.replace("&", "§"), " ",
					FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack StarY = ItemUtil.createItemWithLore(Material.SUGAR,
					1, (short) 0, FunnyEffect.config.LineStar.replace("&", "§"),
					" ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack SmokeY = ItemUtil.createItemWithLore(
					Material.SULPHUR, 1, (short) 0,
					FunnyEffect.config.LineSmoke.replace("&", "§"), " ",
					FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack CritY = ItemUtil.createItemWithLore(
					Material.IRON_SWORD, 1, (short) 0,
					FunnyEffect.config.LineCrit.replace("&", "§"), " ",
					FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack BloodY = ItemUtil.createItemWithLore(
					Material.REDSTONE, 1, (short) 0,
					FunnyEffect.config.LineBlood.replace("&", "§"), " ",
					FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack CloudY = ItemUtil.createItemWithLore(Material.WEB,
					1, (short) 0, FunnyEffect.config.LineCloud.replace("&", "§"),
					" ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack EnderY = ItemUtil.createItemWithLore(
					Material.EYE_OF_ENDER, 1, (short) 0,
					FunnyEffect.config.LineEnder.replace("&", "§"), " ",
					FunnyEffect.config.PermOk.replace("&", "§"));
			//= = = = = = = = = =

			//Items (No)
			final ItemStack HeartN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.LineHeart.replace("&", "§"), " ",
					FunnyEffect.config.PermNo.replace("&", "§"));
			// Every refused item is the same ink sack with data 8, so only its name tells one
			// effect from another when access is missing.
			final ItemStack NoteN = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8, FunnyEffect.config.LineNote.replace("&", "§"),
					" ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack FireN = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8, FunnyEffect.config.LineFire.replace("&", "§"),
					" ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack WaterN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.LineWater.replace("&", "§"), " ",
					FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack LavaN = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8, FunnyEffect.config.LineLava.replace("&", "§"),
					" ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack SparkN = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8, FunnyEffect.config.LineSpark.replace("&", "§"),
					" ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack WitchN = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8, FunnyEffect.config.LineWitch.replace("&", "§"),
					" ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack HappyN = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8, FunnyEffect.config.LineHappy.replace("&", "§"),
					" ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack MagicCritN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.LineMagicCrit.replace("&", "§"), " ",
					FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack SnowN = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8, FunnyEffect.config.LineSnow.replace("&", "§"),
					" ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack EnchantN = ItemUtil.createItemWithLore(
					Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.LineEnchant.replace("&", "§"), " ",
					FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack AngryN = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8, FunnyEffect.config.LineAngry.replace("&", "§"),
					" ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack StarN = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8, FunnyEffect.config.LineStar.replace("&", "§"), " ",
					FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack SmokeN = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8, FunnyEffect.config.LineSmoke.replace("&", "§"), " ",
					FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack CritN = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8, FunnyEffect.config.LineCrit.replace("&", "§"), " ",
					FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack BloodN = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8, FunnyEffect.config.LineBlood.replace("&", "§"), " ",
					FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack CloudN = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8, FunnyEffect.config.LineCloud.replace("&", "§"), " ",
					FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack EnderN = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8, FunnyEffect.config.LineEnder.replace("&", "§"), " ",
					FunnyEffect.config.PermNo.replace("&", "§"));
			//= = = = = = = = = =

			//Rainbow Item
			new BukkitRunnable() { @Override public void run() {
						// Stops the timer once p no longer views inv, for example after closing it
						// or opening another menu. Without this check the task would keep running
						// and writing into a menu nobody sees.
						if (!inv.getViewers().contains(p)) {
							cancel();
							return;
						}

						final int min2 = 0;
						final int max2 = 15;

						final Random r1 = new Random();
						// A new colour is drawn on each run, so the granted rainbow item changes
						// colour every time the task fires.
						final int i2 = r1.nextInt((max2 - min2) + 1) + min2;

						final ItemStack RainbowN = ItemUtil.createItemWithLore(
								Material.INK_SACK, 1, (short) 8,
								FunnyEffect.config.LineRainbow.replace("&", "§"), " ",
								FunnyEffect.config.PermNo.replace("&", "§"));

						// Only this item's data uses i2; the refused rainbow item keeps data 8 on
						// every run.
						final ItemStack RainbowY = ItemUtil.createItemWithLore(
								Material.INK_SACK, 1, (short) i2,
								FunnyEffect.config.LineRainbow.replace("&", "§"), " ",
								FunnyEffect.config.PermOk.replace("&", "§"));

						// This is the same permission test as the fixed slots, but it is rechecked
						// on each run. A permission change while the menu is open therefore shows
						// in slot 31 at the next run.
						if (!p.hasPermission("funnyeffect.*")
								&& (!p.hasPermission("funnyeffect.line.rainbow") && !p.isOp())) {
							// Slot 31 is in the fourth row, fifth column (3*9+4). runTaskTimer(…,
							// 5, 5) first fires after 5 ticks and then every 5 ticks, so this slot
							// stays empty until that first run.
							inv.setItem(31, RainbowN);
						} else {
							inv.setItem(31, RainbowY);
						}
					} }.runTaskTimer(FunnyEffect.funnyeffect, 5, 5);
			//= = = = = = = = = =

			//Other Items
			final ItemStack Back = ItemUtil.createItemWithoutLore(Material.ARROW, 1,
					(short) 0, FunnyEffect.config.Back.replace("&", "§"));
			// Back and Stop carry no lore and are placed whatever the player's permissions are.
			final ItemStack Stop = ItemUtil.createItemWithoutLore(Material.BARRIER,
					1, (short) 0, FunnyEffect.config.Stop.replace("&", "§"));
			//= = = = = = = = = =

			//Heart Setting
			if (!p.hasPermission("funnyeffect.*")
					&& (!p.hasPermission("funnyeffect.line.heart") && !p.isOp())) {
				// Every effect slot follows one rule. The refused item appears only when p lacks
				// funnyeffect.*, lacks the effect's own node and is not op; any one of the three
				// gives the granted item. For example, a non-op holding only
				// funnyeffect.line.heart sees HeartY here but NoteN in slot 11.
				inv.setItem(10, HeartN);
			} else {
				inv.setItem(10, HeartY);
			}
			//Note Setting
			if (!p.hasPermission("funnyeffect.*")
					&& (!p.hasPermission("funnyeffect.line.note") && !p.isOp())) {
				// Slots 10 to 16 fill the second row between the border columns. The third row
				// uses 19 to 25, and the fourth uses 28 to 32, with 31 left to the rainbow task.
				inv.setItem(11, NoteN);
			} else {
				inv.setItem(11, NoteY);
			}
			//Fire Setting
			if (!p.hasPermission("funnyeffect.*")
					&& (!p.hasPermission("funnyeffect.line.fire") && !p.isOp())) {
				inv.setItem(12, FireN);
			} else {
				inv.setItem(12, FireY);
			}
			//Water Setting
			if (!p.hasPermission("funnyeffect.*")
					&& (!p.hasPermission("funnyeffect.line.water") && !p.isOp())) {
				inv.setItem(13, WaterN);
			} else {
				inv.setItem(13, WaterY);
			}
			//Lava Setting
			if (!p.hasPermission("funnyeffect.*")
					&& (!p.hasPermission("funnyeffect.line.lava") && !p.isOp())) {
				inv.setItem(14, LavaN);
			} else {
				inv.setItem(14, LavaY);
			}
			//Spark Setting
			if (!p.hasPermission("funnyeffect.*")
					&& (!p.hasPermission("funnyeffect.line.spark") && !p.isOp())) {
				inv.setItem(15, SparkN);
			} else {
				inv.setItem(15, SparkY);
			}
			//Witch Setting
			if (!p.hasPermission("funnyeffect.*")
					&& (!p.hasPermission("funnyeffect.line.witch") && !p.isOp())) {
				inv.setItem(16, WitchN);
			} else {
				inv.setItem(16, WitchY);
			}
			//Happy Setting
			if (!p.hasPermission("funnyeffect.*")
					&& (!p.hasPermission("funnyeffect.line.happy") && !p.isOp())) {
				inv.setItem(19, HappyN);
			} else {
				inv.setItem(19, HappyY);
			}
			//Magic Crit Setting
			if (!p.hasPermission("funnyeffect.*")
					&& (!p.hasPermission("funnyeffect.line.magiccrit") && !p.isOp())) {
				inv.setItem(20, MagicCritN);
			} else {
				inv.setItem(20, MagicCritY);
			}
			//Ender Setting
			if (!p.hasPermission("funnyeffect.*")
					&& (!p.hasPermission("funnyeffect.line.ender") && !p.isOp())) {
				inv.setItem(21, EnderN);
			} else {
				inv.setItem(21, EnderY);
			}
			//Snow Setting
			if (!p.hasPermission("funnyeffect.*")
					&& (!p.hasPermission("funnyeffect.line.snow") && !p.isOp())) {
				inv.setItem(22, SnowN);
			} else {
				inv.setItem(22, SnowY);
			}
			//Enchant Setting
			if (!p.hasPermission("funnyeffect.*")
					&& (!p.hasPermission("funnyeffect.line.enchant") && !p.isOp())) {
				inv.setItem(23, EnchantN);
			} else {
				inv.setItem(23, EnchantY);
			}
			//Angry Setting
			if (!p.hasPermission("funnyeffect.*")
					&& (!p.hasPermission("funnyeffect.line.angry") && !p.isOp())) {
				inv.setItem(24, AngryN);
			} else {
				inv.setItem(24, AngryY);
			}
			//Star Setting
			if (!p.hasPermission("funnyeffect.*")
					&& (!p.hasPermission("funnyeffect.line.star") && !p.isOp())) {
				inv.setItem(28, StarN);
			} else {
				inv.setItem(28, StarY);
			}
			//Smoke Setting
			if (!p.hasPermission("funnyeffect.*")
					&& (!p.hasPermission("funnyeffect.line.smoke") && !p.isOp())) {
				inv.setItem(29, SmokeN);
			} else {
				inv.setItem(29, SmokeY);
			}
			//Crit Setting
			if (!p.hasPermission("funnyeffect.*")
					&& (!p.hasPermission("funnyeffect.line.crit") && !p.isOp())) {
				inv.setItem(30, CritN);
			} else {
				inv.setItem(30, CritY);
			}
			//Blood Setting
			if (!p.hasPermission("funnyeffect.*")
					&& (!p.hasPermission("funnyeffect.line.blood") && !p.isOp())) {
				inv.setItem(32, BloodN);
			} else {
				inv.setItem(32, BloodY);
			}
			//Cloud Setting
			if (!p.hasPermission("funnyeffect.*")
					&& (!p.hasPermission("funnyeffect.line.cloud") && !p.isOp())) {
				// Cloud takes slot 25, the last of the third row, although its check comes after
				// the fourth-row items. Each check writes only its own slot, so their order does
				// not change the result.
				inv.setItem(25, CloudN);
			} else {
				inv.setItem(25, CloudY);
			}
			//Back
			inv.setItem(39, Back);
			//Stop Effect
			inv.setItem(40, Stop);

			//Colors Settings
			//Black
			inv.setItem(0, glassb);
			// The black panes sit at the corners of the 5 by 9 grid: 0 and 8 in the top row, 36
			// and 44 in the bottom row.
			inv.setItem(8, glassb);
			inv.setItem(36, glassb);
			inv.setItem(44, glassb);

			//Random
			inv.setItem(1, glass);
			// The random-coloured panes fill the rest of the frame. They take slots 1 to 7 of the
			// top row, the edge slots 9, 17, 18, 26, 27 and 35, and the bottom row apart from 39
			// and 40, which hold Back and Stop. Slots 33 and 34 stay empty.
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
			//= = = = = = = = = =
		}
	}

}
