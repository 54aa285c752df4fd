// Stand-in for Minecraft 1.12.2's ItemStack (with Forge's item hooks): item, count, damage and tag, copy, the empty stack, NBT round trip and damage that breaks.
package net.minecraft.item;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);
    private final Item item;
    private int stackSize;
    int itemDamage;
    private NBTTagCompound stackTagCompound;
    private ICapabilityProvider capabilities;
    private boolean capabilitiesMade;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) { this(item, count, 0); }

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.stackSize = count;
        this.itemDamage = Math.max(0, meta);
    }

    /**
     * The ForgeCaps compound is ignored here; Forge reads it to set up the item's capabilities.
     */
    public ItemStack(NBTTagCompound nbt) {
        Item found = Item.func_111206_d(nbt.func_74779_i("id"));
        this.item = found == null ? Items.field_190931_a : found;
        this.stackSize = nbt.func_74771_c("Count");
        this.itemDamage = Math.max(0, nbt.func_74765_d("Damage"));
        if (nbt.func_150297_b("tag", 10)) stackTagCompound = nbt.func_74775_l("tag");
    }

    /**
     * Capabilities are never written under ForgeCaps here, unlike Forge.
     */
    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        ResourceLocation name = func_77973_b().getRegistryName();
        nbt.func_74778_a("id", name == null ? "minecraft:air" : name.toString());
        nbt.func_74774_a("Count", (byte) stackSize);
        nbt.func_74777_a("Damage", (short) itemDamage);
        if (stackTagCompound != null) nbt.func_74782_a("tag", stackTagCompound);
        return nbt;
    }

    public boolean func_190926_b() {
        return this == field_190927_a || item == null || item == Items.field_190931_a || stackSize <= 0 || itemDamage < -32768 || itemDamage > 65535;
    }

    public Item func_77973_b() { return func_190926_b() ? Items.field_190931_a : item; }

    public int func_190916_E() { return func_190926_b() ? 0 : stackSize; }

    public void func_190920_e(int count) { stackSize = count; }

    public void func_190917_f(int n) { stackSize += n; }

    public void func_190918_g(int n) { stackSize -= n; }

    public int func_77976_d() { return func_77973_b().getItemStackLimit(this); }

    public int func_77952_i() { return func_77973_b().getDamage(this); }

    public void func_77964_b(int damage) { func_77973_b().setDamage(this, damage); }

    public int func_77958_k() { return func_77973_b().getMaxDamage(this); }

    public boolean func_77984_f() {
        return !func_190926_b() && func_77958_k() > 0 && (stackTagCompound == null || !stackTagCompound.func_74767_n("Unbreakable"));
    }

    public boolean func_77951_h() { return func_77984_f() && func_77973_b().isDamaged(this); }

    /**
     * The entity is ignored: unlike the game, creative players still take damage, no Unbreaking
     * roll is made and no break effect is shown.
     */
    public void func_77972_a(int amount, EntityLivingBase entity) {
        if (!func_77984_f()) return;
        func_77964_b(func_77952_i() + amount);
        if (func_77952_i() > func_77958_k()) {
            func_190918_g(1);
            itemDamage = 0;
        }
    }

    @Nullable
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        if (!capabilitiesMade && !func_190926_b()) {
            capabilities = item.initCapabilities(this, null);
            capabilitiesMade = true;
        }
        return capabilities == null ? null : capabilities.getCapability(capability, facing);
    }

    public int func_77988_m() { return func_77973_b().func_77626_a(this); }

    public boolean func_77942_o() { return !func_190926_b() && stackTagCompound != null; }

    @Nullable
    public NBTTagCompound func_77978_p() { return stackTagCompound; }

    public void func_77982_d(@Nullable NBTTagCompound tag) { stackTagCompound = tag; }

    @Nullable
    public NBTTagCompound func_179543_a(String key) {
        return stackTagCompound != null && stackTagCompound.func_150297_b(key, 10) ? stackTagCompound.func_74775_l(key) : null;
    }

    public NBTTagCompound func_190925_c(String key) {
        if (stackTagCompound == null) stackTagCompound = new NBTTagCompound();
        if (!stackTagCompound.func_150297_b(key, 10)) stackTagCompound.func_74782_a(key, new NBTTagCompound());
        return stackTagCompound.func_74775_l(key);
    }

    public ItemStack func_151001_c(String name) {
        func_190925_c("display").func_74778_a("Name", name);
        return this;
    }

    public String func_82833_r() {
        NBTTagCompound display = func_179543_a("display");
        if (display != null && display.func_150297_b("Name", 8)) return display.func_74779_i("Name");
        return func_77973_b().func_77653_i(this);
    }

    /**
     * Capabilities are not copied here; Forge gives the copy the serialized capabilities.
     */
    public ItemStack func_77946_l() {
        if (func_190926_b()) return field_190927_a;
        ItemStack copy = new ItemStack(item, stackSize, itemDamage);
        if (stackTagCompound != null) copy.stackTagCompound = stackTagCompound.func_74737_b();
        return copy;
    }

    public boolean func_77969_a(ItemStack other) {
        return !other.func_190926_b() && item == other.item && itemDamage == other.itemDamage;
    }

    /**
     * Only tags are compared; Forge also requires the two stacks' capabilities to match.
     */
    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        if (a.func_190926_b() || b.func_190926_b()) return false;
        if (a.stackTagCompound == null) return b.stackTagCompound == null;
        return a.stackTagCompound.equals(b.stackTagCompound);
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        if (a.func_190926_b() || b.func_190926_b()) return false;
        return a.stackSize == b.stackSize && a.func_77969_a(b) && func_77970_a(a, b);
    }

    @Override
    public String toString() { return stackSize + "x" + func_77973_b().func_77658_a() + "@" + itemDamage; }
}
