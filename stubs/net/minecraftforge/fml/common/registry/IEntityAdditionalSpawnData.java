// Stand-in for Forge 1.12.2's IEntityAdditionalSpawnData: extra entity spawn data through a ByteBuf.
package net.minecraftforge.fml.common.registry;

import io.netty.buffer.ByteBuf;

public interface IEntityAdditionalSpawnData {
    void writeSpawnData(ByteBuf buffer);

    void readSpawnData(ByteBuf additionalData);
}
