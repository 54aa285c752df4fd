// Stand-in for Minecraft 1.12.2's World: entities, blocks (air by default), tile entities, AABB queries, spawning and ticking.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.google.common.base.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class World implements IBlockAccess {
    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tiles = new LinkedHashMap<>();
    private final GameRules gameRules = new GameRules();
    private MinecraftServer server;

    public World(boolean isRemote) { field_72995_K = isRemote; }

    // Host: the server this world belongs to (server worlds only).
    public void setServer(MinecraftServer server) { this.server = server; }

    public MinecraftServer getServer() { return server; }

    // Host: the loaded entities, in spawn order.
    public List<Entity> getLoadedEntities() { return new ArrayList<>(entities); }

    /**
     * Cancelling EntityJoinWorldEvent refuses every entity here, players too, whereas the game
     * still spawns a player when that event is cancelled.
     */
    public boolean func_72838_d(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        entity.field_70170_p = this;
        entities.add(entity);
        return true;
    }

    /**
     * The entity joins the ordinary entity list here, so box queries return it and tick updates it
     * with the rest; the game keeps weather effects in a separate list that those queries do not
     * read.
     */
    public boolean func_72942_c(Entity entity) {
        entity.field_70170_p = this;
        entities.add(entity);
        return true;
    }

    public Entity func_73045_a(int id) {
        for (Entity e : entities) if (e.func_145782_y() == id) return e;
        return null;
    }

    public <T extends Entity> List<T> func_175644_a(Class<? extends T> type, Predicate<? super T> filter) {
        return func_175647_a(type, null, filter);
    }

    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
        return func_175647_a(type, box, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && (box == null || e.func_174813_aQ().func_72326_a(box)) && (filter == null || filter.apply((T) e)))
                found.add((T) e);
        return found;
    }

    public List<Entity> func_72839_b(Entity except, AxisAlignedBB box) { return func_175674_a(except, box, null); }

    public List<Entity> func_175674_a(Entity except, AxisAlignedBB box, Predicate<? super Entity> filter) {
        List<Entity> found = func_175647_a(Entity.class, box, filter);
        found.remove(except);
        return found;
    }

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = blocks.get(pos);
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }

    @Override
    public boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_177230_c() == Blocks.field_150350_a; }

    /**
     * flags is ignored and no neighbour updates happen; the result is always true, whereas the
     * game returns false when the new state equals the old one.
     */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        IBlockState old = func_180495_p(pos);
        if (state.func_177230_c() == Blocks.field_150350_a) blocks.remove(pos);
        else blocks.put(pos, state);
        if (old.func_177230_c() != state.func_177230_c()) {
            func_175713_t(pos);
            Block block = state.func_177230_c();
            if (block.hasTileEntity(state)) func_175690_a(pos, block.createTileEntity(this, state));
        }
        return true;
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) { return func_180501_a(pos, state, 3); }

    public boolean func_175698_g(BlockPos pos) { return func_175656_a(pos, Blocks.field_150350_a.func_176223_P()); }

    // With dropBlock, the block's item (the item under the block's name) drops at its centre.
    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        if (func_175623_d(pos)) return false;
        // The game drops whatever the block's own drop logic gives and shows the break effect;
        // here only the item registered under the block's name drops.
        Item item = ForgeRegistries.ITEMS.getValue(func_180495_p(pos).func_177230_c().getRegistryName());
        if (dropBlock && item != null && !field_72995_K)
            func_72838_d(new EntityItem(this, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, new ItemStack(item)));
        return func_175698_g(pos);
    }

    @Override
    public TileEntity func_175625_s(BlockPos pos) { return tiles.get(pos); }

    public void func_175690_a(BlockPos pos, TileEntity tile) {
        if (tile == null) return;
        func_175713_t(pos);
        tile.func_145834_a(this);
        tile.func_174878_a(pos);
        tiles.put(pos, tile);
    }

    public void func_175713_t(BlockPos pos) {
        TileEntity old = tiles.remove(pos);
        if (old != null) old.func_145843_s();
    }

    public GameRules func_82736_K() { return gameRules; }

    /**
     * This and the two particle methods below do nothing here; the game plays the sound and passes
     * particles on to its listeners.
     */
    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
    }

    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double vx, double vy, double vz, int... params) {
    }

    public void func_190523_a(int id, double x, double y, double z, double vx, double vy, double vz, int... params) {
    }

    // Host: the first collidable block box on the segment (vanilla rayTraceBlocks), or null.
    public RayTraceResult rayTraceBlocks(Vec3d from, Vec3d to) {
        RayTraceResult best = null;
        double bestDist = Double.MAX_VALUE;
        for (Map.Entry<BlockPos, IBlockState> e : blocks.entrySet()) {
            BlockPos pos = e.getKey();
            Block block = e.getValue().func_177230_c();
            if (!block.func_149703_v()) continue;
            AxisAlignedBB box = block.func_185496_a(e.getValue(), this, pos);
            if (box == null) continue;
            RayTraceResult hit = box.func_186670_a(pos).func_72327_a(from, to);
            if (hit != null && hit.field_72307_f.func_72436_e(from) < bestDist) {
                bestDist = hit.field_72307_f.func_72436_e(from);
                best = new RayTraceResult(hit.field_72307_f, hit.field_178784_b, pos);
            }
        }
        return best;
    }

    // Host: one game tick: updates every entity (dropping dead ones) and every tickable tile entity.
    public void tick() {
        for (int i = 0; i < entities.size(); i++) {
            Entity e = entities.get(i);
            if (!e.field_70128_L) {
                e.field_70173_aa++;
                e.func_70071_h_();
            }
            if (e.field_70128_L) entities.remove(i--);
        }
        for (TileEntity tile : new ArrayList<>(tiles.values())) {
            if (tile.func_145837_r()) tiles.values().remove(tile);
            else if (tile instanceof ITickable) ((ITickable) tile).func_73660_a();
        }
    }
}
