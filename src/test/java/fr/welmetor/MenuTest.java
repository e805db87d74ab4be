/*
 * Checks the inventory menus through the test server: the menu commands and their titles; the lore
 * line that tells whether the player has an item's permission; the rainbow item, which appears
 * five ticks after a menu opens and is replaced while the menu stays open; the FunnyChest given on
 * join; and how clicks are cancelled and answered with sounds and menus.
 */
package fr.welmetor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.welmetor.events.OnClickInventory;
import fr.welmetor.utils.ItemUtil;
import fr.welmetor.utils.Maths;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

// The menus, the FunnyChest and the clicks.
class MenuTest extends ServerHarness {

	static ItemStack funnyChest() {
		// The join item is an ender chest named with the configured Chest text, with & turned into
		// §.
		return ItemUtil.createItemWithoutLore(Material.ENDER_CHEST, 1, (short) 0, color(FunnyEffect.config.Chest));
	}

	static String lastLine(Player p) {
		return p.received.get(p.received.size() - 1);
	}

	@Test
	void eachMenuCommandOpensItsMenu() {
		Player p = join("Steve", "op");
		Map<String, String> menus = new LinkedHashMap<>();
		menus.put("mainmenu", FunnyEffect.config.MainTitle);
		menus.put("atommenu", FunnyEffect.config.AtomTitle);
		menus.put("bandmenu", FunnyEffect.config.BandTitle);
		menus.put("circlemenu", FunnyEffect.config.CircleTitle);
		menus.put("helixmenu", FunnyEffect.config.HelixTitle);
		menus.put("linemenu", FunnyEffect.config.LineTitle);
		menus.put("spiralmenu", FunnyEffect.config.SpiralTitle);
		menus.put("halomenu", FunnyEffect.config.HaloTitle);
		for (Map.Entry<String, String> menu : menus.entrySet()) {
			server.handle("Steve /fe " + menu.getKey());
			assertEquals(color(menu.getValue()), p.getOpenInventory().getName());
		}
	}

	@Test
	void eachItemSaysYesOrNoByPermission() {
		Player op = join("Op", "op");
		Player fire = join("Fire", "funnyeffect.halo.fire");
		for (Player p : new Player[] { op, fire }) {
			server.handle(p.getName() + " /fe halomenu");
			// Slot 12 holds the fire item, and the second lore line states the permission.
			ItemStack item = p.getOpenInventory().getItem(12);
			assertEquals(Material.FLINT_AND_STEEL, item.getType());
			assertEquals(color(FunnyEffect.config.PermOk), item.getItemMeta().getLore().get(1));
		}
		// The heart item's material depends on permission: an ink sack for a player without it,
		// and a double plant for the op.
		ItemStack heart = fire.getOpenInventory().getItem(10);
		assertEquals(Material.INK_SACK, heart.getType());
		assertEquals(color(FunnyEffect.config.HaloHeart), heart.getItemMeta().getDisplayName());
		assertEquals(color(FunnyEffect.config.PermNo), heart.getItemMeta().getLore().get(1));
		assertEquals(Material.DOUBLE_PLANT, op.getOpenInventory().getItem(10).getType());
	}

	@Test
	void theRainbowItemIsDyedAnewEveryFiveTicks() {
		Player op = join("Op", "op");
		Player guest = join("Guest", "");
		server.handle("Op /fe halomenu");
		server.handle("Guest /fe halomenu");
		Inventory menu = op.getOpenInventory();
		// Slot 31 stays empty for four ticks; the rainbow item arrives on the fifth.
		tick(4);
		assertNull(menu.getItem(31));
		tick(1);
		ItemStack first = menu.getItem(31);
		// The same rainbow item shows PermOk to the op and PermNo to the guest.
		assertEquals(color(FunnyEffect.config.PermOk), first.getItemMeta().getLore().get(1));
		assertEquals(color(FunnyEffect.config.PermNo), guest.getOpenInventory().getItem(31).getItemMeta().getLore().get(1));
		tick(5);
		// Five ticks later the slot holds a new stack object that keeps the configured name.
		assertNotSame(first, menu.getItem(31));
		assertEquals(color(FunnyEffect.config.HaloRainbow), menu.getItem(31).getItemMeta().getDisplayName());
	}

	@Test
	void aClosedMenuIsNoLongerRedrawn() {
		Player p = join("Steve", "op");
		Map<String, Integer> rainbowSlots = new LinkedHashMap<>();
		rainbowSlots.put("atommenu", 21);
		rainbowSlots.put("circlemenu", 31);
		rainbowSlots.put("helixmenu", 29);
		rainbowSlots.put("linemenu", 31);
		rainbowSlots.put("spiralmenu", 31);
		rainbowSlots.put("halomenu", 31);
		for (Map.Entry<String, Integer> menu : rainbowSlots.entrySet()) {
			server.handle("Steve /fe " + menu.getKey());
			Inventory closed = p.getOpenInventory();
			// Opening the main menu replaces the menu under test, which is then kept as closed.
			server.handle("Steve /fe mainmenu");
			tick(5);
			// Five ticks after closing, the rainbow slot of the closed menu is still empty, so its
			// redraw has stopped.
			assertNull(closed.getItem(menu.getValue()), menu.getKey());
		}
	}

	@Test
	void joinGivesTheFunnyChestOnceToWhoMayHaveIt() {
		for (String rights : new String[] { "op", "funnyeffect.itemonjoin", "funnyeffect.*" }) {
			// The name length keeps each player apart: Player2, Player22 and Player13.
			Player p = join("Player" + rights.length(), rights);
			assertEquals(funnyChest(), p.getInventory().getItem(0));
			server.handle(p.getName() + " quit");
			join(p.getName(), rights);
			// Joining again does not put a second chest in slot 1.
			assertNull(p.getInventory().getItem(1));
		}
		assertNull(join("Guest", "funnyeffect.halo.fire").getInventory().getItem(0));
	}

	@Test
	void rightClickWithTheFunnyChestOpensTheMainMenu() {
		Player p = join("Steve", "op");
		server.handle("Steve rightclick");
		assertEquals(color(FunnyEffect.config.MainTitle), p.getOpenInventory().getName());
		// Opening by the chest plays LEVEL_UP at volume 1 and pitch 2, and the click is cancelled.
		assertEquals("sound: LEVEL_UP 1.0 2.0", lastLine(p));
		assertEquals("rightclick cancelled", server.console.get(server.console.size() - 1));
		p.closeInventory();
		// An ender chest named plain Chest, and then an empty slot, must not open the menu.
		p.getInventory().setItem(0, ItemUtil.createItemWithoutLore(Material.ENDER_CHEST, 1, (short) 0, "Chest"));
		server.handle("Steve rightclick");
		p.getInventory().setItem(0, null);
		server.handle("Steve rightclick");
		assertNull(p.getOpenInventory());
		// The last right-click with an empty hand is not cancelled.
		assertEquals("rightclick done", server.console.get(server.console.size() - 1));
	}

	@Test
	void theMainMenuOpensEachCategoryAndBackComesBack() {
		Player p = join("Steve", "op");
		Map<String, String> categories = new LinkedHashMap<>();
		categories.put(FunnyEffect.config.MainHalo, FunnyEffect.config.HaloTitle);
		categories.put(FunnyEffect.config.MainAtom, FunnyEffect.config.AtomTitle);
		categories.put(FunnyEffect.config.MainLine, FunnyEffect.config.LineTitle);
		categories.put(FunnyEffect.config.MainCircle, FunnyEffect.config.CircleTitle);
		categories.put(FunnyEffect.config.MainBand, FunnyEffect.config.BandTitle);
		categories.put(FunnyEffect.config.MainHelix, FunnyEffect.config.HelixTitle);
		categories.put(FunnyEffect.config.MainSpiral, FunnyEffect.config.SpiralTitle);
		server.handle("Steve /fe mainmenu");
		for (Map.Entry<String, String> category : categories.entrySet()) {
			click(p, category.getKey());
			assertEquals(color(category.getValue()), p.getOpenInventory().getName());
			// Each category opens with a CLICK sound at volume 2 and pitch 1, and Back returns to
			// the main menu.
			assertEquals("sound: CLICK 2.0 1.0", lastLine(p));
			click(p, FunnyEffect.config.Back);
			assertEquals(color(FunnyEffect.config.MainTitle), p.getOpenInventory().getName());
		}
	}

	@Test
	void theStopItemStopsTheEffect() {
		Player p = join("Steve", "op");
		server.handle("Steve /fe circlemenu");
		click(p, FunnyEffect.config.CircleCrit);
		assertTrue(Maths.effectTasks.containsKey(p));
		click(p, FunnyEffect.config.Stop);
		// Stop answers with the disabled message, and no particle follows in the next two ticks.
		assertEquals("actionbar: FunnyEffect >> Your effect is now Disabled !", lastLine(p));
		p.received.clear();
		tick(2);
		assertTrue(particles(p).isEmpty());
	}

	@Test
	void clicksAreCancelledOnlyInTheMenusAndAnEmptySlotCloses() throws Exception {
		Player p = join("Steve", "op");
		server.handle("Steve /fe mainmenu");
		server.handle("Steve click 0");
		// Slot 0 of the main menu is cancelled but keeps the menu open; the empty slot 10 is
		// cancelled and closes it.
		assertEquals("click cancelled", server.console.get(server.console.size() - 1));
		assertNotNull(p.getOpenInventory());
		server.handle("Steve click 10");
		assertEquals("click cancelled", server.console.get(server.console.size() - 1));
		assertNull(p.getOpenInventory());
		assertEquals("inventory closed", lastLine(p));
		server.handle("Steve click 0");
		// With no menu open, the click is left alone.
		assertEquals("click done", server.console.get(server.console.size() - 1));
		server.handle("Steve /fe mainmenu");
		ItemStack unnamed = ItemUtil.createItemWithLore(Material.DIAMOND_SWORD, 1, (short) 0, null, "Sharpness I");
		// An item with no display name, passed straight to the listener, closes the menu.
		new OnClickInventory(FunnyEffect.funnyeffect).onPlayerClickInventory(new InventoryClickEvent(p, p.getOpenInventory(), unnamed));
		assertNull(p.getOpenInventory());
	}
}
