// Stand-in for Minecraft 1.20.1's EquipmentSlot: where an item is held.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND }
