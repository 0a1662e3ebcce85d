// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Bukkit {

	private static final PluginManager pluginManager = new PluginManager();

	private static final CommandSender console = new CommandSender() {

		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static Player getPlayer(String name) {
		// Exact lookup only; Bukkit's getPlayer also matches a name prefix.
		return ConsoleServer.players.get(name.toLowerCase());
	}
}
