// Stand-in for Forge 1.12.2's SimpleNetworkWrapper: messages go through toBytes, a netty buffer and fromBytes on a fresh message, then to the other side's handler; replies come back.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Each message reaches the target side's handler within the same call, on the caller's thread. It
 * is copied through toBytes and then fromBytes on a fresh instance. Forge's wrapper instead sends
 * it over the network and runs handlers on a network thread.
 */
public class SimpleNetworkWrapper {
    private static final Logger LOG = LogManager.getLogger("SimpleNetworkWrapper");
    // Host: the player of the client side (the sender of sendToServer); when null, Minecraft's player is used.
    public static EntityPlayer clientPlayer;

    private final String channel;
    private final Map<Side, Map<Class<?>, IMessageHandler<IMessage, IMessage>>> handlers = new HashMap<>();
    private final Map<Side, Map<Integer, Class<?>>> ids = new HashMap<>();

    public SimpleNetworkWrapper(String channelName) {
        channel = channelName;
        for (Side s : Side.values()) {
            handlers.put(s, new HashMap<>());
            ids.put(s, new HashMap<>());
        }
    }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler,
                                                                               Class<REQ> requestMessageType, int discriminator, Side side) {
        try {
            Constructor<? extends IMessageHandler<REQ, REPLY>> c = handler.getDeclaredConstructor();
            c.setAccessible(true);
            registerMessage(c.newInstance(), requestMessageType, discriminator, side);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(IMessageHandler<? super REQ, ? extends REPLY> messageHandler,
                                                                               Class<REQ> requestMessageType, int discriminator, Side side) {
        Class<?> old = ids.get(side).get(discriminator);
        if (old != null && old != requestMessageType)
            throw new IllegalArgumentException("Discriminator " + discriminator + " of channel " + channel + " is already used by " + old);
        ids.get(side).put(discriminator, requestMessageType);
        handlers.get(side).put(requestMessageType, (IMessageHandler<IMessage, IMessage>) messageHandler);
    }

    // Host: whether a message type has a handler on a side.
    public boolean isRegistered(Class<? extends IMessage> type, Side side) {
        return handlers.get(side).containsKey(type);
    }

    public void sendToServer(IMessage message) {
        EntityPlayer player = clientPlayer;
        if (player == null && Minecraft.func_71410_x() != null) player = Minecraft.func_71410_x().field_71439_g;
        deliver(message, Side.SERVER, player);
    }

    private void deliver(IMessage message, Side to, EntityPlayer player) {
        IMessageHandler<IMessage, IMessage> handler = handlers.get(to).get(message.getClass());
        if (handler == null) {
            LOG.warn("No {} handler for message {} on channel {}", to, message.getClass().getName(), channel);
            return;
        }
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        IMessage received;
        try {
            Constructor<? extends IMessage> c = message.getClass().getDeclaredConstructor();
            c.setAccessible(true);
            received = c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Message " + message.getClass() + " needs a no-argument constructor", e);
        }
        received.fromBytes(buf);
        // The server-side context gets a new NetHandlerPlayServer made for the sending player, not
        // that player's real connection as in Forge.
        IMessage reply = handler.onMessage(received, new MessageContext(to == Side.SERVER ? new NetHandlerPlayServer(player) : null, to));
        if (reply != null) deliver(reply, to == Side.SERVER ? Side.CLIENT : Side.SERVER, player);
    }
}
