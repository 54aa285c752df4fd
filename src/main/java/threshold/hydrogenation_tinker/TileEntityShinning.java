package threshold.hydrogenation_tinker;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;

/**
 * The light of TraitShinning: its block is taken away 20 ticks after it was placed, so the light
 * follows the wearer (the trait places it again while the wearer stays).
 */
public class TileEntityShinning extends TileEntity implements ITickable {
    private int age = 0;

    @Override
    public void func_73660_a() {
        if (field_145850_b != null && !field_145850_b.field_72995_K && ++age >= 20)
            field_145850_b.func_175698_g(field_174879_c);
    }
}
