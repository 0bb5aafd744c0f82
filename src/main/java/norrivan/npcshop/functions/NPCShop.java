/*
 * Turns Citizens NPCs listed under enabled-npcs into shops. A right click opens a chest menu built
 * from the config section npcs.<id>, and clicks in that menu buy or sell through the shared
 * Main.econ economy. getShopMenu records each menu it builds in shopMenus against the NPC id, and
 * inventoryClick uses that map to recognise shop views and to find which config section holds the
 * prices. Each key under npcs.<id> other than "name" is a material name, and the menu and the
 * click handler list those keys the same way, so slot N maps to the Nth key.
 */
package norrivan.npcshop.functions;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import norrivan.npcshop.Main;

public class NPCShop implements Listener {
	
	Main plugin;
	
	/**
	 * Holds the menus built by getShopMenu, mapped to their NPC id. The weak keys let an entry go
	 * once nothing else holds its inventory, so closed menus need no explicit removal.
	 */
	private final Map<Inventory, Integer> shopMenus = new WeakHashMap<Inventory, Integer>();
	
	public NPCShop(Main plugin) {
		this.plugin = plugin;
		// Registering in the constructor means that creating the object enables both handlers.
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onClick(NPCRightClickEvent e) {
		// The clicked NPC's id must appear in the enabled-npcs list, otherwise the click is
		// ignored and no menu is built.
		if(plugin.getConfig().getList("enabled-npcs").contains(e.getNPC().getId())) {
			e.getClicker().openInventory(getShopMenu(e.getNPC().getId()));
		}
	}
	
	@EventHandler
	public void inventoryClick(InventoryClickEvent e) {
		
		Inventory top = e.getView().getTopInventory();
		// A null result means the top inventory is not a shop menu, so ordinary inventories pass
		// through untouched.
		Integer id = shopMenus.get(top);
		
		if(id != null) {
			
			// Cancelled before the null and inventory checks, so while a shop is open, clicks on
			// empty slots and in the player's own inventory move nothing either.
			e.setCancelled(true);
			
			if(e.getCurrentItem() == null) {
				return;
			}
			
			if(e.getClickedInventory() == null || !e.getClickedInventory().equals(top)) {
				return;
			}
			
			// Built the same way getShopMenu builds its list, so the slot index picks the key
			// shown in that slot.
			ArrayList<String> items = new ArrayList<String>();
			for(String item : plugin.getConfig().getConfigurationSection("npcs." + id).getKeys(false)) {
				if(item.equals("name")) {
					continue;
				}
				items.add(item);
			}
			
			// Comparing against a freshly built display item means the slot must show exactly what
			// the current config would produce. Items that got there by other means, or a menu
			// built before prices changed, do not match and do nothing.
			if(e.getSlot() < items.size() && e.getCurrentItem().equals(getDisplayItem(id, items.get(e.getSlot())))) {
				
				// Left, right and middle clicks buy 1, 8 or 64, and shift left, shift right and
				// drop sell 1, 8 or 64. Any other click type falls through with the click still
				// cancelled.
				if(e.getClick().equals(ClickType.LEFT)) {
					buyItem(id, e.getCurrentItem().getType().toString(), 1, (Player) e.getWhoClicked(), false);
					return;
				} else if(e.getClick().equals(ClickType.RIGHT)) {
					// A request above the item's max stack size is cut to that size and flagged
					// throttled so the message says so. For example, with a stack size of 1 a
					// right click buys 1.
					if(e.getCurrentItem().getMaxStackSize() >= 8) {
						buyItem(id, e.getCurrentItem().getType().toString(), 8, (Player) e.getWhoClicked(), false);
						return;
					} else {
						buyItem(id, e.getCurrentItem().getType().toString(), e.getCurrentItem().getMaxStackSize(), (Player) e.getWhoClicked(), true);
						return;
					}
				} else if(e.getClick().equals(ClickType.MIDDLE)) {
					if(e.getCurrentItem().getMaxStackSize() >= 64) {
						buyItem(id, e.getCurrentItem().getType().toString(), 64, (Player) e.getWhoClicked(), false);
						return;
					} else {
						buyItem(id, e.getCurrentItem().getType().toString(), e.getCurrentItem().getMaxStackSize(), (Player) e.getWhoClicked(), true);
						return;
					}
				} else if(e.getClick().equals(ClickType.SHIFT_LEFT)) { 
					sellItem(id, e.getCurrentItem().getType().toString(), 1, (Player) e.getWhoClicked());
					return;
				} else if(e.getClick().equals(ClickType.SHIFT_RIGHT)) {
					sellItem(id, e.getCurrentItem().getType().toString(), 8, (Player) e.getWhoClicked());
					return;
				} else if(e.getClick().equals(ClickType.DROP)) {
					sellItem(id, e.getCurrentItem().getType().toString(), 64, (Player) e.getWhoClicked());
					return;
				}
				
			}
			
		}
		
	}
	
	/**
	 * Checks in order that a buy price is set, that at least one empty slot exists, and that the
	 * balance covers amount times the price, and only then withdraws the money and adds the items.
	 * Each failed check sends a red message and a low note and changes nothing.
	 */
	public void buyItem(int id, String item, int amount, Player player, boolean throttled) {
		
		if(!plugin.getConfig().isSet("npcs." + id + "." + item + ".buy")) {
			player.sendMessage("§cYou cannot buy this item.");
			player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);
			return;
		}
		
		if(player.getInventory().firstEmpty() == -1) {
			player.sendMessage("§cYou do not have enough space in your inventory.");
			player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);
			return;
		}
		
		// For example, a buy price of 5 with an amount of 8 gives a price of 40.
		int price = amount * plugin.getConfig().getInt("npcs." + id + "." + item + ".buy");
		if(Main.econ.getBalance(player) >= price) {
			Main.econ.withdrawPlayer(player, price);
			player.getInventory().addItem(new ItemStack(Material.getMaterial(item), amount));
			player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1, 1);
			if(throttled) {
				if(amount == 1) {
					player.sendMessage("§7You purchased " + amount + " item for $" + price + ". (Reduced; max stack size is " + amount + ")");
				} else {
					player.sendMessage("§7You purchased " + amount + " items for $" + price + ". (Reduced; max stack size is " + amount + ")");
				}
			} else {
				if(amount == 1) {
					player.sendMessage("§7You purchased " + amount + " item for $" + price + ".");
				} else {
					player.sendMessage("§7You purchased " + amount + " items for $" + price + ".");
				}
			}
		} else {
			player.sendMessage("§cYou do not have enough money.");
			player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);
			return;
		}
		
	}
	
	/**
	 * Requires a sell price under npcs.<id>.<item>.sell and at least amount of the material across
	 * the inventory, then pays amount times the sell price before taking the items.
	 */
	public void sellItem(int id, String item, int amount, Player player) {
		
		if(!plugin.getConfig().isSet("npcs." + id + "." + item + ".sell")) {
			player.sendMessage("§cYou cannot sell this item.");
			player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);
			return;
		}
		
		if(player.getInventory().contains(Material.getMaterial(item))) {
			
			// The outer check tests for any of the material and this one for a combined total of
			// at least amount. Both failures send the same message.
			if(player.getInventory().contains(Material.getMaterial(item), amount)) {
				
				int price = amount * plugin.getConfig().getInt("npcs." + id + "." + item + ".sell");
				Main.econ.depositPlayer(player, price);
				int due = amount;
				player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1, 1);
				if(amount == 1) {
					player.sendMessage("§7You sold " + amount + " item for $" + price + ".");
				} else {
					player.sendMessage("§7You sold " + amount + " items for $" + price + ".");
				}
				
				// Takes items from stacks in inventory order. With stacks of 5 and 10 and 8 due,
				// the first stack goes to 0 leaving 3 due, and the second drops to 7.
				for(ItemStack inventoryitem : player.getInventory()) {
					if(inventoryitem != null && inventoryitem.getType().equals(Material.getMaterial(item))) {
						if(inventoryitem.getAmount() > due) {
							inventoryitem.setAmount(inventoryitem.getAmount() - due);
							break;
						} else {
							due = due - inventoryitem.getAmount();
							inventoryitem.setAmount(0);
							if(due <= 0) {
								break;
							}
						}
					}
				}
				
			} else {
				player.sendMessage("§cYou do not have enough items.");
				player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);
				return;
			}
			
		} else {
			player.sendMessage("§cYou do not have enough items.");
			player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);
			return;
		}
		
	}
	
	/**
	 * Builds a new inventory on each call and registers it in shopMenus. The title comes from
	 * inventory-name, with %name% replaced by the NPC's configured name and & colour codes
	 * translated.
	 */
	public Inventory getShopMenu(int id) {
		
		ArrayList<String> items = new ArrayList<String>();
		for(String item : plugin.getConfig().getConfigurationSection("npcs." + id).getKeys(false)) {
			if(item.equals("name")) {
				continue;
			}
			items.add(item);
		}
		
		int rows;
		// Rows are the item count divided by 9 and rounded up, kept between 1 and 6. So 0 to 9
		// items give 1 row, 20 items give 3 rows of 27 slots, and anything over 45 gives 6 rows.
		if(items.size() >= 0 && items.size() <= 9) {
			rows = 1;
		} else if(items.size() >= 10 && items.size() <= 18) {
			rows = 2;
		} else if(items.size() >= 19 && items.size() <= 27) {
			rows = 3;
		} else if(items.size() >= 28 && items.size() <= 36) {
			rows = 4;
		} else if(items.size() >= 37 && items.size() <= 45) {
			rows = 5;
		} else {
			rows = 6;
		}
		
		
		Inventory inv = Bukkit.createInventory(null, rows * 9, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("inventory-name").replace("%name%", plugin.getConfig().getString("npcs." + id + ".name"))));
		int slot = 0;
		for(String item : items) {
			// Six rows give 54 slots, so keys past the 54th are not shown.
			if(slot > 53) {
				break;
			}
			inv.setItem(slot, getDisplayItem(id, item));
			slot++;
		}
		
		shopMenus.put(inv, id);

		return inv;
		
	}
	
	/**
	 * Builds a one-item icon whose lore lists buy and sell prices for 1, 8 and 64, or a red line
	 * when that side is not set. inventoryClick relies on this output being the same for the same
	 * id and key.
	 */
	public ItemStack getDisplayItem(int id, String item) {

		// An unknown material name is logged and shown as stone with no lore.
		if(Material.getMaterial(item) == null) {
			plugin.getLogger().warning("§4Error: §7invalid material type: " + item);
			return new ItemStack(Material.STONE);
		}
		
		ItemStack displayitem = new ItemStack(Material.valueOf(item), 1);
		ArrayList<String> lore = new ArrayList<String>();
		
		if(plugin.getConfig().isSet("npcs." + id + "." + item + ".buy")) {
			int price = plugin.getConfig().getInt("npcs." + id + "." + item + ".buy");
			lore.add("§7Left click to buy 1 for $" + price + ".");
			lore.add("§7Right click to buy 8 for $" + (price * 8) + ".");
			lore.add("§7Middle click to buy 64 for $" + (price * 64) + ".");
		} else {
			lore.add("§cYou cannot buy this item.");
		}
		
		// A blank line separates the buy and sell parts of the lore.
		lore.add(" ");
		
		if(plugin.getConfig().isSet("npcs." + id + "." + item + ".sell")) {
			int price = plugin.getConfig().getInt("npcs." + id + "." + item + ".sell");
			lore.add("§7Shift and left click to sell 1 for $" + price + ".");
			lore.add("§7Shift and right click to sell 8 for $" + (price * 8) + ".");
			lore.add("§7Drop (Q) to sell 64 for $" + (price * 64) + ".");
		} else {
			lore.add("§cYou cannot sell this item.");
		}
		
		ItemMeta meta = displayitem.getItemMeta();
		meta.setLore(lore);
		displayitem.setItemMeta(meta);
		
		return displayitem;
		
	}
	
}
