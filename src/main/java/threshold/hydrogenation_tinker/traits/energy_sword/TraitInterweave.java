/*
 * Makes every full-strength swing on the server spawn two slash entities and alternate a boolean
 * kept in the stack's root tag. One slash starts at the swinger with the actual damage; the other
 * flies along the look direction with the attack value. The flag is flipped after each swing, so
 * consecutive swings swap which slash carries it.
 */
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

public class TraitInterweave extends TraitAutoRegister implements ITraitFieldType {

	public static final String INTERWEAVE_STATUS = "hydrogenation_tinker:interweave_status";

	public TraitInterweave() {
		super("interweave_field", -1);
	}

	@Override
	public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) {
		onSwing(player, stack, Collections.singletonList(entity));
		return ITraitFieldType.super.onLeftClickEntity(stack, player, entity);
	}

	@Override
	public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack) {
		onSwing(entityLiving, stack, new LinkedList<>());
		return ITraitFieldType.super.onEntitySwing(entityLiving, stack);
	}

	/**
	 * Players below 0.9 cooled attack strength produce nothing, so spam-clicking spawns no
	 * slashes.
	 */
	public static void onSwing(EntityLivingBase entityLiving, ItemStack stack, List<Entity> ignored){
		if (entityLiving.field_70170_p.field_72995_K)
			return;
		if(entityLiving instanceof EntityPlayer){
			if(((EntityPlayer) entityLiving).func_184825_o(0.5F)<0.9f)
				return;
		}
		if (stack.func_77978_p() == null)
			stack.func_77982_d(new NBTTagCompound());
		boolean wither = stack.func_77978_p().func_74767_n(INTERWEAVE_STATUS);
		EntitySlashInterweave slash = new EntitySlashInterweave(entityLiving.func_130014_f_(), entityLiving, ToolHelper.getActualDamage(stack, entityLiving), !wither);
		// Entities listed here are skipped by the first slash; on a left click that is the struck
		// entity, on a plain swing the list is empty.
		slash.ignored=ignored;
		entityLiving.field_70170_p.func_72838_d(slash);
		// Look vector scaled by 2 gives the second slash's launch velocity.
		Vec3d direction = (entityLiving.func_70676_i(0.5f).func_186678_a(2));
		Entity projectile = new EntitySlashInterweave(entityLiving.func_130014_f_(),
				entityLiving,
				direction.field_72450_a,
				direction.field_72448_b,
				direction.field_72449_c
				,
				wither,
				ToolHelper.getActualAttack(stack));
		entityLiving.field_70170_p.func_72838_d(projectile);

		// Stores the opposite flag, so the next swing hands the first slash the value this one
		// gave the second.
		stack.func_77978_p().func_74757_a(INTERWEAVE_STATUS, !wither);
	}
}
