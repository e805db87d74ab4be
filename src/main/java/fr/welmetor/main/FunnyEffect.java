/*
 * Hands out a named ender chest, opens particle-effect menus from it, and turns menu clicks into
 * running effects. onEnable builds the shared Config and stores it and the plugin instance in
 * static fields that other classes read. It then registers this class and two manager listeners.
 * The join handler gives the chest, the interact handler opens MainMenu when the chest is
 * right-clicked, and the click handler matches the clicked item's material, display name and menu
 * title against configured strings, then calls Filtre.FiltreBasic or a colored-effect class.
 * Quitting, the stop item and the stop subcommand all end effects through Maths.StopEffect.
 */
package fr.welmetor.main;

import fr.welmetor.menu.AtomMenu;
import fr.welmetor.menu.CircleMenu;
import fr.welmetor.menu.HaloMenu;
import fr.welmetor.menu.LineMenu;
import fr.welmetor.menu.MainMenu;
import fr.welmetor.menu.colored.potion.PotionManager;
import fr.welmetor.menu.colored.reddust.Atom;
import fr.welmetor.menu.colored.reddust.Circle;
import fr.welmetor.menu.colored.reddust.Halo;
import fr.welmetor.menu.colored.reddust.Line;
import fr.welmetor.menu.colored.reddust.RedDustManager;
import fr.welmetor.utils.Config;
import fr.welmetor.utils.Filtre.EffectType;
import fr.welmetor.utils.Maths;

import static fr.welmetor.utils.Filtre.FiltreBasic;
import static fr.welmetor.utils.Maths.StopEffect;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The Funny Effect plugin main class
 */
public class FunnyEffect extends JavaPlugin implements Listener {

    /**
     * The configuration of Funny effect plugin
     */
    public static Config config;
    /**
     * The Funny effect plugin instance
     */
    public static FunnyEffect funnyEffect;

    /**
     * Runs once when the plugin is enabled. The Config object is created first because every
     * handler below reads the static config field. Its file is config.yml inside the plugin's data
     * folder.
     */
    @Override
    public void onEnable() {
        // Only InvalidConfigurationException is caught. If load() at the end of the block is what
        // throws, the listeners registered just before it stay active and the plugin stays
        // enabled.
        try {
            config = new Config(new File(getDataFolder(), "config.yml"));
            Bukkit.getServer().getConsoleSender().sendMessage("=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=");
            Bukkit.getServer().getConsoleSender().sendMessage("                                       ");
            Bukkit.getServer().getConsoleSender().sendMessage("               FunnyEffect             ");
            Bukkit.getServer().getConsoleSender().sendMessage("           Developed by Dexwold        ");
            Bukkit.getServer().getConsoleSender().sendMessage("               Version 3.1             ");
            Bukkit.getServer().getConsoleSender().sendMessage("              Status: " + "\u00a7a" + "Enabled        ");
            Bukkit.getServer().getConsoleSender().sendMessage("                                       ");
            Bukkit.getServer().getConsoleSender().sendMessage("=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=");
            // The static instance is set before any listener is registered, so code reached from
            // those listeners can already use FunnyEffect.funnyEffect.
            FunnyEffect.funnyEffect = this;
            // This class registers itself for the join, quit, interact and click handlers below.
            // The two manager objects get this plugin passed in and are registered with it as
            // their owner.
            Bukkit.getPluginManager().registerEvents(this, this);
            Bukkit.getPluginManager().registerEvents(new PotionManager(this), this);
            Bukkit.getPluginManager().registerEvents(new RedDustManager(this), this);
            // Loading comes after registration. The handlers read config only when their events
            // fire.
            config.load();
        } catch (InvalidConfigurationException e) {
            // The stack trace goes to the server log and a colored notice goes to the console.
            // This catch does not disable the plugin.
            e.printStackTrace();
            Bukkit.getServer().getConsoleSender().sendMessage("\u00a7a[\u00a7eFunnyEffect\u00a7a]\u00a7c error will disable configuration file!");
        }
    }

    /**
     * Only prints the same banner with a Disabled status, which uses its own formatting code. No
     * other work happens on shutdown here.
     */
    @Override
    public void onDisable() {
        // Same console sender and line layout as the enable banner, so the two blocks stay
        // visually aligned in the log.
        Bukkit.getServer().getConsoleSender().sendMessage("=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=");
        Bukkit.getServer().getConsoleSender().sendMessage("                                       ");
        Bukkit.getServer().getConsoleSender().sendMessage("               FunnyEffect             ");
        Bukkit.getServer().getConsoleSender().sendMessage("           Developed by Dexwold        ");
        Bukkit.getServer().getConsoleSender().sendMessage("               Version 3.1             ");
        Bukkit.getServer().getConsoleSender().sendMessage("            Status: " + "\u00a74" + "Disabled          ");
        Bukkit.getServer().getConsoleSender().sendMessage("                                       ");
        Bukkit.getServer().getConsoleSender().sendMessage("=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=");
    }

    /**
     * Handle join event
     */
    @EventHandler
    public void OnPlayerJoin(PlayerJoinEvent e) {
        // The chest is built only for players holding funnyeffect.itemonjoin. It is given only
        // when config.itemonjoin is also true.
        Player p = e.getPlayer();
        if (p.hasPermission("funnyeffect.itemonjoin")) {
            // A fresh single ENDER_CHEST stack carrying the configured display name. The interact
            // handler rebuilds exactly the same stack, so both places must derive the name from
            // config.Chest the same way.
            ItemStack FunnyChest = new ItemStack(Material.ENDER_CHEST);
            ItemMeta FunnyChestMeta = FunnyChest.getItemMeta();
            // replace turns every '&' into the section sign used by Minecraft formatting codes, so
            // a configured '&6Funny Chest' becomes '§6Funny Chest'. A literal ampersand is
            // converted too: 'Tom & Jerry' becomes 'Tom § Jerry'.
            FunnyChestMeta.setDisplayName(config.Chest.replace("&", "§"));
            FunnyChest.setItemMeta(FunnyChestMeta);
            if (config.itemonjoin) {
                // Inventory.contains(ItemStack) matches stacks equal in type, amount and meta. It
                // therefore finds a slot holding exactly one chest with this name, and a player
                // who already holds it is not given a second.
                if (p.getInventory().contains(FunnyChest)) {
                    return;
                }
                // addItem fills or merges into free slots. The returned map of items that did not
                // fit is ignored, so a full inventory simply gets no chest.
                p.getInventory().addItem(FunnyChest);
            }
        }
    }

    /**
     * Handle quit event
     */
    @EventHandler
    public void OnPlayerLeft(PlayerQuitEvent e) {
        // Maths.effectTasks is keyed by Player. StopEffect runs only for a player who has an
        // entry, so leaving without an active effect does nothing.
        Player p = e.getPlayer();
        if (Maths.effectTasks.containsKey(p)) {
            Maths.StopEffect(p);
        }
    }

    /**
     * Handle interactevent
     */
    @EventHandler
    public void OnPlayerInteract(PlayerInteractEvent e) {
        // e.getItem() is the item in hand and is null for an empty hand; the null check before
        // equals guards that case.
        Player p = e.getPlayer();
        Action a = e.getAction();
        ItemStack item = e.getItem();
        Location loc = p.getLocation();
        // The chest is rebuilt here exactly as in the join handler, so the equals test below
        // compares against what was handed out, including the '&'-converted name.
        ItemStack FunnyChest = new ItemStack(Material.ENDER_CHEST);
        ItemMeta FunnyChestMeta = FunnyChest.getItemMeta();
        FunnyChestMeta.setDisplayName(config.Chest.replace("&", "§"));
        FunnyChest.setItemMeta(FunnyChestMeta);
        // Only right clicks in the air or on a block open the menu. Left clicks and PHYSICAL
        // actions fall through untouched.
        if ((a == Action.RIGHT_CLICK_AIR || a == Action.RIGHT_CLICK_BLOCK)) {
            // ItemStack.equals compares type, amount, durability and meta. An ender chest with
            // another name, or a stack of two, does not count, so ordinary ender chests behave as
            // usual.
            if (item != null && item.equals(FunnyChest)) {
                // Cancelling stops the vanilla use of the item, so right-clicking a block does not
                // place the ender chest.
                e.setCancelled(true);
                if (e.getItem().getItemMeta().equals(FunnyChestMeta)) {
                    // The open sound plays at the location captured at the top of the handler,
                    // with pitch 0.8 lowering it a little. The main menu opens after the sound.
                    p.playSound(loc, Sound.CHEST_OPEN, 1.0f, 0.8f);
                    MainMenu.MenuMain(p);
                } else {
                    p.sendMessage(config.Prefix.replace("&", "§") + config.PermissionMessage.replace("&", "§"));
                }
            }
        }
    }

    /**
     * Handle click event
     */
    @EventHandler
    public void OnClicInventory(InventoryClickEvent e) {
        // Only clicks in one of the twelve plugin menus go further. A menu is recognised solely by
        // comparing the top inventory's title with each configured title after '&' conversion.
        // Clicks in any other inventory return here before anything is cancelled.
        if (!(e.getInventory().getName().equals(config.MainTitle.replace("&", "§"))) && !(e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) && !(e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) && !(e.getInventory().getName().equals(config.AtomTitle.replace("&", "§"))) && !(e.getInventory().getName().equals(config.CPotionTitle.replace("&", "§"))) && !(e.getInventory().getName().equals(config.CDustTitle.replace("&", "§"))) && !(e.getInventory().getName().equals(config.LPotionTitle.replace("&", "§"))) && !(e.getInventory().getName().equals(config.ADustTitle.replace("&", "§"))) && !(e.getInventory().getName().equals(config.LDustTitle.replace("&", "§"))) && !(e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) && !(e.getInventory().getName().equals(config.HDustTitle.replace("&", "§"))) && !(e.getInventory().getName().equals(config.HPotionTitle.replace("&", "§")))) {
            return;
        }
        // getWhoClicked returns a HumanEntity. The cast relies on a player being the one who has
        // these menus open.
        Player p = (Player) e.getWhoClicked();
        // Every click inside a menu is cancelled, so nothing can be taken out or moved. This
        // includes clicks in the player's own inventory below the menu, because getInventory
        // returns the view's top inventory for any click.
        e.setCancelled(true);
        // Clicks on empty slots, air, or items without a display name close the menu. Every later
        // branch reads getDisplayName, so this guard keeps those reads to items that have one.
        if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
            p.closeInventory();
            return;
        }
        // The material picks the particle family, the display name picks the entry, and the menu
        // title picks the shape: HALO, CIRCLE, LINE or ATOM. Because the checks inside a case are
        // separate ifs, the title test keeps a click to one shape. Example: a SNOW_BALL named
        // config.LineSnow clicked in the Line menu calls FiltreBasic(p, 0.04f, "SNOW_SHOVEL",
        // LINE), then sends the enabled message and plays DIG_SNOW.
        switch (e.getCurrentItem().getType()) {
            // Snow entries exist for halo, circle and line. The line entry passes 0.04f as the
            // second argument where the other two pass 0.
            case SNOW_BALL:
                // Both the display name and the menu title must match. The same snowball name
                // clicked in a different shape menu matches nothing here.
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.HaloSnow.replace("&", "§")) && e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "SNOW_SHOVEL", EffectType.HALO);
                    // Each matched entry sends config.Prefix followed by config.EffectEnabled,
                    // both with '&' converted, and then plays that entry's own sound at the
                    // player.
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.DIG_SNOW, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.CircleSnow.replace("&", "§")) && e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "SNOW_SHOVEL", EffectType.CIRCLE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.DIG_SNOW, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LineSnow.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0.04f, "SNOW_SHOVEL", EffectType.LINE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.DIG_SNOW, 1.0f, 1.0f);
                }
                // The menu closes after any snowball click, even when no entry matched, such as a
                // snowball clicked in the main menu.
                p.closeInventory();
                break;
            // Seeds map to VILLAGER_HAPPY. This is the first case that also offers an atom entry
            // alongside halo, circle and line.
            case SEEDS:
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.HaloHappy.replace("&", "§")) && e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "VILLAGER_HAPPY", EffectType.HALO);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.VILLAGER_YES, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.CircleHappy.replace("&", "§")) && e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "VILLAGER_HAPPY", EffectType.CIRCLE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.VILLAGER_YES, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LineHappy.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0.04f, "VILLAGER_HAPPY", EffectType.LINE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.VILLAGER_YES, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.AtomHappy.replace("&", "§")) && e.getInventory().getName().equals(config.AtomTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "VILLAGER_HAPPY", EffectType.ATOM);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.VILLAGER_YES, 1.0f, 1.0f);
                }
                p.closeInventory();
                break;
            // INK_SACK carries several effects told apart only by display name: witch spell, water
            // wake and the colored smoke entries. Each matched witch or wake branch closes the
            // menu itself, so a click that matches nothing leaves the menu open.
            case INK_SACK:
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.HaloWitch.replace("&", "§")) && e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "SPELL_WITCH", EffectType.HALO);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.GLASS, 1.0f, 0);
                    p.closeInventory();
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.CircleWitch.replace("&", "§")) && e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "SPELL_WITCH", EffectType.CIRCLE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.GLASS, 1.0f, 0);
                    p.closeInventory();
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LineWitch.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0.04f, "SPELL_WITCH", EffectType.LINE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.GLASS, 1.0f, 0);
                    p.closeInventory();
                }
                // Water wake entries share the ink sack material with the witch entries. The int
                // volume 1 passed to playSound widens to 1.0f.
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.HaloSplash.replace("&", "§")) && e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "WATER_WAKE", EffectType.HALO);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.DRINK, 1, 1.0f);
                    p.closeInventory();
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.CircleSplash.replace("&", "§")) && e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "WATER_WAKE", EffectType.CIRCLE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.DRINK, 1, 1.0f);
                    p.closeInventory();
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LineSplash.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0.04f, "WATER_WAKE", EffectType.LINE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.DRINK, 1, 1.0f);
                    p.closeInventory();
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.AtomSplash.replace("&", "§")) && e.getInventory().getName().equals(config.AtomTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "WATER_WAKE", EffectType.ATOM);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.DRINK, 1, 1.0f);
                    p.closeInventory();
                }
                // Colored smoke entries require the shape's coloredsmoke permission or
                // funnyeffect.*. They hand off to the reddust-package classes without sending a
                // message, playing a sound or closing the menu from here.
                if (p.hasPermission("funnyeffect.halo.coloredsmoke") || p.hasPermission("funnyeffect.*")) {
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.HaloRainbow.replace("&", "§")) && e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) {
                        Halo.HaloReddust(p);
                    }
                }
                if (p.hasPermission("funnyeffect.circle.coloredsmoke") || p.hasPermission("funnyeffect.*")) {
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.CircleRainbow.replace("&", "§")) && e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) {
                        Circle.CircleReddust(p);
                    }
                }
                if (p.hasPermission("funnyeffect.line.coloredsmoke") || p.hasPermission("funnyeffect.*")) {
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LineRainbow.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                        Line.LineReddust(p);
                    }
                }
                // Only the atom entry has an else branch. Without the permission, clicking its
                // name in the atom menu sends the permission message. The halo, circle and line
                // colored entries give no reply when their permission is missing.
                if (p.hasPermission("funnyeffect.atom.coloredsmoke") || p.hasPermission("funnyeffect.*")) {
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.AtomRainbow.replace("&", "§")) && e.getInventory().getName().equals(config.AtomTitle.replace("&", "§"))) {
                        Atom.AtomReddust(p);
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.AtomRainbow.replace("&", "§")) && e.getInventory().getName().equals(config.AtomTitle.replace("&", "§"))) {
                    p.sendMessage(config.Prefix.replace("&", "§") + config.PermissionMessage.replace("&", "§"));
                }
                // After this break the menu stays open unless a witch or wake branch above has
                // already closed it.
                break;
            // Redstone maps to the REDSTONE particle for all four shapes. Unlike most line
            // entries, the line entry here passes 0 as the second argument.
            case REDSTONE:
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.HaloBlood.replace("&", "§")) && e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "REDSTONE", EffectType.HALO);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.HORSE_DEATH, 1, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.CircleBlood.replace("&", "§")) && e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "REDSTONE", EffectType.CIRCLE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.HORSE_DEATH, 1, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LineBlood.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "REDSTONE", EffectType.LINE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.HORSE_DEATH, 1, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.AtomBlood.replace("&", "§")) && e.getInventory().getName().equals(config.AtomTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "REDSTONE", EffectType.ATOM);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.HORSE_DEATH, 1, 1.0f);
                }
                p.closeInventory();
                break;
            // Sugar gives SPELL_INSTANT for halo, circle and line. Its glass sound uses pitch 1.5,
            // higher than the pitch 0 of the witch entries.
            case SUGAR:
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.HaloStar.replace("&", "§")) && e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "SPELL_INSTANT", EffectType.HALO);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.GLASS, 1.0f, 1.5f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.CircleStar.replace("&", "§")) && e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "SPELL_INSTANT", EffectType.CIRCLE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.GLASS, 1.0f, 1.5f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LineStar.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0.04f, "SPELL_INSTANT", EffectType.LINE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.GLASS, 1.0f, 1.5f);
                }
                p.closeInventory();
                break;
            // Enchantment table entries pass 0.1f for the line shape, a larger value than the
            // 0.04f most line entries use. The other shapes pass 0.
            case ENCHANTMENT_TABLE:
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.HaloEnchant.replace("&", "§")) && e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "ENCHANTMENT_TABLE", EffectType.HALO);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.PORTAL_TRAVEL, 1.0f, 2.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.CircleEnchant.replace("&", "§")) && e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "ENCHANTMENT_TABLE", EffectType.CIRCLE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.PORTAL_TRAVEL, 1.0f, 2.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LineEnchant.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0.1f, "ENCHANTMENT_TABLE", EffectType.LINE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.PORTAL_TRAVEL, 1.0f, 2.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.AtomEnchant.replace("&", "§")) && e.getInventory().getName().equals(config.AtomTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "ENCHANTMENT_TABLE", EffectType.ATOM);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.PORTAL_TRAVEL, 1.0f, 2.0f);
                }
                p.closeInventory();
                break;
            // Cobweb maps to CLOUD for halo, circle and line, with only the line entry passing
            // 0.04f.
            case WEB:
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.HaloCloud.replace("&", "§")) && e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "CLOUD", EffectType.HALO);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.PORTAL_TRIGGER, 1.0f, 0);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.CircleCloud.replace("&", "§")) && e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "CLOUD", EffectType.CIRCLE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.PORTAL_TRIGGER, 1.0f, 0);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LineCloud.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0.04f, "CLOUD", EffectType.LINE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.PORTAL_TRIGGER, 1.0f, 0);
                }
                p.closeInventory();
                break;
            // Lava bucket maps to DRIP_LAVA. All four shapes, line included, pass 0.
            case LAVA_BUCKET:
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.HaloLava.replace("&", "§")) && e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "DRIP_LAVA", EffectType.HALO);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.LAVA_POP, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.CircleLava.replace("&", "§")) && e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "DRIP_LAVA", EffectType.CIRCLE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.LAVA_POP, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LineLava.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "DRIP_LAVA", EffectType.LINE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.LAVA_POP, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.AtomLava.replace("&", "§")) && e.getInventory().getName().equals(config.AtomTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "DRIP_LAVA", EffectType.ATOM);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.LAVA_POP, 1.0f, 1.0f);
                }
                p.closeInventory();
                break;
            // Water bucket maps to DRIP_WATER for all four shapes. The order of the checks does
            // not matter because each one also requires its own menu title.
            case WATER_BUCKET:
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.HaloWater.replace("&", "§")) && e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "DRIP_WATER", EffectType.HALO);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.WATER, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LineWater.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "DRIP_WATER", EffectType.LINE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.WATER, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.AtomWater.replace("&", "§")) && e.getInventory().getName().equals(config.AtomTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "DRIP_WATER", EffectType.ATOM);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.WATER, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.CircleWater.replace("&", "§")) && e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "DRIP_WATER", EffectType.CIRCLE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.WATER, 1.0f, 1.0f);
                }
                p.closeInventory();
                break;
            // Flint and steel maps to FLAME for all four shapes. Only its line entry passes 0.04f.
            case FLINT_AND_STEEL:
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.HaloFire.replace("&", "§")) && e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "FLAME", EffectType.HALO);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.GHAST_FIREBALL, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LineFire.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0.04f, "FLAME", EffectType.LINE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.GHAST_FIREBALL, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.CircleFire.replace("&", "§")) && e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "FLAME", EffectType.CIRCLE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.GHAST_FIREBALL, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.AtomFire.replace("&", "§")) && e.getInventory().getName().equals(config.AtomTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "FLAME", EffectType.ATOM);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.GHAST_FIREBALL, 1.0f, 1.0f);
                }
                p.closeInventory();
                break;
            // DOUBLE_PLANT maps to HEART for halo, line and circle, all passing 0.
            case DOUBLE_PLANT:
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.HaloHeart.replace("&", "§")) && e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "HEART", EffectType.HALO);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.CAT_MEOW, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LineHeart.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "HEART", EffectType.LINE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.CAT_MEOW, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.CircleHeart.replace("&", "§")) && e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "HEART", EffectType.CIRCLE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.CAT_MEOW, 1.0f, 1.0f);
                }
                p.closeInventory();
                break;
            // Nether star maps to FIREWORKS_SPARK for halo, circle and line. Pitch 0.5 lowers the
            // launch sound.
            case NETHER_STAR:
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.HaloSpark.replace("&", "§")) && e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "FIREWORKS_SPARK", EffectType.HALO);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.FIREWORK_LAUNCH, 1.0f, 0.5f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.CircleSpark.replace("&", "§")) && e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "FIREWORKS_SPARK", EffectType.CIRCLE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.FIREWORK_LAUNCH, 1.0f, 0.5f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LineSpark.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0.04f, "FIREWORKS_SPARK", EffectType.LINE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.FIREWORK_LAUNCH, 1.0f, 0.5f);
                }
                p.closeInventory();
                break;
            // SULPHUR maps to SMOKE_NORMAL for all four shapes, with 0.04f only for the line
            // entry.
            case SULPHUR:
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.HaloSmoke.replace("&", "§")) && e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "SMOKE_NORMAL", EffectType.HALO);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.FIRE_IGNITE, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.CircleSmoke.replace("&", "§")) && e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "SMOKE_NORMAL", EffectType.CIRCLE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.FIRE_IGNITE, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LineSmoke.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0.04f, "SMOKE_NORMAL", EffectType.LINE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.FIRE_IGNITE, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.AtomSmoke.replace("&", "§")) && e.getInventory().getName().equals(config.AtomTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "SMOKE_NORMAL", EffectType.ATOM);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.FIRE_IGNITE, 1.0f, 1.0f);
                }
                p.closeInventory();
                break;
            // Blaze powder maps to VILLAGER_ANGRY for halo, circle and line, all passing 0.
            case BLAZE_POWDER:
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.HaloAngry.replace("&", "§")) && e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "VILLAGER_ANGRY", EffectType.HALO);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.CircleAngry.replace("&", "§")) && e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "VILLAGER_ANGRY", EffectType.CIRCLE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LineAngry.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "VILLAGER_ANGRY", EffectType.LINE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1.0f, 1.0f);
                }
                p.closeInventory();
                break;
            // Eye of ender maps to PORTAL. Its line entry passes 0.1f, the same as the enchantment
            // line entry.
            case EYE_OF_ENDER:
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.HaloEnder.replace("&", "§")) && e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "PORTAL", EffectType.HALO);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1.0f, 0);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.CircleEnder.replace("&", "§")) && e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "PORTAL", EffectType.CIRCLE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1.0f, 0);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LineEnder.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0.1f, "PORTAL", EffectType.LINE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1.0f, 0);
                }
                p.closeInventory();
                break;
            // Diamond sword gives CRIT_MAGIC and iron sword below gives CRIT. Both pass 0.05f for
            // the line shape and differ in the hurt sound pitch: 2.0 here versus 0 for iron.
            case DIAMOND_SWORD:
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.HaloMagicCrit.replace("&", "§")) && e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "CRIT_MAGIC", EffectType.HALO);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.HURT_FLESH, 1.0f, 2.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.CircleMagicCrit.replace("&", "§")) && e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "CRIT_MAGIC", EffectType.CIRCLE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.HURT_FLESH, 1.0f, 2.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LineMagicCrit.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0.05f, "CRIT_MAGIC", EffectType.LINE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.HURT_FLESH, 1.0f, 2.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.AtomMagicCrit.replace("&", "§")) && e.getInventory().getName().equals(config.AtomTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "CRIT_MAGIC", EffectType.ATOM);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.HURT_FLESH, 1.0f, 2.0f);
                }
                p.closeInventory();
                break;
            // Same layout as the diamond sword case, using the plain CRIT particle and a
            // lower-pitched hurt sound.
            case IRON_SWORD:
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.HaloCrit.replace("&", "§")) && e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "CRIT", EffectType.HALO);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.HURT_FLESH, 1.0f, 0);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.CircleCrit.replace("&", "§")) && e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "CRIT", EffectType.CIRCLE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.HURT_FLESH, 1.0f, 0);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LineCrit.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0.05f, "CRIT", EffectType.LINE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.HURT_FLESH, 1.0f, 0);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.AtomCrit.replace("&", "§")) && e.getInventory().getName().equals(config.AtomTitle.replace("&", "§"))) {
                    FiltreBasic(p, 0, "CRIT", EffectType.ATOM);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.HURT_FLESH, 1.0f, 0);
                }
                p.closeInventory();
                break;
            // The close, back and stop entries check only the display name, not the menu title.
            // They therefore work in all twelve menus, including the potion and dust ones.
            case BOOK:
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.Close.replace("&", "§"))) {
                    p.closeInventory();
                }
                break;
            case BED:
                // Back replaces the current menu with MainMenu. The click uses volume 2.0, so it
                // carries farther than volume 1.
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.Back.replace("&", "§"))) {
                    MainMenu.MenuMain(p);
                    p.playSound(p.getLocation(), Sound.CLICK, 2.0f, 1.0f);
                }
                break;
            case THIN_GLASS:
                // StopEffect is called without first checking Maths.effectTasks, and the disabled
                // message is sent whether or not an effect was running. The menu stays open
                // afterwards.
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.Stop.replace("&", "§"))) {
                    StopEffect(p);
                    p.playSound(p.getLocation(), Sound.SPLASH2, 2.0f, 1.0f);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectDisabled.replace("&", "§"));
                }
                break;
            // Slime balls in the main menu lead to the four shape menus. Each one replaces the
            // main menu with the chosen shape menu and plays a click.
            case SLIME_BALL:
                // These entries compare against config.MainTitle, so a slime ball clicked in a
                // shape menu does nothing.
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.MainCircle.replace("&", "§")) && e.getInventory().getName().equals(config.MainTitle.replace("&", "§"))) {
                    CircleMenu.MenuCircle(p);
                    p.playSound(p.getLocation(), Sound.CLICK, 2.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.MainLine.replace("&", "§")) && e.getInventory().getName().equals(config.MainTitle.replace("&", "§"))) {
                    LineMenu.MenuLine(p);
                    p.playSound(p.getLocation(), Sound.CLICK, 2.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.MainAtom.replace("&", "§")) && e.getInventory().getName().equals(config.MainTitle.replace("&", "§"))) {
                    AtomMenu.MenuAtom(p);
                    p.playSound(p.getLocation(), Sound.CLICK, 2.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.MainHalo.replace("&", "§")) && e.getInventory().getName().equals(config.MainTitle.replace("&", "§"))) {
                    HaloMenu.MenuHalo(p);
                    p.playSound(p.getLocation(), Sound.CLICK, 2.0f, 1.0f);
                }
                break;
            // Potion entries need the shape's potion permission or funnyeffect.*. The calls are
            // fully qualified because the imported Halo, Circle and Line names already refer to
            // the reddust-package classes.
            case POTION:
                if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.halo.potion")) {
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.HaloPotion.replace("&", "§")) && e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) {
                        fr.welmetor.menu.colored.potion.Halo.HaloPotion(p);
                    }
                }
                if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.circle.potion")) {
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.CirclePotion.replace("&", "§")) && e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) {
                        fr.welmetor.menu.colored.potion.Circle.CirclePotion(p);
                    }
                }
                // Only the line potion entry answers a missing permission, by closing the menu and
                // sending the permission message. The halo and circle potion entries stay silent.
                if (p.hasPermission("funnyeffect.*") || p.hasPermission("funnyeffect.line.potion")) {
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LinePotion.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                        fr.welmetor.menu.colored.potion.Line.LinePotion(p);
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LinePotion.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                    p.closeInventory();
                    p.sendMessage(config.Prefix.replace("&", "§") + config.PermissionMessage.replace("&", "§"));
                }
                break;
            // RECORD_10 maps to NOTE for halo, line and circle. Each passes 1 as the second
            // argument rather than 0 or a small fraction.
            case RECORD_10:
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.HaloNote.replace("&", "§")) && e.getInventory().getName().equals(config.HaloTitle.replace("&", "§"))) {
                    FiltreBasic(p, 1, "NOTE", EffectType.HALO);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.NOTE_PLING, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.LineNote.replace("&", "§")) && e.getInventory().getName().equals(config.LineTitle.replace("&", "§"))) {
                    FiltreBasic(p, 1, "NOTE", EffectType.LINE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.NOTE_PLING, 1.0f, 1.0f);
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(config.CircleNote.replace("&", "§")) && e.getInventory().getName().equals(config.CircleTitle.replace("&", "§"))) {
                    FiltreBasic(p, 1, "NOTE", EffectType.CIRCLE);
                    p.sendMessage(config.Prefix.replace("&", "§") + config.EffectEnabled.replace("&", "§"));
                    p.playSound(p.getLocation(), Sound.NOTE_PLING, 1.0f, 1.0f);
                }
                p.closeInventory();
                break;
            // Any other material in a plugin menu gets only the cancellation done above, so filler
            // items cannot be taken.
            default:
                break;
        }
    }

    /**
     * Handle the command funnyeffect/fe
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only players are handled. For the console or a command block the method returns false,
        // which makes Bukkit send the command's usage text.
        if (sender instanceof Player) {
            Player p = (Player) sender;
            // cmd.getName() is the command's registered name, not the typed label, so an alias
            // typed by the player still reaches the check under that name.
            if (cmd.getName().equalsIgnoreCase("funnyeffect") || cmd.getName().equalsIgnoreCase("fe")) {
                // With no arguments the help lines are shown, and no permission is needed for
                // them.
                if (args.length == 0) {
                    p.sendMessage("§6---------------------------------------------------");
                    p.sendMessage(" ");
                    p.sendMessage("§a/funnyeffect reload §8- §7Reload the configuration file");
                    p.sendMessage("§a/funnyeffect open §8- §7Open the FunnyChest");
                    p.sendMessage("§a/funnyeffect stop §8- §7Stop your effect");
                    p.sendMessage(" ");
                    p.sendMessage("§6---------------------------------------------------");
                }
                // Exactly one argument is handled, case-insensitively. More arguments, or an
                // unknown word, produce no reply and still return true.
                if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("reload")) {
                        // Reload needs funnyeffect.command.reload, funnyeffect.* or operator
                        // status. The stop and open subcommands follow the same three-way rule.
                        if (p.hasPermission("funnyeffect.command.reload") || p.hasPermission("funnyeffect.*") || p.isOp()) {
                            try {
                                // On success the confirmation goes only to the console, and the
                                // player who ran the command gets no message.
                                config.load();
                                Bukkit.getConsoleSender().sendMessage("[FunnyEffect] §cConfiguration file reloaded !");
                            } catch (InvalidConfigurationException e) {
                                // The trace goes to the server log, and the same notice onEnable
                                // sends to the console goes to the player instead.
                                e.printStackTrace();
                                p.sendMessage("\u00a7a[\u00a7eFunnyEffect\u00a7a]\u00a7c error will disable configuration file!");
                            }
                        } else {
                            p.sendMessage(config.Prefix.replace("&", "§") + config.PermissionMessage.replace("&", "§"));
                        }
                    } else if (args[0].equalsIgnoreCase("stop")) {
                        if (p.hasPermission("funnyeffect.command.stop") || p.hasPermission("funnyeffect.*") || p.isOp()) {
                            // Like the stop item, this calls StopEffect without checking
                            // Maths.effectTasks and reports the effect as disabled even when none
                            // was running.
                            StopEffect(p);
                            p.sendMessage(config.Prefix.replace("&", "§") + config.EffectDisabled.replace("&", "§"));
                        } else {
                            p.sendMessage(config.Prefix.replace("&", "§") + config.PermissionMessage.replace("&", "§"));
                        }
                    } else if (args[0].equalsIgnoreCase("open")) {
                        if (p.hasPermission("funnyeffect.command.open") || p.hasPermission("funnyeffect.*") || p.isOp()) {
                            // Opens MainMenu directly, without the chest in hand and without the
                            // chest-open sound the interact handler plays.
                            MainMenu.MenuMain(p);
                        } else {
                            p.sendMessage(config.Prefix.replace("&", "§") + config.PermissionMessage.replace("&", "§"));
                        }
                    }
                }

            }
            // Returning true tells Bukkit a player's command was handled, so no usage text
            // appears, even for an unrecognised argument.
            return true;
        }
        return false;
    }
}
