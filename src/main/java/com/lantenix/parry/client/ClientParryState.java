package com.lantenix.parry.client;

import com.lantenix.parry.server.ParryManager;

/**
 * Static client-side timers in wall-clock milliseconds, shared by the whole client.
 */
public class ClientParryState {

    public enum State { READY, WINDOW_ACTIVE, COOLDOWN }

    /**
     * Starting at zero makes the first getState see a huge elapsed time and report READY.
     */
    private static long windowOpenedAtMs   = 0;
    private static long windowDurationMs   = ParryManager.BASE_WINDOW_MS;
    private static long cooldownUntilMs    = 0;

    // ── flash при НЕУДАЧНОМ парировании ───────────────────────────────
    // Пока System.currentTimeMillis() < denyFlashUntilMs —
    // ParryHudOverlay рисует красный оттенок иконки и шейк.
    private static final long DENY_FLASH_MS = 400;
    private static long denyFlashUntilMs    = 0;

    /**
     * Запускает deny-flash: ParryHudOverlay каждый кадр проверяет этот таймаут
     * и рисует красный оттенок иконки + горизонтальный шейк.
     */
    public static void markDeny() {
        denyFlashUntilMs = System.currentTimeMillis() + DENY_FLASH_MS;
    }
    public static boolean isDenyFlashing() {
        return System.currentTimeMillis() < denyFlashUntilMs;
    }
    /** 0..1 — насколько по фазе находимся внутри flash-окошка (1 = пик, 0 = конец). */
    public static float getDenyFlashFraction() {
        long remaining = denyFlashUntilMs - System.currentTimeMillis();
        // For example, 200 of 400 ms left gives 0.5. After expiry, remaining goes negative and
        // clamps to 0.
        return Math.max(0f, Math.min(1f, (float) remaining / DENY_FLASH_MS));
    }

    // ──────────────────────────────────────────────────────────────────
    // ── flash при ИДЕАЛЬНОМ (мгновенном) парировании ──────────────────
    private static final long PERFECT_FLASH_MS = 350;
    private static long perfectFlashUntilMs    = 0;

    /** Запускает perfect-flash */
    public static void markPerfect() {
        perfectFlashUntilMs = System.currentTimeMillis() + PERFECT_FLASH_MS;
    }

    /** ParryHudOverlay рисует белое свечение вокруг иконки когда true */
    public static boolean isPerfectFlashing() {
        return System.currentTimeMillis() < perfectFlashUntilMs;
    }

    public static float getPerfectFlashFraction() {
        long remaining = perfectFlashUntilMs - System.currentTimeMillis();
        return Math.max(0f, Math.min(1f, (float) remaining / PERFECT_FLASH_MS));
    }
    // ──────────────────────────────────────────────────────────────────

    /** Открывает окно парирования; кулдаун длится ещё 1000 мс после окна */
    public static void onWindowOpened(long durationMs) {
        long now = System.currentTimeMillis();
        windowOpenedAtMs = now;
        windowDurationMs = durationMs;
        // Cooldown ends a fixed 1000 ms after the window closes, so a 700 ms window opened at t
        // leaves cooldown at t+1700.
        cooldownUntilMs  = now + durationMs + ParryManager.COOLDOWN_MS;
    }

    public static State getState() {
        long now = System.currentTimeMillis();
        // This check runs first and is inclusive, so the window wins over the overlapping
        // cooldown, even at exactly its last millisecond.
        if (now - windowOpenedAtMs <= windowDurationMs) return State.WINDOW_ACTIVE;
        if (now < cooldownUntilMs)                      return State.COOLDOWN;
        return State.READY;
    }

    /** 0..1 — доля оставшегося окна */
    public static float getWindowRemainingFraction() {
        long now     = System.currentTimeMillis();
        long elapsed = now - windowOpenedAtMs;
        // For example, 175 ms into a 700 ms window gives 0.75.
        float frac   = 1f - (float) elapsed / windowDurationMs;
        return Math.max(0f, Math.min(1f, frac));
    }
}
