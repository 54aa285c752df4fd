package threshold.hydrogenation_tinker;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.materials.Material;

/**
 * Loads the mod once per test JVM (surefire forks one per test class) through the stand-in Loader,
 * with the config lines and material files given, and makes players and mobs in its server world.
 */
public final class TestHost {
    private TestHost() {
    }

    /** Config lines as in hydrogenation_tinker.cfg; files are name, content pairs for config/hydrogenationTinker. */
    public static Loader load(boolean client, List<String> config, String... files) {
        File dir;
        try {
            dir = Files.createTempDirectory("hytic-config").toFile();
            File materials = new File(dir, "hydrogenationTinker");
            materials.mkdirs();
            Files.write(new File(dir, "hydrogenation_tinker.cfg").toPath(), config, StandardCharsets.UTF_8);
            for (int i = 0; i + 1 < files.length; i += 2) {
                Files.write(new File(materials, files[i]).toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Loader.load(client, dir);
    }

    public static Loader server(String... config) {
        return load(false, Arrays.asList(config));
    }

    public static World world() {
        return Loader.instance().getServer().getWorld();
    }

    /** A player standing on stone at x, 64, z, who also is the client player that sends messages. */
    public static EntityPlayerMP player(double x, double z) {
        World world = world();
        world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
        EntityPlayerMP player = new EntityPlayerMP(world, "tester");
        player.func_70107_b(x, 64, z);
        world.func_72838_d(player);
        SimpleNetworkWrapper.clientPlayer = player;
        return player;
    }

    /** A plain mob standing on stone. */
    public static EntityLiving mob(double x, double z) {
        World world = world();
        world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
        EntityLiving mob = new EntityLiving(world) {
        };
        mob.func_70107_b(x, 64, z);
        world.func_72838_d(mob);
        return mob;
    }

    /** The energy sword built from the given material for every part. */
    public static ItemStack sword(String material) {
        Material m = TinkerRegistry.getMaterial(material);
        return Hydrogenation_tinker.Items.energy_stick.buildItem(Arrays.asList(m, m, m, m, m));
    }

    public static void tick(int times) {
        for (int i = 0; i < times; i++) Loader.instance().getServer().tick();
    }
}
