/*
 * Defines one parry key mapping, bound to C by default and placed in its own controls category.
 * The mapping is registered when the client key-mapping event fires.
 */
package com.lantenix.parry.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

public class ModKeybinds {

    public static final String CATEGORY = "key.categories.emberparry";

    /**
     * IN_GAME means the key only acts, and only conflicts with other keys, while no screen is
     * open.
     */
    public static final KeyMapping PARRY_KEY = new KeyMapping(
            "key.emberparry.parry",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_C,
            CATEGORY
    );

    public static void registerKeybinds(RegisterKeyMappingsEvent event) {
        event.register(PARRY_KEY);
    }
}
