/*
 * Ties a tool's effect to how worn it is. While less than half its durability is used, hits gain
 * bonus damage. Once more than half is used, the player holding it gets a modifier on
 * SharedMonsterAttributes.field_188790_f that grows with wear. The attribute part runs from a
 * Forge living-update handler, so the constructor registers the instance on the event bus.
 */
package threshold.hydrogenation_tinker.traits;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import threshold.hydrogenation_tinker.utils.TraitAutoRegister;
import threshold.hydrogenation_tinker.utils.Utils;

/**
 * polarization
 */
public class TraitPolarization extends TraitAutoRegister {
    /**
     * A fixed UUID keys the speed modifier, so removal finds the modifier by this value after a
     * restart too.
     */
    public static final UUID SPEED_MODIFIER_ID = UUID.fromString("0c7b9a11-8906-4dba-8362-83346b9dc459");

    public TraitPolarization() {
        super("polarization", 6536564);
        MinecraftForge.EVENT_BUS.register(TraitPolarization.this);
    }

    @Override
    public float damage(ItemStack tool, EntityLivingBase player, EntityLivingBase target, float damage, float newDamage, boolean isCritical) {
        if (tool.func_77952_i() < tool.func_77958_k() / 2 && tool.func_77958_k() > 0) {
            // Worked: a max of 1000 and damage of 100 give 0.9 × 40 = 36, which is capped to 8.
            float bonus = Math.min((float) (tool.func_77958_k() - tool.func_77952_i()) / tool.func_77958_k() * 40, 8);
            return super.damage(tool, player, target, damage, newDamage + bonus, isCritical);
        } else
            return super.damage(tool, player, target, damage, newDamage, isCritical);
    }

    @SubscribeEvent
    public void onUpdate(LivingEvent.LivingUpdateEvent event) {
        if (event.getEntityLiving() == null) return;
        EntityLivingBase user = event.getEntityLiving();
        if (!(user instanceof EntityPlayer)) return;
        // The old modifier is removed on every update before the check is made again. That way it
        // drops off as soon as the held tool changes or the wear condition fails, and the later
        // add never meets a modifier with this ID.
        if (user.func_110148_a(SharedMonsterAttributes.field_188790_f).func_111127_a(SPEED_MODIFIER_ID) != null)
            user.func_110148_a(SharedMonsterAttributes.field_188790_f).func_188479_b(SPEED_MODIFIER_ID);
        ItemStack tool = event.getEntityLiving().func_184614_ca();
        // Operation 0 adds the amount directly. Worked: a max of 1000 with damage 600 gives 0.1 ×
        // 40 = 4, and damage 550 gives 2; the value never exceeds 4.
        AttributeModifier modifier = new AttributeModifier(SPEED_MODIFIER_ID, "polarization_speed", Math.min(4, (float) (tool.func_77952_i() - 0.5 * tool.func_77958_k()) / tool.func_77958_k() * 40), 0);
        if (Utils.getLevel(user.func_184614_ca(), this) > 0 && tool.func_77952_i() > tool.func_77958_k() / 2)
            user.func_110148_a(SharedMonsterAttributes.field_188790_f).func_111121_a(modifier);
    }
}
