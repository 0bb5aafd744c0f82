// Stand-in for a Minecraft server with an economy plugin: enables plugin jars; its console plays one player.
package standin;

import java.io.File;
import java.net.*;
import java.util.*;

import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.npc.NPC;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements Economy {
	Map<Player, Double> balances = new HashMap<Player, Double>();
	public double getBalance(Player player) { return balances.getOrDefault(player, 0.0); }
	public void withdrawPlayer(Player player, double amount) { depositPlayer(player, -amount); }
	public void depositPlayer(Player player, double amount) { balances.put(player, getBalance(player) + amount); }

	public static void main(String[] args) throws Exception {
		Server bank = new Server();
		Bukkit.getServicesManager().register(Economy.class, bank);
		JavaPlugin[] plugins = new JavaPlugin[args.length];
		for(int i = 0; i < args.length; i++) {
			URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[i]).toURI().toURL() }, Server.class.getClassLoader());
			plugins[i] = (JavaPlugin) loader.loadClass((String) ((Map<?, ?>) new Yaml().load(loader.getResourceAsStream("plugin.yml"))).get("main")).newInstance();
			plugins[i].onEnable();
		}
		Player player = new Player("Steve");
		// Console is a Player with every permission; Bukkit's console sender is not a Player.
		Player console = new Player("Console") { public boolean hasPermission(String permission) { return true; } };
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			String[] words = in.nextLine().trim().split(" +");
			try {
				switch(words[0]) {
					case "npc": Bukkit.getPluginManager().callEvent(new NPCRightClickEvent(new NPC(Integer.parseInt(words[1])), player)); break;
					case "click":
						InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(words[1]), ClickType.valueOf(words[2]));
						Bukkit.getPluginManager().callEvent(event);
						System.out.println("Cancelled: " + event.isCancelled());
						break;
					case "give": player.getInventory().addItem(new ItemStack(Material.valueOf(words[1]), Integer.parseInt(words[2]))); break;
					case "pay": bank.depositPlayer(player, Double.parseDouble(words[1])); break;
					case "inv": System.out.println("Balance: $" + bank.getBalance(player) + "; " + player.getInventory()); break;
					default:
						String label = words[0].replaceFirst("^/", "");
						Command command = null;
						for(JavaPlugin plugin : plugins) if(plugin.getCommand(label) != null) command = plugin.getCommand(label);
						if(command == null) System.out.println("Unknown command: " + label);
						else command.execute(words[0].startsWith("/") ? player : console, label, Arrays.copyOfRange(words, 1, words.length));
				}
			} catch(Exception e) {
				System.out.println(e.getCause() == null ? e : e.getCause());
			}
		}
	}
}
