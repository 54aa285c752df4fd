// Stand-in for Minecraft 1.12.2's NetHandlerPlayServer: the server's connection to one player, as a message context shows it.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayer;

public class NetHandlerPlayServer {
    public EntityPlayer field_147369_b;

    public NetHandlerPlayServer(EntityPlayer player) {
        field_147369_b = player;
    }
}
