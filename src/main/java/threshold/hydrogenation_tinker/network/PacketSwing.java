/*
 * Client-to-server message naming a hand. On the server, Handler takes the stack in that hand and,
 * if its item implements ITinkerable, calls onSwing on each of the stack's traits that implements
 * ITraitHandlerSwing.
 */
package threshold.hydrogenation_tinker.network;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import slimeknights.tconstruct.library.tinkering.ITinkerable;
import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.library.utils.ToolHelper;

import threshold.hydrogenation_tinker.utils.ITraitHandlerSwing;

public class PacketSwing implements IMessage
{
    /**
     * true selects the main hand and false the off hand; this flag is the only thing sent.
     */
    public boolean main;
    public PacketSwing(){

    }
    public PacketSwing(boolean main){
        this.main = main;
    }

    @Override
    public void fromBytes(ByteBuf buf)
    {
        main = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf)
    {
        buf.writeBoolean(main);
    }

    public static class Handler implements IMessageHandler<PacketSwing, IMessage>
    {
        @Override
        public IMessage onMessage(PacketSwing message, MessageContext ctx)
        {
            final EntityPlayer player = ctx.getServerHandler().field_147369_b;

            MinecraftServer server = player.func_184102_h();
            if (server == null)
            {
                return null;
            }
            // The work is queued through func_152344_a; if the sender has no server, nothing runs
            // and null is returned.
            server.func_152344_a(() -> {
            ItemStack stack = player.func_184586_b(message.main ? EnumHand.MAIN_HAND : EnumHand.OFF_HAND);
            // A stack whose item is not ITinkerable stops here, before ToolHelper.getTraits is
            // asked for its traits.
            if(!(stack.func_77973_b() instanceof ITinkerable)){
                return;
            }
            List<ITrait> traits = ToolHelper.getTraits(stack);

            // Traits are visited in the order getTraits returns, and those not implementing
            // ITraitHandlerSwing are ignored. Each match receives the player and the same stack.
            for(ITrait trait:traits){
                if(trait instanceof ITraitHandlerSwing) {
                    ((ITraitHandlerSwing) trait).onSwing(player,stack);
                }
            }
            });
            return null;
        }
    }
}
