// Stand-in for Tinkers' Construct's EntityProjectileBase: an arrow made from a Tinkers item whose projectile traits act on launch, movement and hit.
package slimeknights.tconstruct.library.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.world.World;

import slimeknights.tconstruct.library.events.ProjectileEvent;
import slimeknights.tconstruct.library.traits.AbstractProjectileTrait;
import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.library.utils.ToolHelper;

public abstract class EntityProjectileBase extends EntityArrow {
    public final TinkerProjectile tinkerProjectile = new TinkerProjectile();

    public EntityProjectileBase(World world) {
        super(world);
    }

    // Host: a projectile of the given ammo stack, shot by the shooter from the launcher, at the shooter's eyes.
    public EntityProjectileBase(World world, EntityLivingBase shooter, ItemStack stack, ItemStack launcher) {
        this(world);
        field_70250_c = shooter;
        func_70107_b(shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e() - 0.1, shooter.field_70161_v);
        tinkerProjectile.itemStack = stack;
        tinkerProjectile.launchingStack = launcher;
    }

    // The projectile traits of the ammo, then those of the launcher not already listed.
    public List<AbstractProjectileTrait> getProjectileTraits() {
        List<AbstractProjectileTrait> traits = new ArrayList<>();
        for (ItemStack stack : new ItemStack[]{tinkerProjectile.itemStack, tinkerProjectile.launchingStack})
            for (ITrait trait : ToolHelper.getTraits(stack))
                if (trait instanceof AbstractProjectileTrait && !traits.contains(trait)) traits.add((AbstractProjectileTrait) trait);
        return traits;
    }

    // Host: runs the traits' onLaunch, then posts ProjectileEvent.OnLaunch.
    public void launch(EntityLivingBase shooter) {
        for (AbstractProjectileTrait trait : getProjectileTraits()) trait.onLaunch(this, field_70170_p, shooter);
        ProjectileEvent.OnLaunch.fireEvent(this, tinkerProjectile.launchingStack, shooter);
    }

    // Each update: moves by its motion; hits the first living entity (not the shooter) in its box, otherwise
    // falls (0.05), slows down (x0.99) and runs the traits' onMovement.
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70128_L) return;
        move(field_70159_w, field_70181_x, field_70179_y);
        List<EntityLivingBase> hit = field_70170_p.func_175647_a(EntityLivingBase.class, func_174813_aQ(),
                e -> e != null && e != field_70250_c && e.func_70089_S());
        if (!hit.isEmpty()) {
            onHitEntity(hit.get(0));
            return;
        }
        field_70181_x -= 0.05;
        field_70159_w *= 0.99;
        field_70181_x *= 0.99;
        field_70179_y *= 0.99;
        for (AbstractProjectileTrait trait : getProjectileTraits()) trait.onMovement(this, field_70170_p, 0.99);
    }

    // Deals speed x damage x power (rounded up) as arrow damage, runs the traits' afterHit, and is gone.
    protected void onHitEntity(Entity target) {
        double speed = Math.sqrt(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y);
        float damage = (float) Math.ceil(speed * func_70242_d() * tinkerProjectile.getPower());
        target.func_70097_a(new EntityDamageSource("arrow", field_70250_c != null ? field_70250_c : this), damage);
        EntityLivingBase attacker = field_70250_c instanceof EntityLivingBase ? (EntityLivingBase) field_70250_c : null;
        for (AbstractProjectileTrait trait : getProjectileTraits())
            trait.afterHit(this, field_70170_p, tinkerProjectile.itemStack, attacker, target, speed);
        func_70106_y();
    }

    /** The Tinkers data of a projectile: its item, its launcher and the draw power. */
    public static class TinkerProjectile {
        public ItemStack itemStack = ItemStack.field_190927_a;
        public ItemStack launchingStack = ItemStack.field_190927_a;
        private float power = 1f;

        public float getPower() {
            return power;
        }

        public void setPower(float power) {
            this.power = power;
        }
    }
}
