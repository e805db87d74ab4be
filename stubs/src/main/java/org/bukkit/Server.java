// Stand-in for the Bukkit/Spigot 1.8 server API (stubs/): only what FunnyEffect calls.
// It is also the console start: java -jar stubs/target/bukkit-standin-1.8.jar PLUGIN.jar, then input lines
// (see README). It loads the plug-in as a server does and does the server's part for each line.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File root;
	private final World world = new World();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final List<Command> commands = new ArrayList<>();
	// players are kept after they quit, as a server keeps their data; online ones are in online
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Player> online = new HashMap<>();
	private JavaPlugin plugin;
	public final List<String> console = new ArrayList<>();
	private final CommandSender consoleSender = new CommandSender() {

		@Override
		public void sendMessage(String message) {
			log(message);
		}
	};

	public Server(File root) {
		this.root = root;
		// Each new Server replaces the static server; Bukkit's setServer throws when a server is
		// already set.
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.loadPlugin(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			System.out.println("> " + line);
			try {
				server.handle(line);
			} catch (RuntimeException e) {
				System.out.println("Cannot read '" + line + "': " + e);
			}
		}
		server.plugin.onDisable();
	}

	@SuppressWarnings("unchecked")
	public void loadPlugin(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
			Object aliases = command.getValue() == null ? null : command.getValue().get("aliases");
			commands.add(new Command(command.getKey(), aliases == null ? Collections.emptyList() : (List<String>) aliases));
		}
		log("Enabling " + description.get("name") + " v" + description.get("version"));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(root, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("tick")) {
			for (int i = Integer.parseInt(words[1]); i > 0; i--) {
				scheduler.tick();
			}
		} else if (words[0].equals("join")) {
			String rights = words.length > 2 ? words[2] : "";
			Player p = players.computeIfAbsent(words[1], name -> new Player(name, rights.equals("op"),
					new HashSet<>(Arrays.asList(rights.split(","))), world));
			online.put(p.getName(), p);
			log(p.getName() + " joined the game");
			pluginManager.callEvent(new PlayerJoinEvent(p));
		} else if (!online.containsKey(words[0])) {
			log("No player " + words[0] + " online");
		} else if (words[1].startsWith("/")) {
			command(online.get(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else {
			playerAction(online.get(words[0]), words);
		}
	}

	private void command(Player p, String label, String[] args) {
		for (Command command : commands) {
			if (command.answersTo(label)) {
				// plugin.yml gives no usage, so a false answer shows nothing more
				plugin.onCommand(p, command, label, args);
				return;
			}
		}
		p.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	private void playerAction(Player p, String[] words) {
		Event event;
		if (words[1].equals("rightclick")) {
			// The event always carries slot 0's item here; Bukkit gives the item in the player's
			// hand, which can be in any hotbar slot.
			event = new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getInventory().getItem(0));
		} else if (words[1].equals("click")) {
			Inventory inv = p.getOpenInventory() != null ? p.getOpenInventory() : p.getInventory();
			// Clicks never move items here, cancelled or not; in Bukkit an uncancelled click can
			// pick up or move the item.
			event = new InventoryClickEvent(p, inv, inv.getItem(Integer.parseInt(words[2])));
		} else if (words[1].equals("move")) {
			event = new PlayerMoveEvent(p, p.getLocation(), new Location(world, Double.parseDouble(words[2]),
					Double.parseDouble(words[3]), Double.parseDouble(words[4])));
		} else if (words[1].equals("quit")) {
			p.closeInventory();
			online.remove(p.getName());
			log(p.getName() + " left the game");
			event = new PlayerQuitEvent(p);
		} else {
			throw new IllegalArgumentException("unknown action " + words[1]);
		}
		pluginManager.callEvent(event);
		if (event instanceof PlayerMoveEvent && !event.isCancelled()) {
			p.setLocation(((PlayerMoveEvent) event).getTo());
		}
		log(words[1] + (event.isCancelled() ? " cancelled" : " done"));
	}

	void log(String message) {
		console.add(message);
		System.out.println("[console] " + message);
	}

	/**
	 * Only an exact, case-sensitive name finds a player here; Bukkit's getPlayer also matches a
	 * case-insensitive name prefix.
	 */
	public Player getPlayer(String name) {
		return online.get(name);
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return consoleSender;
	}
}
