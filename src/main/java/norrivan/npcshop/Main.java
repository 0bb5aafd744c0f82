/*
 * On enable, copies the default config if absent, keeps the registered Economy provider in static
 * econ, then constructs the reload command and NPC shop.
 */
package norrivan.npcshop;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import norrivan.npcshop.commands.ReloadCommand;
import norrivan.npcshop.functions.NPCShop;

public class Main extends JavaPlugin {
	
	public static Economy econ;
	
	@Override
	public void onEnable() {
		saveDefaultConfig();
		econ = Bukkit.getServicesManager().load(Economy.class);
		new ReloadCommand(this);
		new NPCShop(this);
	}
	
}
