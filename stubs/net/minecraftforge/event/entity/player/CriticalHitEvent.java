// Stand-in for Forge 1.12.2's CriticalHitEvent: ALLOW forces a critical hit, DENY stops it, DEFAULT keeps vanilla's; the modifier scales the damage.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class CriticalHitEvent extends PlayerEvent {
    private final Entity target;
    private float damageModifier;

    public CriticalHitEvent(EntityPlayer player, Entity target, float damageModifier, boolean vanillaCritical) {
        super(player);
        this.target = target;
        this.damageModifier = damageModifier;
    }

    public Entity getTarget() {
        return target;
    }

    public void setDamageModifier(float mod) {
        damageModifier = mod;
    }

    public float getDamageModifier() {
        return damageModifier;
    }
}
