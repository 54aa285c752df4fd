// Stand-in for Forge 1.12.2's FluidRegistry: fluids by name (water and lava built in) and the fluids that have buckets.
package net.minecraftforge.fluids;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class FluidRegistry {
    private static final Map<String, Fluid> FLUIDS = new LinkedHashMap<>();
    private static final Set<Fluid> BUCKETS = new LinkedHashSet<>();
    /**
     * Neither water nor lava gets a block here, unlike Forge.
     */
    public static final Fluid WATER = new Fluid("water", new ResourceLocation("blocks/water_still"), new ResourceLocation("blocks/water_flow"))
            .setUnlocalizedName("water");
    public static final Fluid LAVA = new Fluid("lava", new ResourceLocation("blocks/lava_still"), new ResourceLocation("blocks/lava_flow"))
            .setLuminosity(15).setDensity(3000).setViscosity(6000).setTemperature(1300).setUnlocalizedName("lava");

    static {
        registerFluid(WATER);
        registerFluid(LAVA);
    }

    public static boolean registerFluid(Fluid fluid) {
        if (FLUIDS.containsKey(fluid.getName())) return false;
        FLUIDS.put(fluid.getName(), fluid);
        return true;
    }

    public static Fluid getFluid(String fluidName) {
        return FLUIDS.get(fluidName);
    }

    public static boolean addBucketForFluid(Fluid fluid) {
        if (fluid == null) return false;
        registerFluid(fluid);
        return BUCKETS.add(fluid);
    }

    // Host: the fluids given a bucket.
    public static Set<Fluid> getBucketFluids() {
        // This returns the live set, which callers can change; Forge returns an immutable copy.
        return BUCKETS;
    }
}
