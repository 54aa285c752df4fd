/*
 * Defines a Tinkers' Construct tool with three modes kept as an integer in the stack's NBT. In
 * mode 0 it acts as a sword that deals a stored damage value, in mode 1 it mines any block at the
 * tinker dig speed, and in mode 2 it hands swing, click and use events to the active field-type
 * trait. A right-click while sneaking moves to the next mode, and a broken tool always reads and
 * writes mode 0. Building the tool reads the stats of the field part to set the energy cost, sword
 * damage, field trait and durability.
 */
package threshold.hydrogenation_tinker.Items;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import slimeknights.tconstruct.library.materials.ExtraMaterialStats;
import slimeknights.tconstruct.library.materials.HandleMaterialStats;
import slimeknights.tconstruct.library.materials.HeadMaterialStats;
import slimeknights.tconstruct.library.materials.IMaterialStats;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.tinkering.Category;
import slimeknights.tconstruct.library.tinkering.PartMaterialType;
import slimeknights.tconstruct.library.tools.TinkerToolCore;
import slimeknights.tconstruct.library.tools.ToolNBT;
import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.TinkerUtil;
import slimeknights.tconstruct.library.utils.ToolBuilder;
import slimeknights.tconstruct.library.utils.ToolHelper;
import slimeknights.tconstruct.tools.TinkerTools;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.materials.MaterialStateField;
import threshold.hydrogenation_tinker.utils.ITraitFieldType;
import threshold.hydrogenation_tinker.utils.Utils;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class ItemEnergyTool extends TinkerToolCore {

    public static final ModelResourceLocation location = new ModelResourceLocation(new ResourceLocation("hydrogenation_tinker", "energy_stick.tcon"), "inventory");

    public static final ResourceLocation override_low_charge = new ResourceLocation("hydrogenation_tinker", "low_charge");

    /**
     * NBT key that holds the mode; an absent key reads as 0, the sword mode.
     */
    public static final String STATE = "energy_tool_state";

    /**
     * A stack without NBT is given an empty compound and reports mode 0; for a broken tool,
     * reading the mode also resets the stored mode to 0.
     */
    public static int getState(ItemStack tool) {
        NBTTagCompound tag = tool.func_77978_p();
        if (tag == null) {
            tag = new NBTTagCompound();
            tool.func_77982_d(tag);
            return 0;
        }
        if (ToolHelper.isBroken(tool)) {
            tag.func_74768_a(STATE, 0);
            return 0;
        }
        return tool.func_77978_p().func_74762_e(STATE);
    }

    /**
     * Creates the tag if needed, and stores 0 instead of the requested mode while the tool is
     * broken.
     */
    public static void setState(ItemStack stack, int state) {
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null) {
            tag = new NBTTagCompound();
            stack.func_77982_d(tag);
        }
        if (ToolHelper.isBroken(stack)) {
            tag.func_74768_a(STATE, 0);
        } else
            tag.func_74768_a(STATE, state);
    }

    /**
     * Returns the first trait, in trait order, that is a field type and reports itself active for
     * the stack; another item, a tool without traits, or a tool with no active field type gets the
     * default field.
     */
    public static ITraitFieldType getType(ItemStack stack) {
        if (!(stack.func_77973_b() instanceof ItemEnergyTool))
            return Hydrogenation_tinker.Traits.default_field;

        List<ITrait> traits = TinkerUtil.getTraitsOrdered(stack);
        if (traits.size() == 0)
            return Hydrogenation_tinker.Traits.default_field;
        for (ITrait item: traits)
            if (item instanceof ITraitFieldType && ((ITraitFieldType) item).isActive(stack))
                    return ((ITraitFieldType) item);

        return Hydrogenation_tinker.Traits.default_field;
    }

    public ItemEnergyTool() {
        // The part order fixes the material indices used below: 0 is the field part, 1 and 3 are
        // tough bindings, 2 is the tough tool rod and 4 is the large plate head.
        super(new PartMaterialType(Hydrogenation_tinker.Items.generator, "hydrogenation_tinker:field"), PartMaterialType.extra(TinkerTools.toughBinding), PartMaterialType.handle(TinkerTools.toughToolRod), PartMaterialType.extra(TinkerTools.toughBinding), PartMaterialType.head(TinkerTools.largePlate));
        // The override value is the current mode from getState, so the item model can differ per
        // mode.
        func_185043_a(override_low_charge, (stack, worldIn, entityIn) -> getState(stack));
        addCategory(Category.WEAPON, Category.HARVEST);
        setRegistryName("hydrogenation_tinker", "energy_stick");
        func_77655_b("hydrogenation_tinker.energy_stick");
    }

    @Override
    public boolean canDestroyBlockInCreative(World world, BlockPos pos, ItemStack stack, EntityPlayer player) {
        // Only mode 1, the mining mode, may break blocks in creative; modes 0 and 2 refuse.
        if (getState(stack) == 0 || getState(stack) == 2)
            return false;
        return super.canDestroyBlockInCreative(world, pos, stack, player);
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) {
        // In mode 0 a living target takes the stored sword damage through the tinker attack, and
        // returning true stops the normal attack.
        if (getState(stack) == 0 && entity instanceof EntityLivingBase) {
            float damage = TagUtil.getTagSafe(stack).func_74760_g("sword_damage");
            Utils.tinkerAttack((EntityLivingBase) entity, player, damage);
            return true;
        }
        if (getState(stack) == 2) {
            // In mode 2 the field type decides; if it declines, the base handling still runs, but
            // false is returned.
            boolean result = getType(stack).onLeftClickEntity(stack, player, entity);
            if (!result)
                super.onLeftClickEntity(stack, player, entity);
            return result;
        }
        return super.onLeftClickEntity(stack, player, entity);
    }

    @Override
    public void addMaterialTraits(NBTTagCompound root, List<Material> materials) {
        // When material 0 has no field stats, the default field is added and no energy cost is
        // stored.
        ITrait type = Hydrogenation_tinker.Traits.default_field;
        IMaterialStats state = materials.get(0).getStats("hydrogenation_tinker:field");
        if (state instanceof MaterialStateField) {
            MaterialStateField field = (MaterialStateField) state;
            type = field.type;
            root.func_74768_a("energy_cost", field.harvest_output);
        }
        ToolNBT data = new ToolNBT();
        // sword_damage comes from the head material's attack alone, before the field factor and
        // bonus that buildTagData applies, so a head with attack 5 stores 5.
        HeadMaterialStats head = (HeadMaterialStats) materials.get(4).getStatsOrUnknown("head");
        data.head(head);
        root.func_74776_a("sword_damage", data.attack);
        // The field trait is tagged with the text colour of the field material.
        ToolBuilder.addTrait(root, type, materials.get(0).materialTextColor);
        // An exception from the base trait setup is printed and swallowed, and the tags written
        // above stay in place.
        try {
            super.addMaterialTraits(root, materials);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public float func_150893_a(ItemStack stack, IBlockState state) {
        // Mode 1 uses the tinker dig speed for any block state; the other modes fall back to the
        // base speed.
        if (getState(stack) == 1) {
            return ToolHelper.calcDigSpeed(stack, state);
        }
        return super.func_150893_a(stack, state);
    }

    @Override
    public boolean canHarvestBlock(@Nonnull IBlockState state, ItemStack stack) {
        // Mode 1 harvests every block, whatever tool or level the block requires.
        if (getState(stack) == 1) {
            return true;
        }
        return super.canHarvestBlock(state, stack);
    }

    /**
     * Combines the head, both extras and the handle in the usual way, then applies the field:
     * attack × factor + damage, so attack 6 with factor 1.5 and damage 2 gives 11. Durability is
     * replaced by the field's energy limit, whatever the other parts give.
     */
    @Override
    protected ToolNBT buildTagData(List<Material> list) {
        MaterialStateField field = (MaterialStateField)list.get(0).getStatsOrUnknown("hydrogenation_tinker:field");
        ExtraMaterialStats extra = (ExtraMaterialStats)list.get(1).getStatsOrUnknown("extra");
        HandleMaterialStats handle = (HandleMaterialStats)list.get(2).getStatsOrUnknown("handle");
        ExtraMaterialStats extra2 = (ExtraMaterialStats)list.get(3).getStatsOrUnknown("extra");
        HeadMaterialStats head = (HeadMaterialStats)list.get(4).getStatsOrUnknown("head");
        ToolNBT data = new ToolNBT();
        data.head(head);
        data.extra(extra, extra2);
        data.handle(handle);
        data.attack *= field.factor;
        data.attack += field.damage;
        data.durability = field.energy_limit;
        return data;
    }

    @Override
    public float damagePotential() {
        return 1.0f;
    }

    @Override
    public double attackSpeed() {
        return 1.0f;
    }

    @Override
    public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack) {
        // Swings go to the field type only in mode 2.
        if (getState(stack) != 2)
            return super.onEntitySwing(entityLiving, stack);
        return getType(stack).onEntitySwing(entityLiving, stack);
    }

    @Override
    public int[] getRepairParts()
    {
        // Only part index 4, the large plate head, is used for repair.
        return new int[] { 4 };
    }

    @Override
    public void getTooltip(ItemStack stack, List<String> tooltips) {
        super.getTooltip(stack, tooltips);

        // A stack of any other item gets only the base tooltip.
        if (!(stack.func_77973_b() instanceof ItemEnergyTool)) {
            return;
        }
        ITraitFieldType type = getType(stack);

        if (getState(stack) == 0) {
            // The sword damage line appears only in mode 0, the mode that uses it.
            tooltips.add(I18n.func_135052_a("hydrogenation_tinker.tips.sword_damage", TagUtil.getTagSafe(stack).func_74760_g("sword_damage")));
        }
        int rows;
        try {
            // The row count is the translation of field_type.<id>.count; text that isn't an
            // integer, such as an untranslated key, ends the tooltip with no rows. A count of 2
            // adds the row1 and row2 entries.
            rows = Integer.parseInt(I18n.func_135052_a("field_type." + type.getIdentifier() + ".count"));
        } catch (Exception e) {
            return;
        }
        for (int i = 1; i < rows + 1; i++) {
            tooltips.add(I18n.func_135052_a("field_type." + type.getIdentifier() + ".row" + i));
        }

    }

    @Override
    @Nonnull
    public ActionResult<ItemStack> func_77659_a(@Nonnull World worldIn, @Nonnull EntityPlayer playerIn, @Nonnull EnumHand handIn) {
        // A broken tool skips both the mode cycling and the field type.
        if (ToolHelper.isBroken(playerIn.func_184586_b(handIn))) return super.func_77659_a(worldIn, playerIn, handIn);
        // While sneaking, the mode cycles 0 → 1 → 2 → 0 and the field type is told the
        // new mode. Otherwise the right-click goes to the field type in every mode.
        if (playerIn.func_70093_af()) {
            int state = getState(playerIn.func_184586_b(handIn)) + 1;
            if (state > 2)
                state = 0;
            setState(playerIn.func_184586_b(handIn), state);
            getType(playerIn.func_184586_b(handIn)).changeState(playerIn.func_184586_b(handIn), state);
            // After cycling, the base right-click result is returned, not the field type's.
            return super.func_77659_a(worldIn, playerIn, handIn);
        }
        return getType(playerIn.func_184586_b(handIn)).onItemRightClick(worldIn, playerIn, handIn);
    }

    /**
     * From here through onItemUseFinish, each use hook checks the mode and gives the call to the
     * field type only in mode 2; in modes 0 and 1 the tool uses like a plain tinker tool.
     */
    @Override
    public int func_77626_a(ItemStack stack) {
        if (getState(stack) != 2)
            return super.func_77626_a(stack);
        return getType(stack).getMaxItemUseDuration(stack);
    }

    @Override
    public void onUsingTick(ItemStack stack, EntityLivingBase player, int count) {
        if (getState(stack) != 2) {
            super.onUsingTick(stack, player, count);
            return;
        }
        getType(stack).onUsingTick(stack, player, count);
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        if (getState(stack) != 2)
            return super.func_77661_b(stack);
        return getType(stack).getItemUseAction(stack);
    }

    @Override
    public boolean canDisableShield(ItemStack stack, ItemStack shield, EntityLivingBase entity, EntityLivingBase attacker) {
        if (getState(stack) != 2)
            return super.canDisableShield(stack, shield, entity, attacker);
        return getType(stack).canDisableShield(stack, shield, entity, attacker);
    }

    @Override
    public boolean canContinueUsing(ItemStack oldStack, ItemStack newStack) {
        // The mode is read from the old stack, so the new stack's mode does not affect the
        // decision.
        if (getState(oldStack) != 2)
            return super.canContinueUsing(oldStack, newStack);
        return getType(oldStack).canContinueUsing(oldStack, newStack);
    }

    @Override
    public void func_77615_a(ItemStack stack, World worldIn, EntityLivingBase entityLiving, int timeLeft) {
        if (getState(stack) != 2) {
            super.func_77615_a(stack, worldIn, entityLiving, timeLeft);
            return;
        }
        getType(stack).onPlayerStoppedUsing(stack, worldIn, entityLiving, timeLeft);
    }

    @Override
    public ItemStack func_77654_b(ItemStack stack, World worldIn, EntityLivingBase entityLiving) {
        if (getState(stack) != 2)
            return super.func_77654_b(stack, worldIn, entityLiving);
        return getType(stack).onItemUseFinish(stack, worldIn, entityLiving);
    }

    // Each mined block costs the stored energy cost; the base call adds the remaining point.
    @Override
    public boolean func_179218_a(ItemStack stack, World worldIn, IBlockState state, BlockPos pos, EntityLivingBase player) {
        if (stack.func_77942_o()) {
            assert stack.func_77978_p() != null;
            // With energy_cost 10 the stack takes 9 here and 1 from the base call, 10 in all; a
            // stack without NBT is not charged here.
            stack.func_77972_a((stack.func_77978_p().func_74762_e("energy_cost") - 1), player);
        }
        return super.func_179218_a(stack, worldIn, state, pos, player);
    }

    @Override
    public String getLocalizedName() {
        return super.getLocalizedName();
    }

    @Override
    public String getIdentifier() {
        return "energy_tool";
    }
}
