/*
 * Rotates Bukkit vectors in place by angles in radians and returns the same vector for chaining.
 * rotateVector applies X, then Y, then Z, and the order changes the result because rotations do
 * not commute. No rotation changes a vector's length.
 */
package fr.welmetor.utils;

import org.bukkit.util.Vector;

public class VectorUtils {

	public static Vector rotateAroundAxisX(Vector v, double angle) {
		double cos = Math.cos(angle), sin = Math.sin(angle);
		double y = v.getY() * cos - v.getZ() * sin;
		double z = v.getY() * sin + v.getZ() * cos;
		return v.setY(y).setZ(z);
	}

	public static Vector rotateAroundAxisY(Vector v, double angle) {
		double cos = Math.cos(angle), sin = Math.sin(angle);
		double x = v.getX() * cos + v.getZ() * sin;
		// Example: a quarter turn takes (1, 0, 0) to (0, 0, -1).
		double z = v.getX() * -sin + v.getZ() * cos;
		return v.setX(x).setZ(z);
	}

	private static Vector rotateAroundAxisZ(Vector v, double angle) {
		double cos = Math.cos(angle), sin = Math.sin(angle);
		double x = v.getX() * cos - v.getY() * sin;
		double y = v.getX() * sin + v.getY() * cos;
		return v.setX(x).setY(y);
	}

	public static Vector rotateVector(Vector v, double angleX, double angleY, double angleZ) {
		rotateAroundAxisX(v, angleX);
		rotateAroundAxisY(v, angleY);
		return rotateAroundAxisZ(v, angleZ);
	}
}
