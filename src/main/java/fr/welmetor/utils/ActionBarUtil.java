/*
 * Shows a string with legacy colour codes in one player's action bar, through the Spigot chat API.
 */
package fr.welmetor.utils;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class ActionBarUtil {

	public static void sendActionBar(Player p, String text) {
		p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text));
	}
}
