// Stand-in for Tinkers' Construct's EntityBolt: the crossbow's projectile.
package slimeknights.tconstruct.tools.common.entity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import slimeknights.tconstruct.library.entity.EntityProjectileBase;

public class EntityBolt extends EntityProjectileBase {
    public EntityBolt(World world) {
        super(world);
    }

    public EntityBolt(World world, EntityLivingBase shooter, ItemStack stack, ItemStack launcher) {
        super(world, shooter, stack, launcher);
    }
}
