/*
 * Bukkit plugin entry point that saves the running instance in a static field and hands all
 * startup work to the loader.
 */
package at.s110103.antispam;

import at.s110103.antispam.loadstuff.Loader;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	public static Main instance;
	
	@Override
	public void onEnable() {
		
		instance = this;
		
		Loader.loadAll();
		
	}
	
	@Override
	public void onDisable() {
		
	}

	public static Main getInstance() {
		return instance;
	}
	
	
}
