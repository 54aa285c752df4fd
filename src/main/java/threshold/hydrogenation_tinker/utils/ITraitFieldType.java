/*
 * Trait interface that supplies do-nothing defaults for item-use hooks (swing, right click, use
 * duration and action, using ticks, left click, shield disabling, continued use, stop and finish),
 * so an implementing trait overrides only the hooks it needs. It also overrides the tag check from
 * IToolAbility to return true. IToolAbility.isActive(ItemStack) for these traits therefore depends
 * only on the stack being non-empty, carrying the trait and not being broken.
 */
package threshold.hydrogenation_tinker.utils;

import javax.annotation.Nonnull;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

import slimeknights.tconstruct.library.traits.ITrait;

public interface ITraitFieldType extends ITrait, IToolAbility {
	default void changeState(ItemStack stack, int state){
    }
    /**
     * Active and Disable flags are ignored for these traits.
     */
    default boolean isActive(NBTTagCompound modifierTag){
        return true;
    }
	default boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack){
		return false;
	}
	default ActionResult<ItemStack> onItemRightClick(@Nonnull World worldIn, @Nonnull EntityPlayer playerIn, @Nonnull EnumHand handIn) {
		// PASS with the stack held in that hand leaves the right click unhandled.
		return new ActionResult<>(EnumActionResult.PASS, playerIn.func_184586_b(handIn));
	}
	/**
	 * 决定生效的时长
	 */
	default int getMaxItemUseDuration(ItemStack stack) {
		return 0;
	}
	default EnumAction getItemUseAction(ItemStack stack) {
		return EnumAction.NONE;
	}
	default void onUsingTick(ItemStack stack, EntityLivingBase player, int count) {
	}
	default boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) {
		return false;
	}
	/**
	 * 检测是否可以使盾牌失效
	 */
	default boolean canDisableShield(ItemStack stack, ItemStack shield, EntityLivingBase entity, EntityLivingBase attacker) {
		// Defaults to false, so the shield stays usable unless a trait overrides this.
		return false;
	}
	/**
	 * 尝试中断物品使用，使用{@code oldStack.equals(newStack)}比较物品是否相同
	 * @param oldStack 旧物品
	 * @param newStack 新物品
	 * @return 是否继续生效
	 */
	default boolean canContinueUsing(ItemStack oldStack, ItemStack newStack) {
		return oldStack.equals(newStack);
	}
	default void onPlayerStoppedUsing(ItemStack stack, World worldIn, EntityLivingBase entityLiving, int timeLeft) {
	}
	default ItemStack onItemUseFinish(ItemStack stack, World worldIn, EntityLivingBase entityLiving) {
		// Returns the same stack, so finishing use changes nothing by default.
		return stack;
	}
}
