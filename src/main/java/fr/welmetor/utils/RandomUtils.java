/*
 * Gives a random vector of length 1: each axis is drawn from -1 to 1, then the whole is
 * normalised.
 */
package fr.welmetor.utils;

import java.util.Random;

import org.bukkit.util.Vector;

public class RandomUtils {

	private static final Random random = new Random();

	public static Vector getRandomVector() {
		return new Vector(random.nextDouble() * 2 - 1, random.nextDouble() * 2 - 1, random.nextDouble() * 2 - 1).normalize();
	}
}
