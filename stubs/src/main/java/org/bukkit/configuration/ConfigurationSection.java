// Stand-in for Bukkit's configuration, read from YAML.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {
	Map<?, ?> map;
	public ConfigurationSection(Map<?, ?> map) { this.map = map; }
	Object get(String path) {
		Object value = map;
		for(String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key.matches("\\d+") ? Integer.valueOf(key) : key) : null;
		return value;
	}
	public boolean isSet(String path) { return get(path) != null; }
	/**
	 * Missing path throws; Bukkit gives 0.
	 */
	public int getInt(String path) { return ((Number) get(path)).intValue(); }
	public String getString(String path) { return Objects.toString(get(path), null); }
	public List<?> getList(String path) { return (List<?>) get(path); }
	/**
	 * Missing path wraps null; Bukkit returns null.
	 */
	public ConfigurationSection getConfigurationSection(String path) { return new ConfigurationSection((Map<?, ?>) get(path)); }
	public Set<String> getKeys(boolean deep) { Set<String> keys = new LinkedHashSet<String>(); for(Object key : map.keySet()) keys.add(String.valueOf(key)); return keys; }
}
