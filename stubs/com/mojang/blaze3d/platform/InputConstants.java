// Stand-in for Minecraft 1.20.1's InputConstants: kinds of input a key mapping can bind.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM }
}
