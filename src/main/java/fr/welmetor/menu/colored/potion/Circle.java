/*
 * Builds and opens a 54-slot chest menu for one player that offers sixteen wool colours plus a
 * random choice, with all texts taken from FunnyEffect.config and every '&' turned into the '§'
 * colour prefix. For each colour, the player gets either a wool block coloured by its data value
 * with the PermOk lore, or a grey ink sack with the PermNo lore, depending on permission checks
 * done once when the menu is built. The random slot is instead redrawn by a repeating task every 5
 * ticks until the player stops viewing this inventory. Navigation items fill three slots of the
 * bottom row.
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

public class Circle {

	/**
	 * Player-to-menu map that guards against building a second menu for a player whose entry is
	 * still present; CirclePotion adds the entry and removes it again while opening.
	 */
	public static final HashMap<Player, Inventory> PotionCircle = new HashMap<Player, Inventory>();

	/**
	 * Does nothing when p already has an entry in PotionCircle; otherwise it creates, opens and
	 * fills a new menu and starts its refresh task, so each call that passes the guard yields a
	 * separate Inventory and task.
	 */
	public static void CirclePotion(final Player p) {

		if (!PotionCircle.containsKey(p)) {

			// A null holder means the inventory belongs to no block or entity; 54 slots give six
			// rows of nine, which the slot numbers below rely on.
			final Inventory inv = Bukkit.createInventory(null, 54,
					FunnyEffect.config.HPotionTitle.replace("&", "§"));

			// The entry is created before opening so the loop below finds p among the keys.
			PotionCircle.put(p, inv);
			// Open the inventory
			for (Player pInv : PotionCircle.keySet()) {
				// Opens inv for every player currently keyed in the map, which includes p since it
				// was just put there.
				pInv.openInventory(inv);
				// Removing p here means the map no longer holds p once the menu is open, so the
				// containsKey guard does not block the next call for the same player.
				PotionCircle.remove(p);
			}

			/**
			 * Create items
			 */
			ItemStack whitey = ItemUtil.createItemWithLore(Material.WOOL, 1,
					(short) 0, FunnyEffect.config.HPotionWhite.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			// Wool data values 0 to 15 select the sixteen dye colours in the same order as the
			// config names used here, from white at 0 to black at 15.
			ItemStack orangey = ItemUtil.createItemWithLore(Material.WOOL, 1,
					(short) 1,
					FunnyEffect.config.HPotionOrange.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack magentay = ItemUtil.createItemWithLore(Material.WOOL, 1,
					(short) 2, FunnyEffect.config.HPotionMagenta.replace("&",
							"§"), FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack lbluey = ItemUtil.createItemWithLore(Material.WOOL, 1,
					(short) 3,
					FunnyEffect.config.HPotionLBlue.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack yellowy = ItemUtil.createItemWithLore(Material.WOOL, 1,
					(short) 4,
					FunnyEffect.config.HPotionYellow.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack limey = ItemUtil.createItemWithLore(Material.WOOL, 1,
					(short) 5, FunnyEffect.config.HPotionLime.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack pinky = ItemUtil.createItemWithLore(Material.WOOL, 1,
					(short) 6, FunnyEffect.config.HPotionPink.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack grayy = ItemUtil.createItemWithLore(Material.WOOL, 1,
					(short) 7, FunnyEffect.config.HPotionGray.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack lgrayy = ItemUtil
					.createItemWithLore(Material.WOOL, 1, (short) 8,
							FunnyEffect.config.HPotionLGray
									.replace("&", "§"), FunnyEffect.config.PermOk
									.replace("&", "§"));
			ItemStack cyany = ItemUtil.createItemWithLore(Material.WOOL, 1,
					(short) 9, FunnyEffect.config.HPotionCyan.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack purpley = ItemUtil.createItemWithLore(Material.WOOL, 1,
					(short) 10,
					FunnyEffect.config.HPotionPurple.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack bluey = ItemUtil.createItemWithLore(Material.WOOL, 1,
					(short) 11, FunnyEffect.config.HPotionBlue.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack browny = ItemUtil.createItemWithLore(Material.WOOL, 1,
					(short) 12,
					FunnyEffect.config.HPotionBrown.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack greeny = ItemUtil.createItemWithLore(Material.WOOL, 1,
					(short) 13,
					FunnyEffect.config.HPotionGreen.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack redy = ItemUtil.createItemWithLore(Material.WOOL, 1,
					(short) 14, FunnyEffect.config.HPotionRed.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack blacky = ItemUtil.createItemWithLore(Material.WOOL, 1,
					(short) 15,
					FunnyEffect.config.HPotionBlack.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));

			// Locked variants are each an INK_SACK with data 8 and the PermNo lore, told apart
			// only by the colour name, so the player still sees which colour is unavailable.
			ItemStack whiten = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8,
					FunnyEffect.config.HPotionWhite.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack orangen = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8,
					FunnyEffect.config.HPotionOrange.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack magentan = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8,
					FunnyEffect.config.HPotionMagenta.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack lbluen = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8,
					FunnyEffect.config.HPotionLBlue.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack yellown = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8,
					FunnyEffect.config.HPotionYellow.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack limen = ItemUtil.createItemWithLore(Material.INK_SACK, 1,
					(short) 8, FunnyEffect.config.HPotionLime.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack pinkn = ItemUtil.createItemWithLore(Material.INK_SACK, 1,
					(short) 8, FunnyEffect.config.HPotionPink.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack grayn = ItemUtil.createItemWithLore(Material.INK_SACK, 1,
					(short) 8, FunnyEffect.config.HPotionGray.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack lgrayn = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8,
					FunnyEffect.config.HPotionLGray.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack cyann = ItemUtil.createItemWithLore(Material.INK_SACK, 1,
					(short) 8, FunnyEffect.config.HPotionCyan.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack purplen = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8,
					FunnyEffect.config.HPotionPurple.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack bluen = ItemUtil.createItemWithLore(Material.INK_SACK, 1,
					(short) 8, FunnyEffect.config.HPotionBlue.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack brownn = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8,
					FunnyEffect.config.HPotionBrown.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack greenn = ItemUtil.createItemWithLore(Material.INK_SACK, 1,
					(short) 8,
					FunnyEffect.config.HPotionGreen.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack redn = ItemUtil.createItemWithLore(Material.INK_SACK, 1,
					(short) 8, FunnyEffect.config.HPotionRed.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack blackn = ItemUtil.createItemWithLore(Material.INK_SACK,
					1, (short) 8,
					FunnyEffect.config.HPotionBlack.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));

			// Refresh the random slot with a new wool color every 5 ticks
			new BukkitRunnable() {
						// The anonymous task keeps slot 22 changing; it holds p and inv and stops
						// itself, so no other code has to cancel it.
						@Override
						@SuppressWarnings("deprecation")
						public void run() {
							// This check runs first on every tick so the task ends as soon as p
							// closes this menu or opens another one; without it the timer would
							// keep rebuilding items for an inventory nobody sees.
							if (!inv.getViewers().contains(p)) {
								cancel();
								return;
							}
							// nextInt((max - min) + 1) + min draws from min to max inclusive: with
							// 0 and 15 it becomes nextInt(16), giving 0 to 15, one wool data value
							// per run, so a draw of 14 shows red wool.
							int min = 0;
							int max = 15;
							Random r = new Random();
							int randomData = r.nextInt((max - min) + 1) + min;
							ItemStack randomy = ItemUtil
									.createItemWithLore(
											Material.WOOL,
											1,
											(short) randomData,
											FunnyEffect.config.HPotionRandom
													.replace("&", "§"),
											FunnyEffect.config.PermOk.replace(
													"&", "§"));
							// The locked item is rebuilt on each run as well, even though its
							// contents never change.
							ItemStack randomn = ItemUtil.createItemWithLore(
									Material.INK_SACK, 1, (short) 8,
									FunnyEffect.config.HPotionRandom.replace(
											"&", "§"),
									FunnyEffect.config.PermNo.replace("&", "§"));
							// Permission is checked again on every run, so a grant or revoke while
							// the menu is open shows up within 5 ticks. Slot 22 is row 2, column
							// 4, the centre of the colour ring, and it stays empty for the first 5
							// ticks because the timer's initial delay is also 5.
							if (!p.hasPermission("funnyeffect.*")
									&& !p.hasPermission("funnyeffect.circle.potion.random")
									&& !p.isOp())
								inv.setItem(22, randomn);
							else
								inv.setItem(22, randomy);
						}
					}.runTaskTimer(FunnyEffect.funnyEffect, 5L, 5L);

			// A colour is locked only when the player has neither funnyeffect.* nor that colour's
			// own node and is not an operator; any one of the three unlocks it. White goes in slot
			// 10, which is row 1, column 1.
			if (!p.hasPermission("funnyeffect.*")
					&& !p.hasPermission("funnyeffect.circle.potion.white")
					&& !p.isOp())
				inv.setItem(10, whiten);
			else
				inv.setItem(10, whitey);
			if (!p.hasPermission("funnyeffect.*")
					&& !p.hasPermission("funnyeffect.circle.potion.orange")
					&& !p.isOp())
				inv.setItem(11, orangen);
			else
				inv.setItem(11, orangey);
			if (!p.hasPermission("funnyeffect.*")
					&& !p.hasPermission("funnyeffect.circle.potion.magenta")
					&& !p.isOp())
				inv.setItem(12, magentan);
			else
				inv.setItem(12, magentay);
			if (!p.hasPermission("funnyeffect.*")
					&& !p.hasPermission("funnyeffect.circle.potion.lightblue")
					&& !p.isOp())
				inv.setItem(13, lbluen);
			else
				inv.setItem(13, lbluey);
			if (!p.hasPermission("funnyeffect.*")
					&& !p.hasPermission("funnyeffect.circle.potion.yellow")
					&& !p.isOp())
				inv.setItem(14, yellown);
			else
				inv.setItem(14, yellowy);
			if (!p.hasPermission("funnyeffect.*")
					&& !p.hasPermission("funnyeffect.circle.potion.lime")
					&& !p.isOp())
				inv.setItem(15, limen);
			else
				inv.setItem(15, limey);
			if (!p.hasPermission("funnyeffect.*")
					&& !p.hasPermission("funnyeffect.circle.potion.pink")
					&& !p.isOp())
				inv.setItem(16, pinkn);
			else
				inv.setItem(16, pinky);
			// Slots 10 to 16 form the top row of the ring; gray at 19 and light gray at 25 are the
			// left and right ends of row 2, leaving 20, 21, 23 and 24 empty around the random
			// slot.
			if (!p.hasPermission("funnyeffect.*")
					&& !p.hasPermission("funnyeffect.circle.potion.gray")
					&& !p.isOp())
				inv.setItem(19, grayn);
			else
				inv.setItem(19, grayy);
			if (!p.hasPermission("funnyeffect.*")
					&& !p.hasPermission("funnyeffect.circle.potion.lightgray")
					&& !p.isOp())
				inv.setItem(25, lgrayn);
			else
				inv.setItem(25, lgrayy);
			// Cyan through black take slots 28 to 34, row 3 columns 1 to 7, which closes the ring
			// of sixteen colours around slot 22.
			if (!p.hasPermission("funnyeffect.*")
					&& !p.hasPermission("funnyeffect.circle.potion.cyan")
					&& !p.isOp())
				inv.setItem(28, cyann);
			else
				inv.setItem(28, cyany);
			if (!p.hasPermission("funnyeffect.*")
					&& !p.hasPermission("funnyeffect.circle.potion.purple")
					&& !p.isOp())
				inv.setItem(29, purplen);
			else
				inv.setItem(29, purpley);
			if (!p.hasPermission("funnyeffect.*")
					&& !p.hasPermission("funnyeffect.circle.potion.blue")
					&& !p.isOp())
				inv.setItem(30, bluen);
			else
				inv.setItem(30, bluey);
			if (!p.hasPermission("funnyeffect.*")
					&& !p.hasPermission("funnyeffect.circle.potion.brown")
					&& !p.isOp())
				inv.setItem(31, brownn);
			else
				inv.setItem(31, browny);
			if (!p.hasPermission("funnyeffect.*")
					&& !p.hasPermission("funnyeffect.circle.potion.green")
					&& !p.isOp())
				inv.setItem(32, greenn);
			else
				inv.setItem(32, greeny);
			if (!p.hasPermission("funnyeffect.*")
					&& !p.hasPermission("funnyeffect.circle.potion.red")
					&& !p.isOp())
				inv.setItem(33, redn);
			else
				inv.setItem(33, redy);
			if (!p.hasPermission("funnyeffect.*")
					&& !p.hasPermission("funnyeffect.circle.potion.black")
					&& !p.isOp())
				inv.setItem(34, blackn);
			else
				inv.setItem(34, blacky);

			// Navigation items carry only a display name, no lore, and are placed whatever the
			// player's permissions are.
			ItemStack stop = ItemUtil.createItemWithoutLore(Material.THIN_GLASS, 1,
					(short) 0, FunnyEffect.config.Stop.replace("&", "§"));
			ItemStack back = ItemUtil.createItemWithoutLore(Material.BED, 1,
					(short) 0, FunnyEffect.config.Back.replace("&", "§"));
			ItemStack close = ItemUtil.createItemWithoutLore(Material.BOOK, 1,
					(short) 0, FunnyEffect.config.Close.replace("&", "§"));
			// In the bottom row (slots 45 to 53), back sits at the left end, stop in the middle at
			// 49 and close at the right end.
			inv.setItem(45, back);
			inv.setItem(49, stop);
			inv.setItem(53, close);
		}
	}
}
