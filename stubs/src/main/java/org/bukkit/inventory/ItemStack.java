// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	Material type;
	int amount;
	ItemMeta meta = new ItemMeta();
	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public int getMaxStackSize() { return type.getMaxStackSize(); }
	/**
	 * Returns the live meta; Bukkit returns a copy.
	 */
	public ItemMeta getItemMeta() { return meta; }
	public void setItemMeta(ItemMeta meta) { this.meta = meta; }
	public boolean equals(Object other) { return other instanceof ItemStack && other.toString().equals(toString()); }
	public String toString() { return type + " x" + amount + (meta.getLore() == null ? "" : " " + meta.getLore()); }
}
