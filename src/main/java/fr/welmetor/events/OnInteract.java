/*
 * Opens the main menu when a player uses the configured ender chest item. Each interaction
 * rebuilds a reference chest from the current Chest name in config and compares it with the held
 * item. On a match, the event is cancelled, MenuMain opens and a level-up sound plays.
 */
package fr.welmetor.events;

import fr.welmetor.FunnyEffect;
import fr.welmetor.guis.MenuMain;
import fr.welmetor.utils.ItemUtil;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class OnInteract implements Listener {
  
  Plugin plugin;

  public OnInteract(FunnyEffect funnyeffect) {
    this.plugin = funnyeffect;
  }
  
  @EventHandler
  public void onInteract(PlayerInteractEvent e){
    
    final Player p = e.getPlayer();
    Action action = e.getAction();
    final ItemStack item = e.getItem();
    Location location = p.getLocation();
    
    final ItemStack chest = ItemUtil.createItemWithoutLore(Material.ENDER_CHEST, 1, (short) 0 , FunnyEffect.config.Chest.replace("&", "§"));
    
    // Physical actions, such as stepping on a plate, and empty hands are skipped before any
    // comparison.
    if (!(action == Action.PHYSICAL || item == null || item.getType() == Material.AIR || chest == null))
    {
      // ItemStack.equals also compares amount and meta, so only a single ender chest with exactly
      // the configured name matches.
      if (e.getItem().equals(chest)) {
        e.setCancelled(true);
        MenuMain.openMainMenu(p);
        p.playSound(location, Sound.LEVEL_UP, 1, 2);
      }
      
    }
    
  }

}
