package fr.welmetor.utils;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.List;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

// Each field marked @ConfigOptions is a key of the file, at the dotted path its name gives.
public class Skyoconfig {

	private final File		file;
	private final List<String>	header;

	public Skyoconfig(File file, List<String> header) {
		this.file = file;
		this.header = header;
	}

	// Reads the values the file has into the fields, then writes the file back with the missing ones.
	public void load() throws InvalidConfigurationException {
		YamlConfiguration yaml = new YamlConfiguration();
		try {
			if (file.exists()) {
				// A malformed file throws here, before anything is saved, so the file is left as
				// it was.
				yaml.load(file);
			}
			// getFields lists only public fields, inherited ones included, so a key needs a public
			// annotated field.
			for (Field field : getClass().getFields()) {
				ConfigOptions options = field.getAnnotation(ConfigOptions.class);
				if (options == null) {
					continue;
				}
				Object value = yaml.get(options.name());
				// A missing key takes the field's current value, which is how the defaults reach
				// the file.
				if (value == null) {
					yaml.set(options.name(), field.get(this));
				} else {
					// Values are not converted. A value the field's type can't hold raises
					// IllegalArgumentException, rethrown as InvalidConfigurationException.
					field.set(this, value);
				}
			}
			yaml.options().header(String.join("\n", header));
			file.getParentFile().mkdirs();
			yaml.save(file);
		} catch (IOException | IllegalAccessException | IllegalArgumentException e) {
			throw new InvalidConfigurationException(e);
		}
	}

	/**
	 * RUNTIME retention lets getAnnotation see the marks during load.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface ConfigOptions {

		String name();
	}
}
