// Stand-in for PlayerAnimator's PlayerAnimationRegistry: loads assets/<namespace>/player_animation/<path>.json.
package dev.kosmx.playerAnim.minecraftApi;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import net.minecraft.resources.ResourceLocation;

public class PlayerAnimationRegistry {
    /** Null when the mod ships no such animation. */
    public static KeyframeAnimation getAnimation(ResourceLocation id) {
        // Reads the file anew on each call; the library returns animations cached at resource
        // reload.
        String path = "assets/" + id.namespace() + "/player_animation/" + id.path() + ".json";
        try (InputStream in = PlayerAnimationRegistry.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : new KeyframeAnimation(id, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
