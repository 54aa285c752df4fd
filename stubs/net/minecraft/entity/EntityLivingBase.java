// Stand-in for Minecraft 1.12.2's EntityLivingBase: health, attributes (with the held item's), potion effects, held items, swing, item use, damage and death with their Forge events.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.Iterables;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class EntityLivingBase extends Entity {
    private final Map<String, IAttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<Potion, PotionEffect> potions = new LinkedHashMap<>();
    protected final NonNullList<ItemStack> hands = NonNullList.func_191197_a(2, ItemStack.field_190927_a);
    protected final NonNullList<ItemStack> armor = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    /**
     * Kept in a plain field, where the game stores health in its synced data manager.
     */
    private float health;
    private float lastDamage;
    private boolean died;
    public int field_70771_an = 20;
    protected ItemStack activeItem = ItemStack.field_190927_a;
    protected int activeItemUseCount;
    private EnumHand activeHand = EnumHand.MAIN_HAND;
    protected int ticksSinceLastSwing;
    private ItemStack heldForAttributes = ItemStack.field_190927_a;

    public EntityLivingBase(World world) {
        super(world);
        func_110147_ax();
        health = func_110138_aP();
    }

    /**
     * Registers no data parameters, unlike the game's entityInit.
     */
    @Override
    protected void func_70088_a() {
    }

    /**
     * Armor toughness, which the game also registers here, is left out.
     */
    protected void func_110147_ax() {
        registerAttribute(SharedMonsterAttributes.field_111267_a);
        registerAttribute(SharedMonsterAttributes.field_111266_c);
        registerAttribute(SharedMonsterAttributes.field_111263_d);
        registerAttribute(SharedMonsterAttributes.field_188791_g);
    }

    // Host: adds an attribute (at its default) to this entity, as the attribute map's registerAttribute does.
    protected IAttributeInstance registerAttribute(IAttribute attribute) {
        return attributes.computeIfAbsent(attribute.func_111108_a(), k -> new ModifiableAttributeInstance(attribute));
    }

    public IAttributeInstance func_110148_a(IAttribute attribute) { return attributes.get(attribute.func_111108_a()); }

    public float func_110143_aJ() { return health; }

    public void func_70606_j(float value) { health = Math.max(0, Math.min(value, func_110138_aP())); }

    public float func_110138_aP() { return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e(); }

    @Override
    public boolean func_70089_S() { return !field_70128_L && health > 0; }

    @Override
    public boolean func_70067_L() { return !field_70128_L; }

    @Override
    public boolean func_70104_M() { return func_70089_S(); }

    /**
     * Always true; the game refuses regeneration and poison to undead creatures.
     */
    public boolean func_70687_e(PotionEffect effect) { return true; }

    /**
     * The potion's attribute modifiers are never applied, as the game's onNewPotionEffect would
     * do.
     */
    public void func_70690_d(PotionEffect effect) {
        if (!func_70687_e(effect)) return;
        PotionEffect old = potions.get(effect.func_188419_a());
        if (old == null) potions.put(effect.func_188419_a(), effect);
        else old.func_76452_a(effect);
    }

    public boolean func_70644_a(Potion potion) { return potions.containsKey(potion); }

    public PotionEffect func_70660_b(Potion potion) { return potions.get(potion); }

    public ItemStack func_184586_b(EnumHand hand) { return hands.get(hand == EnumHand.MAIN_HAND ? 0 : 1); }

    public void func_184611_a(EnumHand hand, ItemStack stack) {
        hands.set(hand == EnumHand.MAIN_HAND ? 0 : 1, stack);
        updateHeldAttributes();
    }

    // Host: when the main-hand item changed, the old item's attribute modifiers give way to the new one's.
    protected void updateHeldAttributes() {
        // Only the main hand is tracked; the game swaps modifiers for every equipment slot, off
        // hand and armor included.
        ItemStack held = func_184614_ca();
        if (ItemStack.func_77989_b(held, heldForAttributes)) return;
        for (ItemStack stack : new ItemStack[]{heldForAttributes, held}) {
            if (stack.func_190926_b()) continue;
            for (Map.Entry<String, AttributeModifier> row : stack.func_77973_b().getAttributeModifiers(EntityEquipmentSlot.MAINHAND, stack).entries()) {
                IAttributeInstance attribute = attributes.get(row.getKey());
                if (attribute == null) continue;
                attribute.func_188479_b(row.getValue().func_111167_a());
                if (stack == held) attribute.func_111121_a(row.getValue());
            }
        }
        heldForAttributes = held.func_77946_l();
    }

    // Swings the arm: the held item's onEntitySwing.
    public void func_184609_a(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        // The hook's result is ignored, and no swing progress or animation is set, unlike the
        // game.
        if (!stack.func_190926_b()) stack.func_77973_b().onEntitySwing(this, stack);
    }

    public ItemStack func_184614_ca() { return func_184586_b(EnumHand.MAIN_HAND); }

    public ItemStack func_184592_cb() { return func_184586_b(EnumHand.OFF_HAND); }

    public Iterable<ItemStack> func_184193_aE() { return armor; }

    public Iterable<ItemStack> func_184209_aF() {
        return Iterables.concat(NonNullList.func_191197_a(1, func_184614_ca()), NonNullList.func_191197_a(1, func_184592_cb()), func_184193_aE());
    }

    public void func_184598_c(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        if (stack.func_190926_b() || func_184587_cr()) return;
        LivingEntityUseItemEvent.Start start = new LivingEntityUseItemEvent.Start(this, stack, stack.func_77988_m());
        if (MinecraftForge.EVENT_BUS.post(start) || start.getDuration() <= 0) return;
        activeItem = stack;
        activeItemUseCount = start.getDuration();
        activeHand = hand;
    }

    public boolean func_184587_cr() { return !activeItem.func_190926_b(); }

    public EnumHand func_184600_cs() { return activeHand; }

    public ItemStack func_184607_cu() { return activeItem; }

    public int func_184605_cv() { return activeItemUseCount; }

    public int func_184612_cw() { return func_184587_cr() ? activeItem.func_77988_m() - activeItemUseCount : 0; }

    public void func_184602_cy() {
        activeItem = ItemStack.field_190927_a;
        activeItemUseCount = 0;
    }

    // Host: releases the item in use (vanilla stopActiveHand): LivingEntityUseItemEvent.Stop, then Item.onPlayerStoppedUsing.
    public void stopUsing() {
        if (!activeItem.func_190926_b() && !MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(this, activeItem, activeItemUseCount)))
            activeItem.func_77973_b().func_77615_a(activeItem, field_70170_p, this, activeItemUseCount);
        func_184602_cy();
    }

    /**
     * The game's item-use particles and sounds are left out.
     */
    private void updateActiveHand() {
        if (!func_184587_cr()) return;
        ItemStack held = func_184586_b(activeHand);
        if (held != activeItem && !activeItem.func_77973_b().canContinueUsing(activeItem, held)) {
            func_184602_cy();
            return;
        }
        activeItem = held;
        LivingEntityUseItemEvent.Tick tick = new LivingEntityUseItemEvent.Tick(this, activeItem, activeItemUseCount);
        activeItemUseCount = MinecraftForge.EVENT_BUS.post(tick) ? -1 : tick.getDuration();
        if (activeItemUseCount > 0) activeItem.func_77973_b().onUsingTick(activeItem, this, activeItemUseCount);
        if (--activeItemUseCount <= 0 && !field_70170_p.field_72995_K) {
            ItemStack copy = activeItem.func_77946_l();
            ItemStack result = activeItem.func_77973_b().func_77654_b(activeItem, field_70170_p, this);
            LivingEntityUseItemEvent.Finish finish = new LivingEntityUseItemEvent.Finish(this, copy, activeItemUseCount, result);
            MinecraftForge.EVENT_BUS.post(finish);
            func_184611_a(activeHand, finish.getResultStack());
            func_184602_cy();
        }
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Skips the game's invulnerability, shield blocking, knockback, hurt sound and totem
        // handling.
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (field_70170_p.field_72995_K || health <= 0) return false;
        if (field_70172_ad > field_70771_an / 2.0F) {
            if (amount <= lastDamage) return false;
            func_70665_d(source, amount - lastDamage);
        } else {
            field_70172_ad = field_70771_an;
            func_70665_d(source, amount);
        }
        lastDamage = amount;
        if (health <= 0) func_70645_a(source);
        return true;
    }

    protected void func_70665_d(DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        amount = MinecraftForge.EVENT_BUS.post(hurt) ? 0 : hurt.getAmount();
        if (amount <= 0) return;
        if (!source.func_76363_c()) {
            double a = func_110148_a(SharedMonsterAttributes.field_188791_g).func_111126_e();
            // Armor only, with toughness taken as 0 (armor 10 against 8 leaves 6.08); the game
            // also applies enchantments, Resistance, absorption and LivingDamageEvent.
            amount *= 1.0F - (float) Math.min(20.0, Math.max(a / 5.0, a - amount / 2.0)) / 25.0F;
        }
        func_70606_j(health - amount);
    }

    public void func_70645_a(DamageSource cause) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, cause)) || died) return;
        died = true;
        if (!field_70170_p.field_72995_K) {
            ArrayList<EntityItem> drops = new ArrayList<>();
            if (field_70170_p.func_82736_K().func_82766_b("doMobLoot")) addDrops(drops);
            boolean byPlayer = cause.func_76346_g() instanceof EntityPlayer;
            // Looting is passed as 0, and the recently-hit flag is whether the killer is a player.
            if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, cause, drops, 0, byPlayer)))
                for (EntityItem item : drops) field_70170_p.func_72838_d(item);
        }
        // Removed at once; the game keeps the body for its death animation.
        func_70106_y();
    }

    // Host: what this entity drops on death (none by default; players drop their inventory).
    protected void addDrops(List<EntityItem> drops) {
    }

    protected EntityItem dropAt(ItemStack stack) {
        return new EntityItem(field_70170_p, field_70165_t, field_70163_u, field_70161_v, stack);
    }

    public boolean func_70685_l(Entity other) {
        return field_70170_p.rayTraceBlocks(func_174791_d().func_72441_c(0, func_70047_e(), 0),
                other.func_174791_d().func_72441_c(0, other.func_70047_e(), 0)) == null;
    }

    @Override
    public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        super.func_70071_h_();
        updateHeldAttributes();
        updateActiveHand();
        ticksSinceLastSwing++;
        func_70636_d();
    }

    @Override
    public void func_70030_z() {
        super.func_70030_z();
        if (field_70172_ad > 0) field_70172_ad--;
        // Expired effects are dropped on both sides, without onFinishedPotionEffect.
        for (Potion potion : new ArrayList<>(potions.keySet()))
            if (!potions.get(potion).func_76455_a(this)) potions.remove(potion);
    }

    public void func_70636_d() {
        travel();
        // Small motion is zeroed after travel here, before it in the game; no AI or jumping runs.
        if (Math.abs(field_70159_w) < 0.003) field_70159_w = 0;
        if (Math.abs(field_70181_x) < 0.003) field_70181_x = 0;
        if (Math.abs(field_70179_y) < 0.003) field_70179_y = 0;
        for (Entity e : field_70170_p.func_175674_a(this, func_174813_aQ(), Entity::func_70104_M)) func_82167_n(e);
    }

    // Host: moves by the motion, then gravity and air drag (vanilla travel).
    protected void travel() {
        move(field_70159_w, field_70181_x, field_70179_y);
        // Drag stays 0.91 on the ground, where the game uses the block's slipperiness; water, lava
        // and no-gravity are ignored.
        field_70181_x = (field_70181_x - 0.08) * 0.98;
        field_70159_w *= 0.91;
        field_70179_y *= 0.91;
    }

    protected void func_82167_n(Entity other) { other.func_70108_f(this); }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        // Saves no potion effects, attribute modifiers or hurt and death times; the game keeps
        // hands and armor in EntityLiving as HandItems and ArmorItems.
        tag.func_74776_a("Health", health);
        NBTTagList list = new NBTTagList();
        for (IAttributeInstance a : attributes.values()) {
            NBTTagCompound c = new NBTTagCompound();
            c.func_74778_a("Name", a.func_111123_a().func_111108_a());
            c.func_74780_a("Base", a.func_111125_b());
            list.func_74742_a(c);
        }
        tag.func_74782_a("Attributes", list);
        NBTTagList items = new NBTTagList();
        for (ItemStack s : Iterables.concat(hands, armor)) items.func_74742_a(s.func_77955_b(new NBTTagCompound()));
        tag.func_74782_a("Equipment", items);
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        NBTTagList list = tag.func_150295_c("Attributes", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            IAttributeInstance a = attributes.get(list.func_150305_b(i).func_74779_i("Name"));
            if (a != null) a.func_111128_a(list.func_150305_b(i).func_74769_h("Base"));
        }
        NBTTagList items = tag.func_150295_c("Equipment", 10);
        for (int i = 0; i < items.func_74745_c() && i < 6; i++)
            (i < 2 ? hands : armor).set(i < 2 ? i : i - 2, new ItemStack(items.func_150305_b(i)));
        if (tag.func_74764_b("Health")) func_70606_j(tag.func_74760_g("Health"));
    }
}
