package fr.welmetor.events;

import org.bukkit.event.Listener;

public class OnClickInventory implements Listener {

}
