// Stand-in for Forge 1.12.2's LivingEntityUseItemEvent: item use start, tick, stop and finish.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

public class LivingEntityUseItemEvent extends LivingEvent {
    private final ItemStack item;
    /**
     * This is final with no setter, while Forge's event has setDuration, which Start and Tick
     * handlers can use to change the use time.
     */
    private final int duration;

    private LivingEntityUseItemEvent(EntityLivingBase entity, ItemStack item, int duration) {
        super(entity);
        this.item = item;
        this.duration = duration;
    }

    public ItemStack getItem() {
        return item;
    }

    public int getDuration() {
        return duration;
    }

    @Cancelable
    public static class Start extends LivingEntityUseItemEvent {
        public Start(EntityLivingBase entity, ItemStack item, int duration) {
            super(entity, item, duration);
        }
    }

    @Cancelable
    public static class Tick extends LivingEntityUseItemEvent {
        public Tick(EntityLivingBase entity, ItemStack item, int duration) {
            super(entity, item, duration);
        }
    }

    @Cancelable
    public static class Stop extends LivingEntityUseItemEvent {
        public Stop(EntityLivingBase entity, ItemStack item, int duration) {
            super(entity, item, duration);
        }
    }

    public static class Finish extends LivingEntityUseItemEvent {
        /**
         * This is final with no setter, while Forge's Finish has setResultStack to replace the
         * stack that is left after use.
         */
        private final ItemStack result;

        public Finish(EntityLivingBase entity, ItemStack item, int duration, ItemStack result) {
            super(entity, item, duration);
            this.result = result;
        }

        public ItemStack getResultStack() {
            return result;
        }
    }
}
