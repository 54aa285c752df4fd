package threshold.hydrogenation_tinker.traits.energy_sword;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.Vec3d;

import slimeknights.tconstruct.library.utils.ToolHelper;

import threshold.hydrogenation_tinker.Entity.EntitySlashInterweave;
import threshold.hydrogenation_tinker.utils.ITraitFieldType;
import threshold.hydrogenation_tinker.utils.TraitAutoRegister;

/**
 * Each qualifying swing spawns a close slash and a projectile slash carrying opposite wither
 * flags. The stored flag then flips, so the kinds alternate between swings.
 */
public class TraitInterweave extends TraitAutoRegister implements ITraitFieldType {

	public static final String INTERWEAVE_STATUS = "hydrogenation_tinker:interweave_status";

	public TraitInterweave() {
		super("interweave_field", -1);
	}

	@Override
	public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) {
		// The struck entity becomes the close slash's ignored list.
		onSwing(player, stack, Collections.singletonList(entity));
		return ITraitFieldType.super.onLeftClickEntity(stack, player, entity);
	}

	@Override
	public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack) {
		onSwing(entityLiving, stack, new LinkedList<>());
		return ITraitFieldType.super.onEntitySwing(entityLiving, stack);
	}

	public static void onSwing(EntityLivingBase entityLiving, ItemStack stack, List<Entity> ignored){
		if (entityLiving.world.isRemote)
			return;
		if(entityLiving instanceof EntityPlayer){
			// Players need at least 0.9 attack charge. Other users are not checked.
			if(((EntityPlayer) entityLiving).getCooledAttackStrength(0.5F)<0.9f)
				return;
		}
		if (stack.getTagCompound() == null)
			stack.setTagCompound(new NBTTagCompound());
		boolean wither = stack.getTagCompound().getBoolean(INTERWEAVE_STATUS);
		// The close slash gets !wither and the projectile gets wither.
		EntitySlashInterweave slash = new EntitySlashInterweave(entityLiving.getEntityWorld(), entityLiving, ToolHelper.getActualDamage(stack, entityLiving), !wither);
		slash.ignored=ignored;
		entityLiving.world.spawnEntity(slash);
		// The projectile moves along the look vector scaled to length 2.
		Vec3d direction = (entityLiving.getLook(0.5f).scale(2));
		Entity projectile = new EntitySlashInterweave(entityLiving.getEntityWorld(),
				entityLiving,
				direction.x,
				direction.y,
				direction.z
				,
				wither,
				ToolHelper.getActualAttack(stack));
		entityLiving.world.spawnEntity(projectile);

		stack.getTagCompound().setBoolean(INTERWEAVE_STATUS, !wither);
	}
}
