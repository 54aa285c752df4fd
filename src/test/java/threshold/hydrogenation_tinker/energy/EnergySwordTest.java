/*
 * Drives the energy sword through TestHost: load() writes one material file, t3.json, with five
 * materials before any test runs, and each test builds fresh swords from them. A typical test gets
 * a player from hold(), switches the sword's mode, then uses spawned() to collect the entities an
 * action adds and counts them by class. Each new player is placed 50 blocks further along x than
 * the last, so tests keep apart in the shared world. station() triggers the server's tool-station
 * recalculation, and the flexible-field tests send a key packet to open the rack GUI or to cycle
 * field types while the key is held.
 */
package threshold.hydrogenation_tinker.energy;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.utils.TinkerUtil;
import slimeknights.tconstruct.library.utils.ToolHelper;

import threshold.hydrogenation_tinker.Entity.*;
import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.Hydrogenation_tinker.Traits;
import threshold.hydrogenation_tinker.Items.ItemEnergyTool;
import threshold.hydrogenation_tinker.TestHost;
import threshold.hydrogenation_tinker.gui.ContainerFlexibleField;
import threshold.hydrogenation_tinker.network.PacketForcedChangeResult;
import threshold.hydrogenation_tinker.network.PacketKeyChange;
import threshold.hydrogenation_tinker.traits.energy_sword.TraitInterweave;
import threshold.hydrogenation_tinker.utils.ITraitFlexibleOnMaterial;

// Jobs 9-12: trait settings, the energy sword, its field types and the flexible field GUI.
class EnergySwordTest {
    static final EnumHand MAIN = EnumHand.MAIN_HAND;
    static final IBlockState STONE = Blocks.field_150348_b.func_176223_P();
    /**
     * Shared by all tests: 50 is added before each player is made, and later mob and block
     * positions reuse the current x, so they land next to that test's player.
     */
    static int x;

    /**
     * Builds one material entry from head, handle, extra and field stat steps; the field step's
     * last parameter becomes the field type, so type "ark_field" gives "hytic_ark_field". Swords
     * built this way are expected to show energy_cost 3 and Durability 500, the field step's first
     * two numbers. more is pasted straight after the field step inside the steps array, so a
     * non-empty value must begin with a comma.
     */
    static String mat(String name, String type, String more) {
        return "\"" + name + "\":{\"new_material\":true,\"steps\":[" + st("head", "100,5.0,6.0,2") + "," + st("handle", "1.0,10")
                + "," + st("extra", "10") + "," + st("hydrogenation_tinker:field", "3,500,2.0,1.5,\"hytic_" + type + "\"") + more + "]}";
    }

    /**
     * params is inserted as raw JSON, so a string parameter must bring its own quotes, as mat does
     * for the field type.
     */
    static String st(String target, String params) {
        return "{\"type\":\"add_state\",\"target\":\"" + target + "\",\"params\":[" + params + "]}";
    }

    @BeforeAll
    static void load() {
        // This prefix stops inside the id string, so appending speed or haste plus the rest of the
        // object completes each entry. t_box gets two of these, which is the status count of 2 the
        // first test checks. t_bare has no steps at all, so it has no field type.
        String pe = "{\"identifier\":\"hytic_potion_energy\",\"id\":\"minecraft:";
        TestHost.load(false, Arrays.asList("AUTO_EXTRA_TRAIT_TRACKER=true"), "t3.json", "{" + mat("t_ark", "ark_field", "") + ","
                + mat("t_weave", "interweave_field", "") + "," + mat("t_flex", "flexible_field", "") + ","
                + mat("t_box", "container", ",{\"type\":\"add_trait\",\"traits\":[\"hytic_shock_area\","
                        + "{\"identifier\":\"hytic_container\",\"trait\":\"hytic_sharpen\",\"level\":7},{\"identifier\":\"hytic_container\",\"trait\":\"hytic_heavy\"},"
                        + pe + "speed\",\"length\":100,\"level\":1}," + pe + "haste\",\"length\":50,\"level\":0}]}") + ",\"t_bare\":{\"new_material\":true,\"steps\":[]}}");
    }

    // A player on stone holding the given sword, its attack charged.
    static EntityPlayerMP hold(ItemStack sword) {
        EntityPlayerMP p = TestHost.player(x += 50, 0);
        p.func_184611_a(MAIN, sword);
        // Twenty ticks let the attack recharge after the sword is placed; an uncharged swing
        // spawns nothing, as the interweave test shows on its immediate second hit.
        TestHost.tick(20);
        return p;
    }

    /**
     * Finds what an action adds by removing every entity already loaded beforehand. What remains
     * keeps the world's order, which tests rely on when they read get(0) or get(1). Entities that
     * die during the action do not show up.
     */
    static List<Entity> spawned(Runnable action) {
        List<Entity> before = TestHost.world().getLoadedEntities();
        action.run();
        List<Entity> after = TestHost.world().getLoadedEntities();
        after.removeAll(before);
        return after;
    }

    /**
     * isInstance also counts subclasses of type.
     */
    static long count(List<Entity> list, Class<?> type) {
        return list.stream().filter(type::isInstance).count();
    }

    static NBTTagCompound mod(ItemStack tool, String trait) {
        return TinkerUtil.getModifierTag(tool, "hytic_" + trait);
    }

    /**
     * Passes null for both the world and the flag, so the tooltip code has to cope with both.
     */
    static List<String> tooltip(ItemStack stack) {
        List<String> tip = new ArrayList<>();
        stack.func_77973_b().func_77624_a(stack, null, tip, null);
        return tip;
    }

    static ItemStack generator(String material) {
        return Hydrogenation_tinker.Items.generator.getItemstackWithMaterial(TinkerRegistry.getMaterial(material));
    }

    // A tool station stand-in opened by p: output slot (takes nothing), input tool, a part; then the result message.
    static InventoryBasic station(EntityPlayer p, ItemStack... stacks) {
        InventoryBasic inv = new InventoryBasic("station", false, 3);
        p.field_71070_bA = new Container() {
            {
                for (int i = 0; i < 3; i++) {
                    // Stacks fill the slots in order, and any slot without a stack gets the empty
                    // stack, so station(p, built) leaves the input and part slots empty.
                    inv.func_70299_a(i, i < stacks.length ? stacks[i] : ItemStack.field_190927_a);
                    func_75146_a(new Slot(inv, i, 0, 0) {
                        @Override
                        public boolean func_75214_a(ItemStack stack) {
                            return getSlotIndex() > 0;
                        }
                    });
                }
            }

            @Override
            public boolean func_75145_c(EntityPlayer player) {
                // Always reporting that the player can interact keeps the container from being
                // treated as out of reach.
                return true;
            }
        };
        // The container is assigned before the packet goes out because callers read the result
        // from this inventory's slot 0 as soon as this returns.
        Hydrogenation_tinker.network.sendToServer(new PacketForcedChangeResult());
        return inv;
    }

    @Test
    void settingsReachToolWhenBuiltAndAfterToolStation() {
        ItemStack built = TestHost.sword("t_box");
        // A freshly built t_box sword already carries both potion-energy statuses, and sharpen as
        // its container trait.
        assertEquals(2, ITraitFlexibleOnMaterial.getAllStatus(built, Traits.potionEnergy).size());
        assertEquals("hytic_sharpen", mod(built, "container").func_74779_i("trait"));
        assertEquals(1, mod(built, "container").func_74762_e("level"));
        // Clearing the status list and the container's trait leaves tags that only the station
        // recalculation can fill again.
        mod(built, "potion_energy").func_74782_a("status", new NBTTagList());
        mod(built, "container").func_82580_o("trait");
        EntityPlayerMP p = TestHost.player(x += 50, 0);
        // With just the output stack there is no input tool, so slot 0 must still hold the very
        // same object.
        assertSame(built, station(p, built).func_70301_a(0), "no input tool: not a tool station");
        ItemStack result = station(p, built, TestHost.sword("t_ark")).func_70301_a(0);
        // The result in slot 0 has both statuses and sharpen back, even though the tags handed in
        // had been cleared.
        assertEquals(2, ITraitFlexibleOnMaterial.getAllStatus(result, Traits.potionEnergy).size());
        assertEquals("hytic_sharpen", mod(result, "container").func_74779_i("trait"));
    }

    @Test
    void swordStatsModeCycleAndTooltips() {
        EntityPlayerMP p = hold(TestHost.sword("t_ark"));
        ItemStack s = p.func_184614_ca();
        NBTTagCompound stats = s.func_77978_p().func_74775_l("Stats");
        // Attack and Durability are read from the Stats compound, while energy_cost sits on the
        // root tag.
        assertEquals(11f, stats.func_74760_g("Attack"), 1e-4);
        assertEquals(500, stats.func_74762_e("Durability"));
        assertEquals(3, s.func_77978_p().func_74762_e("energy_cost"));
        assertTrue(tooltip(s).containsAll(Arrays.asList("Sword damage: 6.0", "Swings send cosmos rays.",
                "Mode 2: throw a charged sword, or shield yourself without charge.")));
        // Sneaking is set before the right clicks. From mode 0, each click moves to the next mode
        // and wraps from 2 back to 0, giving 1, 2, 0.
        p.func_70095_a(true);
        int[] modes = new int[3];
        for (int i = 0; i < 3; i++) {
            p.rightClick(MAIN);
            modes[i] = ItemEnergyTool.getState(p.func_184614_ca());
        }
        assertArrayEquals(new int[]{1, 2, 0}, modes);
        ItemEnergyTool.setState(s, 1);
        // The sword damage line is shown in mode 0 but not in mode 1.
        assertFalse(tooltip(s).contains("Sword damage: 6.0"));
        assertTrue(tooltip(generator("t_weave")).contains("The slashes take turns withering."));
        // t_bare defines no field step, so its generator has no field type to describe and shows
        // the problem line instead.
        assertTrue(tooltip(generator("t_bare"))
                .contains("This material has some problem about field type."));
        // Damage 500 equals the Durability stat, so the sword counts as broken and getState
        // reports 0 even though 1 was stored.
        s.func_77964_b(500);
        assertEquals(0, ItemEnergyTool.getState(s), "a broken sword is in mode 0");
    }

    @Test
    void modesHitDigAndHandOverToField() {
        EntityPlayerMP p = hold(TestHost.sword("t_ark"));
        ItemStack s = p.func_184614_ca();
        EntityLiving a = TestHost.mob(x + 1, 0), b = TestHost.mob(x - 1, 0);
        float hp = a.func_110143_aJ();
        BlockPos pos = new BlockPos(x, 65, 2);
        TestHost.world().func_175656_a(pos, STONE);
        // In mode 0 the sword digs stone at speed 1 and cannot harvest it; mode 1 raises the speed
        // to 5 and allows harvesting.
        assertEquals(1f, p.getDigSpeed(STONE, pos));
        assertFalse(s.func_77973_b().canHarvestBlock(STONE, s));
        // A mode 0 hit spawns no cosmos ray and deals exactly 6, the sword damage shown in the
        // tooltip.
        assertEquals(0, count(spawned(() -> p.attackTargetEntity(a)), EntityCosmosRay.class));
        assertEquals(6f, hp - a.func_110143_aJ(), 1e-4);
        ItemEnergyTool.setState(s, 1);
        assertEquals(5f, p.getDigSpeed(STONE, pos));
        assertTrue(s.func_77973_b().canHarvestBlock(STONE, s));
        // Breaking the block in mode 1 costs 3 durability, the same number as energy_cost, and the
        // first added entity is the stone drop.
        List<Entity> drops = spawned(() -> p.breakBlock(pos));
        assertEquals(3, s.func_77952_i());
        assertTrue(TestHost.world().func_175623_d(pos));
        assertEquals("minecraft:stone", ((EntityItem) drops.get(0)).func_92059_d().func_77973_b().getRegistryName().toString());
        ItemEnergyTool.setState(s, 2);
        // The earlier hit on a used up the charge, so twenty more ticks pass before the mode 2
        // hit.
        TestHost.tick(20);
        float dealt = ToolHelper.getActualDamage(s, p);
        assertEquals(1, count(spawned(() -> p.attackTargetEntity(b)), EntityCosmosRay.class));
        // hp was read from a before any hit, so comparing b against it assumes both mobs start
        // with the same health. In mode 2 the full actual damage lands on b, and one cosmos ray is
        // spawned.
        assertEquals(dealt, hp - b.func_110143_aJ(), 1e-4);
    }

    @Test
    void arkFieldRaysArkAndEnhancedSword() {
        EntityPlayerMP p = hold(TestHost.sword("t_ark"));
        ItemStack s = p.func_184614_ca();
        ItemEnergyTool.setState(s, 2);
        // A fully charged mode 2 swing at air spawns a flying ark plus a cosmos ray of type 1 with
        // range 8 and start angle 90.
        List<Entity> full = spawned(p::leftClickEmpty);
        EntityCosmosRay ray = (EntityCosmosRay) full.stream().filter(EntityCosmosRay.class::isInstance).findFirst().get();
        assertEquals(1, count(full, EntityFlyingArk.class));
        assertEquals(1, ray.type);
        assertEquals(8, ray.range);
        assertEquals(90, ray.start_angle);
        // Setting Charge to 1 and resetting the attack cooldown makes the next swing weak: it
        // spawns a single entity, a type 0 ray with range 12 and start angle 150.
        s.func_77978_p().func_74768_a("Charge", 1);
        p.func_184821_cY();
        List<Entity> weak = spawned(p::leftClickEmpty);
        ray = (EntityCosmosRay) weak.get(0);
        assertEquals(1, weak.size());
        assertEquals(0, ray.type);
        assertEquals(12, ray.range);
        assertEquals(150, ray.start_angle);
        // While Charge is present, a right click throws one enhanced sword and removes the tag.
        assertEquals(1, count(spawned(() -> p.rightClick(MAIN)), EntityEnhancedSword.class));
        assertFalse(s.func_77978_p().func_74764_b("Charge"));
        assertFalse(p.func_70644_a(Hydrogenation_tinker.Potions.COSMOS_IMMUNE));
        // After the wait, a right click without Charge throws nothing. Instead it grants
        // COSMOS_IMMUNE and puts the sword's item on cooldown, matching the mode 2 tooltip.
        TestHost.tick(101);
        assertEquals(0, count(spawned(() -> p.rightClick(MAIN)), EntityEnhancedSword.class));
        assertTrue(p.func_70644_a(Hydrogenation_tinker.Potions.COSMOS_IMMUNE));
        assertTrue(p.func_184811_cZ().func_185141_a(s.func_77973_b()));
    }

    @Test
    void interweaveFieldAlternatesWither() {
        EntityPlayerMP p = hold(TestHost.sword("t_weave"));
        ItemStack s = p.func_184614_ca();
        ItemEnergyTool.setState(s, 2);
        EntityLiving m = TestHost.mob(x + 1, 0);
        // One charged mode 2 hit spawns two slashes. Only the second has colour component 1 equal
        // to 1, and the INTERWEAVE_STATUS flag is left true afterwards.
        List<Entity> slashes = spawned(() -> p.attackTargetEntity(m));
        assertEquals(2, count(slashes, EntitySlashInterweave.class));
        assertEquals(1f, ((EntitySlashInterweave) slashes.get(1)).getColor()[1]);
        assertNotEquals(1f, ((EntitySlashInterweave) slashes.get(0)).getColor()[1]);
        assertTrue(s.func_77978_p().func_74767_n(TraitInterweave.INTERWEAVE_STATUS));
        assertEquals(0, count(spawned(() -> p.attackTargetEntity(m)), EntitySlashInterweave.class), "swing not charged");
        // Once recharged, the next hit starts with the component-1 slash, so the stored flag flips
        // which kind of slash comes first.
        TestHost.tick(20);
        slashes = spawned(() -> p.attackTargetEntity(m));
        assertEquals(1f, ((EntitySlashInterweave) slashes.get(0)).getColor()[1]);
        TestHost.tick(20);
        assertEquals(2, count(spawned(p::leftClickEmpty), EntitySlashInterweave.class), "a swing at air");
    }

    @Test
    void containerFieldSwapsItsTraitInMode2() {
        EntityPlayerMP p = hold(TestHost.sword("t_box"));
        ItemStack s = p.func_184614_ca();
        // Sneaking plus two right clicks moves the sword from mode 0 to mode 2. There the
        // container swaps in its trait sharpen and marks hytic_shock_area as disabled.
        p.func_70095_a(true);
        p.rightClick(MAIN);
        p.rightClick(MAIN);
        assertTrue(TinkerUtil.hasTrait(s.func_77978_p(), "hytic_sharpen"));
        assertTrue(mod(s, "shock_area").func_74767_n("Disable"));
        // A marker written into sharpen's tag shows whether its data survives being swapped out.
        mod(s, "sharpen").func_74778_a("mark", "kept");
        // The third click returns to mode 0: sharpen is gone as both a trait and a modifier, and
        // shock_area is enabled again.
        p.rightClick(MAIN);
        assertFalse(TinkerUtil.hasTrait(s.func_77978_p(), "hytic_sharpen"));
        assertFalse(TinkerUtil.hasModifier(s.func_77978_p(), "hytic_sharpen"));
        assertFalse(mod(s, "shock_area").func_74767_n("Disable"));
        p.rightClick(MAIN);
        p.rightClick(MAIN);
        // Back in mode 2 the marker is still there, so the swapped-out modifier's tag was put back
        // rather than rebuilt.
        assertEquals("kept", mod(s, "sharpen").func_74779_i("mark"));
    }

    @Test
    void flexibleFieldGuiEditsTheRack() {
        ItemStack s = TestHost.sword("t_flex");
        EntityPlayerMP p = hold(s);
        // Slots 9 and 10 are the first two main-inventory slots; s is the held item in hotbar slot
        // 0.
        p.field_71071_by.func_70299_a(9, generator("t_ark"));
        p.field_71071_by.func_70299_a(10, TestHost.sword("t_ark"));
        p.func_70095_a(true);
        // Pressing key 0 while sneaking, then releasing it a tick later, opens the flexible field
        // container. Its locked value 0 is the hotbar slot of the held sword.
        Hydrogenation_tinker.network.sendToServer(new PacketKeyChange(0, true));
        TestHost.tick(1);
        Hydrogenation_tinker.network.sendToServer(new PacketKeyChange(0, false));
        ContainerFlexibleField gui = (ContainerFlexibleField) p.field_71070_bA;
        assertEquals(0, gui.locked);
        assertEquals(5, gui.inventory.func_70302_i_());
        // Container slots 0 to 4 are the rack, followed by main-inventory slots 9 to 35 as 5 to 31
        // and the hotbar as 32 to 40. So 6 is the sword in slot 10, 5 is the generator in slot 9,
        // 40 is hotbar slot 8 and 32 is the held sword.
        gui.func_184996_a(6, 0, ClickType.QUICK_MOVE, p);
        assertFalse(p.field_71071_by.func_70301_a(10).func_190926_b(), "only generators go in");
        gui.func_184996_a(5, 0, ClickType.QUICK_MOVE, p);
        gui.func_184996_a(0, 0, ClickType.QUICK_MOVE, p);
        assertFalse(p.field_71071_by.func_70301_a(8).func_190926_b(), "back to the last player slot");
        gui.func_184996_a(40, 0, ClickType.QUICK_MOVE, p);
        gui.func_184996_a(32, 0, ClickType.PICKUP, p);
        assertSame(s, p.field_71071_by.func_70301_a(0), "tool slot locked");
        // Until the screen closes, the rack in the sword's tag stays empty. Closing writes all
        // five slots, empty ones included, with the ark generator first, and the field type then
        // reads cosmosArk.
        assertTrue(mod(s, "flexible_field").func_150295_c("stacks", 10).func_82582_d());
        p.closeScreen();
        NBTTagList rack = mod(s, "flexible_field").func_150295_c("stacks", 10);
        assertEquals(5, rack.func_74745_c());
        assertEquals("t_ark", rack.func_150305_b(0).func_74775_l("tag").func_74779_i("Material"));
        assertSame(Traits.cosmosArk, ItemEnergyTool.getType(s));
        rack.func_74742_a(generator("t_weave").func_77955_b(new NBTTagCompound()));
        assertFalse(new ContainerFlexibleField(s, p).inventory.func_70301_a(0).func_190926_b(), "a sixth entry is kept, not read");
    }

    @Test
    void flexibleFieldKeyWithAnEmptyRackKeepsItsOwnField() {
        ItemStack s = TestHost.sword("t_flex");
        // Replacing stacks with an empty list leaves the key with no generator to switch to.
        mod(s, "flexible_field").func_74782_a("stacks", new NBTTagList());
        hold(s);
        Hydrogenation_tinker.network.sendToServer(new PacketKeyChange(0, true));
        TestHost.tick(1);
        Hydrogenation_tinker.network.sendToServer(new PacketKeyChange(0, false));
        assertSame(Traits.flexibleField, ItemEnergyTool.getType(s));
    }

    @Test
    void flexibleFieldSwitchesTypesAndThrowsSwords() {
        ItemStack s = TestHost.sword("t_flex");
        assertSame(Traits.default_field, ItemEnergyTool.getType(s));
        NBTTagList rack = new NBTTagList();
        // Four rack entries, t_bare among them, are written straight into the modifier tag; before
        // any key press the sword reports default_field.
        for (String m : new String[]{"t_weave", "t_ark", "t_weave", "t_bare"}) rack.func_74742_a(generator(m).func_77955_b(new NBTTagCompound()));
        mod(s, "flexible_field").func_74782_a("stacks", rack);
        EntityPlayerMP p = hold(s);
        // With the key held, the type is cosmosArk after one tick and interweave 40 ticks later,
        // and each switch drops the previous field's trait.
        Hydrogenation_tinker.network.sendToServer(new PacketKeyChange(0, true));
        TestHost.tick(1);
        assertSame(Traits.cosmosArk, ItemEnergyTool.getType(s));
        TestHost.tick(40);
        assertSame(Traits.interweave, ItemEnergyTool.getType(s));
        assertFalse(TinkerUtil.hasTrait(s.func_77978_p(), "hytic_ark_field"));
        TestHost.tick(40);
        // Releasing the key returns the type to flexibleField and removes the last borrowed trait.
        Hydrogenation_tinker.network.sendToServer(new PacketKeyChange(0, false));
        assertSame(Traits.flexibleField, ItemEnergyTool.getType(s));
        assertFalse(TinkerUtil.hasTrait(s.func_77978_p(), "hytic_interweave_field"));
        // In mode 2 after recharging, a right click leads to two flying swords within the next six
        // ticks, and the sword's damage reads 80 afterwards.
        ItemEnergyTool.setState(s, 2);
        TestHost.tick(40);
        p.rightClick(MAIN);
        assertEquals(2, count(spawned(() -> TestHost.tick(6)), EntityFlyingSword.class));
        assertEquals(80, s.func_77952_i());
    }
}
