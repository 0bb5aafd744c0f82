// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	Map<?, ?> description = (Map<?, ?>) new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	Map<Object, Command> commands = new HashMap<Object, Command>();
	ConfigurationSection config;
	public JavaPlugin() { for(Object name : ((Map<?, ?>) description.get("commands")).keySet()) commands.put(name, new Command()); }
	public abstract void onEnable();
	public String getName() { return (String) description.get("name"); }
	public File getDataFolder() { return new File("plugins", getName()); }
	public Logger getLogger() { return Logger.getLogger(getName()); }
	public Command getCommand(String name) { return commands.get(name); }
	public ConfigurationSection getConfig() { if(config == null) reloadConfig(); return config; }
	/**
	 * A missing file throws and jar defaults are not applied, unlike Bukkit.
	 */
	public void reloadConfig() {
		try(InputStream in = new FileInputStream(new File(getDataFolder(), "config.yml"))) { config = new ConfigurationSection((Map<?, ?>) new Yaml().load(in)); } catch(IOException e) { throw new RuntimeException(e); }
	}
	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		getDataFolder().mkdirs();
		try { if(!file.isFile()) Files.copy(getClass().getClassLoader().getResourceAsStream("config.yml"), file.toPath()); } catch(IOException e) { throw new RuntimeException(e); }
	}
}
