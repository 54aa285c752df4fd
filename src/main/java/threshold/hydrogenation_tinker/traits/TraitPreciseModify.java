/*
 * Stops critical hits for tools with this trait and multiplies their attack speed by 1.36. Vanilla
 * critical hits are denied through a Forge event handler registered in the constructor, and the
 * Tinkers critical check returns false.
 */
package threshold.hydrogenation_tinker.traits;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import slimeknights.tconstruct.library.tools.ToolNBT;
import slimeknights.tconstruct.library.utils.TagUtil;

import threshold.hydrogenation_tinker.utils.TraitAutoRegister;

/**
 * precise_modify
 * no critical hits
 * attack speed *1.36
 */
public class TraitPreciseModify extends TraitAutoRegister {
    public TraitPreciseModify() {
        super("precise_modify", 0);
        MinecraftForge.EVENT_BUS.register(TraitPreciseModify.this);
    }

    @SubscribeEvent
    public void onCritical(CriticalHitEvent event) {
        if (this.isToolWithTrait(event.getEntityPlayer().func_184614_ca())) {
            event.setDamageModifier(1);
            // Setting the multiplier to 1 and denying the result keeps the vanilla critical bonus
            // off for the held tool.
            event.setResult(Event.Result.DENY);
        }
    }

    @Override
    public boolean isCriticalHit(ItemStack tool, EntityLivingBase player, EntityLivingBase target) {
        return false;
    }

    @Override
    public void updateNBTforTrait(NBTTagCompound modifierTag, int newColor) {
        super.updateNBTforTrait(modifierTag, newColor);
        // Clearing the marker lets the next applyEffect multiply attack speed again.
        modifierTag.func_82580_o("counter_precise_modify");
    }

    @Override
    public void applyEffect(NBTTagCompound rootCompound, NBTTagCompound modifierTag) {
        super.applyEffect(rootCompound, modifierTag);
        // The marker makes the multiplier apply once per tag. A speed of 1.0 becomes 1.36, not
        // 1.36 squared, if applyEffect runs again on the same tag.
        if (!modifierTag.func_74764_b("counter_precise_modify")) {
            modifierTag.func_74757_a("counter_precise_modify", true);
            ToolNBT data = TagUtil.getToolStats(rootCompound);
            data.attackSpeedMultiplier *= 1.36f;
            TagUtil.setToolTag(rootCompound, data.get());
        }
    }

}
