// Stand-in for Citizens' NPCRightClickEvent.
package net.citizensnpcs.api.event;

import net.citizensnpcs.api.npc.NPC;

import org.bukkit.entity.Player;

/**
 * Not an event subclass here, unlike Citizens.
 */
public class NPCRightClickEvent {
	NPC npc;
	Player clicker;
	public NPCRightClickEvent(NPC npc, Player clicker) { this.npc = npc; this.clicker = clicker; }
	public NPC getNPC() { return npc; }
	public Player getClicker() { return clicker; }
}
