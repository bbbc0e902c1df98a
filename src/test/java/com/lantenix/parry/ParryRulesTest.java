/*
 * Each test gets a fresh GameLauncher world and checks one condition the jobs depend on: which
 * damage kinds a window parries, when a hit falls inside it, which hands allow a press, and how
 * the enchantments change duration, healing, cooldown and riposte damage. windowOpen reads an open
 * window as f_19597_ at amplifier 200 on me, the mark a successful press leaves.
 */
package com.lantenix.parry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import launcher.GameLauncher;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * The rules the jobs rest on: what counts as a parry, what a press needs, and what the enchantments change.
 */
class ParryRulesTest {

    private final GameLauncher game = Game.newWorld();

    private void pressParry() { game.pressKey(GLFW.GLFW_KEY_C); }

    private boolean windowOpen() {
        MobEffectInstance slowness = game.me.effects.get(MobEffects.f_19597_);
        return slowness != null && slowness.amplifier == 200;
    }

    @Test
    void projectileExplosionAndFallDamageAreNotParried() {
        pressParry();
        // Arrow, explosion and fall hits each take their full 4 and leave the window open, as the
        // melee hit that follows takes 0 shows.
        for (String kind : List.of("arrow", "explosion", "fall")) {
            game.attack(game.zombie, game.me, 4, kind);
            assertEquals(4f, game.me.lastHurt, kind);
        }
        game.attack(game.zombie, game.me, 4, "melee");
        assertEquals(0f, game.me.lastHurt, "the window stayed open for the melee hit");
    }

    @Test
    void onlyAHitInsideAnOpenWindowIsParried() throws InterruptedException {
        pressParry();
        game.attack(game.zombie, game.me, 8, "melee");
        // The rival's hit lands in full: one window parries one hit.
        game.attack(game.rival, game.me, 8, "melee");
        assertEquals(8f, game.me.lastHurt, "the first hit used the window up");

        GameLauncher late = Game.newWorld();
        late.pressKey(GLFW.GLFW_KEY_C);
        // The 800 ms outlast the window with no tick in between; the hit lands in full, and only
        // the next server tick applies f_19613_.
        Thread.sleep(800);
        late.attack(late.zombie, late.me, 8, "melee");
        assertEquals(8f, late.me.lastHurt);
        late.serverTick();
        assertTrue(late.me.effects.containsKey(MobEffects.f_19613_), "the late hit left the window to expire as a miss");
    }

    @Test
    void pressNeedsAWeaponInTheMainHandAndNoShield() {
        // Empty hands, a stick, a shield in the main hand, and a sword with a shield in the off
        // hand are each refused; the pickaxe then opens the window.
        for (String[] hands : new String[][]{{"empty", "empty"}, {"stick", "empty"}, {"shield", "empty"}, {"sword", "shield"}}) {
            game.me.mainHand = GameLauncher.stack(hands[0]);
            game.me.offHand = GameLauncher.stack(hands[1]);
            pressParry();
            assertFalse(windowOpen(), String.join(" + ", hands));
        }
        game.me.offHand = GameLauncher.stack("empty");
        game.me.mainHand = GameLauncher.stack("pickaxe");
        pressParry();
        assertTrue(windowOpen(), "digger tools carry attack damage");
    }

    @Test
    void mainHandEnchantmentsTuneTheParry() throws InterruptedException {
        for (String name : List.of("parry_extension", "vampiric_edge", "blessed_parry", "momentum")) {
            assertTrue(game.enchant(name, 3).startsWith("Applied"), name);
        }
        // Health starts at 10 so the perfect parry's gain shows: the 8 damage is blocked, health
        // ends at 13, and f_19600_ follows at amplifier 1 for 120 ticks.
        game.me.health = 10;
        pressParry();
        // (700 + 3 × 150) ms is 23 ticks, plus 2.
        assertEquals(25, game.me.effects.get(MobEffects.f_19597_).duration);

        game.attack(game.zombie, game.me, 8, "melee");
        assertEquals(13f, game.me.health, 1e-6);
        MobEffectInstance strength = game.me.effects.get(MobEffects.f_19600_);
        assertEquals(1, strength.amplifier);
        assertEquals(120, strength.duration);

        // Momentum III cuts the 400 ms success cooldown to 100 ms.
        Thread.sleep(250);
        // 250 ms is more than the 100 ms cooldown, so this press opens a new window.
        pressParry();
        assertTrue(windowOpen());
    }

    @Test
    void riposteNeedsTheEnchantmentAndKeepsTheMarkUntilThen() {
        pressParry();
        game.attack(game.zombie, game.me, 4, "melee");

        game.attack(game.me, game.zombie, 5, "melee");
        assertEquals(5f, game.zombie.lastHurt);
        game.enchant("riposte", 1);
        game.attack(game.me, game.zombie, 10, "melee");
        assertEquals(13f, game.zombie.lastHurt, 1e-4);
    }

    @Test
    void hudTintsRedOnDenyAndGlowsOnPerfect() throws InterruptedException {
        Game.awaitFlashesOver();
        pressParry();
        game.attack(game.zombie, game.me, 4, "melee");
        // The perfect flash draws four fill calls.
        assertEquals(4, game.hud().stream().filter(call -> call.startsWith("fill ")).count());

        // Pressed inside the 400 ms success cooldown; the deny tint wins over the perfect flash.
        pressParry();
        String icon = game.hud().get(0);
        // The icon's green and blue channels fall between 0.20 and 0.39 while red stays at 1.00,
        // which is a red tint.
        assertTrue(icon.matches(".*colour 1\\.00 0\\.[23]\\d 0\\.[23]\\d alpha .*"), icon);
    }
}
