// Stand-in for Bukkit's Sound.
package org.bukkit;

public enum Sound { BLOCK_NOTE_BLOCK_DIDGERIDOO, BLOCK_NOTE_BLOCK_CHIME }
