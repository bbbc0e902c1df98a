package com.lantenix.parry.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * HUD-индикатор парирования слева от прицела.
 *
 * ────────────────────────────────────────────────────────────────────────────
 *  1) При denyFlash (неудачное парирование) — иконка рисуется с
 *     затухающим красным оттенком + короткий горизонтальный шейк.
 *  2) При perfectFlash (идеальное парирование) — белый контур вокруг
 *     иконки на короткое время для визуального подтверждения точности.
 *  Оба эффекта накладываются ПОВЕРХ логики WINDOW/COOLDOWN/READY.
 */
public class ParryHudOverlay implements IGuiOverlay {

    public static final ParryHudOverlay INSTANCE = new ParryHudOverlay();

    private static final int ICON_SIZE = 18;
    private static final int OFFSET_X  = 4;

    // Амплитуда горизонтального шейка в пикселях
    private static final int SHAKE_AMPLITUDE_PX = 3;

    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();
        // Draws nothing while the client field checked here is null or the options flag is set.
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;

        // The icon's right edge sits 4 px left of screen center. At width 320 it spans x 138..156,
        // and y centers it vertically.
        int baseX = screenWidth / 2 - OFFSET_X - ICON_SIZE;
        int y     = screenHeight / 2 - ICON_SIZE / 2;

        // Пока isDenyFlashing() — сдвигаем x на небольшое колебание.
        // Амплитуда убывает вместе с denyFlashFraction (1 → 0).
        boolean denying  = ClientParryState.isDenyFlashing();
        boolean perfecting = ClientParryState.isPerfectFlashing();
        int x = baseX;
        if (denying) {
            float denyFrac = ClientParryState.getDenyFlashFraction();
            // The phase repeats every 60 ms, and the factor of 6 below gives one sine cycle per 10
            // ms. The offset is at most ±3 px scaled by denyFrac, so 0.5 gives ±2 after rounding.
            double shakePhase = (System.currentTimeMillis() % 60) / 60.0 * Math.PI * 2;
            // Sin-колебание × amplitude × denyFrac (затухает к концу flash'а)
            int jitter = (int) Math.round(Math.sin(shakePhase * 6) * SHAKE_AMPLITUDE_PX * denyFrac);
            x += jitter;
        }

        ClientParryState.State state = ClientParryState.getState();

        // Dimmed during cooldown. The perfect flash below can restore full alpha, but only outside
        // the window, whose passes use fixed alphas.
        float alpha = (state == ClientParryState.State.COOLDOWN) ? 0.35f : 1.0f;

        // ── Ванильная иконка эффекта сопротивления (Resistance)
        MobEffectTextureManager textureManager = mc.m_91306_();
        TextureAtlasSprite sprite = textureManager.m_118732_(MobEffects.f_19606_);

        // Blending must be on for the shader alpha values below to show as translucency.
        RenderSystem.enableBlend();

        // ── deny-tint: R остаётся, G и B уменьшаются (красный оттенок).
        // Оттенок сильнее всего в начале flash'а и угасает к его концу.
        float r = 1.0f, g = 1.0f, b = 1.0f;
        // Deny takes precedence: while it flashes, the perfect alpha override is skipped.
        if (denying) {
            float denyFrac = ClientParryState.getDenyFlashFraction(); // 1 → 0 по мере угасания
            g = 1.0f - 0.75f * denyFrac;                           // 0.25 → 1.0
            b = 1.0f - 0.75f * denyFrac;                           // 0.25 → 1.0
            // Мы НЕ трогаем r (красный канал) — он остаётся 1.0,
            // чтобы иконка сохранила вид и не превратилась в фиолетовое пятно.
        } else if (perfecting) {
            // Идеальное парирование — иконка на полной яркости даже в кулдауне.
            alpha = 1.0f;
        }

        if (state == ClientParryState.State.WINDOW_ACTIVE) {
            // Сначала ТУСКЛЫЙ слой (alpha=0.25) на всю высоту иконки —
            // виден всегда, пока окно активно.
            RenderSystem.setShaderColor(r, g, b, 0.25f);
            guiGraphics.m_280159_(x, y, 0, ICON_SIZE, ICON_SIZE, sprite);

            // Затем ЯРКИЙ слой, обрезанный снизу вверх по доле оставшегося окна
            // (100% = полная иконка, 0% = только тусклый слой).
            float progress = ClientParryState.getWindowRemainingFraction();
            // For example, progress 0.5 gives a 9 px bright strip covering the lower half,
            // starting at y+9.
            int filledHeight = Math.round(ICON_SIZE * progress);
            int fillY = y + (ICON_SIZE - filledHeight);
            RenderSystem.setShaderColor(r, g, b, 1.0f);  // ПОЛНАЯ ЯРКОСТЬ
            guiGraphics.m_280588_(x, fillY, x + ICON_SIZE, fillY + filledHeight);
            guiGraphics.m_280159_(x, y, 0, ICON_SIZE, ICON_SIZE, sprite);
            // Ends the clip opened before the bright pass, so later drawing is not cut to the
            // strip.
            guiGraphics.m_280618_();
        } else {
            // Полная иконка (для COOLDOWN/READY) с общей alpha.
            // Применяется deny-тинт, если flash активен.
            RenderSystem.setShaderColor(r, g, b, alpha);
            guiGraphics.m_280159_(x, y, 0, ICON_SIZE, ICON_SIZE, sprite);
        }

        // ── ИДЕАЛЬНОЕ ПАРИРОВАНИЕ — белый ореол вокруг иконки ──
        if (perfecting) {
            float perfectFrac = ClientParryState.getPerfectFlashFraction();
            // alpha свечения: от 1 в начале до 0 в конце
            int glowAlpha = Math.round(perfectFrac * 255);
            // Alpha goes in the top byte of ARGB: perfectFrac 0.5 gives 128, so 0x80FFFFFF.
            int glowColor = (glowAlpha << 24) | 0xFFFFFF;  // белый + alpha
            // Рисуем 4 белых линии вокруг иконки (гало).
            guiGraphics.m_280509_(x - 2, y - 2, x + ICON_SIZE + 2, y - 1, glowColor);
            // Each bar is 1 px thick and sits 1 px outside the icon, leaving a one-pixel gap on
            // every side.
            guiGraphics.m_280509_(x - 2, y + ICON_SIZE + 1, x + ICON_SIZE + 2, y + ICON_SIZE + 2, glowColor);
            guiGraphics.m_280509_(x - 2, y - 2, x - 1, y + ICON_SIZE + 2, glowColor);
            guiGraphics.m_280509_(x + ICON_SIZE + 1, y - 2, x + ICON_SIZE + 2, y + ICON_SIZE + 2, glowColor);
        }

        // Сброс цвета шейдера
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }
}
