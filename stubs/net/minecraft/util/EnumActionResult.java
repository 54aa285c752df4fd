// Stand-in for Minecraft 1.12.2's EnumActionResult: the outcome of an item or block action.
package net.minecraft.util;

public enum EnumActionResult {
    SUCCESS, PASS, FAIL
}
