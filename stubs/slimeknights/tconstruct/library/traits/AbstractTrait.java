// Stand-in for Tinkers' Construct's AbstractTrait: a trait (registered with TinkerRegistry.addTrait) with default no-op hooks.
package slimeknights.tconstruct.library.traits;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerEvent;

import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.ModifierNBT;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.TinkerUtil;

public abstract class AbstractTrait extends Modifier implements ITrait {
    protected final int color;

    public AbstractTrait(String identifier, int color) {
        super(identifier, false);
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public boolean isToolWithTrait(ItemStack stack) {
        return TinkerUtil.hasTrait(TagUtil.getTagSafe(stack), getIdentifier());
    }

    // Called when the trait comes from a material: identifier, color and at least level 1.
    @Override
    public void updateNBTforTrait(NBTTagCompound modifierTag, int newColor) {
        ModifierNBT data = ModifierNBT.readTag(modifierTag);
        data.identifier = getIdentifier();
        data.color = newColor;
        if (data.level == 0) data.level = 1;
        data.write(modifierTag);
    }

    // Adds the identifier to the tool's trait list, so the tool calls this trait's hooks.
    @Override
    public void applyEffect(NBTTagCompound rootCompound, NBTTagCompound modifierTag) {
        NBTTagList traits = TagUtil.getTraitsTagList(rootCompound);
        for (int i = 0; i < traits.func_74745_c(); i++)
            if (identifier.equals(traits.func_150307_f(i))) return;
        traits.func_74742_a(new NBTTagString(identifier));
        TagUtil.setTraitsTagList(rootCompound, traits);
    }

    @Override
    public void onUpdate(ItemStack tool, World world, Entity entity, int itemSlot, boolean isSelected) {
    }

    @Override
    public void miningSpeed(ItemStack tool, PlayerEvent.BreakSpeed event) {
    }

    @Override
    public void afterBlockBreak(ItemStack tool, World world, IBlockState state, BlockPos pos, EntityLivingBase player, boolean wasEffective) {
    }

    @Override
    public boolean isCriticalHit(ItemStack tool, EntityLivingBase player, EntityLivingBase target) {
        return false;
    }

    @Override
    public float damage(ItemStack tool, EntityLivingBase player, EntityLivingBase target, float damage, float newDamage, boolean isCritical) {
        return newDamage;
    }

    @Override
    public void onHit(ItemStack tool, EntityLivingBase player, EntityLivingBase target, float damage, boolean isCritical) {
    }

    @Override
    public void afterHit(ItemStack tool, EntityLivingBase player, EntityLivingBase target, float damageDealt, boolean wasCritical, boolean wasHit) {
    }

    @Override
    public int onToolDamage(ItemStack tool, int damage, int newDamage, EntityLivingBase entity) {
        return newDamage;
    }

    @Override
    public int onToolHeal(ItemStack tool, int amount, int newAmount, EntityLivingBase entity) {
        return newAmount;
    }
}
