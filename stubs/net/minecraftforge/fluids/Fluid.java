// Stand-in for Forge 1.12.2's Fluid: a named fluid with textures, physical properties and an optional block.
package net.minecraftforge.fluids;

import java.util.Locale;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;

/**
 * Unlike Forge's Fluid, nothing here returns the block or unlocalized name, and there is no
 * gaseous flag or rarity.
 */
public class Fluid {
    protected final String fluidName;
    protected String unlocalizedName;
    protected final ResourceLocation still;
    protected final ResourceLocation flowing;
    protected int luminosity = 0;
    protected int density = 1000;
    protected int temperature = 300;
    protected int viscosity = 1000;
    protected int color = 0xFFFFFFFF;
    protected Block block = null;

    public Fluid(String fluidName, ResourceLocation still, ResourceLocation flowing) {
        this.fluidName = fluidName.toLowerCase(Locale.ENGLISH);
        this.unlocalizedName = fluidName;
        this.still = still;
        this.flowing = flowing;
    }

    public Fluid(String fluidName, ResourceLocation still, ResourceLocation flowing, int color) {
        this(fluidName, still, flowing);
        setColor(color);
    }

    public Fluid setUnlocalizedName(String unlocalizedName) {
        this.unlocalizedName = unlocalizedName;
        return this;
    }

    public Fluid setBlock(Block block) {
        // A second, different block is ignored silently here; Forge also keeps the first block but
        // logs a warning.
        if (this.block == null || this.block == block) this.block = block;
        return this;
    }

    public Fluid setLuminosity(int luminosity) {
        this.luminosity = luminosity;
        return this;
    }

    public Fluid setDensity(int density) {
        this.density = density;
        return this;
    }

    public Fluid setTemperature(int temperature) {
        this.temperature = temperature;
        return this;
    }

    public Fluid setViscosity(int viscosity) {
        this.viscosity = viscosity;
        return this;
    }

    public Fluid setColor(int color) {
        this.color = color;
        return this;
    }

    public final String getName() {
        return fluidName;
    }

    public ResourceLocation getStill() {
        return still;
    }

    public ResourceLocation getFlowing() {
        return flowing;
    }

    public int getLuminosity() {
        return luminosity;
    }

    public int getDensity() {
        return density;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getViscosity() {
        return viscosity;
    }

    public int getColor() {
        return color;
    }
}
