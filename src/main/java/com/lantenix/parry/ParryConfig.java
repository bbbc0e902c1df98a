package com.lantenix.parry;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Конфигурация мода (тип COMMON).
 */
public class ParryConfig {

    /**
     * One builder collects every value below. Field order is static initialization order, so SPEC
     * must stay declared after the last define call or later values are left out of it.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /** Длительность активного окна парирования в мс */
    public static final ForgeConfigSpec.IntValue WINDOW_MS =
            BUILDER.comment("Длительность активного окна парирования в миллисекундах после нажатия клавиши.")
                    .defineInRange("windowMs", 1500, 50, 10_000);

    /** Кулдаун после окончания окна (не даёт спамить) */
    public static final ForgeConfigSpec.IntValue COOLDOWN_MS =
            BUILDER.comment("Кулдаун после использования/истечения окна парирования, в миллисекундах.")
                    .defineInRange("cooldownMs", 800, 0, 10_000);

    /**
     * Множитель входящего урона при УДАЧНОМ парировании.
     * 0.25 = игрок получает 25% от оригинального урона.
     * 0.0 = полная блокировка.
     */
    public static final ForgeConfigSpec.DoubleValue DAMAGE_MULTIPLIER =
            BUILDER.comment("Множитель урона при удачном парировании. 0.25 = игрок получает 1/4 урона.")
                    .defineInRange("damageMultiplier", 0.25, 0.0, 1.0);

    /** Насколько сильно откидывает атакующего при парировании */
    public static final ForgeConfigSpec.DoubleValue KNOCKBACK_STRENGTH =
            BUILDER.comment("Сила нокбэка атакующего при удачном парировании.")
                    .defineInRange("knockbackStrength", 0.6, 0.0, 3.0);

    /** Длительность обездвиживания атакующего в тиках (20 = 1 сек). */
    public static final ForgeConfigSpec.IntValue PARRIED_FREEZE_TICKS =
            BUILDER.comment("Сколько тиков (20 = 1 сек) атакующий остаётся обездвижен после того, как его парировали.")
                    .defineInRange("parriedFreezeTicks", 20, 0, 200);

    /** Длительность дебаффа при ПРОМАХЕ парирования (в тиках). */
    public static final ForgeConfigSpec.IntValue FAILED_PARRY_DEBUFF_TICKS =
            BUILDER.comment("Длительность дебаффа (слабость+замедление+утомление) при промахе парирования, в тиках.")
                    .defineInRange("failedParryDebuffTicks", 10, 0, 200);

    /** Только ближний бой */
    public static final ForgeConfigSpec.BooleanValue MELEE_ONLY =
            BUILDER.comment("Если true — парировать можно только ближние атаки.")
                    .define("meleeOnly", true);

    /**
     * Built after the last define call. For example, the default damageMultiplier of 0.25 turns a
     * 20-point hit into 5 points.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Called first thing in the mod constructor. COMMON configs load on both client and server, so
     * both sides see the same keys.
     */
    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC);
    }
}
