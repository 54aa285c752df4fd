/*
 * Registers the field generator part and the energy_stick tool with the Forge item registry and
 * with TinkerRegistry, the stick as a tool-forge recipe; all of this happens only when
 * HydrogenationConfig.ENERGY_SWORD_ENABLE is set, otherwise nothing is registered.
 */
package threshold.hydrogenation_tinker.Items;

import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;

import slimeknights.tconstruct.library.TinkerRegistry;

import threshold.hydrogenation_tinker.HydrogenationConfig;
import threshold.hydrogenation_tinker.Hydrogenation_tinker;

public class ItemRegister{

	/**
	 * 注册所有Item
	 * @param event RegistryEvent.Register in Item
	 */
	public static void addItems(RegistryEvent.Register<Item> event){
		if(HydrogenationConfig.ENERGY_SWORD_ENABLE){
			event.getRegistry().register(Hydrogenation_tinker.Items.generator);
			TinkerRegistry.registerToolPart(Hydrogenation_tinker.Items.generator);
			event.getRegistry().register(Hydrogenation_tinker.Items.energy_stick);
			TinkerRegistry.registerToolForgeCrafting(Hydrogenation_tinker.Items.energy_stick);
		}
	}

}
