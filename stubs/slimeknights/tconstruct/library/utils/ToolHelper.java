// Stand-in for Tinkers' Construct's ToolHelper: stats, durability (damage, heal, break) and the Tinkers attack.
package slimeknights.tconstruct.library.utils;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;

import slimeknights.tconstruct.library.tools.ToolCore;
import slimeknights.tconstruct.library.traits.ITrait;

public final class ToolHelper {
    private ToolHelper() {
    }

    public static boolean isBroken(ItemStack stack) {
        return TagUtil.getToolTag(stack).func_74767_n(Tags.BROKEN);
    }

    public static int getDurabilityStat(ItemStack stack) {
        return TagUtil.getToolTag(stack).func_74762_e("Durability");
    }

    public static int getCurrentDurability(ItemStack stack) {
        return stack.func_77958_k() - stack.func_77952_i();
    }

    public static float getMiningSpeedStat(ItemStack stack) {
        return TagUtil.getToolTag(stack).func_74760_g("MiningSpeed");
    }

    // The Attack stat times the tool's damage potential; 1 for a broken tool.
    public static float getActualAttack(ItemStack stack) {
        if (isBroken(stack)) return 1f;
        float attack = TagUtil.getToolTag(stack).func_74760_g("Attack");
        if (stack.func_77973_b() instanceof ToolCore) attack *= ((ToolCore) stack.func_77973_b()).damagePotential();
        return attack;
    }

    // The damage of a hit: the holder's attack damage, which holds the held tool's attack; without that attribute,
    // the base hand damage (1) plus the actual attack.
    public static float getActualDamage(ItemStack stack, EntityLivingBase player) {
        IAttributeInstance attack = player.func_110148_a(SharedMonsterAttributes.field_111264_e);
        return attack != null ? (float) attack.func_111126_e() : 1f + getActualAttack(stack);
    }

    // The Mining speed stat; 0.3 for a broken tool.
    public static float calcDigSpeed(ItemStack stack, IBlockState state) {
        if (isBroken(stack)) return 0.3f;
        return getMiningSpeedStat(stack);
    }

    public static List<ITrait> getTraits(ItemStack stack) {
        return TinkerUtil.getTraitsOrdered(stack);
    }

    // Traits adjust the amount (onToolDamage); reaching the durability breaks the tool.
    public static void damageTool(ItemStack stack, int amount, EntityLivingBase entity) {
        if (amount == 0 || isBroken(stack)) return;
        int actual = amount;
        for (ITrait trait : getTraits(stack)) actual = trait.onToolDamage(stack, amount, actual, entity);
        if (actual <= 0) return;
        int max = getDurabilityStat(stack);
        int damage = stack.func_77952_i() + actual;
        if (damage >= max) {
            damage = max;
            breakTool(stack, entity);
        }
        stack.func_77964_b(damage);
    }

    // Traits adjust the amount (onToolHeal); healing a broken tool repairs it.
    public static void healTool(ItemStack stack, int amount, EntityLivingBase entity) {
        int actual = amount;
        for (ITrait trait : getTraits(stack)) actual = trait.onToolHeal(stack, amount, actual, entity);
        if (actual <= 0) return;
        if (isBroken(stack)) unbreakTool(stack);
        stack.func_77964_b(Math.max(0, stack.func_77952_i() - actual));
    }

    public static void breakTool(ItemStack stack, EntityLivingBase entity) {
        NBTTagCompound root = TagUtil.getTagSafe(stack);
        NBTTagCompound stats = TagUtil.getToolTag(root);
        stats.func_74757_a(Tags.BROKEN, true);
        TagUtil.setToolTag(root, stats);
        stack.func_77982_d(root);
    }

    public static void unbreakTool(ItemStack stack) {
        NBTTagCompound root = TagUtil.getTagSafe(stack);
        NBTTagCompound stats = TagUtil.getToolTag(root);
        stats.func_82580_o(Tags.BROKEN);
        TagUtil.setToolTag(root, stats);
        stack.func_77982_d(root);
    }

    /**
     * The Tinkers attack: the damage (scaled by a player's attack cooldown) goes through the traits' damage
     * hooks (a trait's isCriticalHit makes it critical: x1.5), then attackEntityFrom; on success the traits'
     * onHit run, then every trait's afterHit, and the tool takes 1 damage; a player's attack cooldown starts again.
     * False when nothing was attacked.
     */
    public static boolean attackEntity(ItemStack stack, ToolCore tool, EntityLivingBase attacker, Entity targetEntity) {
        if (targetEntity == null || attacker == null || isBroken(stack)) return false;
        EntityLivingBase target = targetEntity instanceof EntityLivingBase ? (EntityLivingBase) targetEntity : null;
        EntityPlayer player = attacker instanceof EntityPlayer ? (EntityPlayer) attacker : null;
        List<ITrait> traits = getTraits(stack);
        float baseDamage = getActualDamage(stack, attacker);
        float damage = baseDamage;
        if (player != null) {
            float cooldown = player.func_184825_o(0.5f);
            damage *= 0.2f + cooldown * cooldown * 0.8f;
        }
        boolean isCritical = false;
        if (target != null) {
            for (ITrait trait : traits) if (trait.isCriticalHit(stack, attacker, target)) isCritical = true;
            for (ITrait trait : traits) damage = trait.damage(stack, attacker, target, baseDamage, damage, isCritical);
        }
        if (isCritical) damage *= 1.5f;
        float healthBefore = target != null ? target.func_110143_aJ() : 0f;
        DamageSource source = player != null ? DamageSource.func_76365_a(player) : DamageSource.func_76358_a(attacker);
        boolean hit = targetEntity.func_70097_a(source, damage);
        if (target != null) {
            float dealt = hit ? healthBefore - target.func_110143_aJ() : 0f;
            if (hit) for (ITrait trait : traits) trait.onHit(stack, attacker, target, damage, isCritical);
            for (ITrait trait : traits) trait.afterHit(stack, attacker, target, dealt, isCritical, hit);
        }
        if (hit) damageTool(stack, 1, attacker);
        if (player != null) player.func_184821_cY();
        return true;
    }
}
