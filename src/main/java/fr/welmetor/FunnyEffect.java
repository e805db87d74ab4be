/*
 * Sets up the plugin and handles the /funnyeffect and /fe commands. onEnable builds the shared
 * Config from config.yml in the data folder and stores the plugin instance in a static field. It
 * then registers the five listeners and only after that loads the config, so listeners and menus
 * read settings through the static config field. onCommand accepts players only. A single argument
 * leads to the help text, to stopping the player's effect through Maths, or to one of the menu
 * openers.
 */
package fr.welmetor;

import fr.welmetor.events.OnClickInventory;
import fr.welmetor.events.OnInteract;
import fr.welmetor.events.OnJoin;
import fr.welmetor.events.OnLeft;
import fr.welmetor.guis.MenuAtom;
import fr.welmetor.guis.MenuBand;
import fr.welmetor.guis.MenuCircle;
import fr.welmetor.guis.MenuHalo;
import fr.welmetor.guis.MenuHelix;
import fr.welmetor.guis.MenuLine;
import fr.welmetor.guis.MenuMain;
import fr.welmetor.guis.MenuSpiral;
import fr.welmetor.utils.ActionBarUtil;
import fr.welmetor.utils.Config;
import fr.welmetor.utils.Maths;
import fr.welmetor.utils.MovementDetection;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class FunnyEffect extends JavaPlugin {

  /**
   * Static handle to the running plugin, set in onEnable; MenuAtom passes it to runTaskTimer, so
   * it is null until the plugin has been enabled.
   */
  public static FunnyEffect funnyeffect;
  /**
   * Shared settings read by the listeners and menus; its text fields hold & colour codes that
   * callers turn into § with replace before sending.
   */
  public static Config config;

  @Override
  public void onEnable() {
    config = new Config(new File(getDataFolder(), "config.yml"));
    Bukkit.getConsoleSender().sendMessage("§a[§eFunnyEffect§a] Enabled !");
    funnyeffect = this;
    PluginManager pm = Bukkit.getPluginManager();
    pm.registerEvents(new OnJoin(this), this);
    pm.registerEvents(new OnLeft(this), this);
    pm.registerEvents(new OnInteract(this), this);
    pm.registerEvents(new OnClickInventory(this), this);
    pm.registerEvents(new MovementDetection(this), this);
    // A failed load prints the stack trace and a console warning, and is not rethrown, so onEnable
    // still completes with the listeners already registered.
    try {
      config.load();
    } catch (InvalidConfigurationException e) {
      e.printStackTrace();
      Bukkit.getServer().getConsoleSender().sendMessage("§a[§eFunnyEffect§a]§c error will disable configuration file!");
    }
  }

  @Override
  public void onDisable() {
    Bukkit.getConsoleSender().sendMessage("§a[§eFunnyEffect§a] §cDisabled !");
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    // Console and command-block senders get false, which makes Bukkit print the command's usage
    // message.
    if (!(sender instanceof Player)) {
      return false;
    }
    Player p = (Player) sender;
    // Any other command name falls through to the final return true without a reply.
    if ((command.getName().equalsIgnoreCase("funnyeffect")) || (command.getName().equalsIgnoreCase("fe"))) {
      if (args.length == 0) {
        p.sendMessage(config.Prefix.replace("&", "§") + "§cUse /fe help");
      } else if (args.length == 1) {
        if (args[0].equalsIgnoreCase("help")) {
          p.sendMessage("§3§m----------§3[ §cFunnyEffect §3]§m----------");
          p.sendMessage("§a/fe help §8- §7Show this page");
          p.sendMessage("§a/fe stop §8- §7Stop your current effect");
          p.sendMessage("§a/fe mainmenu §8- §7Open the main menu");
          p.sendMessage("§a/fe atommenu §8- §7Open the atom menu");
          p.sendMessage("§a/fe bandmenu §8- §7Open the band menu");
          p.sendMessage("§a/fe circlemenu §8- §7Open the circle menu");
          p.sendMessage("§a/fe helixmenu §8- §7Open the helix menu");
          p.sendMessage("§a/fe linemenu §8- §7Open the line menu");
          p.sendMessage("§a/fe spiralmenu §8- §7Open the spiral menu");
          p.sendMessage("§a/fe halomenu §8- §7Open the halo menu");
        } else if (args[0].equalsIgnoreCase("stop")) {
          // No check is made for a running effect; the action bar message and sound follow the
          // stopEffect call either way.
          Maths.stopEffect(p);
          ActionBarUtil.sendActionBar(p, config.Prefix.replace("&", "§") + config.EffectDisabled.replace("&", "§"));
          p.playSound(p.getLocation(), Sound.ZOMBIE_REMEDY, 1.0F, 1.0F);
        } else if (args[0].equalsIgnoreCase("mainmenu")) {
          MenuMain.openMainMenu(p);
        } else if (args[0].equalsIgnoreCase("atommenu")) {
          MenuAtom.openAtomMenu(p);
        } else if (args[0].equalsIgnoreCase("bandmenu")) {
          MenuBand.openBandMenu(p);
        } else if (args[0].equalsIgnoreCase("circlemenu")) {
          MenuCircle.openCircleMenu(p);
        } else if (args[0].equalsIgnoreCase("helixmenu")) {
          MenuHelix.openHelixMenu(p);
        } else if (args[0].equalsIgnoreCase("linemenu")) {
          MenuLine.openLineMenu(p);
        } else if (args[0].equalsIgnoreCase("spiralmenu")) {
          MenuSpiral.openSpiralMenu(p);
        } else if (args[0].equalsIgnoreCase("halomenu")) {
          MenuHalo.openHaloMenu(p);
        }
      }
    } 
    // Returning true for every player call keeps Bukkit from printing the usage message.
    return true;
  }
}
