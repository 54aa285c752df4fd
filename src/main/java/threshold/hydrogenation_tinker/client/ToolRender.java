/*
 * When the energy sword is enabled in the config, registers the tool station layout for
 * energy_stick, adding five part slots in order at the given GUI pixel positions. With the option
 * off, no layout is registered.
 */
package threshold.hydrogenation_tinker.client;

import slimeknights.tconstruct.library.TinkerRegistryClient;
import slimeknights.tconstruct.library.client.ToolBuildGuiInfo;

import threshold.hydrogenation_tinker.HydrogenationConfig;
import threshold.hydrogenation_tinker.Hydrogenation_tinker;

public class ToolRender {
    public static void onInit() {
        if (HydrogenationConfig.ENERGY_SWORD_ENABLE) {
            ToolBuildGuiInfo energyStickInfo = new ToolBuildGuiInfo(Hydrogenation_tinker.Items.energy_stick);
            energyStickInfo.addSlotPosition(20, 20);
            energyStickInfo.addSlotPosition(20, 38);
            energyStickInfo.addSlotPosition(38, 38);
            energyStickInfo.addSlotPosition(56, 38);
            energyStickInfo.addSlotPosition(56, 56);
            TinkerRegistryClient.addToolBuilding(energyStickInfo);
        }

    }

}
