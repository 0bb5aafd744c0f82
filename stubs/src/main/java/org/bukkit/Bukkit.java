// Stand-in for Bukkit's server access.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.*;

public class Bukkit {
	static PluginManager pluginManager = new PluginManager();
	static ServicesManager servicesManager = new ServicesManager();
	public static PluginManager getPluginManager() { return pluginManager; }
	public static ServicesManager getServicesManager() { return servicesManager; }
	/**
	 * Owner is ignored; Bukkit keeps it as holder.
	 */
	public static Inventory createInventory(Object owner, int size, String title) { return new Inventory(size, title); }
}
