// Stand-in for Bukkit's InventoryClickEvent: raw slots are the top inventory's, then the player's.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public class InventoryClickEvent {
	InventoryView view;
	int rawSlot;
	ClickType click;
	boolean cancelled;
	public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click) { this.view = view; this.rawSlot = rawSlot; this.click = click; }
	public InventoryView getView() { return view; }
	public Player getWhoClicked() { return view.getPlayer(); }
	public ClickType getClick() { return click; }
	/**
	 * Unlike Bukkit, which remaps player-inventory raw slots so hotbar slots become 0-8, this only
	 * subtracts the top size.
	 */
	public int getSlot() { int top = view.getTopInventory().getSize(); return rawSlot < top ? rawSlot : rawSlot - top; }
	public Inventory getClickedInventory() { Inventory clicked = getSlot() == rawSlot ? view.getTopInventory() : view.getBottomInventory(); return rawSlot < 0 || getSlot() >= clicked.getSize() ? null : clicked; }
	public ItemStack getCurrentItem() { return getClickedInventory() == null ? null : getClickedInventory().getItem(getSlot()); }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
