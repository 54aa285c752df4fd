/*
 * A sneaking right-click with a tool carrying this trait links the clicked non-player living
 * entity. The link is the GAIA_LINK potion effect at amplifier 0 with a duration of
 * Integer.MAX_VALUE. Linking only happens while fewer than five linked entities are within 30
 * blocks of the player. getBounds counts those entities, using isBoundTarget as the filter.
 */
package threshold.hydrogenation_tinker.traits;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.utils.TraitAutoRegister;

public class TraitConnection extends TraitAutoRegister
{
    private final String NBT_ID = "Connected";
    public TraitConnection()
    {
        super("connection", 0xffaaaaff);
        //注册事件
        MinecraftForge.EVENT_BUS.register(this);
    }

    public static List<EntityLivingBase> getBounds(World world, EntityLivingBase player)
    {
        Vec3d position = player.func_174791_d();
        int r = 30;
        // The box is a cube reaching 30 blocks from the player on each axis. The distance test in
        // isBoundTarget trims its corners, so only entities within a 30-block sphere are counted.
        AxisAlignedBB axis = new AxisAlignedBB(position.field_72450_a - r,position.field_72448_b - r,position.field_72449_c - r,position.field_72450_a + r,position.field_72448_b + r,position.field_72449_c + r);
        return world.func_175647_a(EntityLivingBase.class,axis,entity -> isBoundTarget(player, r, entity));
    }

    @SubscribeEvent
    public void onMouseClick(PlayerInteractEvent.EntityInteract event)
    {
        if(event.getWorld().field_72995_K)
        {
            return;
        }
        if (!isToolWithTrait(event.getItemStack()))
        {
            return;
        }
        if (!event.getEntityPlayer().func_70093_af())
            return;
        // With four linked entities nearby a fifth can still be linked, but at five no more are
        // accepted. A target that is already linked is counted too.
        if (event.getTarget() instanceof EntityLivingBase && getBounds(event.getWorld(),event.getEntityPlayer()).size() < 5 && !(event.getTarget() instanceof EntityPlayer))
        {
            ((EntityLivingBase)event.getTarget()).func_70690_d(new PotionEffect(Hydrogenation_tinker.Potions.GAIA_LINK, Integer.MAX_VALUE, 0));
        }
    }

    /**
     * Rejects null, the player itself and anything farther than r. Whatever remains counts only if
     * it has the GAIA_LINK effect.
     */
    private static boolean isBoundTarget(EntityLivingBase player, int r, EntityLivingBase e)
    {
        if (e == null)
            return false;
        if (e == player)
            return false;
        if (e.func_70032_d(player) > r)
        {
            return false;
        }
        return e.func_70644_a(Hydrogenation_tinker.Potions.GAIA_LINK);
    }
}
