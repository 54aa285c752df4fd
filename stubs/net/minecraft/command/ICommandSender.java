// Stand-in for Minecraft 1.12.2's ICommandSender: who runs a command and where replies go.
package net.minecraft.command;

import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public interface ICommandSender {
    String func_70005_c_();

    void func_145747_a(ITextComponent component);

    boolean func_70003_b(int permLevel, String commandName);

    World func_130014_f_();

    Entity func_174793_f();

    MinecraftServer func_184102_h();
}
