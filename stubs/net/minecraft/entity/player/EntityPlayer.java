// Stand-in for Minecraft 1.12.2's EntityPlayer: inventory, attack cooldown, cooldowns, containers and GUIs, and the host's click and block-break paths.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.CooldownTracker;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public abstract class EntityPlayer extends EntityLivingBase {
    public final InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public final Container field_71069_bz;
    public Container field_71070_bA;
    private final CooldownTracker cooldownTracker = new CooldownTracker();
    private final String name;
    // Host: the text of every message this player was sent.
    public final List<String> messages = new ArrayList<>();

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        field_71069_bz = new Container() {
            {
                for (int i = 0; i < field_71071_by.func_70302_i_(); i++) func_75146_a(new Slot(field_71071_by, i, 0, 0));
            }

            @Override
            public boolean func_75145_c(EntityPlayer player) { return true; }
        };
        field_71070_bA = field_71069_bz;
    }

    @Override
    protected void func_110147_ax() {
        // Unlike the game's player, no luck attribute is registered here; the game registers it
        // alongside attack damage, attack speed and movement speed.
        super.func_110147_ax();
        registerAttribute(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0D);
        registerAttribute(SharedMonsterAttributes.field_188790_f);
        registerAttribute(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1D);
    }

    @Override
    public String func_70005_c_() { return name; }

    @Override
    public void func_145747_a(ITextComponent component) {
        messages.add(component.func_150260_c());
        MinecraftServer.reply(component);
    }

    @Override
    public float func_70047_e() { return func_70093_af() ? 1.54F : 1.62F; }

    @Override
    public ItemStack func_184586_b(EnumHand hand) {
        return hand == EnumHand.MAIN_HAND ? field_71071_by.func_70448_g() : field_71071_by.field_184439_c.get(0);
    }

    @Override
    public void func_184611_a(EnumHand hand, ItemStack stack) {
        if (hand == EnumHand.MAIN_HAND) field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
        else field_71071_by.field_184439_c.set(0, stack);
        updateHeldAttributes();
    }

    @Override
    public Iterable<ItemStack> func_184193_aE() { return field_71071_by.field_70460_b; }

    public CooldownTracker func_184811_cZ() { return cooldownTracker; }

    public float func_184818_cX() { return (float) (1.0D / func_110148_a(SharedMonsterAttributes.field_188790_f).func_111126_e() * 20.0D); }

    public float func_184825_o(float adjustTicks) {
        return Math.max(0.0F, Math.min(1.0F, (ticksSinceLastSwing + adjustTicks) / func_184818_cX()));
    }

    public void func_184821_cY() { ticksSinceLastSwing = 0; }

    /**
     * traceItem is ignored here, whereas the game records this player as the thrower when it is
     * set; this stub also adds no random spread to the motion and posts no ItemTossEvent.
     */
    public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
        if (stack.func_190926_b()) return null;
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3, field_70161_v, stack);
        item.func_174867_a(40);
        Vec3d look = func_70040_Z().func_186678_a(0.3);
        item.func_70016_h(look.field_72450_a, look.field_72448_b + 0.1, look.field_72449_c);
        field_70170_p.func_72838_d(item);
        return item;
    }

    /**
     * The game's attack also adds enchantment damage, knockback, sweeping, fire aspect and sprint
     * effects, which are absent here; its critical check needs a fall distance and excludes
     * ladders, water, blindness, riding and sprinting, where this one only looks at downward
     * motion.
     */
    public void func_71059_n(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        ItemStack stack = func_184614_ca();
        if (!stack.func_190926_b() && stack.func_77973_b().onLeftClickEntity(stack, this, target)) return;
        float strength = func_184825_o(0.5F);
        float damage = (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e() * (0.2F + strength * strength * 0.8F);
        func_184821_cY();
        if (damage <= 0) return;
        boolean vanillaCrit = strength > 0.9F && !field_70122_E && field_70181_x < 0 && target instanceof EntityLivingBase;
        // The modifier is always 1.5 here, so a handler that forces a crit without a vanilla one
        // gets 1.5, while the game passes 1.0 in that case.
        CriticalHitEvent crit = new CriticalHitEvent(this, target, 1.5F, vanillaCrit);
        MinecraftForge.EVENT_BUS.post(crit);
        if (crit.getResult() == Event.Result.ALLOW || (vanillaCrit && crit.getResult() == Event.Result.DEFAULT)) damage *= crit.getDamageModifier();
        target.func_70097_a(DamageSource.func_76365_a(this), damage);
    }

    // Host: a left click on an entity (PlayerControllerMP.attackEntity), then the swing.
    public void attackTargetEntity(Entity target) {
        func_71059_n(target);
        func_184609_a(EnumHand.MAIN_HAND);
    }

    // Host: a left click at nothing (posts PlayerInteractEvent.LeftClickEmpty, as the client does), then the swing.
    public void leftClickEmpty() {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(this));
        func_184609_a(EnumHand.MAIN_HAND);
    }

    // Host: a right click with the item in the hand (PlayerControllerMP.processRightClick).
    public EnumActionResult rightClick(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        if (cooldownTracker.func_185141_a(stack.func_77973_b())) return EnumActionResult.PASS;
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(this, hand))) return EnumActionResult.PASS;
        int count = stack.func_190916_E();
        ActionResult<ItemStack> result = stack.func_77973_b().func_77659_a(field_70170_p, this, hand);
        ItemStack out = result.func_188398_b();
        if (out != stack || out.func_190916_E() != count) func_184611_a(hand, out);
        return result.func_188397_a();
    }

    // Host: a right click on an entity (posts PlayerInteractEvent.EntityInteract); true when a handler cancelled it.
    public boolean interactWith(Entity target, EnumHand hand) {
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target));
    }

    /**
     * Only the held item's speed feeds the event here; the game also applies Efficiency, Haste,
     * Mining Fatigue, water and off-ground factors before posting it.
     */
    public float getDigSpeed(IBlockState state, BlockPos pos) {
        ItemStack stack = func_184614_ca();
        float speed = stack.func_190926_b() ? 1.0F : stack.func_77973_b().func_150893_a(stack, state);
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, state, speed, pos);
        return MinecraftForge.EVENT_BUS.post(event) ? -1 : event.getNewSpeed();
    }

    // Host: breaks the block at pos with the held item (PlayerInteractionManager.tryHarvestBlock); nothing when the
    // dig speed event was cancelled. The harvest check comes first, then the item's onBlockDestroyed, then the block
    // is removed, dropping its item when harvested.
    public boolean breakBlock(BlockPos pos) {
        IBlockState state = field_70170_p.func_180495_p(pos);
        if (field_70170_p.func_175623_d(pos) || getDigSpeed(state, pos) < 0) return false;
        ItemStack stack = func_184614_ca();
        boolean harvest = !stack.func_190926_b() && stack.func_77973_b().canHarvestBlock(state, stack);
        if (!stack.func_190926_b()) stack.func_77973_b().func_179218_a(stack, field_70170_p, state, pos, this);
        return field_70170_p.func_175655_b(pos, harvest);
    }

    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        if (handler == null) return;
        if (!world.field_72995_K) {
            Object container = handler.getServerGuiElement(id, this, world, x, y, z);
            if (!(container instanceof Container)) return;
            closeScreen();
            field_71070_bA = (Container) container;
            MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, field_71070_bA));
        } else {
            Object gui = handler.getClientGuiElement(id, this, world, x, y, z);
            if (gui instanceof GuiScreen) Minecraft.func_71410_x().func_147108_a((GuiScreen) gui);
        }
    }

    // Host: closes the open container (EntityPlayerMP.closeContainer): Container.onContainerClosed, then PlayerContainerEvent.Close.
    public void closeScreen() {
        if (field_71070_bA != field_71069_bz) {
            field_71070_bA.func_75134_a(this);
            MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, field_71070_bA));
        }
        field_71070_bA = field_71069_bz;
    }

    @Override
    public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        cooldownTracker.tick();
        super.func_70071_h_();
        if (!field_70170_p.field_72995_K && !canKeepContainer()) closeScreen();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    private boolean canKeepContainer() { return field_71070_bA.func_75145_c(this); }

    @Override
    public void func_70636_d() {
        field_71071_by.tickItems();
        super.func_70636_d();
    }

    @Override
    protected void addDrops(List<EntityItem> drops) {
        if (field_70170_p.func_82736_K().func_82766_b("keepInventory")) return;
        for (int i = 0; i < field_71071_by.func_70302_i_(); i++) {
            ItemStack s = field_71071_by.func_70301_a(i);
            if (!s.func_190926_b()) drops.add(dropAt(s));
            field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
        }
    }
}
