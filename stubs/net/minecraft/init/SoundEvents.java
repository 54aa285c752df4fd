// Stand-in for Minecraft 1.12.2's SoundEvents: the vanilla sounds the mod names, registered under their game ids.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class SoundEvents {
    public static final SoundEvent field_187638_cR = make("entity.item.pickup");

    private static SoundEvent make(String id) {
        SoundEvent s = new SoundEvent(new ResourceLocation(id));
        ForgeRegistries.SOUND_EVENTS.register(s);
        return s;
    }
}
