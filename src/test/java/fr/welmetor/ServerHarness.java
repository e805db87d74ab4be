package fr.welmetor;

import static org.junit.jupiter.api.Assertions.fail;

import fr.welmetor.utils.Maths;
import fr.welmetor.utils.MovementDetection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

// Starts the stand-in server on the built plug-in (target/classes, plugin.yml first) as the console start does.
abstract class ServerHarness {

	@TempDir
	File	root;
	Server	server;

	@BeforeEach
	void start() throws Exception {
		// The static maps outlive a server, so they are emptied before each test to keep tests
		// apart.
		Maths.effectTasks.clear();
		MovementDetection.Moving.clear();
		restart();
	}

	void restart() throws Exception {
		// Each restart builds a new server on the same folder, so a config written earlier is read
		// again.
		server = new Server(root);
		server.loadPlugin(new File("target/classes"));
	}

	File configFile() {
		return new File(root, "plugins/FunnyEffect/config.yml");
	}

	// joins and forgets what the join sent
	Player join(String name, String rights) {
		server.handle("join " + name + " " + rights);
		Player p = server.getPlayer(name);
		p.received.clear();
		return p;
	}

	void tick(int ticks) {
		server.handle("tick " + ticks);
	}

	static String color(String configValue) {
		// Turns the & codes of a configured value into §, as they are shown: '&3Funny' becomes
		// '§3Funny'.
		return configValue.replace("&", "§");
	}

	// clicks the item of the open menu that bears this configured name
	void click(Player p, String configName) {
		Inventory inv = p.getOpenInventory();
		for (int slot = 0; slot < inv.getSize(); slot++) {
			ItemStack item = inv.getItem(slot);
			// Compares against the coloured name; the first matching slot is the one clicked.
			if (item != null && item.getItemMeta().getDisplayName().equals(color(configName))) {
				server.handle(p.getName() + " click " + slot);
				return;
			}
		}
		// fail throws, so a missing item ends the test here.
		fail("no " + configName + " in " + inv.getName());
	}

	// the particles the player received: effect, x, y, z, "offsets", ox, oy, oz, "speed", speed, "count", count
	static List<String[]> particles(Player p) {
		List<String[]> particles = new ArrayList<>();
		for (String line : p.received) {
			if (line.startsWith("particle: ")) {
				// Fields are split on spaces: index 0 is the effect name, and 1 to 3 are the
				// position.
				particles.add(line.substring("particle: ".length()).split(" "));
			}
		}
		return particles;
	}

	static double distance(String[] particle, double x, double y, double z) {
		double dx = Double.parseDouble(particle[1]) - x, dy = Double.parseDouble(particle[2]) - y,
				dz = Double.parseDouble(particle[3]) - z;
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}
}
