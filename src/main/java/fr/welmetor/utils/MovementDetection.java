/*
 * Tracks which players are walking by comparing each PlayerMoveEvent destination with the position
 * stored from that player's previous event, then adding or removing the name in the shared static
 * Moving list, which isNotMoving reads. Each event also schedules a check 5 ticks later that drops
 * the name if no newer event has replaced the stored position.
 */
package fr.welmetor.utils;

import fr.welmetor.FunnyEffect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;

public class MovementDetection implements Listener {

	Plugin	plugin;

	public MovementDetection(FunnyEffect funnyEffect) {
		plugin = funnyEffect;
	}

	public static List<String>					Moving		= new ArrayList<String>();
	final HashMap<UUID, Location>	lastLocation	= new HashMap<UUID, Location>();

	@EventHandler
	public void MovementCheck(PlayerMoveEvent e) {
		final Player player = e.getPlayer();
		final Location Current = e.getTo();
		Location Last = lastLocation.get(player.getUniqueId());

		// On a player's first event nothing is stored yet, so the event's origin stands in as the
		// last position.
		if (lastLocation.get(player.getUniqueId()) == null) {
			lastLocation.put(player.getUniqueId(), e.getFrom());
			Last = lastLocation.get(player.getUniqueId());
		}

		// This is stored only after Last was read, so the comparison below uses the previous
		// event's position.
		lastLocation.put(player.getUniqueId(), Current);

		// Only x, y and z are compared, so a head turn alone, which also fires move events, marks
		// the player as not moving.
		if (Last.getX() == Current.getX() &&
			Last.getY() == Current.getY() &&
			Last.getZ() == Current.getZ()) {
			// Not moving
			if (Moving.contains(player.getName())) {
				Moving.remove(player.getName());
			}
		} else // Moving
		if (!Moving.contains(player.getName())) {
			Moving.add(player.getName());
		}

		// A player who stands still sends no more move events: with none for 5 ticks, the player is not moving
		Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {

			@Override
			public void run() {
				// This is a reference comparison: it is true only if no later event has stored a
				// different Location object for this player.
				if (lastLocation.get(player.getUniqueId()) == Current) {
					Moving.remove(player.getName());
				}
			}
		}, 5);
	}

	/**
	 * Players never seen by the listener are absent from the list, so they count as not moving.
	 */
	public static boolean isNotMoving(Player p) {

		if (Moving.contains(p.getName())) {
			return false;
		}

		return true;
	}
}
