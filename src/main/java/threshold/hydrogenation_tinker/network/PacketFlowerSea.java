/*
 * Carries a flower-sea attack request from the client to the server as a single int. The
 * server-side Handler takes the sending player and moves the work onto the server's main thread.
 * There it checks that the main-hand tool has the hytic_flower_sea trait and that the attack is
 * nearly recharged, then spawns one EntityFlowerSeaRay. Type 1 gives the ray a split count of 4
 * and type 0 a split count of 0; any other value spawns nothing. Both effect methods funnel into
 * spawn, which fixes the ray's start point, damage and facing.
 */
package threshold.hydrogenation_tinker.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.TinkerUtil;
import slimeknights.tconstruct.library.utils.ToolHelper;

import threshold.hydrogenation_tinker.Entity.EntityFlowerSeaRay;
import threshold.hydrogenation_tinker.utils.Utils;

/**
 * Sent by TraitFlowerSea on a left click in the air: 1 while FLOWER_SEA_ACTIVE is on, else 0.
 */
public class PacketFlowerSea implements IMessage
{
    public int type;
    /**
     * The networking layer builds the message with this no-argument constructor and then fills
     * type through fromBytes.
     */
    public PacketFlowerSea(){

    }
    public PacketFlowerSea(int type){
        this.type = type;
    }

    @Override
    public void fromBytes(ByteBuf buf)
    {
        // Reads exactly the one int that toBytes writes, so both sides must keep the same order
        // and width.
        type = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf)
    {
        buf.writeInt(type);
    }

    public static class Handler implements IMessageHandler<PacketFlowerSea, IMessage>
    {
        @Override
        public IMessage onMessage(PacketFlowerSea message, MessageContext ctx)
        {
            // The server handler exists only for messages that reach the server, so this handler
            // serves the client-to-server direction only.
            final EntityPlayer player = ctx.getServerHandler().field_147369_b;

            MinecraftServer server = player.func_184102_h();
            if (server == null)
            {
                return null;
            }
            // Network handlers run off the main thread; scheduling the work keeps the trait check,
            // world access and entity spawning on the server thread.
            server.func_152344_a(() -> {
                if (!TinkerUtil.hasTrait(TagUtil.getTagSafe(player.func_184614_ca()), "hytic_flower_sea")) return;
                // The attack strength, taken with a half-tick offset, must be at least 0.95, so
                // clicks made before the attack has recharged do nothing.
                if (player.func_184825_o(0.5F) < 0.95F) return;
                // Types other than 0 and 1 fall through both checks and spawn nothing.
                if (message.type == 1) active_effect(player.func_130014_f_(), player, player.func_70040_Z());
                if (message.type == 0) normal_effect(player.func_130014_f_(), player, player.func_70040_Z());
            });
            return null;
        }

        /**
         * One ray at the player's mid height, facing look, with the main-hand tool's actual attack.
         */
        public static void normal_effect(World world, EntityPlayer player, Vec3d look)
        {
            spawn(world, player, look, 0);
        }

        /**
         * As normal_effect, but the ray splits: a chain of 4 splits after it.
         */
        public static void active_effect(World world, EntityPlayer player, Vec3d look)
        {
            spawn(world, player, look, 4);
        }

        private static void spawn(World world, EntityPlayer player, Vec3d look, int split)
        {
            // CalculateFacing(x, z) - 90 is the yaw that EntitySlashNew measures angles in.
            double facing = Utils.CalculateFacing(look.field_72450_a, look.field_72449_c) - 90;
            // The damage is the tool's attack at the moment the task runs, read again from the
            // main hand rather than carried in the message.
            world.func_72838_d(new EntityFlowerSeaRay(world, player.field_70165_t, player.field_70163_u + player.field_70131_O / 2.0F, player.field_70161_v, ToolHelper.getActualAttack(player.func_184614_ca()), player, facing, split));
        }
    }
}
