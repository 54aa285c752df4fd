// Stand-in for Minecraft 1.12.2's Block (with Forge's hooks): a registry entry with material, hardness, default state and the shape/tile-entity hooks.
package net.minecraft.block;

import javax.annotation.Nullable;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    public static final AxisAlignedBB field_185506_k = null;
    public static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0, 0, 0, 1, 1, 1);
    protected final Material field_149764_J;
    protected float field_149782_v;
    private final IBlockState defaultState = () -> this;
    private final BlockStateContainer blockState = new BlockStateContainer(defaultState);

    public Block(Material material) { this.field_149764_J = material; }

    public final IBlockState func_176223_P() { return defaultState; }

    public BlockStateContainer func_176194_O() { return blockState; }

    public Material func_149688_o(IBlockState state) { return field_149764_J; }

    protected Block func_149711_c(float hardness) {
        field_149782_v = hardness;
        return this;
    }

    public float func_176195_g(IBlockState state, World world, BlockPos pos) { return field_149782_v; }

    public boolean func_149730_j(IBlockState state) { return true; }

    public boolean func_149637_q(IBlockState state) { return true; }

    public boolean func_149721_r(IBlockState state) { return true; }

    public boolean func_149703_v() { return true; }

    public boolean func_149686_d(IBlockState state) { return true; }

    public boolean func_149662_c(IBlockState state) { return true; }

    public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; }

    @Nullable
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return func_185496_a(state, world, pos); }

    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185505_j; }

    /**
     * Always 0 in this stub, unlike Forge, which gives the state's light value that a block can
     * set.
     */
    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) { return 0; }

    /**
     * Always false in this stub, unlike Forge, which gives true for a block implementing
     * ITileEntityProvider.
     */
    public boolean hasTileEntity(IBlockState state) { return false; }

    /**
     * Always null in this stub, unlike Forge, which asks an ITileEntityProvider block for its tile
     * entity.
     */
    @Nullable
    public TileEntity createTileEntity(World world, IBlockState state) { return null; }
}
