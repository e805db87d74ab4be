/*
 * Builds and shows a 45-slot chest menu of circle effects for one player. Each effect is drawn as
 * its own coloured icon or as a grey dye, depending on the player's permissions. The menu is
 * opened first and filled afterwards. A repeating scheduler task keeps redrawing one centre slot
 * until the player stops viewing the menu. Titles, names and lore come from the plugin config,
 * with '&' turned into '§' colour codes, and the border panes get one random colour per opening.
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
 * Holds only static state and one static entry point; nothing here keeps a reference to the built
 * inventory once the method returns, except the scheduled task.
 */
public class MenuCircle {

	/**
	 * Shares the class's own name and is keyed by player. openCircleMenu adds the player's entry
	 * and removes it again in the same call, so while a player's key is present a further call for
	 * that player does nothing.
	 */
	public static final HashMap<Player, Inventory> MenuCircle = new HashMap<Player, Inventory>();

	/**
	 * Silences deprecation warnings raised by calls inside this method.
	 */
	@SuppressWarnings("deprecation")
	public static void openCircleMenu(Player player) {
		// The whole build runs only when the player has no entry in the map; otherwise the call
		// returns without opening anything.
		if(!MenuCircle.containsKey(player)){
			// 45 slots make five rows of nine, which is the grid the slot numbers below assume:
			// row starts are 0, 9, 18, 27 and 36.
			final Inventory inv = Bukkit.createInventory(null, 45,
					FunnyEffect.config.CircleTitle.replace("&", "§"));
			MenuCircle.put(player, inv);
			// With the map holding only this player, the loop runs once: it opens inv for the
			// player and then removes the entry. That leaves the containsKey guard open for the
			// next call.
			for(Player pInv : MenuCircle.keySet()) {
				pInv.openInventory(inv);
				MenuCircle.remove(player);
			}
			
			int min = 0;
			int max = 15;
			Random random = new Random();

			// nextInt(max - min + 1) + min is nextInt(16) + 0, giving 0 to 15 inclusive; for
			// example, a draw of 7 stays 7. The value becomes the pane's data value, which selects
			// its colour, and it is drawn once, so all border panes in one menu share it.
			int glassData = random.nextInt(max - min + 1) + min;
			
			
			ItemStack glass = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) glassData, " ");
			// The four corner panes use a fixed data value of 15, so they keep the same look
			// whatever colour the random border gets.
			ItemStack glassb = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 15, " ");
			// Each unlocked icon carries two lore lines: a single-space spacer and the config's
			// PermOk text. All of these items are built before any permission is checked, so both
			// versions exist for every effect.
			final ItemStack HeartY = ItemUtil.createItemWithLore(Material.DOUBLE_PLANT, 1, (short) 4, FunnyEffect.config.CircleHeart.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack NoteY = ItemUtil.createItemWithLore(Material.RECORD_10, 1, (short) 0, FunnyEffect.config.CircleNote.replace("&", "§"), " ",FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack FireY = ItemUtil.createItemWithLore(Material.FLINT_AND_STEEL, 1, (short) 0, FunnyEffect.config.CircleFire.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack WaterY = ItemUtil.createItemWithLore(Material.WATER_BUCKET, 1, (short) 0, FunnyEffect.config.CircleWater.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack LavaY = ItemUtil.createItemWithLore(Material.LAVA_BUCKET, 1, (short) 0, FunnyEffect.config.CircleLava.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack SparkY = ItemUtil.createItemWithLore(Material.NETHER_STAR, 1, (short) 0, FunnyEffect.config.CircleSpark.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack WitchY = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 5, FunnyEffect.config.CircleWitch.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack HappyY = ItemUtil.createItemWithLore(Material.SEEDS, 1, (short) 0, FunnyEffect.config.CircleHappy.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack MagicCritY = ItemUtil.createItemWithLore(Material.DIAMOND_SWORD, 1, (short) 0, FunnyEffect.config.CircleMagicCrit.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack SnowY = ItemUtil.createItemWithLore(Material.SNOW_BALL, 1, (short) 0, FunnyEffect.config.CircleSnow.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack EnchantY = ItemUtil.createItemWithLore(Material.ENCHANTMENT_TABLE, 1, (short) 0, FunnyEffect.config.CircleEnchant.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack AngryY = ItemUtil.createItemWithLore(Material.BLAZE_POWDER, 1, (short) 0, FunnyEffect.config.CircleAngry.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack StarY = ItemUtil.createItemWithLore(Material.SUGAR, 1, (short) 0, FunnyEffect.config.CircleStar.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack SmokeY = ItemUtil.createItemWithLore(Material.SULPHUR, 1, (short) 0, FunnyEffect.config.CircleSmoke.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack CritY = ItemUtil.createItemWithLore(Material.IRON_SWORD, 1, (short) 0, FunnyEffect.config.CircleCrit.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack BloodY = ItemUtil.createItemWithLore(Material.REDSTONE, 1, (short) 0, FunnyEffect.config.CircleBlood.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack CloudY = ItemUtil.createItemWithLore(Material.WEB, 1, (short) 0, FunnyEffect.config.CircleCloud.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack EnderY = ItemUtil.createItemWithLore(Material.EYE_OF_ENDER, 1, (short) 0, FunnyEffect.config.CircleEnder.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			
			// Every locked entry is the same INK_SACK with data 8 and PermNo lore, so locked
			// effects differ only by their display name.
			final ItemStack HeartN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CircleHeart.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack NoteN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CircleNote.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack FireN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CircleFire.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack WaterN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CircleWater.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack LavaN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CircleLava.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack SparkN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CircleSpark.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack WitchN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CircleWitch.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack HappyN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CircleHappy.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack MagicCritN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CircleMagicCrit.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack SnowN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CircleSnow.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack EnchantN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CircleEnchant.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack AngryN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CircleAngry.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack StarN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CircleStar.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack SmokeN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CircleSmoke.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack CritN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CircleCrit.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack BloodN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CircleBlood.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack CloudN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CircleCloud.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack EnderN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CircleEnder.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			
			// Redraws the rainbow item with a random dye colour every 5 ticks while the menu is open
			new BukkitRunnable() {
				// Scheduled with a 5-tick delay and a 5-tick period. Slot 31 therefore stays empty
				// for the first 5 ticks after opening, and then it is rewritten about four times a
				// second.
				public void run() {
					// The menu was opened before this task was scheduled, so the first run finds
					// the player viewing it. Once they close it or switch to another inventory,
					// the task cancels itself for good and never touches inv again.
					if(!inv.getViewers().contains(player)) {
						cancel();
						return;
					}
					int min = 0;
					int max = 15;
					Random r = new Random();

					// A fresh 0 to 15 value is drawn on each run, so the unlocked rainbow icon's
					// dye colour changes every 5 ticks. The locked icon always keeps data 8.
					int rainbowData = r.nextInt(max - min + 1) + min;
					// Both rainbow variants are rebuilt on every run, because the unlocked one
					// needs the new colour each time.
					ItemStack RainbowN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.CircleRainbow.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
					ItemStack RainbowY = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) rainbowData, FunnyEffect.config.CircleRainbow.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
					// The permission is checked again on every run instead of once at open. A
					// permission granted or removed while the menu is open therefore shows in slot
					// 31 within 5 ticks, while the other slots keep what they got at open.
					if(player.hasPermission("funnyeffect.*") || player.hasPermission("funnyeffect.circle.rainbow") || player.isOp()) {
						inv.setItem(31, RainbowY);
					}else {
						inv.setItem(31, RainbowN);
					}
				}
			}.runTaskTimer(FunnyEffect.funnyeffect, 5,  5);

			// Back and Stop have no lore and are placed at the centre of the bottom row, in slots
			// 39 and 40.
			ItemStack Back = ItemUtil.createItemWithoutLore(Material.ARROW, 1, (short) 0, FunnyEffect.config.Back.replace("&", "§"));
			ItemStack Stop = ItemUtil.createItemWithoutLore(Material.BARRIER, 1, (short) 0, FunnyEffect.config.Stop.replace("&", "§"));
			
			// Each effect slot follows the same rule: the wildcard node, the effect's own node, or
			// operator status unlocks it; otherwise the grey placeholder goes in. Slots 10 to 16,
			// 19 to 25 and 28 to 32 form the inner three rows, with 31 left to the task.
			if(player.hasPermission("funnyeffect.*") || player.hasPermission("funnyeffect.circle.heart") || player.isOp()) {
				inv.setItem(10, HeartY);
			}else {
				inv.setItem(10, HeartN);
			}
			if(player.hasPermission("funnyeffect.*") || player.hasPermission("funnyeffect.circle.note") || player.isOp()) {
				inv.setItem(11, NoteY);
			}else {
				inv.setItem(11, NoteN);
			}
			if(player.hasPermission("funnyeffect.*") || player.hasPermission("funnyeffect.circle.fire") || player.isOp()) {
				inv.setItem(12, FireY);
			}else {
				inv.setItem(12, FireN);
			}
			if(player.hasPermission("funnyeffect.*") || player.hasPermission("funnyeffect.circle.water") || player.isOp()) {
				inv.setItem(13, WaterY);
			}else {
				inv.setItem(13, WaterN);
			}
			if(player.hasPermission("funnyeffect.*") || player.hasPermission("funnyeffect.circle.lava") || player.isOp()) {
				inv.setItem(14, LavaY);
			}else {
				inv.setItem(14, LavaN);
			}
			if(player.hasPermission("funnyeffect.*") || player.hasPermission("funnyeffect.circle.spark") || player.isOp()) {
				inv.setItem(15, SparkY);
			}else {
				inv.setItem(15, SparkN);
			}
			if(player.hasPermission("funnyeffect.*") || player.hasPermission("funnyeffect.circle.witch") || player.isOp()) {
				inv.setItem(16, WitchY);
			}else {
				inv.setItem(16, WitchN);
			}
			if(player.hasPermission("funnyeffect.*") || player.hasPermission("funnyeffect.circle.happy") || player.isOp()) {
				inv.setItem(19, HappyY);
			}else {
				inv.setItem(19, HappyN);
			}
			if(player.hasPermission("funnyeffect.*") || player.hasPermission("funnyeffect.circle.magiccrit") || player.isOp()) {
				inv.setItem(20, MagicCritY);
			}else {
				inv.setItem(20, MagicCritN);
			}
			// Ender is placed at slot 21, ahead of Snow, Enchant, Angry and Cloud, even though it
			// is built last. Slot order here does not follow the order the items were created.
			if(player.hasPermission("funnyeffect.*") || player.hasPermission("funnyeffect.circle.ender") || player.isOp()) {
				inv.setItem(21, EnderY);
			}else {
				inv.setItem(21, EnderN);
			}
			if(player.hasPermission("funnyeffect.*") || player.hasPermission("funnyeffect.circle.snow") || player.isOp()) {
				inv.setItem(22, SnowY);
			}else {
				inv.setItem(22, SnowN);
			}
			if(player.hasPermission("funnyeffect.*") || player.hasPermission("funnyeffect.circle.enchant") || player.isOp()) {
				inv.setItem(23, EnchantY);
			}else {
				inv.setItem(23, EnchantN);
			}
			if(player.hasPermission("funnyeffect.*") || player.hasPermission("funnyeffect.circle.angry") || player.isOp()) {
				inv.setItem(24, AngryY);
			}else {
				inv.setItem(24, AngryN);
			}
			if(player.hasPermission("funnyeffect.*") || player.hasPermission("funnyeffect.circle.cloud") || player.isOp()) {
				inv.setItem(25, CloudY);
			}else {
				inv.setItem(25, CloudN);
			}
			// Star, Smoke and Crit fill the left half of the fourth row (28 to 30). Blood takes
			// slot 32, to the right of the rainbow slot at 31.
			if(player.hasPermission("funnyeffect.*") || player.hasPermission("funnyeffect.circle.star") || player.isOp()) {
				inv.setItem(28, StarY);
			}else {
				inv.setItem(28, StarN);
			}
			if(player.hasPermission("funnyeffect.*") || player.hasPermission("funnyeffect.circle.smoke") || player.isOp()) {
				inv.setItem(29, SmokeY);
			}else {
				inv.setItem(29, SmokeN);

			}
			if(player.hasPermission("funnyeffect.*") || player.hasPermission("funnyeffect.circle.crit") || player.isOp()) {
				inv.setItem(30, CritY);
			}else {
				inv.setItem(30, CritN);
			}
			if(player.hasPermission("funnyeffect.*") || player.hasPermission("funnyeffect.circle.blood") || player.isOp()) {
				inv.setItem(32, BloodY);
			}else {
				inv.setItem(32, BloodN);
			}
			// The bottom-row controls go in after the effect slots. Slots 37, 38 and 41 to 43
			// around them are filled with border glass below.
			inv.setItem(39, Back);
			inv.setItem(40, Stop);
			// The corner slots 0, 8, 36 and 44 get the fixed-colour pane, so they are never
			// overwritten by the random border.
			inv.setItem(0, glassb);
			inv.setItem(8, glassb);
			inv.setItem(36, glassb);
			inv.setItem(44, glassb);
			// The top row between the corners, both side columns (9/17, 18/26, 27/35) and the
			// bottom row around Back and Stop get the random-colour pane. This closes the frame
			// around the inner 7-by-3 area.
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
			
			// The inventory was already open when these slots were filled, so this pushes the
			// finished contents to the player's client in one refresh.
			player.updateInventory();
		}
	}
	}
