// Stand-in for Forge's SimpleChannel: a loopback between the one local client and the integrated server in this JVM.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    public final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new TreeMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(id, type, encoder, decoder, handler);
        byType.put(type, message);
        byId.put(id, message);
    }

    public Map<Integer, Class<?>> messages() {
        Map<Integer, Class<?>> types = new TreeMap<>();
        byId.forEach((id, message) -> types.put(id, message.type));
        return types;
    }

    /**
     * The handler runs at once on the caller's thread; Forge sends the bytes over the connection
     * and the server handles them later.
     */
    public void sendToServer(Object message) { deliver(message, Minecraft.m_91087_().serverPlayer); }

    public void send(PacketDistributor.PacketTarget target, Object message) {
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        // Only the one local client can receive here; Forge writes to the connection of each
        // client the target covers.
        if (client != null && target.reaches(client)) deliver(message, null);
    }

    /** Encodes the message with its id into bytes, decodes it again and hands it to its handler. */
    @SuppressWarnings("unchecked")
    private void deliver(Object message, ServerPlayer sender) {
        Message<Object> out = (Message<Object>) byType.get(message.getClass());
        if (out == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(out.id);
        out.encoder.accept(message, buf);

        Message<Object> in = (Message<Object>) byId.get(buf.m_130242_());
        Object received = in.decoder.apply(buf);
        System.out.println("[network] " + (sender == null ? "to client: " : "to server: ") + in.type.getSimpleName());
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        in.handler.accept(received, () -> context);
    }
}
