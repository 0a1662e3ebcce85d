// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.ConsoleServer;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	public void runTaskLater(JavaPlugin plugin, long delay) {
		// Rescheduling moves the due tick; Bukkit throws IllegalStateException.
		ConsoleServer.schedule(this, delay);
	}
}
