// Stand-in for Minecraft 1.12.2's Item (with Forge's hooks): a registry entry with stack limit, durability, name and the overridable use hooks.
package net.minecraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    // The ids of the held-item attack and attack speed modifiers.
    protected static final UUID field_111210_e = UUID.randomUUID();
    /**
     * Both ids come from UUID.randomUUID() here, so they change on each run; the game's Item uses
     * two fixed UUID constants.
     */
    protected static final UUID field_185050_h = UUID.randomUUID();
    private final Map<ResourceLocation, IItemPropertyGetter> properties = new HashMap<>();
    protected int field_77777_bU = 64;
    private String field_77774_bZ;
    protected boolean field_77787_bX;

    /**
     * Only a registry name is looked up here; the game also falls back to reading the string as a
     * numeric item id.
     */
    @Nullable
    public static Item func_111206_d(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }

    public final void func_185043_a(ResourceLocation key, IItemPropertyGetter getter) { properties.put(key, getter); }

    @Nullable
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable NBTTagCompound nbt) { return null; }

    public Item func_77625_d(int max) {
        field_77777_bU = max;
        return this;
    }

    public int getItemStackLimit(ItemStack stack) { return field_77777_bU; }

    public Item func_77627_a(boolean hasSubtypes) {
        field_77787_bX = hasSubtypes;
        return this;
    }

    /**
     * Always 0 in this stub; the game's Item returns the max damage set on the item.
     */
    public int getMaxDamage(ItemStack stack) { return 0; }

    public int getDamage(ItemStack stack) { return stack.itemDamage; }

    public void setDamage(ItemStack stack, int damage) { stack.itemDamage = Math.max(0, damage); }

    public boolean isDamaged(ItemStack stack) { return stack.func_77952_i() > 0; }

    public boolean showDurabilityBar(ItemStack stack) { return stack.func_77951_h(); }

    public Item func_77655_b(String name) {
        field_77774_bZ = name;
        return this;
    }

    public String func_77658_a() { return "item." + field_77774_bZ; }

    public String func_77653_i(ItemStack stack) { return I18n.func_135052_a(func_77658_a() + ".name").trim(); }

    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
    }

    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) {
    }

    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    public int func_77626_a(ItemStack stack) { return 0; }

    public EnumAction func_77661_b(ItemStack stack) { return EnumAction.NONE; }

    public void onUsingTick(ItemStack stack, EntityLivingBase entity, int count) {
    }

    public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {
    }

    public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity) { return stack; }

    public boolean canContinueUsing(ItemStack oldStack, ItemStack newStack) { return ItemStack.func_77989_b(oldStack, newStack); }

    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) { return false; }

    public boolean onEntitySwing(EntityLivingBase entity, ItemStack stack) { return false; }

    /**
     * False here for every item; Forge returns true for axes.
     */
    public boolean canDisableShield(ItemStack stack, ItemStack shield, EntityLivingBase entity, EntityLivingBase attacker) { return false; }

    public float func_150893_a(ItemStack stack, IBlockState state) { return 1.0F; }

    public boolean canHarvestBlock(IBlockState state, ItemStack stack) { return false; }

    /**
     * True here for every item; Forge returns false for swords.
     */
    public boolean canDestroyBlockInCreative(World world, BlockPos pos, ItemStack stack, EntityPlayer player) { return true; }

    // The attribute modifiers the item gives its holder in the slot, keyed by attribute name (none by default).
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) { return HashMultimap.create(); }

    public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity) { return false; }
}
