/*
 * Registers twelve entity classes with Forge's EntityRegistry under the hydrogenation_tinker
 * namespace. Each one gets the next number in a running network id, with the same tracking range
 * (256), update frequency (2) and velocity-update flag (true). Because the ids come from one
 * counter, the order of these calls decides each entity's id.
 */
package threshold.hydrogenation_tinker.Entity;

import net.minecraft.util.ResourceLocation;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;

//entity registers
public class EntityRegister {
    /**
     * Each call registers all twelve entities again, starting over at 5000, so this must run only
     * once during mod initialisation.
     */
    public static void onInit(){
        // The post-increment means the first registration gets 5000 and each later one gets one
        // more. For example ray is 5000, environmental_ray is 5001 and slash is 5011. Adding,
        // removing or reordering a line changes the ids of every entity after it, and client and
        // server need the same ids.
        int id=5000;
        net.minecraftforge.fml.common.registry.EntityRegistry.registerModEntity(new ResourceLocation("hydrogenation_tinker", "ray"), EntityRay.class, "ray", id++, Hydrogenation_tinker.INSTANCE, 256, 2, true);
        net.minecraftforge.fml.common.registry.EntityRegistry.registerModEntity(new ResourceLocation("hydrogenation_tinker", "environmental_ray"), EntityEnvironmentalRay.class, "environmental_ray", id++, Hydrogenation_tinker.INSTANCE, 256, 2, true);
        net.minecraftforge.fml.common.registry.EntityRegistry.registerModEntity(new ResourceLocation("hydrogenation_tinker", "marble_block"), EntityMarbleBlock.class, "marble_block", id++, Hydrogenation_tinker.INSTANCE, 256, 2, true);
        net.minecraftforge.fml.common.registry.EntityRegistry.registerModEntity(new ResourceLocation("hydrogenation_tinker", "flower_sea_ray"), EntityFlowerSeaRay.class, "flower_sea_ray", id++, Hydrogenation_tinker.INSTANCE, 256, 2, true);
        net.minecraftforge.fml.common.registry.EntityRegistry.registerModEntity(new ResourceLocation("hydrogenation_tinker", "cosmos_ray"), EntityCosmosRay.class, "cosmos_ray", id++, Hydrogenation_tinker.INSTANCE, 256, 2, true);
        net.minecraftforge.fml.common.registry.EntityRegistry.registerModEntity(new ResourceLocation("hydrogenation_tinker", "flying_ark"), EntityFlyingArk.class, "flying_ark", id++, Hydrogenation_tinker.INSTANCE, 256, 2, true);
        net.minecraftforge.fml.common.registry.EntityRegistry.registerModEntity(new ResourceLocation("hydrogenation_tinker", "enhanced_sword"), EntityEnhancedSword.class, "enhanced_sword", id++, Hydrogenation_tinker.INSTANCE, 256, 2, true);
        net.minecraftforge.fml.common.registry.EntityRegistry.registerModEntity(new ResourceLocation("hydrogenation_tinker", "wind_slash"), EntityWindSlash.class, "wind_slash", id++, Hydrogenation_tinker.INSTANCE, 256, 2, true);
        net.minecraftforge.fml.common.registry.EntityRegistry.registerModEntity(new ResourceLocation("hydrogenation_tinker", "black_hole"), EntityBlackHole.class, "black_hole", id++, Hydrogenation_tinker.INSTANCE, 256, 2, true);
        net.minecraftforge.fml.common.registry.EntityRegistry.registerModEntity(new ResourceLocation("hydrogenation_tinker", "interweave_slash"), EntitySlashInterweave.class, "interweave_slash", id++, Hydrogenation_tinker.INSTANCE, 256, 2, true);
        net.minecraftforge.fml.common.registry.EntityRegistry.registerModEntity(new ResourceLocation("hydrogenation_tinker", "flying_sword"), EntityFlyingSword.class, "flying_sword", id++, Hydrogenation_tinker.INSTANCE, 256, 2, true);
        net.minecraftforge.fml.common.registry.EntityRegistry.registerModEntity(new ResourceLocation("hydrogenation_tinker", "slash"), EntitySlashNormal.class, "slash", id++, Hydrogenation_tinker.INSTANCE, 256, 2, true);
    }
}
