/*
 * Handles the antispam command for players: no arguments prints help, one argument toggles the
 * sender's own bypass or prints an info box, and two arguments toggle another online player's
 * bypass. Bypass state lives in the shared static list that the chat listener checks on every
 * message.
 */
package at.s110103.antispam.commands;

import at.s110103.antispam.utilities.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class as_Command implements CommandExecutor {

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Non-player senders such as the console get no reply at all.
		if (sender instanceof Player) {
			Player p = (Player) sender;

			if (args.length == 0) {
				p.sendMessage(Utils.prefix + " §l§m-------§r §6Anti§8 - §6Spam§4§l§n+§r §l§7§m-------");
				p.sendMessage(Utils.prefix);
				p.sendMessage(Utils.prefix + "§c/antispam bypass <Player>§8| §aPuts a player into BYPASS mode");
				p.sendMessage(Utils.prefix + "§c/antispam version §8| §aShows you the current version");
				p.sendMessage(Utils.prefix + "§c/antispam developer §8| §aShows you the developer");
				p.sendMessage(Utils.prefix);
				p.sendMessage(Utils.prefix + " §l§m-------§r §6Anti§8 - §6Spam§4§l§n+§r §l§7§m-------");

			} else if (args.length == 1) {
				// An unrecognised single argument falls through every branch and sends nothing.
				if (args[0].equalsIgnoreCase("bypass")) {
					if (p.hasPermission("antispam.bypass")) {
						// Each use flips membership, so a second bypass call undoes the first.
						if (!Utils.bypass.contains(p)) {
							Utils.bypass.add(p);
							p.sendMessage(Utils.prefix + "You were set into §c§lBYPASS§7- Mode");
						} else if (Utils.bypass.contains(p)) {
							Utils.bypass.remove(p);
							p.sendMessage(Utils.prefix + "You are no longer in §c§lBypass§7- Mode");
						}
					} else {
						p.sendMessage(Utils.noperm);
					}
				} else if (args[0].equalsIgnoreCase("version")) {
					p.sendMessage(Utils.prefix + " §l§m-------§r §6Anti§8 - §6Spam§4§l§n+§r §l§7§m-------");
					p.sendMessage(Utils.prefix);
					p.sendMessage(Utils.prefix + "Current §eversion§8: §d§l§n1.1");
					p.sendMessage(Utils.prefix);
					p.sendMessage(Utils.prefix + " §l§m-------§r §6Anti§8 - §6Spam§4§l§n+§r §l§7§m-------");

				} else if (args[0].equalsIgnoreCase("developer")) {
					p.sendMessage(Utils.prefix + " §l§m-------§r §6Anti§8 - §6Spam§4§l§n+§r §l§7§m-------");
					p.sendMessage(Utils.prefix);
					p.sendMessage(Utils.prefix + "Developer§8: §bjdoe");
					p.sendMessage(Utils.prefix);
					p.sendMessage(Utils.prefix + " §l§m-------§r §6Anti§8 - §6Spam§4§l§n+§r §l§7§m-------");
				}
			} else if (args.length == 2) {
				// With two arguments, only "bypass" is handled; any other first word produces no
				// output.
				if (args[0].equalsIgnoreCase("bypass")) {
					// The sender's own permission is checked, and the target needs none.
					if (!p.hasPermission("antispam.bypass")) {
						p.sendMessage(Utils.noperm);
						return true;
					}
					String target = args[1];

					// Bukkit.getPlayer returns null for a player who is not online, which is
					// reported back to the sender instead of toggling anything.
					if (Bukkit.getPlayer(target) != null) {
						Player t = Bukkit.getPlayer(target);
						if (!Utils.bypass.contains(t)) {
							Utils.bypass.add(t);
							t.sendMessage(Utils.prefix + "You were set into §c§lBYPASS§7- Mode");
							p.sendMessage(Utils.prefix + "§a" + target + " §7was set into §c§lBYPASS§7- Mode");
						} else if (Utils.bypass.contains(t)) {
							Utils.bypass.remove(t);
							t.sendMessage(Utils.prefix + "You are no longer in §c§lBypass§7- Mode");
							p.sendMessage(Utils.prefix + "§a" + target + " §7is no longer in §c§lBYPASS§7- Mode");
						}

					} else {
						p.sendMessage(Utils.prefix + "§a" + target + " §7is §cnot §7online");

					}
				}
			}
		}

		// Returning true in every case stops Bukkit from printing the command's usage text, even
		// for unknown or malformed arguments.
		return true;
	}
}
