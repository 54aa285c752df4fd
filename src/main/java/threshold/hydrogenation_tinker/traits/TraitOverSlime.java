/*
 * Keeps a slime shield on a tool that absorbs durability loss before the tool itself is damaged.
 * The shield amount, color and image live in the modifier tag of the slimeShield trait, not in
 * this trait's own tag. The cap is that trait's level times 100, and listeners of EventGetShield
 * may change it. onToolDamage draws the shield down and passes on only the remainder; getExtraInfo
 * shows the current amount against the cap.
 */
package threshold.hydrogenation_tinker.traits;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.resources.I18n;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.Event;

import slimeknights.tconstruct.library.utils.TinkerUtil;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.utils.TraitAutoRegister;
import threshold.hydrogenation_tinker.utils.Utils;

/**
 * over_slime
 */
public class TraitOverSlime extends TraitAutoRegister {

    public TraitOverSlime() {
        super("over_slime", 0x00ffff, 10, 1);
        MinecraftForge.EVENT_BUS.register(this);
    }

    public static final String SHIELD_KEY = "shield", SHIELD_COLOR_KEY = "shield_color",
            SHIELD_IMAGE_KEY = "shield_image";

    public static int getShieldLimit(ItemStack stack) {
        // Level 2 gives an initial cap of 200. Listeners can read it through getInitial and
        // replace it through setNow, and the final now value is what gets returned.
        int initial = Utils.getLevel(stack, Hydrogenation_tinker.Traits.slimeShield) * 100;
        EventGetShield event = new EventGetShield(stack, initial, initial);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getNow();
    }

    public static int getShield(ItemStack stack) {
        NBTTagCompound compound = TinkerUtil.getModifierTag(stack, Hydrogenation_tinker.Traits.slimeShield.identifier);
        // A missing key reads as 0, so a tool that never stored a shield has none.
        return compound.func_74762_e(SHIELD_KEY);
    }

    public static void setShield(ItemStack stack, int amount) {
        NBTTagCompound compound = TinkerUtil.getModifierTag(stack, Hydrogenation_tinker.Traits.slimeShield.identifier);
        // Only the upper bound is enforced here, and each call posts a fresh EventGetShield to
        // work that bound out.
        compound.func_74768_a(SHIELD_KEY, Math.min(getShieldLimit(stack), amount));
    }

    public static int getShieldColor(ItemStack stack) {
        NBTTagCompound compound = TinkerUtil.getModifierTag(stack, Hydrogenation_tinker.Traits.slimeShield.identifier);
        if (!compound.func_74764_b(SHIELD_COLOR_KEY)) return 0x00ffff;
        return compound.func_74762_e(SHIELD_COLOR_KEY);
    }

    @Nullable
    public static ResourceLocation getShieldImage(ItemStack stack) {
        NBTTagCompound compound = TinkerUtil.getModifierTag(stack, Hydrogenation_tinker.Traits.slimeShield.identifier);
        if (compound.func_74764_b(SHIELD_IMAGE_KEY)) {
            return new ResourceLocation(compound.func_74779_i(SHIELD_IMAGE_KEY));
        }
        return null;
    }

    @Override
    public int onToolDamage(ItemStack tool, int damage, int newDamage, EntityLivingBase entity) {
        int shield = getShield(tool);
        int limit = getShieldLimit(tool);
        if (shield > limit) shield = limit;
        // Worked: with a shield of 80 and 50 incoming, the shield drops to 30 and the tool takes
        // nothing. With a shield of 30 and 50 incoming, the tool takes 20 and the shield empties.
        // An exact match goes to the else branch and leaves both at 0.
        if (shield > newDamage) {
            shield -= newDamage;
            newDamage = 0;
        } else {
            newDamage -= shield;
            shield = 0;
        }
        setShield(tool, shield);
        return super.onToolDamage(tool, damage, newDamage, entity);
    }

    public List<String> getExtraInfo(ItemStack tool, NBTTagCompound modifierTag) {
        int shield = getShield(tool);
        int limit = getShieldLimit(tool);
        // Uses the same clamp as onToolDamage, so the tooltip never shows more than the cap.
        if (shield > limit) shield = limit;
        return Collections.singletonList(
                I18n.func_135052_a("hydrogenation_tinker.tips.over_slime", shield, limit)
        );
    }

    public static class EventGetShield extends Event {
        public ItemStack stack;
        private final int initial;
        private int now;

        public EventGetShield(ItemStack stack, int initial, int now) {
            this.stack = stack;
            this.initial = initial;
            this.now = now;
        }

        public int getInitial() {
            return initial;
        }

        public int getNow() {
            return now;
        }

        public void setNow(int now) {
            this.now = now;
        }
    }
}
