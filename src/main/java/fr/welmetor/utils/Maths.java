/*
 * Draws particle shapes around a player, each through one repeating task that runs once a tick.
 * The public methods only pick a shape and a colour mode and pass them to a private builder. Each
 * builder wraps its own step counter in an anonymous Runnable and hands it to start, which stores
 * the task id for stopEffect to cancel. Every point goes through display, which chooses plain,
 * fixed-colour or rainbow output from the colour argument: null, an RGB array, or the shared
 * RAINBOW array.
 */
package fr.welmetor.utils;

import fr.welmetor.FunnyEffect;

import java.awt.Color;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

// The effects: each one draws its shape around the player every tick, until stopEffect.
public class Maths {

	// player -> id of the task that draws the player's effect
	public static HashMap<Player, Integer>	effectTasks	= new HashMap<Player, Integer>();

	// colour of the rainbow effects: worked out anew as the ticks pass
	private static final int[]				RAINBOW		= new int[3];

	/**
	 * Removing before cancelling means that a second call, or a call for a player with no effect,
	 * finds null and does nothing.
	 */
	public static void stopEffect(Player p) {
		Integer taskId = effectTasks.remove(p);
		if (taskId != null) {
			Bukkit.getScheduler().cancelTask(taskId);
		}
	}

	/**
	 * Plain variants pass a null colour, so display sends the given speed with zero offsets.
	 */
	public static void HaloEffect(Player p, String particle, float speed) {
		halo(p, particle, speed, null);
	}

	public static void CircleEffect(Player p, String particle, float speed) {
		circle(p, particle, speed, null);
	}

	public static void LineEffect(Player p, String particle, float speed) {
		line(p, particle, speed, null);
	}

	public static void AtomEffect(Player p, String particle, float speed) {
		atom(p, particle, speed, null);
	}

	public static void SpiralEffect(Player p, String particle, float speed) {
		spiral(p, particle, speed, null);
	}

	public static void bandColored(Player p, String particle, int red, int green, int blue) {
		band(p, particle, new int[] { red, green, blue });
	}

	public static void HelixEffect(Player p, String particle, int red, int green, int blue) {
		helix(p, particle, new int[] { red, green, blue });
	}

	/**
	 * Rainbow variants pass speed 1, which display does not read once a colour is given, and the
	 * RAINBOW array as a marker.
	 */
	public static void rainbowHalo(Player p, String particle) {
		halo(p, particle, 1, RAINBOW);
	}

	public static void rainbowCircle(Player p, String particle) {
		circle(p, particle, 1, RAINBOW);
	}

	public static void rainbowLine(Player p, String particle) {
		line(p, particle, 1, RAINBOW);
	}

	public static void rainbowAtom(Player p, String particle) {
		atom(p, particle, 1, RAINBOW);
	}

	public static void rainbowBandEffect(Player p, String particle) {
		band(p, particle, RAINBOW);
	}

	public static void rainbowHelixEffect(Player p, String particle) {
		helix(p, particle, RAINBOW);
	}

	public static void RainbowSpiralEffect(Player p, String particle) {
		spiral(p, particle, 1, RAINBOW);
	}

	private static void start(Player p, Runnable effect) {
		// Delay 1 and period 1 run the shape from the next tick on, once per tick; the id goes
		// into effectTasks under the player, replacing any entry already there.
		effectTasks.put(p, Bukkit.getScheduler().runTaskTimer(FunnyEffect.funnyeffect, effect, 1, 1).getTaskId());
	}

	// Plain particles go at the given speed; coloured ones carry red, green, blue in the offsets.
	private static void display(Player p, String particle, float speed, int[] color, float step, Location loc) {
		if (color == null) {
			// The particle name must match a ParticleEffect constant exactly, or valueOf throws
			// inside the repeating task.
			ParticleEffect.valueOf(particle).display(0, 0, 0, speed, 1, loc, p);
			return;
		}
		// RAINBOW is compared by reference and its contents are never read. The hue is step/40, so
		// the wheel turns once every 40 steps, and getHSBColor drops the whole part; for example,
		// step 10 gives hue 0.25.
		if (color == RAINBOW) {
			Color hue = Color.getHSBColor(step / 40, 1, 1);
			color = new int[] { hue.getRed(), hue.getGreen(), hue.getBlue() };
		}
		// Example: red 255, green 157, blue 0 becomes offsets 1.000, 0.616, 0.000, sent with speed
		// 1 and count 0.
		ParticleEffect.valueOf(particle).display(color[0] / 255F, color[1] / 255F, color[2] / 255F, 1, 0, loc, p);
	}

	// a ring of radius 0.4 over the head, one point a tick
	private static void halo(final Player p, final String particle, final float speed, final int[] color) {
		start(p, new Runnable() {

			float			step	= 0;
			// A step of π/6 puts 12 points on the ring; step 1 sits at about (0.346, 2.2, 0.2)
			// from the feet.
			final double	Angle	= Math.PI / 6;

			public void run() {
				// The location is read again on each tick, so the ring follows the player as it
				// moves.
				Location loc = p.getLocation();
				loc.add(new Vector(0.4f * Math.cos(Angle * step), 2.2f, 0.4f * Math.sin(Angle * step)));
				display(p, particle, speed, color, step, loc);
				step++;
			}
		});
	}

	// a ring of radius 1.5 around the body that turns as it goes, 20 points a turn
	private static void circle(final Player p, final String particle, final float speed, final int[] color) {
		start(p, new Runnable() {

			double	zRotation			= 5;
			double	angularVelocityX	= Math.PI / 200;
			double	angularVelocityY	= Math.PI / 170;
			double	angularVelocityZ	= Math.PI / 155;
			float	radius				= 1.50F;
			float	step				= 0;
			int		particles			= 20;

			public void run() {
				Location location = p.getLocation();
				location.add(0, 1, 0);
				// The angle grows by 2π/20 each step, so one lap takes 20 ticks.
				double angle = step * 2 * Math.PI / particles;
				Vector v = new Vector();
				v.setX(Math.cos(angle) * radius);
				v.setZ(Math.sin(angle) * radius);
				// A fixed 5-radian tilt about Z, then rotations that grow with step about X, Y and
				// Z, make the ring wobble. Rotations keep length, so every point stays 1.5 from
				// the spot one block above the feet.
				VectorUtils.rotateVector(v, 0, 0, zRotation);
				VectorUtils.rotateVector(v, angularVelocityX * step, angularVelocityY * step, angularVelocityZ * step);
				display(p, particle, speed, color, step, location.add(v));
				step++;
			}
		});
	}

	// at the feet
	private static void line(final Player p, final String particle, final float speed, final int[] color) {
		start(p, new Runnable() {

			float step = 0;

			// One point a tick, 0.3 above the feet; step only feeds the rainbow hue.
			public void run() {
				Location loc = p.getLocation();
				loc.add(0, 0.3f, 0);
				display(p, particle, speed, color, step, loc);
				step++;
			}
		});
	}

	// a nucleus and three orbitals over the head
	private static void atom(final Player p, final String particle, final float speed, final int[] color) {
		start(p, new Runnable() {

			int		particlesOrbital	= 5;
			int		orbitals			= 3;
			double	rotation			= 15;
			double	angularVelocity		= Math.PI / 40;
			int		step				= 0;
			float	radiusNucleus		= 0.4F;
			int		particlesNucleus	= 10;

			public void run() {
				// The centre is 3 blocks above the feet, and loc is changed in place, so each add
				// is undone by a subtract before the next point.
				Location loc = p.getLocation().add(0, 3, 0);
				for (int i = 0; i < particlesNucleus; i++) {
					// A unit vector times 0.5 × 0.4 puts every nucleus point on a sphere of radius
					// 0.2.
					Vector v = RandomUtils.getRandomVector().multiply(0.5 * radiusNucleus);
					display(p, particle, speed, color, step, loc.add(v));
					loc.subtract(v);
				}
				// Each tick draws 10 nucleus points and 5 × 3 orbital points, 25 in all, and
				// advances step by 5, so the orbitals turn 5π/40 per tick.
				for (int i = 0; i < particlesOrbital; i++) {
					double angle = step * angularVelocity;
					for (int j = 0; j < orbitals; j++) {
						// Each orbital is a circle of radius 0.8 in the XY plane, turned about X
						// by π/3 × j so the three lie 60° apart, then all turned by a fixed 15
						// radians about Y.
						Vector v = new Vector(Math.sin(angle), Math.cos(angle), 0).multiply(0.8);
						VectorUtils.rotateAroundAxisX(v, Math.PI / orbitals * j);
						VectorUtils.rotateAroundAxisY(v, rotation);
						display(p, particle, speed, color, step, loc.add(v));
						loc.subtract(v);
					}
					step++;
				}
			}
		});
	}

	// one point a tick, turning around the player as it rises two blocks and narrows, then from the feet again
	private static void spiral(final Player p, final String particle, final float speed, final int[] color) {
		start(p, new Runnable() {

			float step = 0;

			public void run() {
				// A step of π/10 gives 20 points a lap; since step is a float, the height grows by
				// 0.05 a tick and wraps to 0 every 40 ticks.
				double angle = step * Math.PI / 10;
				double height = step % 40 / 20;
				// The radius shrinks from 1 to 0.5125. Example: step 30 gives height 1.5, radius
				// 0.625 and angle 3π.
				double radius = 1 - height / 4;
				Location loc = p.getLocation().add(radius * Math.cos(angle), height, radius * Math.sin(angle));
				display(p, particle, speed, color, step, loc);
				step++;
			}
		});
	}

	// a ring of 12 points around the waist, all drawn each tick
	private static void band(final Player p, final String particle, final int[] color) {
		start(p, new Runnable() {

			float step = 0;

			public void run() {
				// Points are π/6 apart on a circle of radius 0.6, one block up. All 12 use the
				// same step, so they share one colour per tick.
				for (int i = 0; i < 12; i++) {
					double angle = Math.PI / 6 * i;
					display(p, particle, 1, color, step, p.getLocation().add(0.6 * Math.cos(angle), 1, 0.6 * Math.sin(angle)));
				}
				step++;
			}
		});
	}

	// two strands face to face, turning around the player as they rise two blocks
	private static void helix(final Player p, final String particle, final int[] color) {
		start(p, new Runnable() {

			float step = 0;

			public void run() {
				// The angle and height follow the spiral, but with a fixed radius of 0.8. The
				// second point is the first mirrored through the axis, so the two are 1.6 apart at
				// the same height.
				double angle = step * Math.PI / 10;
				double height = step % 40 / 20;
				double x = 0.8 * Math.cos(angle), z = 0.8 * Math.sin(angle);
				display(p, particle, 1, color, step, p.getLocation().add(x, height, z));
				display(p, particle, 1, color, step, p.getLocation().add(-x, height, -z));
				step++;
			}
		});
	}
}
