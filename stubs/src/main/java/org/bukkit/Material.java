// Stand-in for Bukkit's Material, with real max stack sizes.
package org.bukkit;

public enum Material {
	STONE(64), DIAMOND(64), BREAD(64), COBBLESTONE(64), ENDER_PEARL(16), DIAMOND_SWORD(1);
	int maxStackSize;
	Material(int maxStackSize) { this.maxStackSize = maxStackSize; }
	public int getMaxStackSize() { return maxStackSize; }
	public static Material getMaterial(String name) { for(Material material : values()) if(material.name().equals(name)) return material; return null; }
}
