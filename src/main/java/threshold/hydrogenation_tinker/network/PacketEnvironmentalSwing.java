/*
 * Client-to-server message carrying one float that picks what the server spawns for the sending
 * player. The float is the whole payload. Handler queues work on the server, checks the main-hand
 * item and a player value, and calls func_184821_cY. It then spawns an EntityEnvironmentalRay for
 * 0.1F or 0.5F, or an EntitySmallFireball for 0.3F.
 */
package threshold.hydrogenation_tinker.network;

import io.netty.buffer.ByteBuf;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntitySmallFireball;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import slimeknights.tconstruct.library.tinkering.ITinkerable;
import slimeknights.tconstruct.library.utils.ToolHelper;

import threshold.hydrogenation_tinker.Entity.EntityEnvironmentalRay;

public class PacketEnvironmentalSwing implements IMessage {
    /**
     * Handler compares this with exact float equality, so any value other than 0.1F, 0.3F or 0.5F
     * spawns nothing. A sent 0.1F comes back bit for bit through writeFloat and readFloat, so
     * those == checks can match.
     */
    private float type;
    /**
     * The networking framework builds the message through this no-arg constructor before
     * fromBytes, so type stays 0 until it is decoded.
     */
    public PacketEnvironmentalSwing(){}
    public PacketEnvironmentalSwing(float type){
        this.type = type;
    }
    public void toBytes(ByteBuf buf)
    {
        buf.writeFloat(type);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        type = buf.readFloat();
    }

    public static class Handler implements IMessageHandler<PacketEnvironmentalSwing, IMessage> {
        @Nullable
        @Override
        public IMessage onMessage(PacketEnvironmentalSwing message, MessageContext ctx) {
            // The sender comes from the server handler, so this handler only serves messages that
            // reach the server.
            EntityPlayer player = ctx.getServerHandler().field_147369_b;

            MinecraftServer server = player.func_184102_h();
            if (server == null)
            {
                return null;
            }
            // The lambda is handed to func_152344_a and the handler returns null at once, so no
            // reply message is ever sent.
            server.func_152344_a(() -> {
                World world = player.func_130014_f_();
                // Both checks must pass: the main-hand item implements ITinkerable, and
                // func_184825_o(0.5F) is at least 0.95. Otherwise the lambda does nothing.
                // func_184821_cY runs before any spawning.
                if(player.func_184614_ca().func_77973_b() instanceof ITinkerable && player.func_184825_o(0.5F) >= 0.95) {
                 player.func_184821_cY();
                 Vec3d direction = player.func_70040_Z();

                if(message.type == 0.1F) {
                    // The ray starts at the player's position raised by func_70047_e. It also gets
                    // the doubled look vector, the held tool's actual attack, the player, and the
                    // type itself, so 0.1F and 0.5F share this path and differ only in the type
                    // argument.
                    Entity entity = new EntityEnvironmentalRay(world, player.field_70165_t,
                            player.field_70163_u + player.func_70047_e(), player.field_70161_v
                            , direction.field_72450_a * 2, direction.field_72448_b * 2, direction.field_72449_c * 2, ToolHelper.getActualAttack(player.func_184614_ca()),player,message.type);
                    world.func_72838_d(entity);
                }
                if(message.type == 0.3F){
                    EntitySmallFireball entity = new EntitySmallFireball(world,player,direction.field_72450_a,direction.field_72448_b,direction.field_72449_c);
                    // The fireball is moved two look-vector steps ahead of the raised position;
                    // for a direction of (1, 0, 0) that puts it at x + 2. It takes the player's
                    // rotation fields, and func_70024_g then receives the same doubled vector.
                    entity.func_70012_b(player.field_70165_t + direction.field_72450_a * 2,player.field_70163_u + player.func_70047_e() + direction.field_72448_b * 2,player.field_70161_v + direction.field_72449_c * 2,player.field_70125_A,player.field_70177_z);
                    entity.func_70024_g(direction.field_72450_a * 2,direction.field_72448_b * 2,direction.field_72449_c * 2);
                    world.func_72838_d(entity);
                }

                if(message.type == 0.5F) {
                    Entity entity = new EntityEnvironmentalRay(world, player.field_70165_t,
                            player.field_70163_u + player.func_70047_e(), player.field_70161_v
                            , direction.field_72450_a * 2, direction.field_72448_b * 2, direction.field_72449_c * 2, ToolHelper.getActualAttack(player.func_184614_ca()),player,message.type);
                    world.func_72838_d(entity);
                }
            }});
            return null;
        }
    }

}
