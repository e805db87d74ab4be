/*
 * Builds and opens a 54-slot chest menu that lists halo effects for one player. Each effect shows
 * as an unlocked item or a locked placeholder, depending on that player's permissions. The static
 * map records the player while the menu is being created. The method opens the inventory first and
 * then fills its slots, and the viewer sees those items because it is looking at the same
 * Inventory object. A repeating scheduler task, tied to the plugin instance, keeps re-rolling two
 * animated slots until the player stops viewing this inventory. All display text comes from the
 * plugin's config fields, with '&' turned into '§' before use.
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

/**
 * Every member is static, so the menu is built without creating an instance of this class.
 */
public class HaloMenu {

    /**
     * Keyed by Player. The entry for p is put just before the menu is opened and removed inside
     * the opening loop, so it only exists for part of a single call.
     */
    public static final HashMap<Player, Inventory> MenuHalo = new HashMap<>();

    // Creation of the menu
    public static void MenuHalo(Player p) {
        // The guard skips the whole build when p already has an entry. The entry is removed a few
        // lines below within the same call, so this only blocks a call that comes while the map
        // still holds p.
        if (!MenuHalo.containsKey(p)) {
            // A null holder means the inventory has no owning InventoryHolder. 54 slots is six
            // rows of nine, which sets the numbering used below: slot = row * 9 + column, both
            // counted from 0. Every '&' in the title becomes '§', the prefix Minecraft reads as a
            // formatting code.
            Inventory inv = Bukkit.createInventory(null, 54, FunnyEffect.config.HaloTitle.replace("&", "§"));
            MenuHalo.put(p, inv);

            // The inventory is opened before any item is placed. The setItem calls further down
            // still appear because the viewer is looking at this same Inventory object. The loop
            // opens inv for each player that is a key of the map at that moment, and removes p
            // from the map inside the loop.
            for (Player pInv : MenuHalo.keySet()) {
                pInv.openInventory(inv);
                MenuHalo.remove(p);
            }
            // Unlocked variants: each effect gets its own material and data value (passed as a
            // short), the configured name, a blank first lore line and the PermOk text as the
            // second.
            ItemStack HeartY = ItemUtil.createItemWithLore(Material.DOUBLE_PLANT, 1, (short) 4, FunnyEffect.config.HaloHeart.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
            ItemStack NoteY = ItemUtil.createItemWithLore(Material.RECORD_10, 1, (short) 0, FunnyEffect.config.HaloNote.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
            ItemStack FireY = ItemUtil.createItemWithLore(Material.FLINT_AND_STEEL, 1, (short) 0, FunnyEffect.config.HaloFire.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
            ItemStack WaterY = ItemUtil.createItemWithLore(Material.WATER_BUCKET, 1, (short) 0, FunnyEffect.config.HaloWater.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
            ItemStack LavaY = ItemUtil.createItemWithLore(Material.LAVA_BUCKET, 1, (short) 0, FunnyEffect.config.HaloLava.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
            ItemStack SparkY = ItemUtil.createItemWithLore(Material.NETHER_STAR, 1, (short) 0, FunnyEffect.config.HaloSpark.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
            ItemStack WitchY = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 5, FunnyEffect.config.HaloWitch.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
            ItemStack HappyY = ItemUtil.createItemWithLore(Material.SEEDS, 1, (short) 0, FunnyEffect.config.HaloHappy.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
            ItemStack MagicCritY = ItemUtil.createItemWithLore(Material.DIAMOND_SWORD, 1, (short) 0, FunnyEffect.config.HaloMagicCrit.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
            ItemStack SplashY = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 6, FunnyEffect.config.HaloSplash.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
            ItemStack SnowY = ItemUtil.createItemWithLore(Material.SNOW_BALL, 1, (short) 0, FunnyEffect.config.HaloSnow.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
            ItemStack EnchantY = ItemUtil.createItemWithLore(Material.ENCHANTMENT_TABLE, 1, (short) 0, FunnyEffect.config.HaloEnchant.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
            ItemStack AngryY = ItemUtil.createItemWithLore(Material.BLAZE_POWDER, 1, (short) 0, FunnyEffect.config.HaloAngry.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
            ItemStack StarY = ItemUtil.createItemWithLore(Material.SUGAR, 1, (short) 0, FunnyEffect.config.HaloStar.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
            ItemStack SmokeY = ItemUtil.createItemWithLore(Material.SULPHUR, 1, (short) 0, FunnyEffect.config.HaloSmoke.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
            ItemStack CritY = ItemUtil.createItemWithLore(Material.IRON_SWORD, 1, (short) 0, FunnyEffect.config.HaloCrit.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
            ItemStack BloodY = ItemUtil.createItemWithLore(Material.REDSTONE, 1, (short) 0, FunnyEffect.config.HaloBlood.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
            ItemStack CloudY = ItemUtil.createItemWithLore(Material.WEB, 1, (short) 0, FunnyEffect.config.HaloCloud.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
            ItemStack EnderY = ItemUtil.createItemWithLore(Material.EYE_OF_ENDER, 1, (short) 0, FunnyEffect.config.HaloEnder.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));

            // Locked variants all share INK_SACK with data value 8 and PermNo as lore. They differ
            // only in the configured name, so a player can read which effect is locked but does
            // not see its own icon.
            ItemStack HeartN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloHeart.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
            ItemStack NoteN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloNote.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
            ItemStack FireN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloFire.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
            ItemStack WaterN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloWater.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
            ItemStack LavaN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloLava.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
            ItemStack SparkN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloSpark.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
            ItemStack WitchN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloWitch.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
            ItemStack HappyN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloHappy.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
            ItemStack MagicCritN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloMagicCrit.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
            ItemStack SplashN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloSplash.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
            ItemStack SnowN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloSnow.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
            ItemStack EnchantN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloEnchant.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
            ItemStack AngryN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloAngry.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
            ItemStack StarN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloStar.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
            ItemStack SmokeN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloSmoke.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
            ItemStack CritN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloCrit.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
            ItemStack BloodN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloBlood.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
            ItemStack CloudN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloCloud.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
            ItemStack EnderN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloEnder.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));

            // Refreshes the potion and rainbow items with a random data value every 5 ticks
            new BukkitRunnable() {
                // Runs first 5 ticks after scheduling and then every 5 ticks, on the main server
                // thread because runTaskTimer is synchronous. Until the first run, slots 25 and 31
                // stay empty, since nothing else in the method fills them.
                @Override
                public void run() {
                    // Stops the task once p is no longer among this inventory's viewers, for
                    // example after closing the menu or opening another one. Without this check,
                    // the timer would keep running for every menu ever opened. Each call builds a
                    // new inventory, so a task from an older menu ends at its next run.
                    if (!inv.getViewers().contains(p)) {
                        cancel();
                        return;
                    }
                    int min = 0;
                    int max = 30;

                    Random potionRandom = new Random();
                    // nextInt(31) returns 0 to 30, and adding min (0) keeps that range, so the
                    // potion's data value is 0 to 30 inclusive. A new Random is created on every
                    // run.
                    int potionData = potionRandom.nextInt((max - min) + 1) + min;

                    // Both variants are built on each run, though only one is placed. Because the
                    // permission test below is repeated every 5 ticks, a permission change while
                    // the menu is open shows up in this slot at the next run.
                    ItemStack PotionN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloPotion.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
                    ItemStack PotionY = ItemUtil.createItemWithLore(Material.POTION, 1, (short) potionData, FunnyEffect.config.HaloPotion.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));

                    // This uses the same three-way test as the static slots: funnyeffect.*, the
                    // effect's own node (here funnyeffect.halo.potion) or operator status unlocks
                    // the slot.
                    if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.potion") && !p.isOp()) {
                        inv.setItem(25, PotionN);
                    } else {
                        inv.setItem(25, PotionY);
                    }

                    int rainbowMin = 0;
                    int rainbowMax = 15;

                    Random rainbowRandom = new Random();
                    // nextInt(16) gives 0 to 15 inclusive, so each run picks one of sixteen data
                    // values for the rainbow icon.
                    int rainbowData = rainbowRandom.nextInt((rainbowMax - rainbowMin) + 1) + rainbowMin;

                    ItemStack RainbowN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.HaloRainbow.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
                    // The unlocked rainbow icon is INK_SACK with the random data value. It can
                    // roll 8 and so share the locked icons' material and data for one run, while
                    // still carrying the PermOk lore.
                    ItemStack RainbowY = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) rainbowData, FunnyEffect.config.HaloRainbow.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));

                    // The rainbow slot is gated by funnyeffect.halo.coloredsmoke, not by a node
                    // named after the rainbow.
                    if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.coloredsmoke") && !p.isOp()) {
                        inv.setItem(31, RainbowN);
                    } else {
                        inv.setItem(31, RainbowY);
                    }
                }
            }.runTaskTimer(FunnyEffect.funnyEffect, 5L, 5L);

            // The three navigation items carry only a name and no lore.
            ItemStack Back = ItemUtil.createItemWithoutLore(Material.BED, 1, (short) 0, FunnyEffect.config.Back.replace("&", "§"));
            ItemStack Close = ItemUtil.createItemWithoutLore(Material.BOOK, 1, (short) 0, FunnyEffect.config.Close.replace("&", "§"));
            ItemStack Stop = ItemUtil.createItemWithoutLore(Material.THIN_GLASS, 1, (short) 0, FunnyEffect.config.Stop.replace("&", "§"));

            // Verifications between the player's permissions and the items
            // 1st line
            if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.heart") && !p.isOp()) {
                inv.setItem(10, HeartN);
            } else {
                inv.setItem(10, HeartY);
            }

            if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.note") && !p.isOp()) {
                inv.setItem(11, NoteN);
            } else {
                inv.setItem(11, NoteY);
            }

            if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.fire") && !p.isOp()) {
                inv.setItem(12, FireN);
            } else {
                inv.setItem(12, FireY);
            }

            if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.water") && !p.isOp()) {
                inv.setItem(13, WaterN);
            } else {
                inv.setItem(13, WaterY);
            }

            if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.lava") && !p.isOp()) {
                inv.setItem(14, LavaN);
            } else {
                inv.setItem(14, LavaY);
            }

            if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.spark") && !p.isOp()) {
                inv.setItem(15, SparkN);
            } else {
                inv.setItem(15, SparkY);
            }

            if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.witch") && !p.isOp()) {
                inv.setItem(16, WitchN);
            } else {
                inv.setItem(16, WitchY);
            }

            // 2nd line
            if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.happy") && !p.isOp()) {
                inv.setItem(19, HappyN);
            } else {
                inv.setItem(19, HappyY);
            }

            if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.magiccrit") && !p.isOp()) {
                inv.setItem(20, MagicCritN);
            } else {
                inv.setItem(20, MagicCritY);
            }

            if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.splash") && !p.isOp()) {
                inv.setItem(21, SplashN);
            } else {
                inv.setItem(21, SplashY);
            }

            if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.snow") && !p.isOp()) {
                inv.setItem(22, SnowN);
            } else {
                inv.setItem(22, SnowY);
            }

            if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.enchant") && !p.isOp()) {
                inv.setItem(23, EnchantN);
            } else {
                inv.setItem(23, EnchantY);
            }

            if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.angry") && !p.isOp()) {
                inv.setItem(24, AngryN);
            } else {
                inv.setItem(24, AngryY);
            }

            // 3rd line
            if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.star") && !p.isOp()) {
                inv.setItem(28, StarN);
            } else {
                inv.setItem(28, StarY);
            }

            if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.smoke") && !p.isOp()) {
                inv.setItem(29, SmokeN);
            } else {
                inv.setItem(29, SmokeY);
            }

            if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.crit") && !p.isOp()) {
                inv.setItem(30, CritN);
            } else {
                inv.setItem(30, CritY);
            }

            if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.blood") && !p.isOp()) {
                inv.setItem(32, BloodN);
            } else {
                inv.setItem(32, BloodY);
            }

            if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.cloud") && !p.isOp()) {
                inv.setItem(33, CloudN);
            } else {
                inv.setItem(33, CloudY);
            }

            if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.halo.ender") && !p.isOp()) {
                inv.setItem(34, EnderN);
            } else {
                inv.setItem(34, EnderY);
            }

            // These go on the bottom row, row 5. Slot 45 is column 0, slot 49 = 5 * 9 + 4 is the
            // middle column, and slot 53 is column 8, the last of the 54 slots.
            inv.setItem(45, Back);
            inv.setItem(49, Stop);
            inv.setItem(53, Close);
        }
    }
}
