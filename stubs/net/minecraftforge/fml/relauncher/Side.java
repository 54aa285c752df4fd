// Stand-in for Forge 1.12.2's Side: the physical side a class or member belongs to.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT, SERVER
}
