/*
 * Checks start-up and the /fe command: the config file written with its header and defaults,
 * edited values read at the next start, missing keys written back, the defaults kept and an error
 * logged for a bad file, and the replies of /fe, /fe help and /fe stop.
 */
package fr.welmetor;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

// Start, config, /fe and /fe help, /fe stop.
class StartAndCommandTest extends ServerHarness {

	@Test
	void enableWritesTheConfigWithItsHeaderAndDefaults() throws Exception {
		// The file already exists because the harness starts the server before each test.
		String text = new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8);
		assertTrue(text.startsWith("# ############################################ #\n"), text);
		assertTrue(text.contains("\n# #         FunnyEffect Configuration        # #\n"));
		YamlConfiguration yaml = new YamlConfiguration();
		yaml.load(configFile());
		assertEquals(true, yaml.get("Give item on join"));
		// Dotted keys are nested YAML sections, and spaces and slashes inside a key are kept as
		// written.
		assertEquals("&3Funny&4Chest &8- &5Main Menu", yaml.get("Inventory.Main.Title"));
		assertEquals("&8Helix Effect", yaml.get("Inventory.Band/Helix Colors.Helix Inventory Title"));
		assertTrue(server.console.contains("§a[§eFunnyEffect§a] Enabled !"));
	}

	@Test
	void editedValuesAreReadAtTheNextStart() throws Exception {
		YamlConfiguration yaml = new YamlConfiguration();
		yaml.load(configFile());
		yaml.set("Messages.Prefix", "&6Fun> ");
		yaml.set("Give item on join", false);
		yaml.save(configFile());
		// Edits only take hold after a restart, which loads the file again.
		restart();
		Player p = join("Steve", "op");
		assertNull(p.getInventory().getItem(0));
		server.handle("Steve /fe");
		// A bare /fe sends only the prefix, with & turned into §, followed by the hint.
		assertEquals(Arrays.asList("chat: §6Fun> §cUse /fe help"), p.received);
	}

	@Test
	void keysMissingFromTheFileAreWrittenBack() throws Exception {
		// A file holding one key and nothing else.
		Files.write(configFile().toPath(), "Messages:\n  Prefix: 'Mine '\n".getBytes(StandardCharsets.UTF_8));
		restart();
		YamlConfiguration yaml = new YamlConfiguration();
		yaml.load(configFile());
		assertEquals("Mine ", yaml.get("Messages.Prefix"));
		// The kept value and a written-back default sit together in the same file.
		assertEquals("&8Halo Effect Menu", yaml.get("Inventory.Halo.Title"));
		assertEquals("Mine ", FunnyEffect.config.Prefix);
	}

	@Test
	void aMalformedFileGivesTheErrorLineAndKeepsTheDefaults() throws Exception {
		// An unclosed flow sequence is not valid YAML.
		byte[] malformed = "Messages: [unclosed\n  Prefix: 'x'\n".getBytes(StandardCharsets.UTF_8);
		Files.write(configFile().toPath(), malformed);
		restart();
		assertTrue(server.console.contains("§a[§eFunnyEffect§a]§c error will disable configuration file!"));
		assertEquals("&3Funny&4Effect &5&l>> &r", FunnyEffect.config.Prefix);
		// The malformed file is left byte for byte as it was, while the prefix keeps its default.
		assertTrue(Arrays.equals(malformed, Files.readAllBytes(configFile().toPath())));
		// A word where a boolean is expected is reported in the same way.
		Files.write(configFile().toPath(), "Give item on join: sometimes\n".getBytes(StandardCharsets.UTF_8));
		restart();
		assertTrue(server.console.contains("§a[§eFunnyEffect§a]§c error will disable configuration file!"));
	}

	@Test
	void feAnswersWithThePrefixAndHelpListsTheCommandsUnderBothNames() {
		Player p = join("Steve", "");
		server.handle("Steve /fe");
		assertEquals(Arrays.asList("chat: " + color(FunnyEffect.config.Prefix) + "§cUse /fe help"), p.received);
		p.received.clear();
		server.handle("Steve /fe help");
		List<String> help = new ArrayList<>(p.received);
		// The help answers with 11 chat lines.
		assertEquals(11, help.size());
		assertTrue(help.contains("chat: §a/fe stop §8- §7Stop your current effect"));
		assertTrue(help.contains("chat: §a/fe halomenu §8- §7Open the halo menu"));
		p.received.clear();
		server.handle("Steve /funnyeffect help");
		// The alias /funnyeffect gives the same lines in the same order.
		assertEquals(help, p.received);
		// A console sender asking for help must not cause an exception.
		assertDoesNotThrow(() -> FunnyEffect.funnyeffect.onCommand(Bukkit.getConsoleSender(),
				new Command("funnyeffect", Collections.emptyList()), "fe", new String[] { "help" }));
	}

	@Test
	void stopEndsTheEffectAndIsHarmlessWithoutOne() {
		Player p = join("Steve", "op");
		List<String> stopped = Arrays.asList("actionbar: FunnyEffect >> Your effect is now Disabled !",
				"sound: ZOMBIE_REMEDY 1.0 1.0");
		server.handle("Steve /fe stop");
		// Stop sends the same message and sound whether or not an effect is running.
		assertEquals(stopped, p.received);
		server.handle("Steve /fe linemenu");
		click(p, FunnyEffect.config.LineFire);
		tick(2);
		// Two ticks of the line effect give two particles.
		assertEquals(2, particles(p).size());
		p.received.clear();
		server.handle("Steve /fe stop");
		assertEquals(stopped, p.received);
		tick(3);
		// No particle arrives in the three ticks after stopping.
		assertTrue(particles(p).isEmpty());
	}
}
