// Stand-in for Minecraft 1.20.1's Options: the client settings.
package net.minecraft.client;

public class Options {
    /** Hide GUI (F1). */
    public boolean f_92062_;
}
