package threshold.hydrogenation_tinker;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraftforge.event.RegistryEvent;

import slimeknights.tconstruct.library.materials.Material;

/**
 * Server-side defaults: every hook does nothing except isActiveDown, and translate gives back the
 * key, as the client-only I18n is missing on a dedicated server.
 */
public class DefaultProxy {
    public void pre_init() {
    }

    public void post_init() {
    }

    public void onRegisterBlocks(RegistryEvent.Register<Block> blocks) {
    }

    public void init() {
    }

    public void setMaterialColor(Material material, int color) {
    }

    public boolean isActiveDown(Entity player) {
        // Reads the "key0press" flag kept in the entity's own data rather than any key binding.
        return player.getEntityData().func_74767_n("key0press");
    }

    public void copyRenderInfo(Material copy,Material material) {

    }

    public String translate(String key, Object... args) {
        return key;
    }
}
