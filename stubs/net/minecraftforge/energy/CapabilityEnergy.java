// Stand-in for Forge 1.12.2's CapabilityEnergy: the Forge Energy capability key.
package net.minecraftforge.energy;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityEnergy {
    public static final Capability<IEnergyStorage> ENERGY = new Capability<>(IEnergyStorage.class.getName());
}
