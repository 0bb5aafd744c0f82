// Stand-in for Bukkit's Inventory: a stack of amount 0 is an empty slot.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;

public class Inventory implements Iterable<ItemStack> {
	ItemStack[] items;
	String title;
	public Inventory(int size, String title) { items = new ItemStack[size]; this.title = title; }
	public String getTitle() { return title; }
	public int getSize() { return items.length; }
	public ItemStack getItem(int slot) { return items[slot] == null || items[slot].getAmount() <= 0 ? null : items[slot]; }
	/**
	 * Stores this same object; CraftBukkit stores a copy.
	 */
	public void setItem(int slot, ItemStack item) { items[slot] = item; }
	public Iterator<ItemStack> iterator() { return Arrays.asList(items).iterator(); }
	public int firstEmpty() { for(int slot = 0; slot < items.length; slot++) if(getItem(slot) == null) return slot; return -1; }
	public boolean contains(Material type) { return contains(type, 1); }
	public boolean contains(Material type, int amount) { for(ItemStack item : this) if(item != null && item.getType() == type) amount -= item.getAmount(); return amount <= 0; }
	/**
	 * Returns nothing and drops overflow silently; Bukkit returns leftovers in a map.
	 */
	public void addItem(ItemStack item) {
		int left = item.getAmount();
		for(int pass = 0; pass < 2; pass++) for(int slot = 0; slot < items.length && left > 0; slot++) {
			ItemStack stack = getItem(slot);
			if(pass == 1 && stack == null) stack = items[slot] = new ItemStack(item.getType(), 0);
			if(stack != null && stack.getType() == item.getType()) {
				int put = Math.min(left, item.getMaxStackSize() - stack.getAmount());
				stack.setAmount(stack.getAmount() + put);
				left -= put;
			}
		}
	}
	public String toString() { String text = title; for(int slot = 0; slot < items.length; slot++) if(getItem(slot) != null) text += "\n  " + slot + ": " + items[slot]; return text; }
}
