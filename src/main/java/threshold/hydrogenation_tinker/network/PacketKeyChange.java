/*
 * Client-to-server message recording a key's pressed state for the sending player. The id and the
 * flag travel as an int and a boolean, and Handler stores the flag in the player's entity data
 * under a name built from the id.
 */
package threshold.hydrogenation_tinker.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketKeyChange implements IMessage
{
    int id = 0;
    boolean press = false;
    public PacketKeyChange(){

    }
    public PacketKeyChange(int id,boolean press){
        this.id = id;
        this.press = press;
    }

    @Override
    public void fromBytes(ByteBuf buf)
    {
        // A short buffer is ignored, and any field not read keeps its default; a message missing
        // its boolean therefore gives press false.
        try {
            id = buf.readInt();
            press = buf.readBoolean();
        }catch(IndexOutOfBoundsException e){

        }

    }

    @Override
    public void toBytes(ByteBuf buf)
    {
        buf.writeInt(id);
        buf.writeBoolean(press);
    }

    public static class Handler implements IMessageHandler<PacketKeyChange, IMessage>
    {
        @Override
        public IMessage onMessage(PacketKeyChange message, MessageContext ctx)
        {
            EntityPlayer player = ctx.getServerHandler().field_147369_b;
            MinecraftServer server = player.func_184102_h();

            if (server == null)
            {
                return null;
            }

            // The tag name is "key" + id + "press", so id 3 becomes key3press, and a later message
            // for the same id overwrites it.
            server.func_152344_a(() -> player.getEntityData().func_74757_a("key" + message.id + "press",message.press));
            return null;
        }
    }
}
