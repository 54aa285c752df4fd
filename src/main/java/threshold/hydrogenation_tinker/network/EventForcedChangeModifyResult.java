/*
 * Forge event for a forced tool-station result: initial_result and before_modify stay fixed, items
 * holds the material stacks, and listeners may replace result, which the constructor builds from
 * res through func_77946_l.
 */
package threshold.hydrogenation_tinker.network;

import java.util.Collection;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Event;

public class EventForcedChangeModifyResult extends Event{
    public final ItemStack initial_result;
    public final ItemStack before_modify;
    public ItemStack result;
    public Collection<ItemStack> items;

    public EventForcedChangeModifyResult(ItemStack res,ItemStack before_modify,Collection<ItemStack> items){
        this.initial_result = res;
        this.before_modify = before_modify;
        this.result = res.func_77946_l();
        this.items = items;
    }

}
