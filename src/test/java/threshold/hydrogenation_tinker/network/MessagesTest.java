/*
 * Drives the server-side handler of each network packet by sending it through the mod's network
 * wrapper, then checks the entities and state it leaves in the world. Two static listeners record
 * flower-sea split events, cancelling them while the cancel flag is set, and count flower-sea rays
 * as they join the world. Those statics are shared across tests, so flowerSea clears them before
 * it reads them again.
 */
package threshold.hydrogenation_tinker.network;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntitySmallFireball;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.utils.ToolHelper;
import threshold.hydrogenation_tinker.Entity.EntityEnvironmentalRay;
import threshold.hydrogenation_tinker.Entity.EntityFlowerSeaRay;
import threshold.hydrogenation_tinker.Entity.EntityWindSlash;
import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.TestHost;
import threshold.hydrogenation_tinker.utils.MysticGiftEvent;

class MessagesTest {
    /**
     * A material with head, handle, extra and field stats, so swords made from it work as tools;
     * ActiveKeyClientTest loads it too.
     */
    static final String PLAIN = "{\"plain\":{\"new_material\":true,\"steps\":["
            + "{\"type\":\"add_state\",\"target\":\"head\",\"params\":[100,1.0,2.0,1]},"
            + "{\"type\":\"add_state\",\"target\":\"handle\",\"params\":[1.0,0]},"
            + "{\"type\":\"add_state\",\"target\":\"extra\",\"params\":[0]},"
            + "{\"type\":\"add_state\",\"target\":\"hydrogenation_tinker:field\",\"params\":[1,1000,0.0,1.0,\"hytic_default_field\"]}]}}";
    /**
     * Split events in the order they fire; cancel is read at each event.
     */
    static final List<MysticGiftEvent.SplitByFlower> splits = new ArrayList<>();
    static boolean cancel;
    static int rays;

    @BeforeAll
    static void load() {
        TestHost.load(false, Arrays.asList(), "plain.json", PLAIN);
        // Registering the class subscribes its static @SubscribeEvent methods.
        MinecraftForge.EVENT_BUS.register(MessagesTest.class);
    }

    @SubscribeEvent
    public static void onSplit(MysticGiftEvent.SplitByFlower e) {
        splits.add(e);
        e.setCanceled(cancel);
    }

    @SubscribeEvent
    public static void onJoin(EntityJoinWorldEvent e) {
        if (e.getEntity() instanceof EntityFlowerSeaRay) rays++;
    }

    /** A rested player at x, 0 facing +z, holding a tool with the given trait (none for ""). */
    static EntityPlayerMP armed(double x, String trait) {
        EntityPlayerMP p = TestHost.player(x, 0);
        ItemStack s = TestHost.sword("plain");
        // An empty trait name leaves the sword without any added modifier.
        if (!trait.isEmpty()) TinkerRegistry.getModifier("hytic_" + trait).apply(s);
        p.func_184611_a(EnumHand.MAIN_HAND, s);
        // Waits 20 ticks after equipping, the same wait the tests use between swings.
        TestHost.tick(20);
        return p;
    }

    static void send(IMessage m) {
        Hydrogenation_tinker.network.sendToServer(m);
    }

    static <T extends Entity> List<T> all(Class<T> c) {
        return TestHost.world().func_175647_a(c, null, null);
    }

    @Test
    void activeKey() {
        EntityPlayerMP p = TestHost.player(0, 0);
        // Index 0 is the flag isActiveDown reads.
        send(new PacketKeyChange(0, true));
        assertTrue(Hydrogenation_tinker.proxy.isActiveDown(p));
        send(new PacketKeyChange(0, false));
        assertFalse(Hydrogenation_tinker.proxy.isActiveDown(p));
    }

    @Test
    void swing() {
        EntityPlayerMP p = armed(-20, "wind_slash");
        // A false swing spawns nothing; a true one spawns 30 slashes, 20 of them yellow, each with
        // a tenth of the tool's actual attack.
        send(new PacketSwing(false));
        assertEquals(0, all(EntityWindSlash.class).size());
        send(new PacketSwing(true));
        List<EntityWindSlash> slashes = all(EntityWindSlash.class);
        assertEquals(30, slashes.size());
        assertEquals(20, slashes.stream().filter(s -> s.yellow).count());
        assertEquals(ToolHelper.getActualAttack(p.func_184614_ca()) * 0.1F, slashes.get(0).attack, 1e-4);
        TestHost.tick(60);
        // All slashes are gone within 60 ticks.
        assertEquals(0, all(EntityWindSlash.class).size());
    }

    @Test
    void environmentalSwing() {
        EntityPlayerMP p = armed(40, "");
        EntityLiving mob = TestHost.mob(40, 4);
        float attack = ToolHelper.getActualAttack(p.func_184614_ca());
        send(new PacketEnvironmentalSwing(0.3F));
        // The second swing right after the first is refused because the first reset the cooldown,
        // so one fireball exists.
        send(new PacketEnvironmentalSwing(0.3F));
        assertEquals(1, all(EntitySmallFireball.class).size(), "a swing resets the cooldown");
        // The fireball is removed so later counts see only new entities.
        all(EntitySmallFireball.class).get(0).func_70106_y();
        TestHost.tick(20);
        send(new PacketEnvironmentalSwing(0.5F));
        EntityEnvironmentalRay ray = all(EntityEnvironmentalRay.class).get(0);
        // The ray keeps the sent value as its type, takes the tool's actual attack and stores the
        // player in field_70192_c.
        assertEquals(0.5F, ray.type);
        assertEquals(attack, ray.attack);
        assertSame(p, ray.field_70192_c);
        TestHost.tick(3);
        assertTrue(ray.field_70128_L);
        // Within 3 ticks the ray is dead and the mob four blocks ahead has lost exactly the
        // attack, while the player still has 20.
        assertEquals(20 - attack, mob.func_110143_aJ(), 1e-4);
        assertEquals(20, p.func_110143_aJ());
        p.func_184821_cY();
        // After func_184821_cY, a 0.1F swing makes no ray; an empty hand, even after 20 ticks,
        // makes none either.
        send(new PacketEnvironmentalSwing(0.1F));
        assertEquals(0, all(EntityEnvironmentalRay.class).size());
        p.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        TestHost.tick(20);
        send(new PacketEnvironmentalSwing(0.1F));
        assertEquals(0, all(EntityEnvironmentalRay.class).size(), "no tool, no ray");
    }

    @Test
    void flowerSea() {
        EntityPlayerMP p = armed(60, "flower_sea");
        EntityLiving mob = TestHost.mob(60, 2);
        float attack = ToolHelper.getActualAttack(p.func_184614_ca());
        // Split 0 gives a single ray starting at y 64.9, which dies within 9 ticks, hits the mob
        // two blocks ahead for the full attack and fires no split event.
        send(new PacketFlowerSea(0));
        EntityFlowerSeaRay ray = all(EntityFlowerSeaRay.class).get(0);
        assertEquals(0, ray.split);
        assertEquals(attack, ray.attack);
        assertEquals(64.9, ray.field_70163_u, 1e-4);
        TestHost.tick(9);
        assertTrue(ray.field_70128_L);
        assertEquals(20 - attack, mob.func_110143_aJ(), 1e-4);
        assertTrue(splits.isEmpty());
        TestHost.tick(20);
        // Only one ray joined the world, so a split of 0 never divides.
        assertEquals(1, rays);
        rays = 0;
        send(new PacketFlowerSea(1));
        TestHost.tick(60);
        // Split 1 leads to 5 rays and 4 split events; the origins' split values run 4, 3, 2, 1 and
        // each new part sits 4 further along z.
        assertEquals(5, rays);
        assertEquals(4, splits.size());
        for (int i = 0; i < 4; i++) {
            MysticGiftEvent.SplitByFlower e = splits.get(i);
            assertEquals(4 - i, e.getOrigin().split);
            assertEquals(4, e.getNewPart().field_70161_v - e.getOrigin().field_70161_v, 1e-4);
            assertSame(p.func_184614_ca(), e.getTool());
        }
        splits.clear();
        cancel = true;
        // With cancel set, the first split event is cancelled, no further splits follow and no ray
        // is left after 20 ticks.
        send(new PacketFlowerSea(1));
        TestHost.tick(20);
        assertEquals(1, splits.size());
        assertEquals(0, all(EntityFlowerSeaRay.class).size());
        p.func_184821_cY();
        // After func_184821_cY no ray is made, and a fresh plain sword without flower_sea makes
        // none even after 20 ticks.
        send(new PacketFlowerSea(1));
        assertEquals(0, all(EntityFlowerSeaRay.class).size());
        p.func_184611_a(EnumHand.MAIN_HAND, TestHost.sword("plain"));
        TestHost.tick(20);
        send(new PacketFlowerSea(1));
        assertEquals(0, all(EntityFlowerSeaRay.class).size());
    }
}
