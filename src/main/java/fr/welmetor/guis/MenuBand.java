/*
 * Builds a 45-slot chest menu of sixteen colour choices for one player and opens it, colouring and
 * labelling each entry from values read off FunnyEffect.config. Each choice sits at a fixed slot
 * and shows either an unlocked item (wool, or cake for the last) with the PermOk lore, or a greyed
 * ink sack with the PermNo lore, depending on the player's permissions. A frame of stained glass
 * panes, plus back and stop items on the bottom row, fills the border. The static map keyed by
 * player gates the method: nothing is built while the player already has an entry.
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

public class MenuBand {

	/**
	 * Maps a player to the menu being opened for them; openBandMenu adds the entry and removes it
	 * again inside its opening loop, so an entry only lives while that method runs.
	 */
	public static final HashMap<Player, Inventory> MenuBand = new HashMap<Player, Inventory>();

	/**
	 * Does nothing when p is already a key in the map; otherwise creates, opens and fills a fresh
	 * inventory, so every call builds new item stacks and re-reads the config strings.
	 */
	public static void openBandMenu(Player p) {
		if (!MenuBand.containsKey(p)) {
			// 45 slots means five rows of nine, so a slot index s is row s / 9 and column s % 9.
			// Replacing '&' with '§' turns config text into Minecraft formatting codes, and the
			// same conversion is used on every configured string below.
			Inventory inv = Bukkit.createInventory(null, 45, FunnyEffect.config.BandTitle.replace("&", "§"));
			MenuBand.put(p, inv);
			// Opens the new inventory for every player currently in the map and removes p on each
			// pass. The slots are filled only after the view is open, and since Bukkit shows the
			// live inventory object, the items placed below still appear to the player.
			for (Player pInv : MenuBand.keySet()) {
				pInv.openInventory(inv);
				MenuBand.remove(p);
			}
			int min = 0;
			int max = 15;
			Random r = new Random();
			// nextInt(16) + 0 gives a value from 0 to 15, so each opening picks one random data
			// value for the edge panes.
			int i = r.nextInt(max - min + 1) + min;
			ItemStack glass = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) i, " ");
			// Uses the fixed data value 15, the top of the random range, for the four corner
			// panes, so corners can match the edges when the random pick is also 15.
			ItemStack glassb = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 15, " ");
			// Unlocked entries: wool with data values 0 to 14 in the order of the config names,
			// each with the PermOk lore.
			ItemStack whitey = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 0,
					FunnyEffect.config.BandWhite.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack orangey = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 1,
					FunnyEffect.config.BandOrange.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack magentay = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 2,
					FunnyEffect.config.BandMagenta.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack lbluey = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 3,
					FunnyEffect.config.BandLBlue.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack yellowy = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 4,
					FunnyEffect.config.BandYellow.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack limey = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 5,
					FunnyEffect.config.BandLime.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack pinky = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 6,
					FunnyEffect.config.BandPink.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack grayy = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 7,
					FunnyEffect.config.BandGray.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack lgrayy = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 8,
					FunnyEffect.config.BandLGray.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack cyany = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 9,
					FunnyEffect.config.BandCyan.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack purpley = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 10,
					FunnyEffect.config.BandPurple.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack bluey = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 11,
					FunnyEffect.config.BandBlue.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack browny = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 12,
					FunnyEffect.config.BandBrown.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack greeny = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 13,
					FunnyEffect.config.BandGreen.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			ItemStack redy = ItemUtil.createItemWithLore(Material.WOOL, 1, (short) 14,
					FunnyEffect.config.BandRed.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));
			// The sixteenth choice uses cake instead of wool, with data value 0.
			ItemStack nyany = ItemUtil.createItemWithLore(Material.CAKE, 1, (short) 0,
					FunnyEffect.config.BandNyan.replace("&", "§"),
					FunnyEffect.config.PermOk.replace("&", "§"));

			// Locked entries: every one is the same ink sack with data value 8 and differs only in
			// its display name and the PermNo lore, so locked choices look alike apart from their
			// text.
			ItemStack whiten = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.BandWhite.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack orangen = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.BandOrange.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack magentan = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.BandMagenta.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack lbluen = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.BandLBlue.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack yellown = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.BandYellow.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack limen = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.BandLime.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack pinkn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.BandPink.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack grayn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.BandGray.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack lgrayn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.BandLGray.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack cyann = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.BandCyan.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack purplen = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.BandPurple.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack bluen = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.BandBlue.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack brownn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.BandBrown.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack greenn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.BandGreen.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack redn = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.BandRed.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));
			ItemStack nyann = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8,
					FunnyEffect.config.BandNyan.replace("&", "§"),
					FunnyEffect.config.PermNo.replace("&", "§"));

			// An entry is shown as locked only when all three checks fail: no funnyeffect.*
			// wildcard, no colour-specific permission and not an operator. Any one of them unlocks
			// it. The slots run 10–16, 19–25 and 28–29, columns 1 to 7 of rows 1 and 2 and the
			// first two columns of row 3. For example, slot 19 is row 2, column 1.
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.band.white") && !p.isOp())
				inv.setItem(10, whiten);
			else
				inv.setItem(10, whitey);
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.band.orange") && !p.isOp())
				inv.setItem(11, orangen);
			else
				inv.setItem(11, orangey);
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.band.magenta") && !p.isOp())
				inv.setItem(12, magentan);
			else
				inv.setItem(12, magentay);
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.band.lightblue") && !p.isOp())
				inv.setItem(13, lbluen);
			else
				inv.setItem(13, lbluey);
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.band.yellow") && !p.isOp())
				inv.setItem(14, yellown);
			else
				inv.setItem(14, yellowy);
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.band.lime") && !p.isOp())
				inv.setItem(15, limen);
			else
				inv.setItem(15, limey);
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.band.pink") && !p.isOp())
				inv.setItem(16, pinkn);
			else
				inv.setItem(16, pinky);
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.band.gray") && !p.isOp())
				inv.setItem(19, grayn);
			else
				inv.setItem(19, grayy);
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.band.lightgray") && !p.isOp())
				inv.setItem(20, lgrayn);
			else
				inv.setItem(20, lgrayy);
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.band.cyan") && !p.isOp())
				inv.setItem(21, cyann);
			else
				inv.setItem(21, cyany);
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.band.purple") && !p.isOp())
				inv.setItem(22, purplen);
			else
				inv.setItem(22, purpley);
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.band.blue") && !p.isOp())
				inv.setItem(23, bluen);
			else
				inv.setItem(23, bluey);
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.band.brown") && !p.isOp())
				inv.setItem(24, brownn);
			else
				inv.setItem(24, browny);
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.band.green") && !p.isOp())
				inv.setItem(25, greenn);
			else
				inv.setItem(25, greeny);
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.band.red") && !p.isOp())
				inv.setItem(28, redn);
			else
				inv.setItem(28, redy);
			// The nyan entry uses the funnyeffect.band.nyan permission and lands in slot 29, row
			// 3, column 2. Slots 30 to 34 stay empty.
			if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.band.nyan") && !p.isOp())
				inv.setItem(29, nyann);
			else
				inv.setItem(29, nyany);

			// Back and stop items carry only a configured name and no lore.
			ItemStack Back = ItemUtil.createItemWithoutLore(Material.ARROW, 1, (short) 0,
					FunnyEffect.config.Back.replace("&", "§"));
			ItemStack Stop = ItemUtil.createItemWithoutLore(Material.BARRIER, 1, (short) 0,
					FunnyEffect.config.Stop.replace("&", "§"));
			// Slots 39 and 40 are row 4, columns 3 and 4. Slot 40 is the centre of the bottom row,
			// with back just left of it.
			inv.setItem(39, Back);
			inv.setItem(40, Stop);
			// Slots 0, 8, 36 and 44 are the four corners of the 9×5 grid and get the fixed-colour
			// pane.
			inv.setItem(0, glassb);
			inv.setItem(8, glassb);
			inv.setItem(36, glassb);
			inv.setItem(44, glassb);
			// The remaining border slots take the randomly coloured pane: 1–7 along the top, 9/17,
			// 18/26 and 27/35 as the left and right ends of rows 1 to 3, and 37, 38, 41, 42 and 43
			// on the bottom row around back and stop. Together with the corners and those two
			// items, this covers every slot of the outer ring.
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

}
