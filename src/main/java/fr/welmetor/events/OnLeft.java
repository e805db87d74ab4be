/*
 * Stops a quitting player's running effect through Maths.stopEffect; players with no entry in
 * Maths.effectTasks are left alone.
 */
package fr.welmetor.events;

import fr.welmetor.FunnyEffect;
import fr.welmetor.utils.Maths;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;

public class OnLeft implements Listener{
  
  
  Plugin plugin;

  public OnLeft(FunnyEffect funnyeffect) {
    this.plugin = funnyeffect;
  }
  
  
  @EventHandler
  public void onPlayerLeft (PlayerQuitEvent e){
    
    Player p = e.getPlayer();
    
    if (Maths.effectTasks.containsKey(p)) {
      Maths.stopEffect(p);
    }
    
  }
  
}
