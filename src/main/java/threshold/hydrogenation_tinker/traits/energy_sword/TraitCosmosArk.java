/*
 * Field trait for an energy tool that acts only while the tool's state is 2. A right click spends
 * a stored Charge to throw an EntityEnhancedSword or, without Charge, gives a short COSMOS_IMMUNE
 * effect. Swinging, or hitting an entity, runs swing, which spawns an EntityCosmosRay whose range
 * grows with Charge, plus an EntityFlyingArk when the attack charge is nearly full. A hit passes
 * the struck entity along as ignored. Charge lives in the stack's root tag and is read there by
 * swing and removed there by a right click.
 */
package threshold.hydrogenation_tinker.traits.energy_sword;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import slimeknights.tconstruct.library.utils.ToolHelper;

import threshold.hydrogenation_tinker.Entity.EntityCosmosRay;
import threshold.hydrogenation_tinker.Entity.EntityEnhancedSword;
import threshold.hydrogenation_tinker.Entity.EntityFlyingArk;
import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.Items.ItemEnergyTool;
import threshold.hydrogenation_tinker.utils.ITraitFieldType;
import threshold.hydrogenation_tinker.utils.ITraitHandlerSwing;
import threshold.hydrogenation_tinker.utils.TraitAutoRegister;

public class TraitCosmosArk extends TraitAutoRegister implements ITraitFieldType, ITraitHandlerSwing {

    public TraitCosmosArk() {
        super("ark_field", -256);
    }

    /**
     * Returns the stack's integer Charge, or 0 if there is none. As a side effect, a stack with no
     * tag gets a new empty one attached.
     */
    private static int readCharge(ItemStack stack) {

        NBTTagCompound base = new NBTTagCompound();

        if (stack.func_77942_o())
        {
            base = stack.func_77978_p();
        }
        else
        {
            stack.func_77982_d(base);
        }

        assert base != null;
        if (base.func_74764_b("Charge")) {
            return base.func_74762_e("Charge");
        }

        return 0;
    }

    @Override
    public ActionResult<ItemStack> onItemRightClick(@Nonnull World worldIn, @Nonnull EntityPlayer playerIn, @Nonnull EnumHand handIn) {

        ItemStack ark = playerIn.func_184586_b(handIn);

        // In any other state the click goes straight to the interface default.
        if (ItemEnergyTool.getState(ark) != 2)
        {
            return ITraitFieldType.super.onItemRightClick(worldIn, playerIn, handIn);
        }

        NBTTagCompound base = new NBTTagCompound();

        // Same tag setup as readCharge, so the Charge check below sees the stack's real tag.
        if (ark.func_77942_o())
        {
            base = ark.func_77978_p();
        }
        else
        {
            ark.func_77982_d(base);
        }


        assert base != null;
        // Charge is used up in full by one throw. Both branches put the same 100-tick
        // cooldown on the item.
        if (base.func_74764_b("Charge")) {
            base.func_82580_o("Charge");
            playerIn.func_184811_cZ().func_185145_a(ark.func_77973_b(), 100);

            if (!(worldIn.field_72995_K))
            {
                // The sword starts at the player's position with half the tool's actual attack and
                // a velocity of four times the look vector.
                EntityEnhancedSword sword = new EntityEnhancedSword(worldIn, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v, 0.5f * ToolHelper.getActualAttack(ark), playerIn, 4.0 * playerIn.func_70040_Z().field_72450_a, 4.0 * playerIn.func_70040_Z().field_72448_b, 4.0 * playerIn.func_70040_Z().field_72449_c);
                worldIn.func_72838_d(sword);
            }
        }
        else
        {
            // Without Charge the player gets COSMOS_IMMUNE for 20 ticks at amplifier 0.
            playerIn.func_70690_d(new PotionEffect(Hydrogenation_tinker.Potions.COSMOS_IMMUNE, 20, 0));
            playerIn.func_184811_cZ().func_185145_a(ark.func_77973_b(), 100);
        }


        return ITraitFieldType.super.onItemRightClick(worldIn, playerIn, handIn);

    }

    public void swing(EntityLivingBase entityLiving, ItemStack stack, List<Entity> ignored) {

        // Entities are only spawned on the server.
        if (entityLiving.func_130014_f_().field_72995_K)
        {
            return;
        }

        Vec3d look = entityLiving.func_70040_Z();

        // angle is the horizontal heading in degrees, taken from the x and z parts of look, and
        // lies between -180 and 180.
        int angle;

        if (look.field_72450_a == 0)
        {
            // With x at 0 this gives +90 or -90 by the sign of z. If z is also 0, 0/0 is NaN and
            // the int cast turns it into 0.
            angle = (int) (90 * look.field_72449_c / Math.abs(look.field_72449_c));
        }
        else
        {
            // atan only covers -90 to 90, so a negative x is shifted by 180 toward the sign of z.
            // For example, x -0.7 and z 0.7 give atan -45, then 180 + -45 = 135.
            angle = (int) Math.toDegrees(Math.atan(look.field_72449_c / look.field_72450_a));
            if (look.field_72450_a < 0)
            {
                if (look.field_72449_c < 0)
                {
                    angle = -180 + angle;
                }
                else
                {
                    angle = 180 + angle;
                }
            }

        }



        double radius = 8.0;

        // Any positive Charge raises the ray range from 8 to 12.
        if (readCharge(stack) > 0)
        {
            radius *= 1.5;
        }

        // Non-players always swing at full strength; a player's ray damage scales with the
        // attack charge.
        float cool = 1.0f;
        if (entityLiving instanceof EntityPlayer)
        {
            cool = ((EntityPlayer) entityLiving).func_184825_o(0.5F);
        }

        EntityCosmosRay ray;

        // Above 0.95, a ray with last argument 1 and a flying ark are spawned. Otherwise only a
        // ray with last argument 0 is spawned, with its start_angle turned a further 60 degrees.
        if (cool > 0.95F)
        {
            ray = (EntityCosmosRay) new EntityCosmosRay(entityLiving.func_130014_f_(), entityLiving.field_70165_t, entityLiving.field_70163_u + entityLiving.func_70047_e() / 2, entityLiving.field_70161_v, 0, 0, 0, ToolHelper.getActualAttack(stack) * cool, entityLiving, 1).addIgnores(ignored);
            Vec3d arm = entityLiving.func_70040_Z();
            // (-z, y, x) turns the horizontal part of the look direction 90 degrees about the
            // vertical and keeps its height. The ark therefore starts beside the player; for
            // example, look (1,0,0) gives offset (0,0,1).
            arm = new Vec3d(-arm.field_72449_c, arm.field_72448_b, arm.field_72450_a);
            entityLiving.func_130014_f_().func_72838_d(
                    (new EntityFlyingArk(entityLiving.func_130014_f_(), entityLiving.field_70165_t + arm.field_72450_a, entityLiving.field_70163_u + arm.field_72448_b, entityLiving.field_70161_v + arm.field_72449_c, ToolHelper.getActualAttack(stack), entityLiving))
                            .shoot(look.field_72450_a * 1.75, look.field_72448_b * 1.75, look.field_72449_c * 1.75));

            ray.start_angle = angle;
        }

        else {
            // At an attack charge of 0.5, for example, this ray carries half the tool's actual
            // attack.
            ray = (EntityCosmosRay) new EntityCosmosRay(entityLiving.func_130014_f_(), entityLiving.field_70165_t, entityLiving.field_70163_u + entityLiving.func_70047_e() / 2, entityLiving.field_70161_v, 0, 0, 0, ToolHelper.getActualAttack(stack) * cool, entityLiving, 0).addIgnores(ignored);
            ray.start_angle = angle + 60;
        }

        // range and start_angle are both set before the ray is added to the world on the next
        // line.
        ray.range = radius;

        entityLiving.func_130014_f_().func_72838_d(ray);

    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) {

        if (ItemEnergyTool.getState(stack) == 2) {
            // The struck entity becomes the ray's ignore list, and the return value is still the
            // interface default.
            swing(player, stack, Collections.singletonList(entity));
        }
        return ITraitFieldType.super.onLeftClickEntity(stack, player, entity);
    }

    @Override
    public void onSwing(EntityLivingBase user, ItemStack tool) {

        if (ItemEnergyTool.getState(tool) == 2) {
            // A plain swing passes an empty list, so the ray has nothing to ignore.
            swing(user, tool, new ArrayList<>());
        }
    }



}
