/*
 * Changes Tinkers' launchers carrying this trait and records crossbow hold time. applyEffect cuts
 * draw speed to a quarter and multiplies bonus damage by four, once per modifier tag. For
 * crossbows, onStopUse saves how long the weapon was held into TAG on the stack and marks it
 * loaded even after an early release. onTinkerShoot then reads and deletes TAG and scales an
 * arrow's damage or a bolt's power by the draw progress. That progress comes from BowCore's
 * getDrawbackProgress, called by reflection. Shortbow arrows are instead sped up to at least a
 * fixed full-draw speed.
 */
package threshold.hydrogenation_tinker.traits;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.entity.Entity;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import slimeknights.tconstruct.library.events.ProjectileEvent;
import slimeknights.tconstruct.library.tinkering.Category;
import slimeknights.tconstruct.library.tools.ProjectileLauncherNBT;
import slimeknights.tconstruct.library.tools.ranged.BowCore;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.TinkerUtil;
import slimeknights.tconstruct.tools.common.entity.EntityBolt;
import slimeknights.tconstruct.tools.ranged.TinkerRangedWeapons;
import slimeknights.tconstruct.tools.ranged.item.CrossBow;
import slimeknights.tconstruct.tools.ranged.item.ShortBow;

import threshold.hydrogenation_tinker.utils.TraitAutoRegister;

public class TraitChocolateMilk extends TraitAutoRegister
{
    /**
     * Stack tag key that holds the crossbow hold time between releasing the item and the launch
     * event.
     */
    public static final String TAG="chocolate_milk_time";
    
    public TraitChocolateMilk()
    {
        super("chocolate_milk", 0xff000000);
        MinecraftForge.EVENT_BUS.register(this);
    }
    
    @Override
    public void updateNBTforTrait(NBTTagCompound modifierTag, int newColor)
    {
        super.updateNBTforTrait(modifierTag, newColor);
        // Removing the flag lets applyEffect apply the multipliers again the next time the tool's
        // stats are rebuilt.
        modifierTag.func_82580_o("counter_chocolate_milk");
    }
    
    @Override
    public void applyEffect(NBTTagCompound rootCompound, NBTTagCompound modifierTag)
    {
        super.applyEffect(rootCompound, modifierTag);
        // The flag stops repeated applyEffect calls on the same modifier tag from compounding;
        // without it, draw speed would fall from 1.0 to 0.25 and then to 0.0625.
        if (modifierTag.func_74764_b("counter_chocolate_milk"))
            return;
        modifierTag.func_74757_a("counter_chocolate_milk",true);
        if (TinkerUtil.hasCategory(rootCompound, Category.LAUNCHER))
        {
            ProjectileLauncherNBT launcherData = new ProjectileLauncherNBT(TagUtil.getToolTag(rootCompound));
            // Example: drawSpeed 1.0 becomes 0.25 and bonusDamage 2 becomes 8.
            launcherData.drawSpeed*=0.25f;
            launcherData.bonusDamage*=4.0f;
            TagUtil.setToolTag(rootCompound,launcherData.get());
        }
    }
    
    @SubscribeEvent
    public void onStopUse(LivingEntityUseItemEvent.Stop event)
    {
        ItemStack bow = event.getItem();
        if (!(bow.func_77973_b() instanceof CrossBow))
        {
            return;
        }
        if (!isToolWithTrait(bow))
            return;
        // A tag is created first so that the hold time can be written to a stack that had none.
        if (bow.func_77978_p() == null)
            bow.func_77982_d(new NBTTagCompound());
        // The event's duration is the use time still remaining, so the difference is the number of
        // ticks held; 100 and 80 give 20.
        bow.func_77978_p().func_74768_a(TAG, bow.func_77988_m() - event.getDuration());
        // Marking the crossbow loaded regardless of hold time lets even a short draw fire, and
        // onTinkerShoot then scales that shot down.
        TinkerRangedWeapons.crossBow.setLoaded(bow, true);
    }
    
    @SubscribeEvent
    public void onTinkerShoot(ProjectileEvent.OnLaunch event)
    {
        ItemStack bow = event.launcher;
        if (bow == null || !(bow.func_77973_b() instanceof BowCore))
            return;
        if (!isToolWithTrait(bow))
            return;
        if (bow.func_77973_b() instanceof ShortBow)
        {
            // The target speed is func_185059_b(20) multiplied by BowCore's baseProjectileSpeed.
            double speed = ItemBow.func_185059_b(20);
            double basicSpeed = 3.0;
            // If the reflective call fails, the stack trace is printed and the target falls back
            // to a base speed of 3.0.
            try
            {
                Method getSpeed = BowCore.class.getDeclaredMethod("baseProjectileSpeed");
                getSpeed.setAccessible(true);
                basicSpeed = (double) getSpeed.invoke(bow.func_77973_b());
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            speed *= basicSpeed;
            Entity arrow = event.projectileEntity;
            double arrowSpeed = arrow.field_70159_w * arrow.field_70159_w + arrow.field_70181_x * arrow.field_70181_x + arrow.field_70179_y * arrow.field_70179_y;
            arrowSpeed = Math.sqrt(arrowSpeed);
            // Arrows are only sped up, never slowed, and scaling every component by the same
            // factor keeps their direction. Example: a target of 3 and an arrow speed of 2 give a
            // factor of 1.5.
            if (arrowSpeed < speed)
            {
                double factor = speed/arrowSpeed;
                arrow.field_70159_w*=factor;
                arrow.field_70181_x*=factor;
                arrow.field_70179_y*=factor;
            }
        }
        else if (bow.func_77973_b() instanceof CrossBow)
        {
            if (bow.func_77978_p() == null) return;
            // Plain arrows fired from a crossbow get their damage multiplied by the draw progress,
            // which defaults to 0.5 if reflection fails.
            if (!(event.projectileEntity instanceof EntityBolt))
            {
                if (event.projectileEntity instanceof EntityArrow)
                {
                    int time = bow.func_77978_p().func_74762_e(TAG);
                    // TAG is removed as soon as it is read, so the next shot cannot reuse an old
                    // hold time.
                    bow.func_77978_p().func_82580_o(TAG);
                    float progress = 0.5f;
                    try
                    {
                        Method progressGetter = BowCore.class.getDeclaredMethod("getDrawbackProgress",ItemStack.class,int.class);
                        progressGetter.setAccessible(true);
                        progress = (float) progressGetter.invoke(bow.func_77973_b(),bow,time);
                    }catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e)
                    {
                        e.printStackTrace();
                    }
                    ((EntityArrow) event.projectileEntity).func_70239_b(((EntityArrow) event.projectileEntity).func_70242_d() * progress);
                }
                return;
            }
            // Bolts are adjusted only when a hold time was recorded; otherwise they keep their
            // normal power.
            if (bow.func_77978_p().func_74764_b(TAG))
            {
                int time = bow.func_77978_p().func_74762_e(TAG);
                bow.func_77978_p().func_82580_o(TAG);
                float progress = 0.5f;
                try
                {
                    Method progressGetter = BowCore.class.getDeclaredMethod("getDrawbackProgress",ItemStack.class,int.class);
                    progressGetter.setAccessible(true);
                    progress = (float) progressGetter.invoke(bow.func_77973_b(),bow,time);
                }catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e)
                {
                    e.printStackTrace();
                }
                EntityBolt bolt = (EntityBolt) event.projectileEntity;
                // Power is the square of the progress, so a half draw (0.5) gives 0.25 power.
                bolt.tinkerProjectile.setPower(progress * progress);
            }
        }
    }
}
