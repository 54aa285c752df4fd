// Stand-in for Minecraft 1.12.2's IResource: one resource's contents.
package net.minecraft.client.resources;

import java.io.InputStream;

public interface IResource {
    InputStream func_110527_b();
}
