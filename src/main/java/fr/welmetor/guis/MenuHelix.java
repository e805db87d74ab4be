/*
 * Builds and shows a 45-slot chest menu of helix colors, where each color slot holds either an
 * unlocked wool item or a locked ink-sack item depending on the viewer's permissions.
 * openHelixMenu creates the inventory, opens it, then fills color slots, back and stop buttons and
 * a glass-pane frame into that same inventory object. It also starts a repeating task that keeps
 * re-rolling the rainbow slot's wool color until the player no longer views that inventory. Every
 * display name and lore line is read from FunnyEffect.config, with each '&' replaced by the '§'
 * formatting sign.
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

public class MenuHelix {

	/**
	 * Shared static map from player to the menu inventory built for them; openHelixMenu adds the
	 * caller's entry and removes it again within the same call.
	 */
	public static final HashMap<Player, Inventory> MenuHelix = new HashMap<>();

	/**
	 * Returns immediately without opening anything if the player already has an entry in the map.
	 */
	public static void openHelixMenu(final Player player) {

		if (MenuHelix.containsKey(player)) {
			return;
		}

		// 45 slots make five rows of nine, so a slot index is row * 9 + column, e.g. 28 = 3 * 9 +
		// 1. The inventory has no holder, and String.replace swaps every '&' in the configured
		// title, including any literal one.
		final Inventory inv = Bukkit.createInventory(null, 45, FunnyEffect.config.HelixTitle.replace("&", "§"));
		MenuHelix.put(player, inv);

		// The entry put just above is what this loop visits: each key in the map is shown this
		// same inventory, and the caller's own entry is removed again inside the loop. The slots
		// are filled afterwards into the inventory object that is already open.
		for (Player pInv : MenuHelix.keySet()) {
			pInv.openInventory(inv);
			MenuHelix.remove(player);
		}

		
		final int min = 0;
		final int max = 15;
		final Random random = new Random();
		// nextInt((15 - 0) + 1) is nextInt(16), giving 0 to 15 inclusive; one roll per call, so
		// every frame pane in this menu shares the same data value.
		final int glassData = random.nextInt((max - min) + 1) + min;

		final ItemStack glass = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) glassData, " ");
		// Unlike the frame panes, the four corner panes always use data value 15 and do not vary
		// between openings.
		final ItemStack glassb = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 15, " ");

		// Unlocked variants use wool with data values 0 through 14, in the same order as the Band*
		// name keys, and carry the PermOk lore line.
		final ItemStack whitey = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 0, FunnyEffect.config.BandWhite.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
		final ItemStack orangey = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 1, FunnyEffect.config.BandOrange.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
		final ItemStack magentay = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 2, FunnyEffect.config.BandMagenta.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
		final ItemStack lbluey = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 3, FunnyEffect.config.BandLBlue.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
		final ItemStack yellowy = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 4, FunnyEffect.config.BandYellow.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
		final ItemStack limey = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 5, FunnyEffect.config.BandLime.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
		final ItemStack pinky = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 6, FunnyEffect.config.BandPink.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
		final ItemStack grayy = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 7, FunnyEffect.config.BandGray.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
		final ItemStack lgrayy = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 8, FunnyEffect.config.BandLGray.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
		final ItemStack cyany = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 9, FunnyEffect.config.BandCyan.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
		final ItemStack purpley = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 10, FunnyEffect.config.BandPurple.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));		
		final ItemStack bluey = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 11, FunnyEffect.config.BandBlue.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
		final ItemStack browny = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 12, FunnyEffect.config.BandBrown.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
		final ItemStack greeny = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 13, FunnyEffect.config.BandGreen.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
		final ItemStack redy = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 14, FunnyEffect.config.BandRed.replace("&", "§"), FunnyEffect.config.PermOk.replace("&", "§"));
		
		// Locked variants all use the same ink-sack item with data value 8, so only the display
		// name and the PermNo lore tell them apart.
		final ItemStack whiten = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.BandWhite.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
		final ItemStack orangen = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.BandOrange.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
		final ItemStack magentan = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.BandMagenta.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
		final ItemStack lbluen = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.BandLBlue.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
		final ItemStack yellown = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.BandYellow.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
		final ItemStack limen = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.BandLime.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
		final ItemStack pinkn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.BandPink.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
		final ItemStack grayn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.BandGray.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
		final ItemStack lgrayn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.BandLGray.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
		final ItemStack cyann = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.BandCyan.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
		final ItemStack purplen = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.BandPurple.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));		
		final ItemStack bluen = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.BandBlue.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
		final ItemStack brownn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.BandBrown.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
		final ItemStack greenn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.BandGreen.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));
		final ItemStack redn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.BandRed.replace("&", "§"), FunnyEffect.config.PermNo.replace("&", "§"));

		// Refreshes the rainbow entry with a random wool color every 5 ticks while the menu is open
		new BukkitRunnable() {

			@Override
			public void run() {
				// The task runs every 5 ticks after a 5-tick delay and only stops here, once the
				// player is no longer among this inventory's viewers; without this check it would
				// keep rewriting slot 29 after the menu is closed.
				if (!inv.getViewers().contains(player)) {
					cancel();
					return;
				}

				final int min = 0;
				final int max = 15;
				final Random random = new Random();
				// Rerolled on every run, so the rainbow entry's color changes each time the task
				// fires; unlike the fixed wools, its range reaches data value 15.
				final int rainbowData = random.nextInt((max - min) + 1) + min;
				// Both variants are rebuilt on every run, and their lore has a " " spacer line
				// before the status line, which the other color items lack.
				ItemStack PotionN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
						FunnyEffect.config.BandRainbow.replace("&", "§"), " ",
						FunnyEffect.config.PermNo.replace("&", "§"));
				ItemStack PotionY = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) rainbowData,
						FunnyEffect.config.BandRainbow.replace("&", "§"), " ",
						FunnyEffect.config.PermOk.replace("&", "§"));
				// The permission check is repeated on every run, so a permission gained or lost
				// while the menu is open shows up in slot 29 at the next run.
				if (player.hasPermission("funnyeffect.*") || player.hasPermission("funnyeffect.helix.rainbow")
						|| player.isOp()) {
					// Slot 29 stays empty until the task's first run, since nothing else in this
					// method sets it.
					inv.setItem(29, PotionY);
				} else {
					inv.setItem(29, PotionN);
				}
			}

		}.runTaskTimer(FunnyEffect.funnyeffect, 5, 5);
		
		// Each color follows the same rule: the locked item is placed only when the player lacks
		// all three of funnyeffect.*, the color's own funnyeffect.helix node, and operator status;
		// any one of them shows the unlocked wool.
		if (!(player.hasPermission("funnyeffect.*")) && !(player.hasPermission("funnyeffect.helix.white")) && !(player.isOp())) {
			inv.setItem(10, whiten);
		} else {
			inv.setItem(10, whitey);
		}
		
		if (!(player.hasPermission("funnyeffect.*")) && !(player.hasPermission("funnyeffect.helix.orange")) && !(player.isOp())) {
			inv.setItem(11, orangen);
		} else {
			inv.setItem(11, orangey);
		}
		
		if (!(player.hasPermission("funnyeffect.*")) && !(player.hasPermission("funnyeffect.helix.magenta")) && !(player.isOp())) {
			inv.setItem(12, magentan);
		} else {
			inv.setItem(12, magentay);
		}
		
		if (!(player.hasPermission("funnyeffect.*")) && !(player.hasPermission("funnyeffect.helix.lightblue")) && !(player.isOp())) {
			inv.setItem(13, lbluen);
		} else {
			inv.setItem(13, lbluey);
		}
		
		if (!(player.hasPermission("funnyeffect.*")) && !(player.hasPermission("funnyeffect.helix.yellow")) && !(player.isOp())) {
			inv.setItem(14, yellown);
		} else {
			inv.setItem(14, yellowy);
		}
		
		if (!(player.hasPermission("funnyeffect.*")) && !(player.hasPermission("funnyeffect.helix.lime")) && !(player.isOp())) {
			inv.setItem(15, limen);
		} else {
			inv.setItem(15, limey);
		}
		
		if (!(player.hasPermission("funnyeffect.*")) && !(player.hasPermission("funnyeffect.helix.pink")) && !(player.isOp())) {
			inv.setItem(16, pinkn);
		} else {
			inv.setItem(16, pinky);
		}
		
		// The second row of colors starts at 19, leaving slots 17 and 18 for the frame's right and
		// left edges.
		if (!(player.hasPermission("funnyeffect.*")) && !(player.hasPermission("funnyeffect.helix.gray")) && !(player.isOp())) {
			inv.setItem(19, grayn);
		} else {
			inv.setItem(19, grayy);
		}
		
		if (!(player.hasPermission("funnyeffect.*")) && !(player.hasPermission("funnyeffect.helix.lightgray")) && !(player.isOp())) {
			inv.setItem(20, lgrayn);
		} else {
			inv.setItem(20, lgrayy);
		}
		
		if (!(player.hasPermission("funnyeffect.*")) && !(player.hasPermission("funnyeffect.helix.cyan")) && !(player.isOp())) {
			inv.setItem(21, cyann);
		} else {
			inv.setItem(21, cyany);
		}
		
		if (!(player.hasPermission("funnyeffect.*")) && !(player.hasPermission("funnyeffect.helix.purple")) && !(player.isOp())) {
			inv.setItem(22, purplen);
		} else {
			inv.setItem(22, purpley);
		}
		
		if (!(player.hasPermission("funnyeffect.*")) && !(player.hasPermission("funnyeffect.helix.blue")) && !(player.isOp())) {
			inv.setItem(23, bluen);
		} else {
			inv.setItem(23, bluey);
		}
		
		if (!(player.hasPermission("funnyeffect.*")) && !(player.hasPermission("funnyeffect.helix.brown")) && !(player.isOp())) {
			inv.setItem(24, brownn);
		} else {
			inv.setItem(24, browny);
		}
		
		if (!(player.hasPermission("funnyeffect.*")) && !(player.hasPermission("funnyeffect.helix.green")) && !(player.isOp())) {
			inv.setItem(25, greenn);
		} else {
			inv.setItem(25, greeny);
		}
		
		// Red sits at 28, first slot of the fourth row, next to the rainbow entry at 29; slots 30
		// to 34 get no item.
		if (!(player.hasPermission("funnyeffect.*")) && !(player.hasPermission("funnyeffect.helix.red")) && !(player.isOp())) {
			inv.setItem(28, redn);
		} else {
			inv.setItem(28, redy);
		}
		
		// Back and stop buttons have only a display name and no lore.
		final ItemStack Back = ItemUtil.createItemWithoutLore(Material.ARROW, 1, (short) 0, FunnyEffect.config.Back.replace("&", "§"));
		final ItemStack Stop = ItemUtil.createItemWithoutLore(Material.BARRIER, 1, (short) 0, FunnyEffect.config.Stop.replace("&", "§"));
		
		// Back and stop go in the bottom row, columns 3 and 4 (39 = 4 * 9 + 3).
		inv.setItem(39, Back);
		inv.setItem(40, Stop);
		
		// Corners of the 9-by-5 grid: 0 and 8 top, 36 and 44 bottom.
		inv.setItem(0, glassb);
		inv.setItem(8, glassb);
		inv.setItem(36, glassb);
		inv.setItem(44, glassb);

		// Frame panes fill the rest of the border: top row 1 to 7, side columns 9, 17, 18, 26, 27
		// and 35, and the bottom-row slots around the two buttons.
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
	}

}
