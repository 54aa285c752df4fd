// Stand-in for Forge 1.12.2's PlayerEvent: the base of player events, with BreakSpeed.
package net.minecraftforge.event.entity.player;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

public class PlayerEvent extends LivingEvent {
    private final EntityPlayer entityPlayer;

    public PlayerEvent(EntityPlayer player) {
        super(player);
        entityPlayer = player;
    }

    public EntityPlayer getEntityPlayer() {
        return entityPlayer;
    }

    @Cancelable
    public static class BreakSpeed extends PlayerEvent {
        private float newSpeed;
        private final BlockPos pos;

        /**
         * The state and the original speed are not kept, while Forge's BreakSpeed also returns
         * them from getState and getOriginalSpeed.
         */
        public BreakSpeed(EntityPlayer player, IBlockState state, float original, BlockPos pos) {
            super(player);
            this.newSpeed = original;
            this.pos = pos;
        }

        public float getNewSpeed() {
            return newSpeed;
        }

        public void setNewSpeed(float newSpeed) {
            this.newSpeed = newSpeed;
        }

        public BlockPos getPos() {
            return pos;
        }
    }
}
