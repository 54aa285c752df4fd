// Stand-in for Minecraft 1.12.2's EntityPlayerSP: the local client player with its movement input and field of view.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MovementInput;
import net.minecraft.world.World;
import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

public class EntityPlayerSP extends EntityPlayer {
    public MovementInput field_71158_b = new MovementInput();

    public EntityPlayerSP(World world, String name) {
        super(world, name);
    }

    // Host: the field of view factor the renderer asks for each frame, after FOVUpdateEvent.
    public float getFovModifier() {
        FOVUpdateEvent event = new FOVUpdateEvent(this, 1.0F);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getNewfov();
    }
}
