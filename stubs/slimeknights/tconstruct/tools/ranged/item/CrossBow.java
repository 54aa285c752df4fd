// Stand-in for Tinkers' Construct's CrossBow: a handle, a limb, a binding and a string; a full draw loads it, the next right click shoots a bolt.
package slimeknights.tconstruct.tools.ranged.item;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

import slimeknights.tconstruct.library.entity.EntityProjectileBase;
import slimeknights.tconstruct.library.materials.BowMaterialStats;
import slimeknights.tconstruct.library.materials.BowStringMaterialStats;
import slimeknights.tconstruct.library.materials.ExtraMaterialStats;
import slimeknights.tconstruct.library.materials.HandleMaterialStats;
import slimeknights.tconstruct.library.materials.HeadMaterialStats;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.materials.MaterialTypes;
import slimeknights.tconstruct.library.tinkering.PartMaterialType;
import slimeknights.tconstruct.library.tools.ProjectileLauncherNBT;
import slimeknights.tconstruct.library.tools.ToolNBT;
import slimeknights.tconstruct.library.tools.ranged.BowCore;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.ToolHelper;
import slimeknights.tconstruct.tools.TinkerTools;
import slimeknights.tconstruct.tools.common.entity.EntityBolt;
import slimeknights.tconstruct.tools.ranged.TinkerRangedWeapons;

public class CrossBow extends BowCore {
    public static final String TAG_LOADED = "Loaded";

    public CrossBow() {
        super(PartMaterialType.handle(TinkerTools.toughToolRod), PartMaterialType.bow(TinkerRangedWeapons.bowLimb), PartMaterialType.extra(TinkerTools.toughBinding), PartMaterialType.bowstring(TinkerRangedWeapons.bowString));
        setRegistryName("tconstruct", "crossbow");
        func_77655_b("tconstruct.crossbow");
    }

    @Override
    protected double baseProjectileSpeed() {
        return 5.5;
    }

    @Override
    protected EntityProjectileBase getProjectile(ItemStack launcher, World world, EntityLivingBase shooter) {
        // The bolt is given an empty item stack here; in Tinkers' Construct the crossbow shoots
        // bolts that it takes as ammo.
        return new EntityBolt(world, shooter, ItemStack.field_190927_a, launcher);
    }

    // A loaded, unbroken crossbow shoots as a full draw and unloads; otherwise it starts being drawn.
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (!isLoaded(stack) || ToolHelper.isBroken(stack)) return super.func_77659_a(world, player, hand);
        super.func_77615_a(stack, world, player, 0);
        setLoaded(stack, false);
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    // Released by a player: a full draw of an unbroken crossbow loads it; nothing is shot.
    @Override
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase shooter, int timeLeft) {
        if (shooter instanceof EntityPlayer && !ToolHelper.isBroken(stack) && getDrawbackProgress(stack, func_77626_a(stack) - timeLeft) >= 1f)
            setLoaded(stack, true);
    }

    public boolean isLoaded(ItemStack stack) {
        return TagUtil.getTagSafe(stack).func_74767_n(TAG_LOADED);
    }

    public void setLoaded(ItemStack stack, boolean loaded) {
        NBTTagCompound tag = TagUtil.getTagSafe(stack);
        tag.func_74757_a(TAG_LOADED, loaded);
        stack.func_77982_d(tag);
    }

    @Override
    protected ToolNBT buildTagData(List<Material> materials) {
        ProjectileLauncherNBT data = new ProjectileLauncherNBT();
        data.head((HeadMaterialStats) materials.get(1).getStatsOrUnknown(MaterialTypes.HEAD));
        data.limb((BowMaterialStats) materials.get(1).getStatsOrUnknown(MaterialTypes.BOW));
        data.extra((ExtraMaterialStats) materials.get(2).getStatsOrUnknown(MaterialTypes.EXTRA));
        data.handle((HandleMaterialStats) materials.get(0).getStatsOrUnknown(MaterialTypes.HANDLE));
        data.bowstring((BowStringMaterialStats) materials.get(3).getStatsOrUnknown(MaterialTypes.BOWSTRING));
        return data;
    }
}
