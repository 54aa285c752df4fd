// Stand-in for Minecraft 1.12.2's ModelResourceLocation: a resource location with a variant ("domain:path#variant").
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
    private final String variant;

    public ModelResourceLocation(String location, String variant) {
        super(location);
        // A null variant throws here; Minecraft uses "normal" instead.
        this.variant = variant.toLowerCase(java.util.Locale.ROOT);
    }

    public ModelResourceLocation(ResourceLocation location, String variant) {
        this(location.toString(), variant);
    }

    public String func_177518_c() { return variant; }

    @Override
    public String toString() { return super.toString() + "#" + variant; }
}
