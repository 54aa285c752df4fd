// Stand-in for Minecraft 1.12.2's PotionEffect: a potion with duration and amplifier, ticked down on its entity.
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;

public class PotionEffect {
    private final Potion potion;
    private int duration;
    private int amplifier;

    public PotionEffect(Potion potion, int duration) { this(potion, duration, 0); }

    public PotionEffect(Potion potion, int duration, int amplifier) {
        this.potion = potion;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Potion func_188419_a() { return potion; }

    public int func_76459_b() { return duration; }

    public int func_76458_c() { return amplifier; }

    public void func_76452_a(PotionEffect other) {
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
        } else if (other.amplifier == amplifier && duration < other.duration) {
            duration = other.duration;
        }
    }

    /**
     * Only counts down here; the game also applies the potion to the entity on its ready ticks.
     */
    public boolean func_76455_a(EntityLivingBase entity) {
        if (duration > 0) --duration;
        return duration > 0;
    }

    @Override
    public String toString() { return potion.func_76393_a() + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
