/*
 * Handles the npcshop command. After a permission check, it writes the default config.yml if the
 * data folder has none, or else rereads the existing file, and reports which of the two happened.
 */
package norrivan.npcshop.commands;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import norrivan.npcshop.Main;

public class ReloadCommand implements CommandExecutor {
	
	Main plugin;
	
	public ReloadCommand(Main plugin) {
		this.plugin = plugin;
		// Constructing the object is all the wiring needed, since from then on the command is
		// routed to this executor.
		plugin.getCommand("npcshop").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!sender.hasPermission("npcshop.reload")) {
			sender.sendMessage("§cInsufficient Permission.");
			return false;
		}
		
		if(!(new File(plugin.getDataFolder() + File.separator + "config.yml")).isFile()) {
			plugin.saveDefaultConfig();
			sender.sendMessage("New configuration file has been generated.");
		} else {
			plugin.reloadConfig();
			sender.sendMessage("Existing configuration file has been reloaded.");
		}
		
		return true;
		
	}

}
