/*
 * Runs the plugin's startup in order: registers the chat listener, binds the antispam command,
 * writes the default config values to disk, then logs an activation line to the console.
 */
package at.s110103.antispam.loadstuff;

import at.s110103.antispam.Main;
import at.s110103.antispam.commands.as_Command;
import at.s110103.antispam.files.FileManager;
import at.s110103.antispam.listener.PlayerAsyncChatListener;
import at.s110103.antispam.utilities.Utils;

import java.io.IOException;

import org.bukkit.Bukkit;

public class Loader {
	
	public static void loadAll() {
		registerEvents();
		registerCommands();
		loadConfig();

		Bukkit.getConsoleSender().sendMessage(Utils.prefix + "AntiSpam §4§l§n+§7 §2activated §7have a nice day ~§bjdoe");
	}

	private static void registerEvents() {
		Bukkit.getPluginManager().registerEvents(new PlayerAsyncChatListener(), Main.getInstance());
	}

	private static void registerCommands() {
		Main.getInstance().getCommand("antispam").setExecutor(new as_Command());
	}
	
	private static void loadConfig() {
		// With copyDefaults enabled, save writes out the defaults added below for any key the file
		// is missing, while keeping values already set.
		FileManager.cfg.options().copyDefaults(true);
		FileManager.cfg.addDefault("Antispam.SpamMSG", "&8[&cAntiSpam&8] &7You have to wait %seconds% seconds!");
		FileManager.cfg.addDefault("Antispam.Cooldown", 3);

		try {
			// Writes the merged config back, creating the file on first run; a write failure is
			// only printed and startup continues.
			FileManager.cfg.save(FileManager.file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
