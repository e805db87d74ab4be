/*
 * Maps the particle names the effects use to Bukkit Effect values, and sends each particle only to
 * the players passed in, through Spigot's per-player playEffect.
 */
package fr.welmetor.utils;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Player;

// The particles the menus offer, by the names the effects are started with.
public enum ParticleEffect {

	CLOUD(Effect.CLOUD), CRIT(Effect.CRIT), CRIT_MAGIC(Effect.MAGIC_CRIT), DRIP_LAVA(Effect.LAVADRIP),
	DRIP_WATER(Effect.WATERDRIP), ENCHANTMENT_TABLE(Effect.FLYING_GLYPH), FIREWORKS_SPARK(Effect.FIREWORKS_SPARK),
	FLAME(Effect.FLAME), HEART(Effect.HEART), NOTE(Effect.NOTE), PORTAL(Effect.PORTAL), REDSTONE(Effect.COLOURED_DUST),
	SMOKE_NORMAL(Effect.PARTICLE_SMOKE), SNOW_SHOVEL(Effect.SNOW_SHOVEL), SPELL_INSTANT(Effect.INSTANT_SPELL),
	SPELL_WITCH(Effect.WITCH_MAGIC), VILLAGER_ANGRY(Effect.VILLAGER_THUNDERCLOUD),
	VILLAGER_HAPPY(Effect.HAPPY_VILLAGER);

	private final Effect effect;

	ParticleEffect(Effect effect) {
		this.effect = effect;
	}

	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, Player... players) {
		for (Player p : players) {
			// The two zeros are the effect's id and data, and 64 is the view radius; offsets,
			// speed and count pass through unchanged. An empty players array sends nothing.
			p.spigot().playEffect(center, effect, 0, 0, offsetX, offsetY, offsetZ, speed, amount, 64);
		}
	}
}
