package com.lantenix.parry;

import com.lantenix.parry.client.ClientParryState;

import launcher.GameLauncher;

/**
 * Loads the mod once per JVM, as the game does, and gives each test a fresh world.
 */
final class Game {
    static {
        try {
            GameLauncher.loadMod(EmberParryMod.class.getName());
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static GameLauncher newWorld() { return new GameLauncher(); }

    /** Lets the client flashes of an earlier test end, so a test sees only its own. */
    static void awaitFlashesOver() throws InterruptedException {
        while (ClientParryState.isDenyFlashing() || ClientParryState.isPerfectFlashing()) Thread.sleep(10);
    }
}
