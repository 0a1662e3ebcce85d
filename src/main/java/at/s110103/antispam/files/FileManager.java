/*
 * Holds the plugin's config.yml path and its parsed YAML, loaded once on first class use.
 */
package at.s110103.antispam.files;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

	public static File file = new File("plugins/AntiSpam", "config.yml");
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
}
