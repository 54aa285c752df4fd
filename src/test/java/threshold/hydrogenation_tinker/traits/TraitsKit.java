package threshold.hydrogenation_tinker.traits;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;

import slimeknights.tconstruct.library.TinkerRegistry;
import threshold.hydrogenation_tinker.TestHost;

/** Material files and tools for the trait tests. */
final class TraitsKit {
    private TraitsKit() {
    }

    /** A material file: for each trait (null: none) the material t_<trait> with head, handle, extra, bow and field stats and the trait on its head. */
    static String materials(String... traits) {
        StringBuilder b = new StringBuilder("{");
        for (String t : traits)
            b.append(b.length() > 1 ? "," : "").append("\"t_").append(t).append("\":{\"new_material\":true,\"steps\":[")
                    .append("{\"type\":\"add_state\",\"target\":\"head\",\"params\":[100,1.0,2.0,1]},")
                    .append("{\"type\":\"add_state\",\"target\":\"handle\",\"params\":[1.0,0]},")
                    .append("{\"type\":\"add_state\",\"target\":\"extra\",\"params\":[0]},")
                    .append("{\"type\":\"add_state\",\"target\":\"bow\",\"params\":[1.0,1.0,2.0]},")
                    .append("{\"type\":\"add_state\",\"target\":\"hydrogenation_tinker:field\",\"params\":[1,1000,0.0,1.0,\"hytic_default_field\"]}")
                    .append(t == null ? "" : ",{\"type\":\"add_trait\",\"part\":\"head\",\"traits\":[\"hytic_" + t + "\"]}").append("]}");
        return b.append("}").toString();
    }

    /** The energy sword of t_null with the given modifiers applied as Tinkers applies them. */
    static ItemStack tool(String... modifiers) {
        ItemStack s = TestHost.sword("t_null");
        for (String m : modifiers) TinkerRegistry.getModifier("hytic_" + m).apply(s);
        return s;
    }

    static long count(Class<?> type) {
        return TestHost.world().getLoadedEntities().stream().filter(type::isInstance).count();
    }

    /** Ends every entity, so the next test starts in an empty world. */
    static void clear() {
        for (Entity e : TestHost.world().getLoadedEntities()) e.func_70106_y();
        TestHost.tick(1);
    }
}
