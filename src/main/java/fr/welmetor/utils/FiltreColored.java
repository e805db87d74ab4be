/*
 * Starts one of four coloured particle effects from MathsColored for a player, calling
 * Maths.StopEffect first when Maths.effectTasks already holds that player.
 */
package fr.welmetor.utils;

import org.bukkit.entity.Player;

public class FiltreColored {
	public static EffectType effectType;

	public static void ColoredFiltre(Player p, String Particles, int red, int green, int blue,EffectType effecttype) {
		// The stop call comes first because each MathsColored method schedules only when the
		// player has no entry in effectTasks, and otherwise calls StopEffect instead of starting.
		if (Maths.effectTasks.containsKey(p)) {
			Maths.StopEffect(p);
			// All four constants are covered, but a null effecttype throws NullPointerException
			// here, since a switch on an enum dereferences it.
			switch (effecttype) {
			case CIRCLEC:
				MathsColored.CircleColored(p,Particles,red,green,blue);
				break;
			case HALOC:
				MathsColored.HaloColored(p, Particles, red, green, blue);
				break;
			case ATOMC:
				MathsColored.AtomColored(p,Particles,red,green,blue);
				break;
			case LINEC:
				MathsColored.LineColored(p,Particles,red,green,blue);
				break;
			}
		} else {
			switch (effecttype) {
			case CIRCLEC:
				MathsColored.CircleColored(p,Particles,red,green,blue);
				break;
			case HALOC:
				MathsColored.HaloColored(p, Particles, red, green, blue);
				break;
			case ATOMC:
				MathsColored.AtomColored(p,Particles,red,green,blue);
				break;
			case LINEC:
				MathsColored.LineColored(p,Particles,red,green,blue);
				break;
			}
		}

	}
	public enum EffectType {
		CIRCLEC,HALOC,ATOMC,LINEC;
	}
}
