/*
 * Snapshots modifiers' recipe-match queues, keyed by modifier identifier, and can later put every
 * snapshotted queue back. saveTraitRecipe copies a modifier's private "items" queue into a Keeper
 * the first time that identifier is seen. back has each Keeper look the modifier up again and
 * replace its queue contents with the saved copy.
 */
package threshold.hydrogenation_tinker.materials;

import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

import slimeknights.mantle.util.RecipeMatch;
import slimeknights.mantle.util.RecipeMatchRegistry;
import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.modifiers.Modifier;

import threshold.hydrogenation_tinker.utils.Utils;

public class TraitSaver {
    public static Map<String, Keeper> CHANGED = new HashMap<>();

    private TraitSaver() {
    }

    public static void saveTraitRecipe(Modifier modifier) {
        // Only the first save per identifier counts, so back restores the queue as it was before
        // any change.
        if (CHANGED.containsKey(modifier.getIdentifier())) return;
        CHANGED.put(modifier.getIdentifier(), new Keeper(modifier));
    }

    public static void back() {
        // CHANGED is not cleared, so calling back again restores the same snapshots.
        for (Keeper keeper : CHANGED.values()) {
            keeper.backward();
        }
    }

    /**
     * Extends RecipeMatchRegistry only to reuse its items queue as the storage for the saved
     * matches.
     */
    public static class Keeper extends RecipeMatchRegistry {
        String target;

        public Keeper(Modifier modifier) {
            target = modifier.identifier;
            PriorityQueue<RecipeMatch> queue = Utils.forcedGet(modifier, RecipeMatchRegistry.class, "items");
            if (queue != null) {
                // Copies the elements into this Keeper's own queue, so later changes to the
                // modifier's queue leave the snapshot as it was.
                items.addAll(queue);
            }
        }

        public void backward() {
            // Looks the modifier up by identifier when restoring, and skips identifiers that no
            // longer resolve to a Modifier.
            Object modifier = TinkerRegistry.getModifier(target);
            if (!(modifier instanceof Modifier)) return;
            PriorityQueue<RecipeMatch> queue = Utils.forcedGet(modifier, RecipeMatchRegistry.class, "items");
            if (queue != null) {
                // Clears first so that matches added since the snapshot are removed, not kept next
                // to the restored ones.
                queue.clear();
                queue.addAll(items);
            }
        }
    }
}
