/*
 * Starts one of four particle effects for a player by effect type, delegating to Maths. When
 * Maths.effectTasks already holds an entry for that player, it calls Maths.StopEffect first.
 * EffectActive reads that same map.
 */
package fr.welmetor.utils;

import org.bukkit.entity.Player;

public class Filtre {
	public static EffectType effectType;

	public static void FiltreBasic(Player player, float speed, String particle, EffectType effecttype) {
		// Both branches run the same switch and differ only by this StopEffect call. A null
		// effecttype throws NullPointerException at the switch.
		if (Maths.effectTasks.containsKey(player)) {
			Maths.StopEffect(player);
			switch (effecttype) {
			case HALO:
				Maths.HaloEffect(player, particle, speed);
				break;
			case LINE:
				Maths.LineEffect(player, particle, speed);
				break;
			case ATOM:
				Maths.AtomEffect(player,particle,speed);
				break;
			case CIRCLE:
				Maths.CircleEffect(player,particle,speed);
				break;
			default:
				break;
			}
		} else {
			switch (effecttype) {
			case HALO:
				Maths.HaloEffect(player, particle, speed);
				break;
			case LINE:
				Maths.LineEffect(player, particle, speed);
				break;
			case ATOM:
				Maths.AtomEffect(player,particle,speed);
				break;
			case CIRCLE:
				Maths.CircleEffect(player,particle,speed);
				break;
			default:
				break;
		}

		}
	}

	public enum EffectType {
		HALO, LINE, ATOM, CIRCLE;
	}
	/**
	 * Returns true only when the player has no entry in Maths.effectTasks, and false when one is
	 * present.
	 */
	public static boolean EffectActive(Player player) {
		if (Maths.effectTasks.containsKey(player)) {
			return false;
		} else {
			return true;
		}
	}

}
