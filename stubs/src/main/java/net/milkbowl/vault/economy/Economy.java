// Stand-in for Vault's Economy.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {
	double getBalance(Player player);
	/**
	 * Vault's returns an EconomyResponse.
	 */
	void withdrawPlayer(Player player, double amount);
	void depositPlayer(Player player, double amount);
}
