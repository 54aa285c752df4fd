/*
 * Describes a liquid for a material, either an existing fluid looked up by name or a new custom
 * fluid built from stored properties. A custom step builds its FluidCustomMaterial during PRE_INIT
 * and adds it to FluidCustomMaterial.FLUIDS. Any other call looks the name up in FluidRegistry and
 * attaches the fluid to the material if it is found. The same fields are filled from a live Fluid,
 * from JSON by fromJson, and written back by writeJson. Speed and viscosity convert through the
 * constant 4000 in both directions.
 */
package threshold.hydrogenation_tinker.materials.modifyStep;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.minecraft.util.JsonUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;

import slimeknights.tconstruct.library.materials.Material;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.materials.FluidCustomMaterial;
import threshold.hydrogenation_tinker.materials.ModifyStep;
import threshold.hydrogenation_tinker.utils.EnumLoadStage;
import threshold.hydrogenation_tinker.utils.Utils;

public class StepAddFluid extends ModifyStep {
    // True if this step registers a new custom fluid
    boolean custom;
    /**
     * The fluid's registry name. It is the lookup key in FluidRegistry and, for custom fluids, the
     * unlocalized name as well.
     */
    String name;
    // Use for custom materials if isn't custom materials, just this field is useless
    int color;
    // Use for custom materials if isn't custom materials, just this field is useless
    ResourceLocation still_location;
    /**
     * When left null, apply falls back to still_location, so a fluid given one texture uses it for
     * both states.
     */
    ResourceLocation flow_location;
    // Use for custom materials if isn't custom materials, just this field is useless
    float flow_speed;
    // Use for custom materials if isn't custom materials, just this field is useless
    int temperature;
    // Use for custom materials if isn't custom materials, just this field is useless
    int bright;
    // Use for custom materials if isn't custom materials, just this field is useless
    int density;
    /**
     * Copied to FluidCustomMaterial.isLava on a custom fluid.
     */
    boolean burn;

    public StepAddFluid() {
        super(Hydrogenation_tinker.ModifyStepTypes.ADD_FLUID);
    }

    /**
     * Snapshots an existing fluid. Only FluidCustomMaterial instances are marked custom and have
     * their properties copied; for any other fluid only the name is kept.
     */
    public StepAddFluid(Fluid fluid) {
        this();
        this.name = fluid.getName();
        if (fluid instanceof FluidCustomMaterial) {
            custom = true;
            this.color = fluid.getColor();
            this.still_location = fluid.getStill();
            this.flow_location = fluid.getFlowing();
            // Speed is the inverse of viscosity scaled by 4000, so a viscosity of 2000 gives speed
            // 2.
            this.flow_speed = 4000.0F / fluid.getViscosity();
            this.temperature = fluid.getTemperature();
            this.bright = fluid.getLuminosity();
            this.density = fluid.getDensity();
            this.burn = ((FluidCustomMaterial) fluid).isLava;
        } else custom = false;
    }

    @Override
    public void apply(Material material, EnumLoadStage stage) {
        // The nested if has no braces or else, so the registry lookup below runs in every case
        // except PRE_INIT with custom set.
        if (stage == EnumLoadStage.PRE_INIT)
            if (custom) {
                // This assignment stays on the step, so a later writeJson also emits
                // flow_location.
                if (flow_location == null) flow_location = still_location;
                FluidCustomMaterial fluid;
                // Without a still texture the two-argument constructor is used, and no texture
                // locations are passed.
                if (still_location == null)
                    fluid = new FluidCustomMaterial(name, color);
                else
                    fluid = new FluidCustomMaterial(name, color, still_location, flow_location);
                fluid.setUnlocalizedName(this.name);
                // This reverses the speed conversion: speed 2 gives viscosity 2000. A zero or
                // negative speed would divide badly, so it becomes the maximum viscosity instead.
                if (flow_speed > 0.0F)
                    fluid.setViscosity((int) (4000.0F / flow_speed));
                else
                    fluid.setViscosity(Integer.MAX_VALUE);

                fluid.setTemperature(temperature);
                fluid.setLuminosity(bright);
                fluid.setDensity(density);
                fluid.isLava = burn;
                FluidCustomMaterial.FLUIDS.add(fluid);
                // Returning here skips the registry lookup, because the new fluid is only queued
                // in FLUIDS and is not looked up in this call.
                return;
            }
        Fluid fluid = FluidRegistry.getFluid(name);
        if (fluid != null) material.setFluid(fluid);
        else printlnDebug("Fluid " + name + " for material " + material.getIdentifier() + " doesn't exist");
    }

    @Override
    public void fromJson(JsonObject json) {
        // Without "new", only fluid_name is read and custom keeps its default of false.
        if (Utils.Json.getBooleanSafe(json, "new")) {
            custom = true;
            this.name = JsonUtils.func_151200_h(json, "fluid_name");
            this.color = Utils.ParseHex(JsonUtils.func_151200_h(json, "color"));
            // Defaults when a key is absent: speed 2, temperature 1000, density 100, bright 15,
            // burn true.
            this.flow_speed = Utils.Json.getNumberSafe(json, "speed", 2).floatValue();
            this.temperature = Utils.Json.getNumberSafe(json, "temperature", 1000).intValue();
            this.density = Utils.Json.getNumberSafe(json, "density", 100).intValue();
            this.bright = Utils.Json.getNumberSafe(json, "bright", 15).intValue();
            this.burn = Utils.Json.getBooleanSafe(json, "burn", true);
            String still = Utils.Json.getStringSafe(json, "still_location");
            String flow = Utils.Json.getStringSafe(json, "flow_location");
            // flow_location is only read when still_location exists, so a flow texture given alone
            // is ignored.
            if (still == null) return;
            this.still_location = new ResourceLocation(still);
            if (flow == null) return;
            this.flow_location = new ResourceLocation(flow);
        } else this.name = JsonUtils.func_151200_h(json, "fluid_name");
    }

    @Override
    public void writeJson(JsonObject json) {
        json.add("fluid_name", new JsonPrimitive(this.name));
        if (this.custom) {
            json.add("new", new JsonPrimitive(true));
            // Color is written as bare hex digits, with no "0x" prefix, and read back through
            // Utils.ParseHex.
            json.add("color", new JsonPrimitive(Integer.toHexString(this.color)));
            json.add("speed", new JsonPrimitive(this.flow_speed));
            json.add("temperature", new JsonPrimitive(this.temperature));
            json.add("density", new JsonPrimitive(this.density));
            json.add("bright", new JsonPrimitive(this.bright));
            json.add("burn", new JsonPrimitive(this.burn));
            if (this.still_location != null)
                json.add("still_location", new JsonPrimitive(this.still_location.toString()));
            if (this.flow_location != null)
                json.add("flow_location", new JsonPrimitive(this.flow_location.toString()));
        }
    }
}
