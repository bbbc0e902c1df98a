// Stand-in for Minecraft 1.20.1's RenderSystem: the blend flag and shader colour later draws use.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static final float[] shaderColor = {1, 1, 1, 1};
    public static boolean blend;

    public static void enableBlend() { blend = true; }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }
}
