/*
 * Routes clicks inside the plugin's effect menus to effect starts, effect stops and menu changes.
 * One Bukkit listener method does the work in a fixed order. It checks the open inventory's title
 * against the eight configured menu titles, cancels the click, then switches on the clicked item's
 * material. Within that case it compares the item's display name and the menu title with
 * configured strings in which every '&' becomes '§'. A match either calls Maths to stop the
 * current effect and start a new one, with a sound and an ActionBarUtil message, or opens another
 * menu. All text comes from the static FunnyEffect.config, so a button only responds if its name
 * and menu title were built from the same configured strings.
 */
package fr.welmetor.events;

import fr.welmetor.FunnyEffect;
import fr.welmetor.guis.MenuAtom;
import fr.welmetor.guis.MenuBand;
import fr.welmetor.guis.MenuCircle;
import fr.welmetor.guis.MenuHalo;
import fr.welmetor.guis.MenuHelix;
import fr.welmetor.guis.MenuLine;
import fr.welmetor.guis.MenuMain;
import fr.welmetor.guis.MenuSpiral;
import fr.welmetor.utils.ActionBarUtil;
import fr.welmetor.utils.Maths;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.Plugin;

// Handles clicks in the effect menus: cancels the click, then starts the chosen
// effect or opens a sub-menu.
public class OnClickInventory implements Listener {

	/**
	 * Holds the plugin instance given to the constructor, typed as the Bukkit Plugin interface.
	 * The handler reads every setting from the static FunnyEffect.config rather than through this
	 * field.
	 */
	Plugin plugin;

	/**
	 * Only stores the plugin reference. The listener keeps no per-player state of its own, so
	 * every decision below is made from the event, the player and the shared config.
	 */
	public OnClickInventory(FunnyEffect funnyEffect) {
		plugin = funnyEffect;
	}

	/**
	 * Handles every inventory click on the server. With default annotation settings it runs at
	 * normal priority and also receives clicks that other listeners have already cancelled. The
	 * work has three stages: title filter, cancellation, then dispatch on the clicked item. The
	 * first and last stages end in a return, so only a click in a menu that lacks a usable named
	 * item reaches the closeInventory call at the end. The throws clause lets checked exceptions
	 * from the called helpers leave the handler.
	 */
	@EventHandler
	public void onPlayerClickInventory(InventoryClickEvent e) throws Exception {

		// The cast requires the clicker to be a Player. The event reports a HumanEntity, and the
		// branches below need Player methods such as playSound, hasPermission and isOp.
		Player p = (Player) e.getWhoClicked();
		// Captured once when the click is handled. Every playSound call in the switch uses this
		// same location as the sound's origin.
		Location l = p.getLocation();

		// e.getInventory() is the top inventory of the open view, so this test passes for any
		// click while one of the eight menus is open, including clicks in the player's own slots
		// below it. Each configured title is translated from '&' to '§' on every event before an
		// exact, case-sensitive equals. Example: a MainTitle of '&6Effects' matches an inventory
		// titled '§6Effects' but not 'Effects' or '&6Effects'.
		if (!e.getInventory().getName().equals(FunnyEffect.config.MainTitle.replace("&", "§"))
				&& !e.getInventory().getName().equals(
						FunnyEffect.config.HaloTitle.replace("&", "§"))
				&& !e.getInventory().getName().equals(
						FunnyEffect.config.LineTitle.replace("&", "§"))
				&& !e.getInventory().getName().equals(
						FunnyEffect.config.AtomTitle.replace("&", "§"))
				&& !e.getInventory().getName().equals(
						FunnyEffect.config.BandTitle.replace("&", "§"))
				&& !e.getInventory().getName().equals(
						FunnyEffect.config.CircleTitle.replace("&", "§"))
				&& !e.getInventory().getName().equals(
						FunnyEffect.config.HelixTitle.replace("&", "§"))
				&& !e.getInventory().getName().equals(
						FunnyEffect.config.SpiralTitle.replace("&", "§"))) {
			// Clicks in any other inventory leave the event untouched, so this listener changes
			// nothing outside its own menus.
			return;
		}
		// Cancelled before the item is inspected. In the eight menus no click can take, place or
		// move an item, whether or not it hits a button, so the menu contents stay as they were
		// built.
		e.setCancelled(true);
		// Each check guards the dereference that follows it. Null or AIR covers empty slots, and
		// an item needs item meta with a display name because every branch compares that name.
		// Example: a click on an empty slot gives an AIR item, the condition fails, and control
		// drops to closeInventory at the end of the method.
		if (e.getCurrentItem() != null
				&& e.getCurrentItem().getType() != Material.AIR
				&& e.getCurrentItem().hasItemMeta()
				&& e.getCurrentItem().getItemMeta().hasDisplayName()
				&& e.getInventory() != null) {
			// The display name still holds its '§' colour codes, which is why each comparison
			// below uses a translated config string rather than plain text.
			String item = e.getCurrentItem().getItemMeta()
					.getDisplayName();
			// The menu title is read once here. The branches use it to tell apart menus that share
			// a material, and in the wool case, menus that share the very same button names.
			String inv = e.getInventory().getName();
			// The material picks a case and narrows the candidate buttons; the display name and
			// the menu title then pick one. Within a case the checks are separate ifs rather than
			// else-if chains, so every check in the case is evaluated. If two configured names and
			// titles were identical, each matching branch would run in order. A material with no
			// case falls to default.
			switch (e.getCurrentItem().getType()) {
			// Web items are the cloud buttons of the halo, circle, line and spiral menus; no atom
			// cloud is checked. Only the line variant passes 0.04 as the last argument, and the
			// others pass 0.
			case WEB:
				// This is the pattern that every effect button follows. It stops the current
				// effect, starts the new one with a particle name string, plays a sound, then
				// shows Prefix + EffectEnabled + the button's own configured name on the action
				// bar.
				if (item.equals(FunnyEffect.config.HaloCloud.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HaloTitle.replace("&", "§"))) {
					// Maths.stopEffect runs before each start. The Stop button further down calls
					// the same method on its own, so choosing a new effect always goes through
					// that same stop step first.
					Maths.stopEffect(p);
					Maths.HaloEffect(p, "CLOUD", 0);
					p.playSound(l, Sound.PORTAL_TRIGGER, 1, (float) 1.5);
					// The message is three translated strings joined with no separator added, so
					// any spacing must come from the configured text itself. Example: Prefix
					// '&7[FE] ' and EffectEnabled '&aOn: ' give '§7[FE] §aOn: ' followed by the
					// translated HaloCloud text.
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.HaloCloud.replace("&", "§"));
				}
				// The circle check uses CircleCloud and CircleTitle. Even if HaloCloud and
				// CircleCloud held the same text, the title test alone would still keep the halo
				// and circle branches apart.
				if (item.equals(FunnyEffect.config.CircleCloud.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.CircleTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.CircleEffect(p, "CLOUD", 0);
					p.playSound(l, Sound.PORTAL_TRIGGER, 1, (float) 1.5);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.CircleCloud.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.LineCloud.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.LineTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					// LineEffect gets 0.04 as a float cast from a double literal. Most line
					// buttons share this value, but the heart, happy, water, lava and blood line
					// buttons pass 0 and the note line button passes 1.
					Maths.LineEffect(p, "CLOUD", (float) 0.04);
					p.playSound(l, Sound.PORTAL_TRIGGER, 1, (float) 1.5);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.LineCloud.replace("&", "§"));
				}
				// SpiralEffect is called with 0 as its last argument by every spiral button in
				// this file. The rainbow spiral under INK_SACK uses a separate call.
				if (item.equals(FunnyEffect.config.SpiralCloud.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.SpiralTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.SpiralEffect(p, "CLOUD", 0);
					p.playSound(l, Sound.PORTAL_TRIGGER, 1, (float) 1.5);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.SpiralCloud.replace("&", "§"));
				}
				break;
			// Cake is the band menu's nyan button. rainbowBandEffect gets no colour values, and
			// the sound is the cat meow instead of the firework twinkle used by the coloured band
			// buttons. The same BandNyan check appears again under WOOL.
			case CAKE:
				if (item.equals(FunnyEffect.config.BandNyan.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.BandTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.rainbowBandEffect(p, "REDSTONE");
					p.playSound(l, Sound.CAT_MEOW, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandNyan.replace("&", "§"));
				}
				break;
			// Wool covers two menus: the coloured band buttons and the coloured helix buttons.
			// Both groups use the same Band* names, so the menu title is the only thing that
			// separates a band from a helix. Each colour passes the particle name REDSTONE and an
			// RGB triple to bandColored or HelixEffect.
			case WOOL:
				if (item.equals(FunnyEffect.config.BandWhite.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.BandTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					// White passes 255 for all three channels. Every band colour branch differs
					// only in its configured name and its triple, and all of them play the
					// firework twinkle sound at volume 1 and pitch 1.
					Maths.bandColored(p, "REDSTONE", 255, 255, 255);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandWhite.replace("&", "§"));
				}
				// Example: a wool item whose name equals the translated BandOrange, clicked in the
				// band menu, fails the white check, matches here and calls bandColored with 255,
				// 157, 0. The same item in the helix menu fails every band branch and instead
				// matches the HelixEffect branch with the same triple.
				if (item.equals(FunnyEffect.config.BandOrange.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.BandTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.bandColored(p, "REDSTONE", 255, 157, 0);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandOrange.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandMagenta.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.BandTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.bandColored(p, "REDSTONE", 242, 0, 255);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandMagenta.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandLBlue.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.BandTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.bandColored(p, "REDSTONE", 150, 255, 255);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandLBlue.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandYellow.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.BandTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.bandColored(p, "REDSTONE", 255, 255, 0);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandYellow.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandLime.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.BandTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.bandColored(p, "REDSTONE", 31, 255, 0);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandLime.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandPink.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.BandTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.bandColored(p, "REDSTONE", 249, 140, 255);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandPink.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandGray.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.BandTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.bandColored(p, "REDSTONE", 71, 71, 71);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandGray.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandLGray.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.BandTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.bandColored(p, "REDSTONE", 156, 156, 156);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandLGray.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandCyan.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.BandTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.bandColored(p, "REDSTONE", 4, 151, 214);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandCyan.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandPurple.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.BandTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.bandColored(p, "REDSTONE", 191, 0, 255);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandPurple.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandBlue.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.BandTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.bandColored(p, "REDSTONE", 32, 32, 255);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandBlue.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandBrown.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.BandTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.bandColored(p, "REDSTONE", 117, 61, 0);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandBrown.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandGreen.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.BandTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.bandColored(p, "REDSTONE", 16, 102, 0);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandGreen.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandRed.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.BandTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.bandColored(p, "REDSTONE", 0, 0, 0);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandRed.replace("&", "§"));
				}
				// Repeats the CAKE branch so that a nyan button made of wool also starts the
				// rainbow band. For a cake item this check is never reached, because the switch
				// has already taken the CAKE case.
				if (item.equals(FunnyEffect.config.BandNyan.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.BandTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.rainbowBandEffect(p, "REDSTONE");
					p.playSound(l, Sound.CAT_MEOW, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandNyan.replace("&", "§"));
				}
				// The helix menu branches start here. They use the same colour names and triples
				// as the band branches above, but call HelixEffect and require HelixTitle. A
				// band-coloured name clicked in the band menu cannot trigger a helix branch, and
				// the reverse holds too, because each branch also checks the title.
				if (item.equals(FunnyEffect.config.BandWhite.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HelixTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					// HelixEffect takes the same argument order as bandColored: player, particle
					// name, then three colour values.
					Maths.HelixEffect(p, "REDSTONE", 255, 255, 255);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandWhite.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandOrange.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HelixTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HelixEffect(p, "REDSTONE", 255, 157, 0);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandOrange.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandMagenta.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HelixTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HelixEffect(p, "REDSTONE", 242, 0, 255);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandMagenta.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandLBlue.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HelixTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HelixEffect(p, "REDSTONE", 150, 255, 255);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandLBlue.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandYellow.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HelixTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HelixEffect(p, "REDSTONE", 255, 255, 0);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandYellow.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandLime.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HelixTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HelixEffect(p, "REDSTONE", 31, 255, 0);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandLime.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandPink.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HelixTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HelixEffect(p, "REDSTONE", 249, 140, 255);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandPink.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandGray.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HelixTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HelixEffect(p, "REDSTONE", 71, 71, 71);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandGray.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandLGray.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HelixTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HelixEffect(p, "REDSTONE", 156, 156, 156);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandLGray.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandCyan.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HelixTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HelixEffect(p, "REDSTONE", 4, 151, 214);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandCyan.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandPurple.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HelixTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HelixEffect(p, "REDSTONE", 191, 0, 255);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandPurple.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandBlue.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HelixTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HelixEffect(p, "REDSTONE", 32, 32, 255);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandBlue.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandBrown.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HelixTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HelixEffect(p, "REDSTONE", 117, 61, 0);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandBrown.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandGreen.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HelixTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HelixEffect(p, "REDSTONE", 16, 102, 0);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandGreen.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.BandRed.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HelixTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HelixEffect(p, "REDSTONE", 0, 0, 0);
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandRed.replace("&", "§"));
				}
				// The helix menu's rainbow button uses the BandRainbow name, which no band branch
				// checks. It calls rainbowHelixEffect with only the player and the particle name.
				if (item.equals(FunnyEffect.config.BandRainbow.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HelixTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.rainbowHelixEffect(p, "REDSTONE");
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.BandRainbow.replace("&", "§"));
				}
				break;
			// Enchant buttons exist for all five shape menus (halo, circle, line, atom and
			// spiral). Each uses ENCHANTMENT_TABLE particles and the portal travel sound at pitch
			// 2.
			case ENCHANTMENT_TABLE:
				if (item.equals(FunnyEffect.config.HaloEnchant.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HaloTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HaloEffect(p, "ENCHANTMENT_TABLE", 0);
					p.playSound(l, Sound.PORTAL_TRAVEL, 1, 2);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.HaloEnchant.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.CircleEnchant.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.CircleTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.CircleEffect(p, "ENCHANTMENT_TABLE", 0);
					p.playSound(l, Sound.PORTAL_TRAVEL, 1, 2);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.CircleEnchant.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.LineEnchant.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.LineTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.LineEffect(p, "ENCHANTMENT_TABLE", (float) 0.04);
					p.playSound(l, Sound.PORTAL_TRAVEL, 1, 2);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.LineEnchant.replace("&", "§"));
				}
				// AtomEffect gets 0 as its last argument here and in every other atom branch of
				// this file.
				if (item.equals(FunnyEffect.config.AtomEnchant.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.AtomTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.AtomEffect(p, "ENCHANTMENT_TABLE", 0);
					p.playSound(l, Sound.PORTAL_TRAVEL, 1, 2);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.AtomEnchant.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.SpiralEnchant.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.SpiralTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.SpiralEffect(p, "ENCHANTMENT_TABLE", 0);
					p.playSound(l, Sound.PORTAL_TRAVEL, 1, 2);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.SpiralEnchant.replace("&", "§"));
				}
				break;
			// The stop button is matched by name alone, with no title check, so it works in any of
			// the eight menus. It calls stopEffect with no start call after it, plays its own
			// sound, and sends Prefix + EffectDisabled without appending an effect name.
			case BARRIER:
				if (item.equals(FunnyEffect.config.Stop.replace("&", "§"))) {
					Maths.stopEffect(p);
					p.playSound(l, Sound.ZOMBIE_REMEDY, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectDisabled.replace("&", "§"));
				}
				break;
			// Heart buttons exist for halo, circle, line and spiral; no atom heart is checked.
			// Here the line effect gets 0 rather than 0.04, and every heart button plays the cat
			// meow.
			case DOUBLE_PLANT:
				if (item.equals(FunnyEffect.config.HaloHeart.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HaloTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HaloEffect(p, "HEART", 0);
					p.playSound(l, Sound.CAT_MEOW, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.HaloHeart.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.CircleHeart.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.CircleTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.CircleEffect(p, "HEART", 0);
					p.playSound(l, Sound.CAT_MEOW, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.CircleHeart.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.LineHeart.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.LineTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.LineEffect(p, "HEART", 0);
					p.playSound(l, Sound.CAT_MEOW, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.LineHeart.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.SpiralHeart.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.SpiralTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.SpiralEffect(p, "HEART", 0);
					p.playSound(l, Sound.CAT_MEOW, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.SpiralHeart.replace("&", "§"));
				}
				break;
			// Fire buttons exist for all five shape menus. They use FLAME particles and the ghast
			// fireball sound.
			case FLINT_AND_STEEL:
				if (item.equals(FunnyEffect.config.HaloFire.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HaloTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HaloEffect(p, "FLAME", 0);
					p.playSound(l, Sound.GHAST_FIREBALL, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.HaloFire.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.CircleFire.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.CircleTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.CircleEffect(p, "FLAME", 0);
					p.playSound(l, Sound.GHAST_FIREBALL, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.CircleFire.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.AtomFire.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.AtomTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.AtomEffect(p, "FLAME", 0);
					p.playSound(l, Sound.GHAST_FIREBALL, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.AtomFire.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.LineFire.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.LineTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.LineEffect(p, "FLAME", (float) 0.04);
					p.playSound(l, Sound.GHAST_FIREBALL, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.LineFire.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.SpiralFire.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.SpiralTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.SpiralEffect(p, "FLAME", 0);
					p.playSound(l, Sound.GHAST_FIREBALL, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.SpiralFire.replace("&", "§"));
				}
				break;
			// The back button is matched by name in any menu, including the main menu itself,
			// where it simply reopens the main menu. It does not call stopEffect or send an
			// action-bar message.
			case ARROW:
				if (item.equals(FunnyEffect.config.Back.replace("&", "§"))) {
					// The sound is played after the menu opens. Navigation clicks use volume 2,
					// while effect buttons use volume 1.
					MenuMain.openMainMenu(p);
					p.playSound(l, Sound.CLICK, 2, 1);
				}
				break;
			// Crit buttons exist for all five shapes and use CRIT particles. They play the hurt
			// sound at pitch 0, while the magic crit buttons in the next case use pitch 2.
			case IRON_SWORD:
				if (item.equals(FunnyEffect.config.HaloCrit.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HaloTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HaloEffect(p, "CRIT", 0);
					p.playSound(l, Sound.HURT_FLESH, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.HaloCrit.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.CircleCrit.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.CircleTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.CircleEffect(p, "CRIT", 0);
					p.playSound(l, Sound.HURT_FLESH, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.CircleCrit.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.LineCrit.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.LineTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.LineEffect(p, "CRIT", (float) 0.04);
					p.playSound(l, Sound.HURT_FLESH, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.LineCrit.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.AtomCrit.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.AtomTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.AtomEffect(p, "CRIT", 0);
					p.playSound(l, Sound.HURT_FLESH, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.AtomCrit.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.SpiralCrit.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.SpiralTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.SpiralEffect(p, "CRIT", 0);
					p.playSound(l, Sound.HURT_FLESH, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.SpiralCrit.replace("&", "§"));
				}
				break;
			// Magic crit buttons exist for all five shapes and use CRIT_MAGIC particles. The line
			// variant again passes 0.04.
			case DIAMOND_SWORD:
				if (item.equals(FunnyEffect.config.HaloMagicCrit.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HaloTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HaloEffect(p, "CRIT_MAGIC", 0);
					p.playSound(l, Sound.HURT_FLESH, 1, 2);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.HaloMagicCrit.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.CircleMagicCrit.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.CircleTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.CircleEffect(p, "CRIT_MAGIC", 0);
					p.playSound(l, Sound.HURT_FLESH, 1, 2);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.CircleMagicCrit.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.LineMagicCrit.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.LineTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.LineEffect(p, "CRIT_MAGIC", (float) 0.04);
					p.playSound(l, Sound.HURT_FLESH, 1, 2);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.LineMagicCrit.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.AtomMagicCrit.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.AtomTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.AtomEffect(p, "CRIT_MAGIC", 0);
					p.playSound(l, Sound.HURT_FLESH, 1, 2);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.AtomMagicCrit.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.SpiralMagicCrit.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.SpiralTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.SpiralEffect(p, "CRIT_MAGIC", 0);
					p.playSound(l, Sound.HURT_FLESH, 1, 2);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.SpiralMagicCrit.replace("&", "§"));
				}
				break;
			// Smoke buttons exist for all five shapes. The particle name is SMOKE_NORMAL and the
			// sound is fire ignite.
			case SULPHUR:
				if (item.equals(FunnyEffect.config.HaloSmoke.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HaloTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HaloEffect(p, "SMOKE_NORMAL", 0);
					p.playSound(l, Sound.FIRE_IGNITE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.HaloSmoke.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.CircleSmoke.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.CircleTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.CircleEffect(p, "SMOKE_NORMAL", 0);
					p.playSound(l, Sound.FIRE_IGNITE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.CircleSmoke.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.LineSmoke.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.LineTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.LineEffect(p, "SMOKE_NORMAL", (float) 0.04);
					p.playSound(l, Sound.FIRE_IGNITE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.LineSmoke.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.AtomSmoke.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.AtomTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.AtomEffect(p, "SMOKE_NORMAL", 0);
					p.playSound(l, Sound.FIRE_IGNITE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.AtomSmoke.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.SpiralSmoke.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.SpiralTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.SpiralEffect(p, "SMOKE_NORMAL", 0);
					p.playSound(l, Sound.FIRE_IGNITE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.SpiralSmoke.replace("&", "§"));
				}
				break;
			// Happy buttons exist for all five shapes and use VILLAGER_HAPPY particles. As with
			// the hearts, the line variant passes 0.
			case SEEDS:
				if (item.equals(FunnyEffect.config.HaloHappy.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HaloTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HaloEffect(p, "VILLAGER_HAPPY", 0);
					p.playSound(l, Sound.VILLAGER_YES, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.HaloHappy.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.CircleHappy.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.CircleTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.CircleEffect(p, "VILLAGER_HAPPY", 0);
					p.playSound(l, Sound.VILLAGER_YES, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.CircleHappy.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.LineHappy.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.LineTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.LineEffect(p, "VILLAGER_HAPPY", 0);
					p.playSound(l, Sound.VILLAGER_YES, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.LineHappy.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.AtomHappy.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.AtomTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.AtomEffect(p, "VILLAGER_HAPPY", 0);
					p.playSound(l, Sound.VILLAGER_YES, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.AtomHappy.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.SpiralHappy.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.SpiralTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.SpiralEffect(p, "VILLAGER_HAPPY", 0);
					p.playSound(l, Sound.VILLAGER_YES, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.SpiralHappy.replace("&", "§"));
				}
				break;
			// Water buttons exist for all five shapes and use DRIP_WATER. The atom check sits
			// before the line check here, which changes nothing, because the checks are
			// independent and at most one title can match.
			case WATER_BUCKET:
				if (item.equals(FunnyEffect.config.HaloWater.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HaloTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HaloEffect(p, "DRIP_WATER", 0);
					p.playSound(l, Sound.WATER, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.HaloWater.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.CircleWater.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.CircleTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.CircleEffect(p, "DRIP_WATER", 0);
					p.playSound(l, Sound.WATER, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.CircleWater.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.AtomWater.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.AtomTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.AtomEffect(p, "DRIP_WATER", 0);
					p.playSound(l, Sound.WATER, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.AtomWater.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.LineWater.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.LineTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.LineEffect(p, "DRIP_WATER", 0);
					p.playSound(l, Sound.WATER, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.LineWater.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.SpiralWater.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.SpiralTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.SpiralEffect(p, "DRIP_WATER", 0);
					p.playSound(l, Sound.WATER, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.SpiralWater.replace("&", "§"));
				}
				break;
			// Lava buttons mirror the water case with DRIP_LAVA particles and the lava sound. The
			// line variant passes 0.
			case LAVA_BUCKET:
				if (item.equals(FunnyEffect.config.HaloLava.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HaloTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HaloEffect(p, "DRIP_LAVA", 0);
					p.playSound(l, Sound.LAVA, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.HaloLava.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.CircleLava.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.CircleTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.CircleEffect(p, "DRIP_LAVA", 0);
					p.playSound(l, Sound.LAVA, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.CircleLava.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.AtomLava.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.AtomTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.AtomEffect(p, "DRIP_LAVA", 0);
					p.playSound(l, Sound.LAVA, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.AtomLava.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.LineLava.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.LineTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.LineEffect(p, "DRIP_LAVA", 0);
					p.playSound(l, Sound.LAVA, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.LineLava.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.SpiralLava.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.SpiralTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.SpiralEffect(p, "DRIP_LAVA", 0);
					p.playSound(l, Sound.LAVA, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.SpiralLava.replace("&", "§"));
				}
				break;
			// Blood buttons exist for all five shapes. They use the REDSTONE particle name with 0
			// as the last argument everywhere, including line. The coloured and rainbow effects
			// pass this same particle name.
			case REDSTONE:
				if (item.equals(FunnyEffect.config.HaloBlood.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HaloTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HaloEffect(p, "REDSTONE", 0);
					// Every blood button plays the horse death sound at pitch 0.
					p.playSound(l, Sound.HORSE_DEATH, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.HaloBlood.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.CircleBlood.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.CircleTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.CircleEffect(p, "REDSTONE", 0);
					p.playSound(l, Sound.HORSE_DEATH, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.CircleBlood.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.LineBlood.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.LineTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.LineEffect(p, "REDSTONE", 0);
					p.playSound(l, Sound.HORSE_DEATH, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.LineBlood.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.AtomBlood.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.AtomTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.AtomEffect(p, "REDSTONE", 0);
					p.playSound(l, Sound.HORSE_DEATH, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.AtomBlood.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.SpiralBlood.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.SpiralTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.SpiralEffect(p, "REDSTONE", 0);
					p.playSound(l, Sound.HORSE_DEATH, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.SpiralBlood.replace("&", "§"));
				}
				break;
			// Snow buttons exist for halo, circle, line and spiral and use SNOW_SHOVEL particles;
			// no atom snow is checked.
			case SNOW_BALL:
				if (item.equals(FunnyEffect.config.HaloSnow.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HaloTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HaloEffect(p, "SNOW_SHOVEL", 0);
					p.playSound(l, Sound.DIG_SNOW, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.HaloSnow.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.CircleSnow.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.CircleTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.CircleEffect(p, "SNOW_SHOVEL", 0);
					p.playSound(l, Sound.DIG_SNOW, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.CircleSnow.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.LineSnow.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.LineTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.LineEffect(p, "SNOW_SHOVEL", (float) 0.04);
					p.playSound(l, Sound.DIG_SNOW, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.LineSnow.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.SpiralSnow.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.SpiralTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.SpiralEffect(p, "SNOW_SHOVEL", 0);
					p.playSound(l, Sound.DIG_SNOW, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.SpiralSnow.replace("&", "§"));
				}
				break;
			// This case handles main menu navigation. Each button opens one sub-menu, and only
			// when clicked in the main menu. Nothing is stopped or started and no action-bar text
			// is sent. Clicks in the newly opened menu then come back through this handler and are
			// routed by that menu's title.
			case SLIME_BALL:
				// Example: a slime ball named with the translated MainHalo, clicked in the main
				// menu, opens the halo menu. The same item clicked in the halo menu matches none
				// of these branches, so nothing happens and the menu stays open.
				if (item.equals(FunnyEffect.config.MainHalo.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.MainTitle.replace("&", "§"))) {
					// Each navigation branch opens the menu first and then plays the click sound
					// at the location captured when the handler began.
					MenuHalo.openHaloMenu(p);
					p.playSound(l, Sound.CLICK, 2, 1);
				}
				if (item.equals(FunnyEffect.config.MainLine.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.MainTitle.replace("&", "§"))) {
					MenuLine.openLineMenu(p);
					p.playSound(l, Sound.CLICK, 2, 1);
				}
				if (item.equals(FunnyEffect.config.MainAtom.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.MainTitle.replace("&", "§"))) {
					MenuAtom.openAtomMenu(p);
					p.playSound(l, Sound.CLICK, 2, 1);
				}
				if (item.equals(FunnyEffect.config.MainBand.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.MainTitle.replace("&", "§"))) {
					MenuBand.openBandMenu(p);
					p.playSound(l, Sound.CLICK, 2, 1);
				}
				if (item.equals(FunnyEffect.config.MainCircle.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.MainTitle.replace("&", "§"))) {
					MenuCircle.openCircleMenu(p);
					p.playSound(l, Sound.CLICK, 2, 1);
				}
				if (item.equals(FunnyEffect.config.MainHelix.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.MainTitle.replace("&", "§"))) {
					MenuHelix.openHelixMenu(p);
					p.playSound(l, Sound.CLICK, 2, 1);
				}
				if (item.equals(FunnyEffect.config.MainSpiral.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.MainTitle.replace("&", "§"))) {
					MenuSpiral.openSpiralMenu(p);
					p.playSound(l, Sound.CLICK, 2, 1);
				}
				break;
			// Ink sacks carry the gated buttons: witch effects for halo, circle, line and spiral,
			// and rainbow effects for all five shapes. Each branch needs the wildcard
			// funnyeffect.* permission, the branch's own node, or operator status. No other case
			// checks permissions.
			case INK_SACK:
				// A player who lacks the permission gets no message and no sound. The click stays
				// cancelled, and the menu stays open, because control still reaches the return
				// after the switch.
				if (item.equals(FunnyEffect.config.HaloWitch.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HaloTitle.replace("&", "§"))
						&& (p.hasPermission("funnyeffect.*")
								|| p.hasPermission("funnyeffect.halo.witch") || p
								.isOp())) {
					// Once permitted, the witch buttons follow the same stop, start, sound and
					// message sequence as the ungated buttons. They use SPELL_WITCH particles and
					// the glass sound at pitch 0.
					Maths.stopEffect(p);
					Maths.HaloEffect(p, "SPELL_WITCH", 0);
					p.playSound(l, Sound.GLASS, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.HaloWitch.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.CircleWitch.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.CircleTitle.replace("&", "§"))
						&& (p.hasPermission("funnyeffect.*")
								|| p.hasPermission("funnyeffect.circle.witch") || p
								.isOp())) {
					Maths.stopEffect(p);
					Maths.CircleEffect(p, "SPELL_WITCH", 0);
					p.playSound(l, Sound.GLASS, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.CircleWitch.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.LineWitch.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.LineTitle.replace("&", "§"))
						&& (p.hasPermission("funnyeffect.*")
								|| p.hasPermission("funnyeffect.line.witch") || p
								.isOp())) {
					Maths.stopEffect(p);
					// The line witch passes 0.04, like most line buttons.
					Maths.LineEffect(p, "SPELL_WITCH", (float) 0.04);
					p.playSound(l, Sound.GLASS, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.LineWitch.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.SpiralWitch.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.SpiralTitle.replace("&", "§"))
						&& (p.hasPermission("funnyeffect.*")
								|| p.hasPermission("funnyeffect.spiral.witch") || p
								.isOp())) {
					Maths.stopEffect(p);
					Maths.SpiralEffect(p, "SPELL_WITCH", 0);
					p.playSound(l, Sound.GLASS, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.SpiralWitch.replace("&", "§"));
				}
				// The rainbow branches put the permission test first, while the witch branches put
				// it last. With && joining side-effect-free tests, the outcome is the same either
				// way. Each rainbow start gets only the player and REDSTONE, and plays the
				// firework twinkle.
				if ((p.hasPermission("funnyeffect.halo.rainbow")
						|| p.hasPermission("funnyeffect.*") || p
						.isOp())
						&& item.equals(FunnyEffect.config.HaloRainbow.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HaloTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.rainbowHalo(p, "REDSTONE");
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.HaloRainbow.replace("&", "§"));
				}
				// The circle rainbow follows the same pattern with its own node,
				// funnyeffect.circle.rainbow, and CircleTitle.
				if ((p.hasPermission("funnyeffect.circle.rainbow")
						|| p.hasPermission("funnyeffect.*") || p
						.isOp())
						&& item.equals(FunnyEffect.config.CircleRainbow.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.CircleTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.rainbowCircle(p, "REDSTONE");
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.CircleRainbow.replace("&", "§"));
				}
				if ((p.hasPermission("funnyeffect.line.rainbow")
						|| p.hasPermission("funnyeffect.*") || p
						.isOp())
						&& item.equals(FunnyEffect.config.LineRainbow.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.LineTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.rainbowLine(p, "REDSTONE");
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.LineRainbow.replace("&", "§"));
				}
				// The atom rainbow is gated like the others, although the atom menu has no witch
				// button in this case.
				if ((p.hasPermission("funnyeffect.atom.rainbow")
						|| p.hasPermission("funnyeffect.*") || p
						.isOp())
						&& item.equals(FunnyEffect.config.AtomRainbow.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.AtomTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.rainbowAtom(p, "REDSTONE");
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.AtomRainbow.replace("&", "§"));
				}
				if ((p.hasPermission("funnyeffect.spiral.rainbow")
						|| p.hasPermission("funnyeffect.*") || p
						.isOp())
						&& item.equals(FunnyEffect.config.SpiralRainbow.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.SpiralTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.RainbowSpiralEffect(p, "REDSTONE");
					p.playSound(l, Sound.FIREWORK_TWINKLE, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.SpiralRainbow.replace("&", "§"));
				}
				break;
			// Star buttons exist for halo, circle, line and spiral and use SPELL_INSTANT
			// particles. They play the glass sound at pitch 1.5, the same sound the witch buttons
			// play at pitch 0.
			case SUGAR:
				if (item.equals(FunnyEffect.config.HaloStar.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HaloTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HaloEffect(p, "SPELL_INSTANT", 0);
					p.playSound(l, Sound.GLASS, 1, (float) 1.5);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.HaloStar.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.CircleStar.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.CircleTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.CircleEffect(p, "SPELL_INSTANT", 0);
					p.playSound(l, Sound.GLASS, 1, (float) 1.5);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.CircleStar.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.LineStar.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.LineTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.LineEffect(p, "SPELL_INSTANT", (float) 0.04);
					p.playSound(l, Sound.GLASS, 1, (float) 1.5);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.LineStar.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.SpiralStar.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.SpiralTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.SpiralEffect(p, "SPELL_INSTANT", 0);
					p.playSound(l, Sound.GLASS, 1, (float) 1.5);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.SpiralStar.replace("&", "§"));
				}
				break;
			// Angry buttons exist for halo, circle, line and spiral. They use VILLAGER_ANGRY
			// particles and the villager refusal sound.
			case BLAZE_POWDER:
				if (item.equals(FunnyEffect.config.HaloAngry.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HaloTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HaloEffect(p, "VILLAGER_ANGRY", 0);
					p.playSound(l, Sound.VILLAGER_NO, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.HaloAngry.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.CircleAngry.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.CircleTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.CircleEffect(p, "VILLAGER_ANGRY", 0);
					p.playSound(l, Sound.VILLAGER_NO, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.CircleAngry.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.LineAngry.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.LineTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.LineEffect(p, "VILLAGER_ANGRY", (float) 0.04);
					p.playSound(l, Sound.VILLAGER_NO, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.LineAngry.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.SpiralAngry.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.SpiralTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.SpiralEffect(p, "VILLAGER_ANGRY", 0);
					p.playSound(l, Sound.VILLAGER_NO, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.SpiralAngry.replace("&", "§"));
				}
				break;
			// Ender buttons exist for halo, circle, line and spiral. They use PORTAL particles and
			// the enderman teleport sound at pitch 0.
			case EYE_OF_ENDER:
				if (item.equals(FunnyEffect.config.HaloEnder.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HaloTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HaloEffect(p, "PORTAL", 0);
					p.playSound(l, Sound.ENDERMAN_TELEPORT, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.HaloEnder.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.CircleEnder.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.CircleTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.CircleEffect(p, "PORTAL", 0);
					p.playSound(l, Sound.ENDERMAN_TELEPORT, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.CircleEnder.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.LineEnder.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.LineTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.LineEffect(p, "PORTAL", (float) 0.04);
					p.playSound(l, Sound.ENDERMAN_TELEPORT, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.LineEnder.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.SpiralEnder.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.SpiralTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.SpiralEffect(p, "PORTAL", 0);
					p.playSound(l, Sound.ENDERMAN_TELEPORT, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.SpiralEnder.replace("&", "§"));
				}
				break;
			// Spark buttons exist for halo, circle, line and spiral. They use FIREWORKS_SPARK
			// particles and the firework launch sound at pitch 0.
			case NETHER_STAR:
				if (item.equals(FunnyEffect.config.HaloSpark.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HaloTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.HaloEffect(p, "FIREWORKS_SPARK", 0);
					p.playSound(l, Sound.FIREWORK_LAUNCH, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.HaloSpark.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.CircleSpark.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.CircleTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.CircleEffect(p, "FIREWORKS_SPARK", 0);
					p.playSound(l, Sound.FIREWORK_LAUNCH, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.CircleSpark.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.LineSpark.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.LineTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.LineEffect(p, "FIREWORKS_SPARK", (float) 0.04);
					p.playSound(l, Sound.FIREWORK_LAUNCH, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.LineSpark.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.SpiralSpark.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.SpiralTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.SpiralEffect(p, "FIREWORKS_SPARK", 0);
					p.playSound(l, Sound.FIREWORK_LAUNCH, 1, 0);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.SpiralSpark.replace("&", "§"));
				}
				break;
			// Note buttons pass 1 as the last argument for halo, circle and line. This is the only
			// case where the halo and circle calls get a non-zero value, and the only line value
			// other than 0 and 0.04.
			case RECORD_10:
				if (item.equals(FunnyEffect.config.HaloNote.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.HaloTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					// The halo note passes 1, where every other halo button passes 0.
					Maths.HaloEffect(p, "NOTE", 1);
					p.playSound(l, Sound.NOTE_PLING, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.HaloNote.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.CircleNote.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.CircleTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.CircleEffect(p, "NOTE", 1);
					p.playSound(l, Sound.NOTE_PLING, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.CircleNote.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.LineNote.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.LineTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					Maths.LineEffect(p, "NOTE", 1);
					p.playSound(l, Sound.NOTE_PLING, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.LineNote.replace("&", "§"));
				}
				if (item.equals(FunnyEffect.config.SpiralNote.replace("&", "§"))
						&& inv.equals(FunnyEffect.config.SpiralTitle.replace("&", "§"))) {
					Maths.stopEffect(p);
					// The spiral note keeps 0, the same last argument as every other spiral.
					Maths.SpiralEffect(p, "NOTE", 0);
					p.playSound(l, Sound.NOTE_PLING, 1, 1);
					ActionBarUtil.sendActionBar(
							p,
							FunnyEffect.config.Prefix.replace("&", "§")
									+ FunnyEffect.config.EffectEnabled.replace("&", "§")
									+ FunnyEffect.config.SpiralNote.replace("&", "§"));
				}
				break;
			// A named item of any other material matches no case. The click stays cancelled and
			// the menu stays open.
			default:
				break;
			}
			// Returning here keeps any click on a named item from reaching closeInventory. The
			// menu therefore stays open after an effect is chosen or refused, whether or not a
			// branch matched; only the navigation branches replace it.
			return;
		}
		// Reached only for a click in one of the eight menus on a slot with no item, an AIR item,
		// or an item lacking meta or a display name. The click is already cancelled, and the menu
		// closes.
		p.closeInventory();
	}
}
