/*
 * Each test gets a fresh GameLauncher world and drives one parry job the way a player would: a C
 * key click goes through the mod's key mapping and channel, attacks go through target.hurt, and
 * time passes through serverTick or waitMs. On the server, an open window shows as the f_19597_
 * effect at amplifier 200 on me. On the client it shows through ClientParryState, whose flashes
 * are static and outlive a world, so tests that assert on them first call Game.awaitFlashesOver.
 */
package com.lantenix.parry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lantenix.parry.client.ClientParryState;
import com.lantenix.parry.enchant.ParryEnchantments;
import com.lantenix.parry.network.NetworkHandler;
import com.lantenix.parry.network.ParryAnimationPacket;
import com.lantenix.parry.network.ParryAttemptPacket;
import com.lantenix.parry.network.ParryFeedbackPacket;
import com.lantenix.parry.network.ParryWindowOpenPacket;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import java.util.List;
import java.util.Map;

import launcher.GameLauncher;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * One test a job, driven as a player would: key clicks, hits through the hurt path, server ticks.
 */
class ParryJobsTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own world with me at
     * x 0, rival at z 2 and the zombie at x 2; the client state is not part of it.
     */
    private final GameLauncher game = Game.newWorld();

    /**
     * The tests press C and expect the parry mapping on it; pressKey clicks the mapping, then runs
     * one client tick, which sends the attempt.
     */
    private void pressParry() { game.pressKey(GLFW.GLFW_KEY_C); }

    /**
     * A melee hit from the zombie on me; the result is false when the hurt was cancelled.
     */
    private boolean zombieHitsMe(float amount) { return game.attack(game.zombie, game.me, amount, "melee"); }

    @SuppressWarnings("unchecked")
    private ModifierLayer<IAnimation> poseLayer() {
        // Fails unless me's client entity carries exactly one layer, at priority 900; the
        // unchecked cast then reads that layer as the pose layer.
        List<Map.Entry<Integer, IAnimation>> layers = PlayerAnimationAccess.getPlayerAnimLayer(game.meClient).layers;
        assertEquals(1, layers.size());
        assertEquals(900, layers.get(0).getKey());
        return (ModifierLayer<IAnimation>) layers.get(0).getValue();
    }

    @Test
    void loadingRegistersEnchantmentsAndMessagesThatTravelTheChannel() throws InterruptedException {
        // Asserts the six emberparry ids in registration order, leaving other namespaces out.
        assertEquals(List.of("parry_extension", "riposte", "blessed_parry", "vampiric_edge", "focus", "momentum"),
                ForgeRegistries.ENCHANTMENTS.entries.keySet().stream()
                        .filter(id -> id.namespace().equals("emberparry")).map(ResourceLocation::path).toList());
        // The channel numbers its four messages from 0 to 3, in this order.
        assertEquals(Map.of(0, ParryAttemptPacket.class, 1, ParryWindowOpenPacket.class, 2, ParryAnimationPacket.class, 3, ParryFeedbackPacket.class),
                NetworkHandler.CHANNEL.messages());

        Game.awaitFlashesOver();
        // Sending the attempt straight on the channel, without the key, still opens the window,
        // seen as f_19597_ at amplifier 200.
        NetworkHandler.CHANNEL.sendToServer(new ParryAttemptPacket());
        assertEquals(200, game.me.effects.get(MobEffects.f_19597_).amplifier);
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> game.me), new ParryWindowOpenPacket(3000));
        // Just after a window-open message carrying 3000, more than 80% of the window is left on
        // the client.
        assertTrue(ClientParryState.getWindowRemainingFraction() > 0.8f);
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> game.me), new ParryFeedbackPacket(ParryFeedbackPacket.FeedbackType.DENY));
        assertTrue(ClientParryState.isDenyFlashing());
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> game.me), new ParryAnimationPacket(game.me.m_19879_(), false));
        // An animation message for me's id with false leaves a fade on the pose layer.
        assertNotNull(poseLayer().fade);
    }

    @Test
    void parryKeyOpensTheWindow() {
        pressParry();

        assertEquals(200, game.me.effects.get(MobEffects.f_19597_).amplifier);
        assertTrue(game.me.effects.containsKey(MobEffects.f_19619_));
        PlayerTeam team = game.level.m_6188_().m_83500_("me");
        assertEquals("emberparry_glow", team.m_5758_());
        assertEquals(ChatFormatting.RED, team.color);
        assertEquals(ClientParryState.State.WINDOW_ACTIVE, ClientParryState.getState());
    }

    @Test
    void pressOnCooldownIsDenied() throws InterruptedException {
        // The first press and hit succeed; the second press follows at once, inside the cooldown,
        // so the server sends DENY and applies nothing.
        Game.awaitFlashesOver();
        pressParry();
        zombieHitsMe(4);

        pressParry();

        assertFalse(game.me.effects.containsKey(MobEffects.f_19597_));
        assertTrue(ClientParryState.isDenyFlashing());
    }

    @Test
    void hitsInsideTheWindowAreParried() throws InterruptedException {
        Game.awaitFlashesOver();
        pressParry();
        // The hit comes straight after the press and counts as perfect: no damage, the perfect
        // flash, the zombie's AI off, and a push towards +x, since the zombie stands at x 2 and me
        // at x 0.
        assertTrue(zombieHitsMe(8));
        assertEquals(0f, game.me.lastHurt);
        assertTrue(ClientParryState.isPerfectFlashing());
        assertTrue(game.zombie.noAi);
        assertTrue(game.zombie.deltaMovement.f_82479_ > 0, "knocked away from me, towards +x");

        // A second world checks a late parry, and that a team me was on before the glow team is
        // restored.
        GameLauncher later = Game.newWorld();
        Scoreboard board = later.level.m_6188_();
        board.m_6546_("me", board.m_83492_("blue"));
        later.pressKey(GLFW.GLFW_KEY_C);
        // 350 ms of real time pass with no server ticks; the window is still open but the hit is
        // no longer perfect, so 8 damage lands as 2, a quarter, and the zombie is still stunned.
        Thread.sleep(350);
        later.attack(later.zombie, later.me, 8, "melee");
        assertEquals(2f, later.me.lastHurt, 1e-6);
        assertTrue(later.zombie.noAi);
        assertEquals("blue", board.m_83500_("me").m_5758_(), "back on the team the glow took me from");
    }

    @Test
    void windowEndingWithoutAHitLeavesTheMissedParryDebuff() throws InterruptedException {
        pressParry();
        // 800 ms give 16 server ticks, which outlast the window with no hit. The miss then applies
        // f_19613_, f_19599_ and f_19597_ at amplifier 1, and removes the glow effect, the team
        // and the pose.
        game.waitMs(800);

        assertEquals(1, game.me.effects.get(MobEffects.f_19613_).amplifier);
        assertEquals(1, game.me.effects.get(MobEffects.f_19599_).amplifier);
        assertEquals(1, game.me.effects.get(MobEffects.f_19597_).amplifier);
        assertFalse(game.me.effects.containsKey(MobEffects.f_19619_));
        assertNull(game.level.m_6188_().m_83500_("me"));
        assertNull(poseLayer().getAnimation());
    }

    @Test
    void ownAttacksDuringTheWindowAreCancelled() {
        pressParry();

        // The attack returns false, and the zombie keeps its full 20 health.
        assertFalse(game.attack(game.me, game.zombie, 5, "melee"));
        assertEquals(20f, game.zombie.health);
    }

    @Test
    void parriedAttackersStayStunnedForTheStunTicks() {
        pressParry();
        zombieHitsMe(4);
        // In the other world, the parried attacker is the rival, so its stun is checked through
        // its own attacks being cancelled.
        GameLauncher other = Game.newWorld();
        other.pressKey(GLFW.GLFW_KEY_C);
        other.attack(other.rival, other.me, 4, "melee");

        // A perfect parry stuns for 35 ticks.
        for (int tick = 1; tick < 35; tick++) {
            // Ticks 1 to 34: the stun must still hold after 34 ticks and end on the 35th.
            game.serverTick();
            other.serverTick();
        }
        assertTrue(game.zombie.noAi);
        assertFalse(other.attack(other.rival, other.zombie, 4, "melee"));
        game.serverTick();
        other.serverTick();
        assertFalse(game.zombie.noAi);
        assertTrue(other.attack(other.rival, other.zombie, 4, "melee"));
    }

    @Test
    void riposteHitsAParriedAttackerHarder() {
        // With riposte II, the first hit after the parry deals 10 × 1.6 = 16; the second hit finds
        // the mark used up and deals a plain 10.
        assertTrue(game.enchant("riposte", 2).startsWith("Applied"));
        pressParry();
        zombieHitsMe(4);

        game.attack(game.me, game.zombie, 10, "melee");
        assertEquals(16f, game.zombie.lastHurt, 1e-4);
        game.attack(game.me, game.zombie, 10, "melee");
        assertEquals(10f, game.zombie.lastHurt, 1e-4);
    }

    @Test
    void exclusiveEnchantmentsAreRefusedBothWays() {
        Enchantment blessed = ParryEnchantments.BLESSED_PARRY.get(), riposte = ParryEnchantments.RIPOSTE.get();
        Enchantment focus = ParryEnchantments.FOCUS.get(), momentum = ParryEnchantments.MOMENTUM.get();
        Enchantment extension = ParryEnchantments.PARRY_EXTENSION.get(), vampiric = ParryEnchantments.VAMPIRIC_EDGE.get();
        // GameLauncher.enchant asks the enchantment already on the item, so each pair is checked
        // from both sides.
        for (Enchantment[] pair : new Enchantment[][]{{blessed, riposte}, {focus, momentum}, {focus, extension}}) {
            assertFalse(pair[0].isCompatibleWith(pair[1]));
            assertFalse(pair[1].isCompatibleWith(pair[0]));
        }
        assertTrue(momentum.isCompatibleWith(extension));
        assertTrue(riposte.isCompatibleWith(focus));
        assertTrue(vampiric.isCompatibleWith(blessed));
    }

    @Test
    void hudDrawsTheIconForEachState() throws InterruptedException {
        Game.awaitFlashesOver();
        pressParry();
        // During the window, the HUD draws a dim icon at alpha 0.25, then a full-alpha icon inside
        // a scissor that starts at x 138, then turns the scissor off.
        List<String> window = game.hud();
        assertTrue(window.get(0).endsWith("alpha 0.25"), window.get(0));
        assertTrue(window.get(1).startsWith("scissor on 138,"), window.get(1));
        assertTrue(window.get(2).endsWith("alpha 1.00"), window.get(2));
        assertEquals("scissor off", window.get(3));

        // 750 ms later the window has ended without a hit, and the HUD draws a single icon,
        // resistance, at 138,111 with alpha 0.35.
        game.waitMs(750);
        assertEquals(List.of("blit mob_effect/resistance at 138,111 size 18x18 colour 1.00 1.00 1.00 alpha 0.35"), game.hud());

        // With the flag that the hidegui command toggles set, nothing is drawn; finally puts the
        // flag back, since every test shares the one Minecraft instance.
        Minecraft.m_91087_().f_91066_.f_92062_ = true;
        try {
            assertEquals(List.of(), game.hud());
        } finally {
            Minecraft.m_91087_().f_91066_.f_92062_ = false;
        }
    }

    @Test
    void parryPosePlaysOnPressAndFadesOnTheHit() {
        pressParry();
        IAnimation playing = poseLayer().getAnimation();
        // Pressing starts the emberparry:block keyframe animation on the pose layer.
        assertEquals(new ResourceLocation("emberparry", "block"), assertInstanceOf(KeyframeAnimationPlayer.class, playing).data.id());

        zombieHitsMe(4);
        // The hit clears the animation and leaves a fade behind.
        assertNull(poseLayer().getAnimation());
        assertNotNull(poseLayer().fade);

        // After logout, me has a new client entity; the press must give it its own single layer at
        // 900, with the pose playing.
        game.logout();
        pressParry();
        assertInstanceOf(KeyframeAnimationPlayer.class, poseLayer().getAnimation(), "the new client entity gets its own layer");
    }

    @Test
    void logoutClearsTheCooldown() {
        pressParry();
        zombieHitsMe(4);

        // Logging out removes the cooldown the parry left, so the next press opens the window
        // again.
        game.logout();
        pressParry();

        assertEquals(200, game.me.effects.get(MobEffects.f_19597_).amplifier);
    }
}
