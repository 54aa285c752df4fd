// Stand-in for Minecraft 1.12.2's ITextComponent: chat text, the members the command path reads.
package net.minecraft.util.text;

public interface ITextComponent {
    String func_150260_c();

    String func_150254_d();
}
