// Stand-in for Minecraft 1.12.2's EnumFacing: the six block sides, as a ray trace reports them.
package net.minecraft.util;

public enum EnumFacing {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
