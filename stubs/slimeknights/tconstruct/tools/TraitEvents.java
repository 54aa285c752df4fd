// Stand-in for Tinkers' Construct's trait event handler: hands the Forge BreakSpeed event to the held tool's traits.
package slimeknights.tconstruct.tools;

import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import slimeknights.tconstruct.library.tools.ToolCore;
import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.library.utils.ToolHelper;

public final class TraitEvents {
    private TraitEvents() {
    }

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        ItemStack tool = event.getEntityPlayer().func_184614_ca();
        if (!(tool.func_77973_b() instanceof ToolCore) || ToolHelper.isBroken(tool)) return;
        for (ITrait trait : ToolHelper.getTraits(tool)) trait.miningSpeed(tool, event);
    }
}
