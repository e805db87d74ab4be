/*
 * Builds a five-row chest menu of spiral effects for one player and opens it. Each effect slot
 * shows the effect's own item when the player holds the matching permission, and a shared
 * placeholder otherwise. The inventory is opened first and filled afterward, so the slot writes
 * land in the view already shown, and a final updateInventory resends them. A repeating scheduler
 * task keeps redrawing one rainbow slot with a fresh random dye value until the player stops
 * viewing this inventory. The static map ties a player to the menu being opened and is cleared for
 * that player right after opening.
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

public class MenuSpiral
{

	/**
	 * Static map shared across calls and keyed by player. Within this class an entry lives only
	 * between the put and the removal inside openSpiralMenu, so it does not keep the menu once the
	 * call has returned.
	 */
	public static final HashMap<Player, Inventory> MenuSpiral = new HashMap<Player, Inventory>();

	public static void openSpiralMenu(final Player p)
	{
		// The guard skips building a second menu while p has an entry. Because the entry is
		// removed right after opening, a later call for the same player builds a new menu.
		if (!MenuSpiral.containsKey(p))
		{
			// Création et ouverture du menu
			final Inventory inv = Bukkit.createInventory(null, 9 * 5, FunnyEffect.config.SpiralTitle.replace("&", "§"));

			// Registering p before the loop makes p one of the players the loop opens the menu
			// for.
			MenuSpiral.put(p, inv);
			// Ouvre le menu aux joueurs enregistrés puis retire le joueur de la liste.
			for (final Player pInv : MenuSpiral.keySet())
			{
				// openInventory runs before any slot is filled. The slots written later still
				// appear because they change this same Inventory object.
				pInv.openInventory(inv);
				MenuSpiral.remove(p);
			}

			// Background aléatoire
			final int min = 0;
			final int max = 15;
			final Random r = new Random();
			// nextInt(max - min + 1) returns 0 to max - min. With min 0 and max 15 this is
			// nextInt(16), giving 0 to 15, and adding min keeps that range; for example, a draw of
			// 7 yields data value 7. One value is picked per opening and shared by every frame
			// pane.
			final int i = r.nextInt(max - min + 1) + min;

			final ItemStack glass = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, ((short) i), " ");
			// The fixed data value 15 is the top of the same range and is used only for the four
			// corner slots.
			final ItemStack glassb = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, ((short) (15)), " ");

			// Granted-state items each use their own material and data value, the effect's config
			// title, a " " spacer and the shared PermOk text. Every config string has & replaced
			// by § so colour codes written in the config take effect in game.
			final ItemStack HeartY = ItemUtil.createItemWithLore(Material.DOUBLE_PLANT, 1, ((short) 4), FunnyEffect.config.SpiralHeart.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack NoteY = ItemUtil.createItemWithLore(Material.RECORD_10, 1, ((short) 0), FunnyEffect.config.SpiralNote.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack FireY = ItemUtil.createItemWithLore(Material.FLINT_AND_STEEL, 1, ((short) 0), FunnyEffect.config.SpiralFire.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack WaterY = ItemUtil.createItemWithLore(Material.WATER_BUCKET, 1, ((short) 0), FunnyEffect.config.SpiralWater.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack LavaY = ItemUtil.createItemWithLore(Material.LAVA_BUCKET, 1, ((short) 0), FunnyEffect.config.SpiralLava.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack SparkY = ItemUtil.createItemWithLore(Material.NETHER_STAR, 1, ((short) 0), FunnyEffect.config.SpiralSpark.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack WitchY = ItemUtil.createItemWithLore(Material.INK_SACK, 1, ((short) 5), FunnyEffect.config.SpiralWitch.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack HappyY = ItemUtil.createItemWithLore(Material.SEEDS, 1, ((short) 0), FunnyEffect.config.SpiralHappy.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack MagicCritY = ItemUtil.createItemWithLore(Material.DIAMOND_SWORD, 1, ((short) 0), FunnyEffect.config.SpiralMagicCrit.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack SnowY = ItemUtil.createItemWithLore(Material.SNOW_BALL, 1, ((short) 0), FunnyEffect.config.SpiralSnow.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack EnchantY = ItemUtil.createItemWithLore(Material.ENCHANTMENT_TABLE, 1, ((short) 0), FunnyEffect.config.SpiralEnchant.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack AngryY = ItemUtil.createItemWithLore(Material.BLAZE_POWDER, 1, ((short) 0), FunnyEffect.config.SpiralAngry.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack StarY = ItemUtil.createItemWithLore(Material.SUGAR, 1, ((short) 0), FunnyEffect.config.SpiralStar.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack SmokeY = ItemUtil.createItemWithLore(Material.SULPHUR, 1, ((short) 0), FunnyEffect.config.SpiralSmoke.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack CritY = ItemUtil.createItemWithLore(Material.IRON_SWORD, 1, ((short) 0), FunnyEffect.config.SpiralCrit.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack BloodY = ItemUtil.createItemWithLore(Material.REDSTONE, 1, ((short) 0), FunnyEffect.config.SpiralBlood.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack CloudY = ItemUtil.createItemWithLore(Material.WEB, 1, ((short) 0), FunnyEffect.config.SpiralCloud.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
			final ItemStack EnderY = ItemUtil.createItemWithLore(Material.EYE_OF_ENDER, 1, ((short) 0), FunnyEffect.config.SpiralEnder.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));

			// Denied-state items all share one material and data value 8. They differ from each
			// other only by title, and the PermNo text takes the place of PermOk.
			final ItemStack HeartN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, ((short) 8), FunnyEffect.config.SpiralHeart.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack NoteN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, ((short) 8), FunnyEffect.config.SpiralNote.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack FireN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, ((short) 8), FunnyEffect.config.SpiralFire.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack WaterN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, ((short) 8), FunnyEffect.config.SpiralWater.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack LavaN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, ((short) 8), FunnyEffect.config.SpiralLava.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack SparkN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, ((short) 8), FunnyEffect.config.SpiralSpark.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack WitchN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, ((short) 8), FunnyEffect.config.SpiralWitch.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack HappyN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, ((short) 8), FunnyEffect.config.SpiralHappy.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack MagicCritN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, ((short) 8), FunnyEffect.config.SpiralMagicCrit.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack SnowN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, ((short) 8), FunnyEffect.config.SpiralSnow.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack EnchantN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, ((short) 8), FunnyEffect.config.SpiralEnchant.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack AngryN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, ((short) 8), FunnyEffect.config.SpiralAngry.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack StarN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, ((short) 8), FunnyEffect.config.SpiralStar.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack SmokeN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, ((short) 8), FunnyEffect.config.SpiralSmoke.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack CritN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, ((short) 8), FunnyEffect.config.SpiralCrit.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack BloodN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, ((short) 8), FunnyEffect.config.SpiralBlood.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack CloudN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, ((short) 8), FunnyEffect.config.SpiralCloud.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
			final ItemStack EnderN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, ((short) 8), FunnyEffect.config.SpiralEnder.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));

			// The task captures inv and p through the anonymous class. runTaskTimer with delay 5
			// and period 5 runs it every 5 server ticks, about four times a second at the usual 20
			// ticks per second. The first run comes 5 ticks after scheduling, so slot 31 stays
			// empty until then.
			new BukkitRunnable()
			{

				public void run()
				{
					// Checking viewers is the only stop condition. Once p closes or switches away
					// from this inventory, the task cancels itself and returns before touching the
					// slot.
					if (!inv.getViewers().contains(p))
					{
						cancel();
						return;
					}

					// Base - Rainbow
					final int min = 0;
					final int max = 15;
					final Random r = new Random();
					// This is the same 0 to 15 draw as the background, repeated on each run, which
					// makes the rainbow item's dye value change every 5 ticks.
					final int i = r.nextInt(max - min + 1) + min;

					// Both variants are rebuilt on each run, and only one is placed, chosen by the
					// permission check below.
					final ItemStack RainbowN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, ((short) 8), FunnyEffect.config.SpiralRainbow.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
					final ItemStack RainbowY = ItemUtil.createItemWithLore(Material.INK_SACK, 1, ((short) i), FunnyEffect.config.SpiralRainbow.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));

					// Permission is re-checked on each run, so a change while the menu is open
					// shows up in slot 31 within 5 ticks. The other slots are checked only once,
					// when the menu is built.
					if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.spiral.rainbow") || p.isOp())
						inv.setItem(31, RainbowY);
					else
						inv.setItem(31, RainbowN);

				}
			}.runTaskTimer(FunnyEffect.funnyeffect, 5, 5);

			// Back / Stop
			final ItemStack Back = ItemUtil.createItemWithoutLore(Material.ARROW, 1, (short) 0, FunnyEffect.config.Back.replace("&", "§"));
			// Back and Stop carry no lore and are placed the same way for every player.
			final ItemStack Stop = ItemUtil.createItemWithoutLore(Material.BARRIER, 1, (short) 0, FunnyEffect.config.Stop.replace("&", "§"));

			// Slot index is row * 9 + column in the 45-slot grid, so heart at 10 is row 1, column
			// 1; rows 1 to 3 use columns 1 to 7 as the effect area. Each check places the Y item
			// for the wildcard node, the effect's own node or operator status, and the N item
			// otherwise.
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.spiral.heart") || p.isOp())
				inv.setItem(10, HeartY);
			else
				inv.setItem(10, HeartN);

			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.spiral.note") || p.isOp())
				inv.setItem(11, NoteY);
			else
				inv.setItem(11, NoteN);

			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.spiral.fire") || p.isOp())
				inv.setItem(12, FireY);
			else
				inv.setItem(12, FireN);

			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.spiral.water") || p.isOp())
				inv.setItem(13, WaterY);
			else
				inv.setItem(13, WaterN);

			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.spiral.lava") || p.isOp())
				inv.setItem(14, LavaY);
			else
				inv.setItem(14, LavaN);

			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.spiral.spark") || p.isOp())
				inv.setItem(15, SparkY);
			else
				inv.setItem(15, SparkN);

			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.spiral.witch") || p.isOp())
				inv.setItem(16, WitchY);
			else
				inv.setItem(16, WitchN);

			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.spiral.happy") || p.isOp())
				inv.setItem(19, HappyY);
			else
				inv.setItem(19, HappyN);

			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.spiral.magiccrit") || p.isOp())
				inv.setItem(20, MagicCritY);
			else
				inv.setItem(20, MagicCritN);

			// Ender sits at 21 and cloud at 25, so the order of these blocks does not follow slot
			// order; row 2 runs from 19 to 25.
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.spiral.ender") || p.isOp())
				inv.setItem(21, EnderY);
			else
				inv.setItem(21, EnderN);

			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.spiral.snow") || p.isOp())
				inv.setItem(22, SnowY);
			else
				inv.setItem(22, SnowN);

			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.spiral.enchant") || p.isOp())
				inv.setItem(23, EnchantY);
			else
				inv.setItem(23, EnchantN);

			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.spiral.angry") || p.isOp())
				inv.setItem(24, AngryY);
			else
				inv.setItem(24, AngryN);

			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.spiral.star") || p.isOp())
				inv.setItem(28, StarY);
			else
				inv.setItem(28, StarN);

			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.spiral.smoke") || p.isOp())
				inv.setItem(29, SmokeY);
			else
				inv.setItem(29, SmokeN);

			// Row 3 holds star at 28, smoke at 29, crit at 30, rainbow at 31 from the task and
			// blood at 32, leaving 33 and 34 empty.
			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.spiral.crit") || p.isOp())
				inv.setItem(30, CritY);
			else
				inv.setItem(30, CritN);

			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.spiral.blood") || p.isOp())
				inv.setItem(32, BloodY);
			else
				inv.setItem(32, BloodN);

			if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.spiral.cloud") || p.isOp())
				inv.setItem(25, CloudY);
			else
				inv.setItem(25, CloudN);

			// Back / Stop
			inv.setItem(39, Back);
			// Back at 39 and Stop at 40 are row 4, columns 3 and 4; 40 = 4 * 9 + 4 is the middle
			// of the bottom row.
			inv.setItem(40, Stop);

			// Background
			inv.setItem(0, glassb);
			// Corners 0, 8, 36 and 44 take the fixed pane; 44 = 4 * 9 + 8 is the last of the 45
			// slots.
			inv.setItem(8, glassb);
			inv.setItem(36, glassb);
			inv.setItem(44, glassb);
			// Slots 1 to 7 form the top edge of the frame between the two top corners, all using
			// the randomly coloured pane.
			inv.setItem(1, glass);
			inv.setItem(2, glass);
			inv.setItem(3, glass);
			inv.setItem(4, glass);
			inv.setItem(5, glass);
			inv.setItem(6, glass);
			inv.setItem(7, glass);
			// Slots 9, 17, 18, 26, 27 and 35 are columns 0 and 8 of rows 1 to 3, closing the left
			// and right sides of the frame.
			inv.setItem(9, glass);
			inv.setItem(17, glass);
			inv.setItem(18, glass);
			inv.setItem(26, glass);
			inv.setItem(27, glass);
			inv.setItem(35, glass);
			// The bottom-row frame fills 37, 38 and 41 to 43, leaving 39 and 40 for Back and Stop.
			inv.setItem(37, glass);
			inv.setItem(38, glass);
			inv.setItem(41, glass);
			inv.setItem(42, glass);
			inv.setItem(43, glass);

			// Resends the inventory to the player's client, since every item was written after the
			// menu was opened.
			p.updateInventory();
		}
	}

}
