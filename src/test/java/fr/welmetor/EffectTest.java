/*
 * Drives the plug-in through the test server: it opens a menu by command, clicks an item by its
 * configured name, advances ticks and checks the particle lines the player received against the
 * shapes drawn in Maths. It also checks permissions, quitting and movement detection. Players
 * start at x 0, z 0 with their feet at y 64, as the expected coordinates show.
 */
package fr.welmetor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.welmetor.utils.Maths;
import fr.welmetor.utils.MovementDetection;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

// The effects, quitting, and the movement detection.
class EffectTest extends ServerHarness {

	/**
	 * Allowed error for coordinates that are printed with three decimals.
	 */
	static final double	CLOSE	= 0.002;

	// clicks the effect in its menu, then collects the particles of the next ticks
	List<String[]> run(Player p, String menu, String effect, int ticks) {
		server.handle(p.getName() + " /fe " + menu);
		click(p, effect);
		// Clearing after the click drops the action-bar message, so only the particles of the
		// following ticks are returned.
		p.received.clear();
		tick(ticks);
		return particles(p);
	}

	@Test
	void haloDrawsOneFlameATickOnItsRingAndFollowsThePlayer() {
		Player p = join("Steve", "op");
		server.handle("Steve /fe halomenu");
		click(p, FunnyEffect.config.HaloFire);
		assertTrue(p.received.contains("actionbar: FunnyEffect >> You activated : Fire Effect"));
		p.received.clear();
		tick(2);
		List<String[]> halo = particles(p);
		assertEquals(2, halo.size());
		// Step 0 has angle 0, so the first flame sits 0.4 along X at 64 + 2.2, with zero offsets,
		// HaloFire's speed of 0 and count 1.
		assertEquals("FLAME 0.400 66.200 0.000 offsets 0.000 0.000 0.000 speed 0.00 count 1", String.join(" ", halo.get(0)));
		// Step 1 moves the point π/6 round the ring.
		assertEquals(0, distance(halo.get(1), 0.4 * Math.cos(Math.PI / 6), 66.2, 0.4 * Math.sin(Math.PI / 6)), CLOSE);
		server.handle("Steve move 10 70 -5");
		p.received.clear();
		tick(1);
		// At step 2 the point is still 0.4 from the centre of the ring above the new position, so
		// the halo follows the move.
		assertEquals(0.4, distance(particles(p).get(0), 10, 72.2, -5), CLOSE);
	}

	@Test
	void circleLineAtomAndSpiralDrawTheirShapesAndOnlyTheLastChoiceRuns() {
		Player p = join("Steve", "op");
		for (String[] circle : run(p, "circlemenu", FunnyEffect.config.CircleFire, 3)) {
			assertEquals(1.5, distance(circle, 0, 65, 0), CLOSE);
		}
		List<String[]> line = run(p, "linemenu", FunnyEffect.config.LineFire, 2);
		assertEquals(2, line.size());
		assertEquals("FLAME 0.000 64.300 0.000 offsets 0.000 0.000 0.000 speed 0.04 count 1", String.join(" ", line.get(0)));
		List<String[]> atom = run(p, "atommenu", FunnyEffect.config.AtomFire, 1);
		// Ten nucleus points plus three orbitals of five points each.
		assertEquals(25, atom.size());
		for (int i = 0; i < atom.size(); i++) {
			double d = distance(atom.get(i), 0, 67, 0);
			// The first 10 points are nucleus points within 0.2 of the centre 3 blocks up; the
			// rest lie exactly 0.8 from it.
			assertTrue(i < 10 ? d <= 0.2 + CLOSE : Math.abs(d - 0.8) < CLOSE, "particle " + i + " at " + d);
		}
		List<String[]> spiral = run(p, "spiralmenu", FunnyEffect.config.SpiralFire, 3);
		assertEquals(3, spiral.size());
		for (int i = 0; i < 3; i++) {
			// The spiral climbs 0.05 a tick, and its radius shrinks by a quarter of the height.
			double height = 0.05 * i;
			assertEquals(64 + height, Double.parseDouble(spiral.get(i)[2]), CLOSE);
			assertEquals(1 - height / 4, distance(spiral.get(i), 0, 64 + height, 0), CLOSE);
		}
		// After four choices the map holds one entry for the player.
		assertEquals(1, Maths.effectTasks.size());
	}

	@Test
	void bandAndHelixShowTheClickedColour() {
		Player p = join("Steve", "op");
		List<String[]> band = run(p, "bandmenu", FunnyEffect.config.BandOrange, 1);
		assertEquals(12, band.size());
		for (String[] dust : band) {
			// Fields 4 to 11 are the offset, speed and count labels with their values; orange here
			// is 255, 157, 0 scaled to 0–1.
			assertEquals("COLOURED_DUST offsets 1.000 0.616 0.000 speed 1.00 count 0", dust[0] + " " + String.join(" ", Arrays.copyOfRange(dust, 4, 12)));
			assertEquals(0.6, distance(dust, 0, 65, 0), CLOSE);
		}
		List<String[]> helix = run(p, "helixmenu", FunnyEffect.config.BandPurple, 1);
		assertEquals(2, helix.size());
		// 0.749 is 191 out of 255.
		assertEquals("0.749 0.000 1.000", helix.get(0)[5] + " " + helix.get(0)[6] + " " + helix.get(0)[7]);
		assertEquals(0.8, distance(helix.get(0), 0, 64, 0), CLOSE);
		// The strands are mirrored through the axis, so they are twice 0.8 apart.
		assertEquals(1.6, distance(helix.get(0), Double.parseDouble(helix.get(1)[1]), 64, Double.parseDouble(helix.get(1)[3])), CLOSE);
	}

	// the colours of the next tick's dust
	Set<String> colours(Player p) {
		// Clearing first keeps only the dust of the one tick that follows.
		p.received.clear();
		tick(1);
		Set<String> colours = new HashSet<>();
		for (String[] dust : particles(p)) {
			assertEquals("COLOURED_DUST", dust[0]);
			colours.add(dust[5] + " " + dust[6] + " " + dust[7]);
		}
		return colours;
	}

	@Test
	void rainbowColoursChangeAsTheTicksPass() {
		Player p = join("Steve", "op");
		server.handle("Steve /fe bandmenu");
		click(p, FunnyEffect.config.BandNyan);
		// The hue moves with each tick, so two ticks in a row share no colour.
		assertTrue(Collections.disjoint(colours(p), colours(p)));
		// the atom menu names its rainbow item by the atom's own key
		FunnyEffect.config.AtomRainbow = "&dAtom Rainbow";
		server.handle("Steve /fe atommenu");
		// The rainbow item only appears in the menu after five ticks, so the click waits for it.
		tick(5);
		click(p, FunnyEffect.config.AtomRainbow);
		assertTrue(Collections.disjoint(colours(p), colours(p)));
	}

	@Test
	void witchAndRainbowWorkOnlyWithTheirPermission() {
		Player guest = join("Guest", "funnyeffect.halo.fire");
		server.handle("Guest /fe halomenu");
		tick(5);
		click(guest, FunnyEffect.config.HaloWitch);
		click(guest, FunnyEffect.config.HaloRainbow);
		click(guest, FunnyEffect.config.HaloHeart);
		// A player with only the fire permission starts no task from any of these three clicks.
		assertFalse(Maths.effectTasks.containsKey(guest));
		Player witch = join("Witch", "funnyeffect.halo.witch");
		assertEquals("WITCH_MAGIC", run(witch, "halomenu", FunnyEffect.config.HaloWitch, 1).get(0)[0]);
	}

	@Test
	void quittingStopsThePlayersEffect() {
		Player p = join("Steve", "op");
		run(p, "halomenu", FunnyEffect.config.HaloSnow, 1);
		server.handle("Steve quit");
		p.received.clear();
		tick(3);
		// After quitting, no particle arrives and the player's entry is gone.
		assertTrue(particles(p).isEmpty());
		assertFalse(Maths.effectTasks.containsKey(p));
	}

	@Test
	void isNotMovingFollowsTheMoveEvents() {
		Player p = join("Steve", "");
		server.handle("Steve move 0 64 0");
		// A move to the place where the player already stands counts as not moving.
		assertTrue(MovementDetection.isNotMoving(p));
		server.handle("Steve move 3 64 0");
		assertFalse(MovementDetection.isNotMoving(p));
		server.handle("Steve move 3 64 0");
		assertTrue(MovementDetection.isNotMoving(p));
		// walking sends a move a tick; standing still sends none, and 5 ticks on the player is not moving
		for (int x = 4; x < 8; x++) {
			server.handle("Steve move " + x + " 64 0");
			tick(1);
			// A move arrives on every tick, so the player stays moving.
			assertFalse(MovementDetection.isNotMoving(p));
		}
		// With the 4 ticks here, 5 ticks have passed since the last move.
		tick(4);
		assertTrue(MovementDetection.isNotMoving(p));
	}
}
