/*
 * Gives a held tool an area lightning attack. The check runs on each server-side inventory tick
 * while the stack is selected and carries this trait. An active-down signal from the proxy damages
 * the nearby living entities that pass a distance filter and spawns a lightning bolt at each one.
 * It then wears the tool and applies a 400-tick potion effect, and the same effect is checked at
 * the start to block further strikes.
 */
package threshold.hydrogenation_tinker.traits;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import slimeknights.tconstruct.library.utils.ToolHelper;

import threshold.hydrogenation_tinker.HydrogenationConfig;
import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.utils.IToolAbility;
import threshold.hydrogenation_tinker.utils.TraitToolAbility;

/**
 * 下砍时对周围10格内的生物产生闪电
 */

public class TraitShockArea extends TraitToolAbility implements IToolAbility

{
    public TraitShockArea()
    {
        super("shock_area", 0x63BD74, true);

        addItem(Items.field_151111_aL);
    }

    @Override
    public boolean isActive(NBTTagCompound modifierTag) {
        // The modifier tag never disables this trait; the ItemStack overload decides activity.
        return true;
    }

    @Override
    public boolean isActive(ItemStack stack) {
        return isToolWithTrait(stack);
    }


    @Override
    public void onUpdate(ItemStack tool, World world, Entity user, int itemSlot, boolean isSelected)
    {
        super.onUpdate(tool, world, user, itemSlot, isSelected);

        if (world.field_72995_K)return;

        if(!isSelected)return;

        if(!isActive(tool))return;

        // The effect applied at the end works as a cooldown. Users that are not living entities
        // skip this check.
        if(user instanceof EntityLivingBase)
            if(((EntityLivingBase) user).func_70644_a(MobEffects.field_188423_x)) return;

        if(Hydrogenation_tinker.proxy.isActiveDown(user)) {
            Vec3d position = user.func_174791_d();

            AxisAlignedBB axis=new AxisAlignedBB(position.field_72450_a- 10.0D, position.field_72448_b- 10.0D, position.field_72449_c- 10.0D, position.field_72450_a+ 10.0D, position.field_72448_b+ 10.0D, position.field_72449_c+ 10.0D);
            // The box reaches 10 blocks each way, but the filter also needs a distance under 10.
            // Box corners are therefore excluded, and the user is never included.
            List<EntityLivingBase> list = world.func_175647_a(EntityLivingBase.class,axis, e-> e != null && e != user && e.func_70032_d(user) < 10);

            for(EntityLivingBase entity : list) {
                // For example, an actual attack of 8 deals 12 to every listed entity.
                entity.func_70097_a(new EntityDamageSource("lightningBolt", user),ToolHelper.getActualAttack(tool) * 1.5F);
                world.func_72942_c(new EntityLightningBolt(world,entity.field_70165_t, entity.field_70163_u,entity.field_70161_v,true));
            }

            if(user instanceof EntityLivingBase) {
                // The configured durability cost and the 400-tick effect both apply even when the
                // list was empty.
                ToolHelper.damageTool(tool, HydrogenationConfig.TRAITS_CONFIG.Shock_Area_Cost, (EntityLivingBase)user);
                ((EntityLivingBase) user).func_70690_d(new PotionEffect(MobEffects.field_188423_x,400));
            }
        }
    }
}
