// Stand-in for Minecraft 1.12.2's BlockStateContainer: the states of a block (here only its default state).
package net.minecraft.block.state;

import com.google.common.collect.ImmutableList;

public class BlockStateContainer {
    private final ImmutableList<IBlockState> validStates;

    public BlockStateContainer(IBlockState defaultState) { this.validStates = ImmutableList.of(defaultState); }

    public ImmutableList<IBlockState> func_177619_a() { return validStates; }
}
