// Stand-in for the game client with its integrated server: loads the mod as Forge would and turns typed lines into a player's actions.
package launcher;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

public class GameLauncher {

    private static final String HELP = """
            Commands, one a line:
              key <K>                                   click the key mapping bound to K, then one client tick
              attack <attacker> <target> <amount> [melee|arrow|explosion|fall]
              wait <ms>                                 the server ticks 20 times a second meanwhile
              hold <item> | offhand <item>              sword, pickaxe, shovel, hoe, stick, shield or empty
              enchant <name> <level>                    on me's main-hand item
              hud | hidegui | status | logout | quit
            Entities: me, rival, zombie""";

    private static final Map<String, Item> ITEMS = Map.of(
            "sword", new SwordItem("sword", 6), "pickaxe", new PickaxeItem("pickaxe", 4),
            "shovel", new ShovelItem("shovel", 4.5), "hoe", new HoeItem("hoe", 1),
            "stick", new Item("stick"), "shield", new ShieldItem("shield"));

    // ── Loading, as Forge does ──

    public static String modId;
    public static final RegisterKeyMappingsEvent KEYS = new RegisterKeyMappingsEvent();
    public static final RegisterGuiOverlaysEvent OVERLAYS = new RegisterGuiOverlaysEvent();

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        loadMod(args[0]);
        report();
        GameLauncher game = new GameLauncher();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (!line.isBlank()) game.run(line.trim());
        }
    }

    /** Constructs the @Mod class of the mods.toml's mod id on the client, then posts the mod bus's setup events. */
    public static void loadMod(String className) throws ReflectiveOperationException, IOException {
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(resource("META-INF/mods.toml"));
        if (!id.find()) throw new IllegalStateException("META-INF/mods.toml names no modId");
        modId = id.group(1);
        Class<?> modClass = Class.forName(className);
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null || !mod.value().equals(modId)) throw new IllegalStateException(className + " is not the @Mod class of " + modId);
        modClass.getConstructor().newInstance();

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(KEYS);
        modBus.post(OVERLAYS);
        // Unlike Forge on a client, no FMLClientSetupEvent follows, so a mod's client setup
        // handler never runs here.
        modBus.post(new FMLCommonSetupEvent());
    }

    /** Writes each config as Forge would and prints what the mod registered. */
    private static void report() throws IOException {
        for (ModConfig config : ModLoadingContext.get().configs) {
            StringBuilder toml = new StringBuilder();
            for (ForgeConfigSpec.ConfigValue<?> value : config.spec().values) {
                if (value.comment != null) toml.append('#').append(value.comment).append('\n');
                if (value.range != null) toml.append('#').append(value.range).append('\n');
                toml.append(value.path).append(" = ").append(value.get()).append('\n');
            }
            // Every config type is written to config/<modid>-<type>.toml; Forge instead keeps
            // SERVER configs in each world's serverconfig folder.
            Path file = Path.of("config", modId + "-" + config.type().name().toLowerCase(Locale.ROOT) + ".toml");
            Files.createDirectories(file.getParent());
            Files.writeString(file, toml);
            System.out.println("Config written to " + file.toAbsolutePath());
        }

        Map<String, String> lang = new HashMap<>();
        Matcher entry = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"").matcher(resource("assets/" + modId + "/lang/en_us.json"));
        while (entry.find()) lang.put(entry.group(1), entry.group(2));
        for (KeyMapping key : KEYS.mappings) {
            System.out.println("Key mapping: " + lang.get(key.name) + " (" + lang.get(key.category) + ") on " + (char) key.key);
        }
        ForgeRegistries.ENCHANTMENTS.entries.forEach((id, e) -> System.out.println("Enchantment " + id + ": "
                + lang.get("enchantment." + id.namespace() + "." + id.path()) + ", up to level " + e.m_6586_()));
        OVERLAYS.overlays.keySet().forEach(id -> System.out.println("HUD overlay: " + id));
        for (SimpleChannel channel : NetworkRegistry.channels) {
            channel.messages().forEach((id, type) -> System.out.println("Channel " + channel.name + " message " + id + ": " + type.getSimpleName()));
        }
    }

    private static String resource(String path) throws IOException {
        try (InputStream in = GameLauncher.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IOException(path + " not found on the classpath");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ── The world ──

    public final ServerLevel level = new ServerLevel();
    public final ClientLevel clientLevel = new ClientLevel();
    public final ServerPlayer me, rival;
    public final Mob zombie;
    /** me's twin on the client, with the same id and UUID; a new one at each login. */
    public LocalPlayer meClient;

    public GameLauncher() {
        me = spawn(new ServerPlayer(level, "me"), 0, 0);
        rival = spawn(new ServerPlayer(level, "rival"), 0, 2);
        zombie = spawn(new Mob(level, "zombie"), 2, 0);
        me.mainHand = stack("sword");
        rival.mainHand = stack("sword");
        Minecraft.m_91087_().f_91073_ = clientLevel;
        Minecraft.m_91087_().serverPlayer = me;
        login();
    }

    /** The client gets a new entity for me, as on joining a world or respawning. */
    private void login() {
        clientLevel.entities.remove(meClient);
        meClient = new LocalPlayer(clientLevel, "me");
        meClient.id = me.id;
        meClient.uuid = me.uuid;
        clientLevel.entities.add(meClient);
        Minecraft.m_91087_().f_91074_ = meClient;
    }

    public void logout() {
        // In the game, logging back in builds a new ServerPlayer; here me stays the same
        // ServerPlayer object, and only the client entity is replaced.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(me));
        login();
    }

    private <E extends Entity> E spawn(E entity, double x, double z) {
        entity.x = x;
        entity.y = 64;
        entity.z = z;
        level.entities.add(entity);
        return entity;
    }

    public static ItemStack stack(String item) {
        if (item.equals("empty")) return ItemStack.EMPTY;
        if (!ITEMS.containsKey(item)) throw new IllegalArgumentException("No item " + item);
        return new ItemStack(ITEMS.get(item));
    }

    // ── Commands ──

    public void run(String line) throws InterruptedException {
        String[] a = line.split("\\s+");
        try {
            switch (a[0]) {
                case "key" -> {
                    if (a[1].length() != 1) throw new IllegalArgumentException("Not one key: " + a[1]);
                    pressKey(Character.toUpperCase(a[1].charAt(0)));
                }
                case "attack" -> attack(entity(a[1]), entity(a[2]), Float.parseFloat(a[3]), a.length > 4 ? a[4] : "melee");
                case "wait" -> waitMs(Long.parseLong(a[1]));
                case "hold" -> me.mainHand = stack(a[1]);
                case "offhand" -> me.offHand = stack(a[1]);
                case "enchant" -> System.out.println(enchant(a[1], Integer.parseInt(a[2])));
                case "hud" -> {
                    List<String> calls = hud();
                    System.out.println(calls.isEmpty() ? "hud: nothing drawn" : "hud:\n  " + String.join("\n  ", calls));
                }
                case "hidegui" -> {
                    Minecraft.m_91087_().f_91066_.f_92062_ ^= true;
                    System.out.println("GUI hidden: " + Minecraft.m_91087_().f_91066_.f_92062_);
                }
                case "status" -> status();
                case "logout" -> {
                    logout();
                    System.out.println("me logged out and back in");
                }
                default -> throw new IllegalArgumentException("Unknown command " + a[0]);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println(e.getMessage() + "\n" + HELP);
        }
    }

    /** Clicks the key mappings bound to the key, then runs one client tick. */
    public void pressKey(int key) {
        KEYS.mappings.stream().filter(k -> k.key == key).forEach(KeyMapping::click);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Hurts the target through the game's hurt path; returns false when the attack was cancelled. */
    public boolean attack(LivingEntity attacker, LivingEntity target, float amount, String kind) {
        DamageSource source = switch (kind) {
            case "melee" -> new DamageSource(attacker, attacker);
            case "arrow" -> new DamageSource(new Entity(level, "arrow"), attacker, DamageTypeTags.f_268524_);
            case "explosion" -> new DamageSource(attacker, attacker, DamageTypeTags.f_268415_);
            case "fall" -> new DamageSource(null, null, DamageTypeTags.f_268490_);
            default -> throw new IllegalArgumentException("Unknown attack " + kind);
        };
        boolean hurt = target.hurt(source, amount);
        System.out.println((hurt ? target.name + " took " + target.lastHurt : "The attack was cancelled") + "; " + target.name + "'s health: " + target.health);
        return hurt;
    }

    /** Lets that much real time pass while the server ticks 20 times a second. */
    public void waitMs(long ms) throws InterruptedException {
        long start = System.currentTimeMillis();
        for (long tick = 1; tick * 50 <= ms; tick++) {
            Thread.sleep(Math.max(0, start + tick * 50 - System.currentTimeMillis()));
            serverTick();
        }
        Thread.sleep(Math.max(0, start + ms - System.currentTimeMillis()));
    }

    public void serverTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        level.gameTime++;
        // Only living entities tick here, whereas the game ticks every entity.
        for (Entity entity : List.copyOf(level.entities)) {
            if (entity instanceof LivingEntity living) living.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /** Enchants me's main-hand item, refused as the game's enchant command refuses. */
    public String enchant(String name, int level) {
        Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.entries.get(new ResourceLocation(modId, name));
        ItemStack stack = me.mainHand;
        if (enchantment == null) return "Unknown enchantment " + modId + ":" + name;
        if (level > enchantment.m_6586_()) return level + " is higher than the maximum level of " + enchantment.m_6586_() + " for " + name;
        if (!enchantment.m_6081_(stack)) return name + " can't go on " + stack.m_41720_().name;
        for (Enchantment other : stack.enchantments.keySet()) {
            if (!other.isCompatibleWith(enchantment)) return name + " can't be combined with " + ForgeRegistries.ENCHANTMENTS.getKey(other);
        }
        stack.enchantments.put(enchantment, level);
        return "Applied " + name + " " + level + " to me's " + stack.m_41720_().name;
    }

    /** Draws one frame of each registered overlay at 320×240; returns the draw calls. */
    public List<String> hud() {
        GuiGraphics graphics = new GuiGraphics();
        // Each call renders one frame at a fixed 320×240 with a partial tick of 0, whereas the
        // game renders every frame at the window's scaled size.
        OVERLAYS.overlays.values().forEach(overlay -> overlay.render(new ForgeGui(), graphics, 0f, 320, 240));
        return graphics.calls;
    }

    private void status() {
        for (Entity entity : level.entities) {
            if (!(entity instanceof LivingEntity living)) continue;
            StringBuilder line = new StringBuilder(living.name + ": health " + living.health + ", motion " + living.deltaMovement);
            living.effects.values().forEach(e -> line.append(", ").append(e.effect.name()).append(' ').append(e.amplifier)
                    .append(" (").append(e.duration).append(" ticks)"));
            if (living instanceof Mob mob) line.append(mob.noAi ? ", AI off" : ", AI on");
            PlayerTeam team = level.m_6188_().m_83500_(living.m_6302_());
            if (team != null) line.append(", team ").append(team.m_5758_()).append(" (").append(team.color).append(')');
            System.out.println(line);
        }
        PlayerAnimationAccess.getPlayerAnimLayer(meClient).layers
                .forEach(layer -> System.out.println("me's animation layer " + layer.getKey() + ": " + layer.getValue()));
    }

    private LivingEntity entity(String name) {
        return level.entities.stream().filter(e -> e.name.equals(name)).map(LivingEntity.class::cast).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No entity " + name));
    }
}
