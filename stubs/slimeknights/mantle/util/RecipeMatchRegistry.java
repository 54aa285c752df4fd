// Stand-in for Mantle's RecipeMatchRegistry: a queue of recipe matches, largest amountMatched first (the mod reads "items" by reflection).
package slimeknights.mantle.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.PriorityQueue;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.oredict.OreDictionary;

/**
 * matches copies the queue, sorts the copy by amountMatched, largest first, and returns the first
 * recipe that yields a match.
 */
public class RecipeMatchRegistry {
    protected PriorityQueue<RecipeMatch> items = new PriorityQueue<>(1, (o1, o2) -> o2.amountMatched - o1.amountMatched);

    public Optional<RecipeMatch.Match> matches(ItemStack... stacks) {
        NonNullList<ItemStack> list = NonNullList.func_191196_a();
        list.addAll(Arrays.asList(stacks));
        return matches(list);
    }

    public Optional<RecipeMatch.Match> matches(NonNullList<ItemStack> stacks) {
        List<RecipeMatch> ordered = new ArrayList<>(items);
        ordered.sort(items.comparator());
        for (RecipeMatch recipe : ordered) {
            Optional<RecipeMatch.Match> match = recipe.matches(stacks);
            if (match.isPresent()) return match;
        }
        return Optional.empty();
    }

    public void addRecipeMatch(RecipeMatch recipeMatch) {
        items.add(recipeMatch);
    }

    public void addItem(String oredict) {
        addItem(oredict, 1, 1);
    }

    public void addItem(String oredict, int amountNeeded, int amountMatched) {
        items.add(new RecipeMatch.Oredict(oredict, amountNeeded, amountMatched));
    }

    public void addItem(Item item) {
        addItem(item, 1, 1);
    }

    public void addItem(Item item, int amountNeeded, int amountMatched) {
        addItem(new ItemStack(item, 1, OreDictionary.WILDCARD_VALUE), amountNeeded, amountMatched);
    }

    public void addItem(ItemStack stack, int amountNeeded, int amountMatched) {
        items.add(new RecipeMatch.Item(stack, amountNeeded, amountMatched));
    }
}
