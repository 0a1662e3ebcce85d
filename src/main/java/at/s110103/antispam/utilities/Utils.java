/*
 * Shared message strings and the two player lists that the command and the chat listener both read
 * and change.
 */
package at.s110103.antispam.utilities;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;

public class Utils {

	public static String prefix = "§8[§cAnti§7-§cSpam§8] §7";
	
	public static String noperm = "§cCheck your permissions ...";
	
	/**
	 * Copy-on-write lists allow safe access both from async chat threads and from the main command
	 * thread.
	 */
	public static List<Player> bypass = new CopyOnWriteArrayList<Player>();
	public static List<Player> chat = new CopyOnWriteArrayList<Player>();
	
}
