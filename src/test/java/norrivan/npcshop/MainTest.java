package norrivan.npcshop;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.npc.NPC;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.Server;

public class MainTest {
	
	static Main plugin = new Main();
	static File config = new File("plugins/NPCShop/config.yml");
	/**
	 * Captured in enable, because defaultConfig rewrites the file before every test.
	 */
	static boolean enablingWroteConfig;
	ArrayList<String> said = new ArrayList<String>();
	boolean op;
	Player player = new Player("Steve") {
		public void sendMessage(String message) { said.add(message); }
		public boolean hasPermission(String permission) { return op; }
	};
	
	@BeforeClass
	public static void enable() {
		// Deleting first makes the check after onEnable prove that enabling wrote the file.
		config.delete();
		// Registered before onEnable, which loads the provider into Main.econ only once.
		Bukkit.getServicesManager().register(Economy.class, new Server());
		plugin.onEnable();
		enablingWroteConfig = config.isFile();
	}
	
	@Before
	public void defaultConfig() {
		// Undoes any writeNpc0 from an earlier test; the reload is needed because getConfig
		// returns the cached section.
		config.delete();
		plugin.saveDefaultConfig();
		plugin.reloadConfig();
	}
	
	/**
	 * Returns the top inventory of whatever view the player has open after the event, so an NPC
	 * that opens nothing leaves the previous one.
	 */
	Inventory open(int id) throws Exception {
		Bukkit.getPluginManager().callEvent(new NPCRightClickEvent(new NPC(id), player));
		return player.getOpenInventory().getTopInventory();
	}
	
	/**
	 * Raw slots 0 to 8 are the nine-slot shop and 9 onward the player's inventory; returns whether
	 * the plugin cancelled the click.
	 */
	boolean click(int rawSlot, ClickType type) throws Exception {
		InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), rawSlot, type);
		Bukkit.getPluginManager().callEvent(event);
		return event.isCancelled();
	}
	
	void writeNpc0(String items) throws Exception {
		// Item keys passed in sit beside name under NPC 0, so they need four spaces of indent.
		Files.write(config.toPath(), Arrays.asList("inventory-name: '&aEdited'\nenabled-npcs: [0]\nnpcs:\n  0:\n    name: Trader\n" + items));
	}
	
	@Test
	public void enablingWritesConfig() {
		assertTrue(enablingWroteConfig);
	}
	
	@Test
	public void reloadCommand() throws Exception {
		// With op false this call expects only the permission refusal.
		plugin.getCommand("npcshop").execute(player, "npcshop", null);
		op = true;
		// With the file deleted, the command is expected to regenerate it and say so.
		config.delete();
		plugin.getCommand("npcshop").execute(player, "npcshop", null);
		assertTrue(config.isFile());
		writeNpc0("");
		plugin.getCommand("npcshop").execute(player, "npcshop", null);
		assertEquals(Arrays.asList("§cInsufficient Permission.", "New configuration file has been generated.", "Existing configuration file has been reloaded."), said);
		// The inventory-name value '&aEdited' is expected back with & turned into §.
		assertEquals("§aEdited", open(0).getTitle());
	}
	
	@Test
	public void rightClickOpensShopOfEnabledNpcOnlyWithUnknownMaterialsAsStone() throws Exception {
		Inventory shop = open(0);
		// NPC 1 is expected to open nothing, so the view still holds NPC 0's shop.
		assertSame(shop, open(1));
		assertEquals("§8Shop: Trader", shop.getTitle());
		assertEquals(9, shop.getSize());
		// Lore prices scale the unit price: $5 each gives 8 for $40 and 64 for $320.
		assertEquals("BREAD x1 [§7Left click to buy 1 for $5., §7Right click to buy 8 for $40., §7Middle click to buy 64 for $320.,  , §cYou cannot sell this item.]", shop.getItem(1).toString());
		assertEquals("COBBLESTONE x1 [§cYou cannot buy this item.,  , §7Shift and left click to sell 1 for $1., §7Shift and right click to sell 8 for $8., §7Drop (Q) to sell 64 for $64.]", shop.getItem(2).toString());
		writeNpc0("    NOT_A_MATERIAL:\n      buy: 1\n");
		plugin.reloadConfig();
		// Equality compares toString, so this also expects no lore on the placeholder stone.
		assertEquals(new ItemStack(Material.STONE), open(0).getItem(0));
	}
	
	@Test
	public void clickBuysWithRightAndMiddleCutToMaxStackSize() throws Exception {
		Main.econ.depositPlayer(player, 1000);
		open(0);
		// Worked numbers: slot 0 buys 1 for $100; slot 4's right click is cut from 8 to 1 for
		// $250; slot 3's middle click is cut from 64 to 16 for $320, leaving 1000 - 670 = 330.
		click(0, ClickType.LEFT);
		click(4, ClickType.RIGHT);
		click(3, ClickType.MIDDLE);
		assertEquals(1000 - 100 - 250 - 320, Main.econ.getBalance(player), 0);
		assertEquals(Material.DIAMOND, player.getInventory().getItem(0).getType());
		assertEquals(Arrays.asList("§7You purchased 1 item for $100.", "§7You purchased 1 item for $250. (Reduced; max stack size is 1)", "§7You purchased 16 items for $320. (Reduced; max stack size is 16)"), said);
	}
	
	@Test
	public void clickSellsFromStacksInOrder() throws Exception {
		// Slot 0 gets 5 cobblestone and slots 1 and 2 get 10 each.
		for(int slot = 0; slot < 3; slot++) {
			player.getInventory().setItem(slot, new ItemStack(Material.COBBLESTONE, slot == 0 ? 5 : 10));
		}
		open(0);
		// Selling 8 at $1 takes all 5 from slot 0 and 3 from slot 1, leaving 7 and 10; empty slots
		// do not print.
		click(2, ClickType.SHIFT_RIGHT);
		assertEquals(8, Main.econ.getBalance(player), 0);
		assertEquals("Steve's inventory\n  1: COBBLESTONE x7\n  2: COBBLESTONE x10", player.getInventory().toString());
	}
	
	@Test
	public void refusalsAndClicksOffShopItemsTradeNothing() throws Exception {
		// Puts the shop's diamond in player slot 0, which raw slot 9 clicks; clicks there and on
		// empty shop slot 8 must be cancelled.
		player.getInventory().setItem(0, open(0).getItem(0));
		assertTrue(click(9, ClickType.SHIFT_LEFT));
		assertTrue(click(8, ClickType.LEFT));
		// With $0, buying is refused; each following click adds the refusal listed in the expected
		// messages, in order.
		click(0, ClickType.LEFT);
		click(2, ClickType.LEFT);
		click(1, ClickType.SHIFT_LEFT);
		click(2, ClickType.SHIFT_LEFT);
		player.getInventory().setItem(1, new ItemStack(Material.COBBLESTONE, 10));
		click(2, ClickType.DROP);
		Main.econ.depositPlayer(player, 1000);
		// Slots 0 and 1 are taken, so 34 stacks of 64 stone fill the other 34 of 36 slots before
		// the buy.
		player.getInventory().addItem(new ItemStack(Material.STONE, 34 * 64));
		click(0, ClickType.LEFT);
		writeNpc0("    DIAMOND:\n      sell: 1\n");
		plugin.reloadConfig();
		// Expected to add no message; the balance check confirms no refusal above moved money.
		click(0, ClickType.SHIFT_LEFT);
		assertEquals(Arrays.asList("§cYou do not have enough money.", "§cYou cannot buy this item.", "§cYou cannot sell this item.", "§cYou do not have enough items.", "§cYou do not have enough items.", "§cYou do not have enough space in your inventory."), said);
		assertEquals(1000, Main.econ.getBalance(player), 0);
	}
	
}
