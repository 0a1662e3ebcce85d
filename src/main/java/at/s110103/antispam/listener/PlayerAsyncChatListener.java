/*
 * Rate-limits chat by placing each sender in a shared cooldown list and scheduling their removal
 * later. A message from a listed player is cancelled and answered with the configured wait notice.
 * Players in the bypass list are never limited.
 */
package at.s110103.antispam.listener;

import at.s110103.antispam.Main;
import at.s110103.antispam.files.FileManager;
import at.s110103.antispam.utilities.Utils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerAsyncChatListener implements Listener {

	@EventHandler
	public synchronized void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		
		
		// Read on each message, so edits to the in-memory config apply immediately; a missing key
		// gives 0.
		Integer cooldown = FileManager.cfg.getInt("Antispam.Cooldown");
		
		// seconds to server ticks
		cooldown = cooldown * 20;
		
		if (!Utils.bypass.contains(p)) {
			if (!Utils.chat.contains(p)) {
				e.setCancelled(false);
				Utils.chat.add(p);
				// The timer starts at the first message and is not reset by blocked ones; for
				// example, a cooldown of 3 seconds gives 60 ticks.
				new BukkitRunnable() {
					
					@Override
					public void run() {
						Utils.chat.remove(p);
					}
				}.runTaskLater(Main.getInstance(), cooldown);
			} else if (Utils.chat.contains(p)) {
				e.setCancelled(true);
				// Dividing by 20 turns the tick count back into seconds, so 60 ticks shows as "3".
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', FileManager.cfg.getString("Antispam.SpamMSG").replace("%seconds%", cooldown / 20 + "")));
			}
		} else if (Utils.bypass.contains(p)) {
			e.setCancelled(false);
		}
	}
}
