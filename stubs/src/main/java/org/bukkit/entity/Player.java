// Stand-in for Bukkit's Player: not an operator; prints what it is told and hears.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player implements CommandSender {
	String name;
	Inventory inventory;
	InventoryView view;
	public Player(String name) { this.name = name; inventory = new Inventory(36, name + "'s inventory"); }
	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
	/**
	 * Always false; Bukkit checks the player's permissions.
	 */
	public boolean hasPermission(String permission) { return false; }
	public void playSound(Location location, Sound sound, float volume, float pitch) { System.out.println("[" + name + "] hears " + sound); }
	public Location getLocation() { return new Location(); }
	public Inventory getInventory() { return inventory; }
	/**
	 * Null until openInventory is called; Bukkit always returns a view.
	 */
	public InventoryView getOpenInventory() { return view; }
	public void openInventory(Inventory top) { view = new InventoryView(this, top); System.out.println(name + " opened " + top); }
}
