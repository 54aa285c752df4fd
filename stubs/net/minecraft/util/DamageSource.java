// Stand-in for Minecraft 1.12.2's DamageSource: damage kinds with their flags, and the entity factories the mod calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Damage kinds with flags; the base class reports no source entity, while EntityDamageSource gives
 * its entity for both.
 */
public class DamageSource {
    public static final DamageSource field_180137_b = new DamageSource("lightningBolt");
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76348_h().func_151518_m();
    public static final DamageSource field_76377_j = new DamageSource("generic").func_76348_h();

    public String field_76373_n;
    private boolean isUnblockable;
    private boolean isDamageAllowedInCreativeMode;
    private boolean fireDamage;
    private boolean magicDamage;

    public DamageSource(String damageType) { this.field_76373_n = damageType; }

    public static DamageSource func_76358_a(EntityLivingBase mob) { return new EntityDamageSource("mob", mob); }

    public static DamageSource func_76365_a(EntityPlayer player) { return new EntityDamageSource("player", player); }

    /**
     * Only sets the unblockable flag; the game's version also sets the hunger exhaustion to zero,
     * which this stub does not track.
     */
    public DamageSource func_76348_h() {
        isUnblockable = true;
        return this;
    }

    public DamageSource func_151518_m() {
        isDamageAllowedInCreativeMode = true;
        return this;
    }

    public DamageSource func_76361_j() {
        fireDamage = true;
        return this;
    }

    public DamageSource func_82726_p() {
        magicDamage = true;
        return this;
    }

    public boolean func_76363_c() { return isUnblockable; }

    public boolean func_76347_k() { return fireDamage; }

    public boolean func_82725_o() { return magicDamage; }

    public Entity func_76346_g() { return null; }

    public Entity func_76364_f() { return null; }
}
