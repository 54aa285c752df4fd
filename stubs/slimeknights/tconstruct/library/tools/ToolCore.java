// Stand-in for Tinkers' Construct's ToolCore: a Tinkers tool; stats from buildTagData, the Tinkers attack, trait updates, durability.
package slimeknights.tconstruct.library.tools;

import java.util.List;

import com.google.common.collect.Multimap;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.modifiers.IModifier;
import slimeknights.tconstruct.library.tinkering.PartMaterialType;
import slimeknights.tconstruct.library.tinkering.TinkersItem;
import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.ToolHelper;
import slimeknights.tconstruct.tools.TraitEvents;

public abstract class ToolCore extends TinkersItem {
    static {
        MinecraftForge.EVENT_BUS.register(TraitEvents.class);
    }

    public ToolCore(PartMaterialType... requiredComponents) {
        super(requiredComponents);
        TinkerRegistry.registerTool(this);
    }

    public abstract float damagePotential();

    public abstract double attackSpeed();

    protected abstract ToolNBT buildTagData(List<Material> materials);

    @Override
    public NBTTagCompound buildTag(List<Material> materials) {
        return buildTagData(materials).get();
    }

    // Indices of the components whose material repairs the tool.
    public int[] getRepairParts() {
        return new int[]{1};
    }

    // The registry path (e.g. "pickaxe").
    public String getIdentifier() {
        return getRegistryName() == null ? "" : getRegistryName().func_110623_a();
    }

    public String getLocalizedName() {
        return I18n.func_135052_a(func_77658_a() + ".name");
    }

    /**
     * The display name in this stub is only the localized tool name; Tinkers' Construct puts the
     * names of the repair-part materials in front of it, as in Iron Pickaxe.
     */
    @Override
    public String func_77653_i(ItemStack stack) {
        return getLocalizedName();
    }

    // Tinkers attack through ToolHelper.attackEntity; true stops the vanilla attack.
    @Override
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) {
        return ToolHelper.attackEntity(stack, this, player, entity);
    }

    // In the main hand: the actual attack added to the holder's attack damage, and the attack speed (attackSpeed()
    // times the speed multiplier) in place of the base 4.
    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        Multimap<String, AttributeModifier> map = super.getAttributeModifiers(slot, stack);
        if (slot == EntityEquipmentSlot.MAINHAND) {
            map.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(field_111210_e, "Weapon modifier", ToolHelper.getActualAttack(stack), 0));
            double speed = attackSpeed() * TagUtil.getToolStats(stack).attackSpeedMultiplier;
            map.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(field_185050_h, "Weapon modifier", speed - 4, 0));
        }
        return map;
    }

    // Each inventory tick runs the traits' onUpdate.
    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int itemSlot, boolean isSelected) {
        super.func_77663_a(stack, world, entity, itemSlot, isSelected);
        for (ITrait trait : ToolHelper.getTraits(stack)) trait.onUpdate(stack, world, entity, itemSlot, isSelected);
    }

    // A mined block costs 1 durability and runs the traits' afterBlockBreak.
    @Override
    public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity) {
        if (ToolHelper.isBroken(stack)) return false;
        boolean effective = isEffective(state);
        ToolHelper.damageTool(stack, 1, entity);
        for (ITrait trait : ToolHelper.getTraits(stack)) trait.afterBlockBreak(stack, world, state, pos, entity, effective);
        return true;
    }

    public boolean isEffective(IBlockState state) {
        return false;
    }

    @Override
    public float func_150893_a(ItemStack stack, IBlockState state) {
        return isEffective(state) ? ToolHelper.calcDigSpeed(stack, state) : 1f;
    }

    @Override
    public boolean canHarvestBlock(IBlockState state, ItemStack stack) {
        return isEffective(state) && !ToolHelper.isBroken(stack);
    }

    // Durability comes from the Stats tag; reaching it breaks the tool instead of destroying the stack.
    @Override
    public int getMaxDamage(ItemStack stack) {
        return ToolHelper.getDurabilityStat(stack);
    }

    @Override
    public void setDamage(ItemStack stack, int damage) {
        int max = getMaxDamage(stack);
        if (max > 0 && damage >= max) {
            damage = max;
            if (!ToolHelper.isBroken(stack)) ToolHelper.breakTool(stack, null);
        }
        super.setDamage(stack, Math.max(0, damage));
    }

    // Broken flag, durability, attack, then the tooltip of each modifier on the tool.
    @Override
    public void getTooltip(ItemStack stack, List<String> tooltips) {
        if (ToolHelper.isBroken(stack)) tooltips.add(I18n.func_135052_a("tooltip.tool.broken"));
        tooltips.add(I18n.func_135052_a("stat.durability.name") + ": " + ToolHelper.getCurrentDurability(stack) + "/" + stack.func_77958_k());
        tooltips.add(I18n.func_135052_a("stat.attack.name") + ": " + ToolHelper.getActualAttack(stack));
        NBTTagList list = TagUtil.getModifiersTagList(stack);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            String id = tag.func_74779_i("identifier");
            IModifier modifier = TinkerRegistry.getModifier(id);
            ITrait trait = TinkerRegistry.getTrait(id);
            if (modifier != null && !modifier.isHidden()) tooltips.add(modifier.getTooltip(tag, false));
            else if (modifier == null && trait != null && !trait.isHidden()) tooltips.add(trait.getLocalizedName());
        }
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        getTooltip(stack, tooltip);
    }
}
