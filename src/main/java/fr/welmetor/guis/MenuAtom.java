/*
 * Builds and opens a 45-slot menu of atom effect choices for one player. Each option slot gets an
 * enabled item when the player has funnyeffect.*, the matching funnyeffect.atom node, or op.
 * Otherwise it gets a locked dye item with PermNo lore. A repeating task redraws the rainbow
 * option in slot 21 while the player views this inventory. The edge is filled with glass panes
 * whose colour is drawn at random on each opening.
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

public class MenuAtom {
    
    /**
     * Keyed by player; openAtomMenu puts an entry and removes it again inside the same call, so
     * between calls no entry for that player remains.
     */
    public static final HashMap<Player, Inventory> MenuAtom = new HashMap<Player, Inventory>();
  
    public static void openAtomMenu(Player p) {
      
      // If an entry were present the call would do nothing; because each call removes its own
      // entry, the menu is rebuilt on every call.
      if (!MenuAtom.containsKey(p)) {
        // Five rows of nine: options sit at 10 to 16 and 19 to 21, Back and Stop at 39 and 40 in
        // the bottom row, and every other edge slot gets glass.
        Inventory inv = Bukkit.createInventory(null, 45, FunnyEffect.config.AtomTitle.replace("&", "§"));
        MenuAtom.put(p, inv);

        // The inventory opens before any item is placed; later setItem calls still reach the
        // player because they change the inventory being viewed.
        for (Player pInv : MenuAtom.keySet()) {
          pInv.openInventory(inv);
          MenuAtom.remove(p);
        }
      
      int min = 0;
      int max = 15;
      Random r = new Random();
      // nextInt(15 - 0 + 1) is nextInt(16), so i runs from 0 to 15; one draw per opening gives
      // every non-corner edge pane the same colour.
      int i = r.nextInt(max - min + 1) + min;
      ItemStack glass = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) i, " ");
      ItemStack glassb = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 15, " ");
      
      // Enabled versions, each with a blank lore line followed by the PermOk text.
      final ItemStack FireY = ItemUtil.createItemWithLore(Material.FLINT_AND_STEEL, 1, (short) 0, FunnyEffect.config.AtomFire.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
      final ItemStack WaterY = ItemUtil.createItemWithLore(Material.WATER_BUCKET, 1, (short) 0, FunnyEffect.config.AtomWater.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
      final ItemStack LavaY = ItemUtil.createItemWithLore(Material.LAVA_BUCKET, 1, (short) 0, FunnyEffect.config.AtomLava.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
      final ItemStack HappyY = ItemUtil.createItemWithLore(Material.SEEDS, 1, (short) 0, FunnyEffect.config.AtomHappy.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
      final ItemStack MagicCritY = ItemUtil.createItemWithLore(Material.DIAMOND_SWORD, 1, (short) 0, FunnyEffect.config.AtomMagicCrit.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
      final ItemStack EnchantY = ItemUtil.createItemWithLore(Material.ENCHANTMENT_TABLE, 1, (short) 0, FunnyEffect.config.AtomEnchant.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
      final ItemStack SmokeY = ItemUtil.createItemWithLore(Material.SULPHUR, 1, (short) 0, FunnyEffect.config.AtomSmoke.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
      final ItemStack CritY = ItemUtil.createItemWithLore(Material.IRON_SWORD, 1, (short) 0, FunnyEffect.config.AtomCrit.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
      final ItemStack BloodY = ItemUtil.createItemWithLore(Material.REDSTONE, 1, (short) 0, FunnyEffect.config.AtomBlood.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
      
      
      // Locked versions all use INK_SACK with data value 8 and differ only in name, with PermNo as
      // lore.
      final ItemStack FireN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.AtomFire.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
      final ItemStack WaterN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.AtomWater.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
      final ItemStack LavaN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.AtomLava.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
      final ItemStack HappyN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.AtomHappy.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
      final ItemStack MagicCritN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.AtomMagicCrit.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
      final ItemStack EnchantN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.AtomEnchant.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
      final ItemStack SmokeN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.AtomSmoke.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
      final ItemStack CritN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.AtomCrit.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
      final ItemStack BloodN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.AtomBlood.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
      
      // Redraws the rainbow item with a new random dye colour every 5 ticks while the menu is open
      new BukkitRunnable(){ 
        
        @Override
        public void run() {
          // runTaskTimer with 5L, 5L first runs 5 ticks after opening, so slot 21 stays empty
          // until then; the task cancels itself once p is no longer viewing this inventory, for
          // example after closing it or opening another menu.
          if (!inv.getViewers().contains(p)) {
            cancel();
            return;
          }
          int rainbowMin = 0;
          int rainbowMax = 15;
          Random rainbowRandom = new Random();
          // A fresh value from 0 to 15 on each run makes the permitted rainbow item change colour
          // every 5 ticks, while the locked one stays at 8.
          int rainbowIndex = rainbowRandom.nextInt(rainbowMax - rainbowMin + 1) + rainbowMin;
          ItemStack RainbowN = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) 8, FunnyEffect.config.AtomRainbow.replace("&", "§"), " ", FunnyEffect.config.PermNo.replace("&", "§"));
          ItemStack RainbowY = ItemUtil.createItemWithLore(Material.INK_SACK, 1, (short) rainbowIndex, FunnyEffect.config.AtomRainbow.replace("&", "§"), " ", FunnyEffect.config.PermOk.replace("&", "§"));
    
          // Permissions are rechecked on every run, so a change shows in slot 21 while the menu
          // stays open.
          if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.atom.rainbow") && !p.isOp()) {
              inv.setItem(21, RainbowN);
          } else {
              inv.setItem(21, RainbowY);
          }
          
      }}.runTaskTimer(FunnyEffect.funnyeffect, 5L, 5L);
      
      // Every option below follows the same rule: the locked item unless the player has
      // funnyeffect.*, the option's own funnyeffect.atom node, or op.
      if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.atom.fire") && !p.isOp()) {
        inv.setItem(10, FireN);
      } else {
        inv.setItem(10, FireY);
      }
      
      if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.atom.water") && !p.isOp()) {
        inv.setItem(11, WaterN);
      } else {
        inv.setItem(11, WaterY);
      }
      
      if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.atom.lava") && !p.isOp()) {
        inv.setItem(12, LavaN);
      } else {
        inv.setItem(12, LavaY);
      }
      
      if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.atom.happy") && !p.isOp()) {
        inv.setItem(14, HappyN);
      } else {
        inv.setItem(14, HappyY);
      }
      
      if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.atom.magiccrit") && !p.isOp()) {
        inv.setItem(15, MagicCritN);
      } else {
        inv.setItem(15, MagicCritY);
      }
      
      if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.atom.enchant") && !p.isOp()) {
        inv.setItem(16, EnchantN);
      } else {
        inv.setItem(16, EnchantY);
      }
      
      if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.atom.smoke") && !p.isOp()) {
        inv.setItem(19, SmokeN);
      } else {
        inv.setItem(19, SmokeY);
      }
      
      if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.atom.crit") && !p.isOp()) {
        inv.setItem(20, CritN);
      } else {
        inv.setItem(20, CritY);
      }
      
      // Blood goes to slot 13, between lava at 12 and happy at 14.
      if (!p.hasPermission("funnyeffect.*") && !p.hasPermission("funnyeffect.atom.blood") && !p.isOp()) {
        inv.setItem(13, BloodN);
      } else {
        inv.setItem(13, BloodY);
      }
      
      // Back and Stop have no lore and no permission check, so every viewer sees them.
      final ItemStack Back = ItemUtil.createItemWithoutLore(Material.ARROW, 1, (short) 0, FunnyEffect.config.Back.replace("&", "§"));
      final ItemStack Stop = ItemUtil.createItemWithoutLore(Material.BARRIER, 1, (short) 0, FunnyEffect.config.Stop.replace("&", "§"));
      
      inv.setItem(39, Back);
      inv.setItem(40, Stop);
      
      
      // Corners get the fixed value 15 pane; the other edge slots, except 39 and 40, get the
      // random one.
      inv.setItem(0, glassb);
      inv.setItem(8, glassb);
      inv.setItem(36, glassb);
      inv.setItem(44, glassb);
      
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
