// Stand-in for Minecraft 1.20.1's ChatFormatting: text and team colours.
package net.minecraft;

public enum ChatFormatting { RED }
