// Stand-in for Minecraft 1.12.2's PngSizeInfo: reads a PNG's width and height from its header.
package net.minecraft.client.renderer.texture;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PngSizeInfo {
    public final int field_188533_a;
    public final int field_188534_b;

    public PngSizeInfo(InputStream stream) throws IOException {
        try (DataInputStream in = new DataInputStream(stream)) {
            if (in.readLong() != 0x89504E470D0A1A0AL) throw new IOException("Bad PNG Signature");
            if (in.readInt() != 13) throw new IOException("Bad length for IHDR chunk!");
            if (in.readInt() != 0x49484452) throw new IOException("Bad type for IHDR chunk!");
            field_188533_a = in.readInt();
            field_188534_b = in.readInt();
        }
    }
}
