// Stand-in for Tinkers' Construct's ITrait: a trait on a tool and the hooks the tool calls.
package slimeknights.tconstruct.library.traits;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerEvent;

public interface ITrait {
    String getIdentifier();

    String getLocalizedName();

    String getLocalizedDesc();

    boolean isHidden();

    void applyEffect(NBTTagCompound rootCompound, NBTTagCompound modifierTag);

    void updateNBTforTrait(NBTTagCompound modifierTag, int newColor);

    void onUpdate(ItemStack tool, World world, Entity entity, int itemSlot, boolean isSelected);

    void miningSpeed(ItemStack tool, PlayerEvent.BreakSpeed event);

    void afterBlockBreak(ItemStack tool, World world, IBlockState state, BlockPos pos, EntityLivingBase player, boolean wasEffective);

    boolean isCriticalHit(ItemStack tool, EntityLivingBase player, EntityLivingBase target);

    float damage(ItemStack tool, EntityLivingBase player, EntityLivingBase target, float damage, float newDamage, boolean isCritical);

    void onHit(ItemStack tool, EntityLivingBase player, EntityLivingBase target, float damage, boolean isCritical);

    void afterHit(ItemStack tool, EntityLivingBase player, EntityLivingBase target, float damageDealt, boolean wasCritical, boolean wasHit);

    int onToolDamage(ItemStack tool, int damage, int newDamage, EntityLivingBase entity);

    int onToolHeal(ItemStack tool, int amount, int newAmount, EntityLivingBase entity);
}
