// Stand-in for Tinkers' Construct's BowCore: a drawn launcher; draw progress from its DrawSpeed stat; a release shoots.
package slimeknights.tconstruct.library.tools.ranged;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import slimeknights.tconstruct.library.entity.EntityProjectileBase;
import slimeknights.tconstruct.library.tinkering.Category;
import slimeknights.tconstruct.library.tinkering.PartMaterialType;
import slimeknights.tconstruct.library.tools.ProjectileLauncherNBT;
import slimeknights.tconstruct.library.tools.ToolCore;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.ToolHelper;

public abstract class BowCore extends ToolCore {
    public BowCore(PartMaterialType... requiredComponents) {
        super(requiredComponents);
        addCategory(Category.LAUNCHER);
    }

    // Speed of a fully drawn shot.
    protected abstract double baseProjectileSpeed();

    // Ticks for a full draw: 20 divided by the DrawSpeed stat.
    public float getDrawTime(ItemStack stack) {
        float drawSpeed = new ProjectileLauncherNBT(TagUtil.getToolTag(stack)).drawSpeed;
        return 20f / Math.max(drawSpeed, 0.01f);
    }

    // 0..1 after timePassed ticks of drawing.
    protected float getDrawbackProgress(ItemStack itemStack, int timePassed) {
        return Math.min(1f, timePassed / getDrawTime(itemStack));
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return 72000;
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.BOW;
    }

    // An unbroken bow starts being drawn.
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (ToolHelper.isBroken(stack)) return new ActionResult<>(EnumActionResult.FAIL, stack);
        player.func_184598_c(hand);
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    // Released after drawing: below 0.1 progress nothing; else one projectile along the shooter's look at the base speed
    // times the progress, with the launcher's bonus damage, spawned and launched.
    @Override
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase shooter, int timeLeft) {
        float progress = getDrawbackProgress(stack, func_77626_a(stack) - timeLeft);
        if (world.field_72995_K || ToolHelper.isBroken(stack) || progress < 0.1f) return;
        EntityProjectileBase projectile = getProjectile(stack, world, shooter);
        Vec3d motion = shooter.func_70040_Z().func_186678_a(baseProjectileSpeed() * progress);
        projectile.func_70016_h(motion.field_72450_a, motion.field_72448_b, motion.field_72449_c);
        projectile.func_70239_b(projectile.func_70242_d() + new ProjectileLauncherNBT(TagUtil.getToolTag(stack)).bonusDamage);
        world.func_72838_d(projectile);
        projectile.launch(shooter);
    }

    // The projectile a release shoots: an arrow-like one.
    protected EntityProjectileBase getProjectile(ItemStack launcher, World world, EntityLivingBase shooter) {
        return new EntityProjectileBase(world, shooter, ItemStack.field_190927_a, launcher) {
        };
    }

    @Override
    public float damagePotential() {
        return 0.7f;
    }

    @Override
    public double attackSpeed() {
        return 1.0;
    }
}
