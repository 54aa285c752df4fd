// Stand-in for Minecraft 1.12.2's EntityPlayerMP: a player on the server, with its permission level.
package net.minecraft.entity.player;

import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    // Host: the player's operator level (4 = the owner of a single-player world).
    public int permissionLevel = 4;

    public EntityPlayerMP(World world, String name) {
        super(world, name);
    }

    @Override
    public boolean func_70003_b(int permLevel, String command) { return permLevel <= permissionLevel; }
}
