// Stand-in for Minecraft 1.12.2's EntityDamageSource: damage dealt by an entity, which is both its true and immediate source.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class EntityDamageSource extends DamageSource {
    protected Entity field_76386_o;

    public EntityDamageSource(String damageType, Entity source) {
        super(damageType);
        this.field_76386_o = source;
    }

    @Override
    public Entity func_76346_g() { return field_76386_o; }

    @Override
    public Entity func_76364_f() { return field_76386_o; }
}
