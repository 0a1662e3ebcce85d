// Stand-in for the Bukkit server: runs the plug-in that plugin.yml names on console lines (README).
package org.bukkit;

import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

	static final Map<String, Player> players = new HashMap<>();
	private static final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private static JavaPlugin plugin;
	private static long tick;

	public static void schedule(Runnable task, long delay) {
		tasks.put(task, tick + delay);
	}

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		Map<String, Object> yml = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		for (String name : ((Map<String, Object>) yml.get("commands")).keySet()) {
			plugin.commands.put(name, new Command());
		}
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine().trim();
			String[] w = line.split(" ", 2);
			String rest = w.length > 1 ? w[1] : "";
			if (w[0].equals("op")) {
				player(rest).setOp(true);
			} else if (w[0].equals("wait")) {
				for (int i = Integer.parseInt(rest); i > 0; i--) {
					tick++;
					for (Runnable task : new ArrayList<>(tasks.keySet())) {
						if (tasks.get(task) <= tick) {
							tasks.remove(task);
							task.run();
						}
					}
				}
			} else if (line.startsWith("/")) {
				dispatch(Bukkit.getConsoleSender(), line);
			} else if (rest.startsWith("/")) {
				dispatch(player(w[0]), rest);
			} else if (!line.isEmpty()) {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player(w[0]));
				// Fired synchronously on the main thread; Bukkit fires this event from a chat
				// thread.
				Bukkit.getPluginManager().callEvent(event);
				if (!event.isCancelled()) {
					System.out.println("<" + w[0] + "> " + rest);
				}
			}
		}
		plugin.onDisable();
	}

	private static Player player(String name) {
		return players.computeIfAbsent(name.toLowerCase(), k -> new Player(name));
	}

	private static void dispatch(CommandSender sender, String line) {
		String[] w = line.substring(1).split(" +");
		Command cmd = plugin.getCommand(w[0].toLowerCase());
		// An unknown command prints nothing; Bukkit tells the sender the command is unknown.
		if (cmd != null) {
			cmd.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
		}
	}
}
