// Stand-in for Minecraft 1.12.2's ITickable: the per-tick update hook of tile entities.
package net.minecraft.util;

public interface ITickable {
    void func_73660_a();
}
