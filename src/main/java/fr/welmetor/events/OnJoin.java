/*
 * Gives a joining player the menu ender chest when they hold funnyeffect.itemonjoin or
 * funnyeffect.* and the itemonjoin config flag is on.
 */
package fr.welmetor.events;

import fr.welmetor.FunnyEffect;
import fr.welmetor.utils.ItemUtil;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class OnJoin implements Listener{
  
  
  Plugin plugin;

  public OnJoin(FunnyEffect funnyeffect) {
    this.plugin = funnyeffect;
  }
  
  
  @EventHandler
  public void onPlayerJoin (PlayerJoinEvent e){
    Player p = e.getPlayer();
    if (p.hasPermission("funnyeffect.itemonjoin") || p.hasPermission("funnyeffect.*")) {
      final ItemStack chest = ItemUtil.createItemWithoutLore(Material.ENDER_CHEST, 1, (short) 0 , FunnyEffect.config.Chest.replace("&", "§"));
      
      if (FunnyEffect.config.itemonjoin){
        // contains(ItemStack) matches type, meta and amount, so a player already carrying this
        // one-item chest does not get a second.
        if (p.getInventory().contains(chest)) {
             return;
        } 
        else if (!p.getInventory().contains(chest)) {
             p.getInventory().addItem(chest);
        }
      }
    }
      
  }

}
