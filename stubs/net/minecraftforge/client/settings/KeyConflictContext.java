// Stand-in for Forge's KeyConflictContext: where a key mapping is active.
package net.minecraftforge.client.settings;

public enum KeyConflictContext { IN_GAME }
