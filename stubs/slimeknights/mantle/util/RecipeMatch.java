// Stand-in for Mantle's RecipeMatch: an ingredient (item or ore name) that matches stacks and says how much it counts for.
package slimeknights.mantle.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Both subclasses match through collect, which walks the stacks in order, copies each non-empty
 * stack the test accepts, trims the last copy so the counts add up to amountNeeded, and reports
 * amountMatched; for example, with amountNeeded 3, stacks of 2 and 5 give copies of 2 and 1, and
 * too few items give empty.
 */
public abstract class RecipeMatch {
    public final int amountMatched;
    public final int amountNeeded;

    public RecipeMatch(int amountMatched, int amountNeeded) {
        this.amountMatched = amountMatched;
        this.amountNeeded = amountNeeded;
    }

    public abstract List<ItemStack> getInputs();

    public abstract Optional<Match> matches(NonNullList<ItemStack> stacks);

    public static RecipeMatch of(String oredict, int amountNeeded, int amountMatched) {
        return new Oredict(oredict, amountNeeded, amountMatched);
    }

    public static RecipeMatch of(net.minecraft.item.Item item, int amountNeeded, int amountMatched) {
        return new Item(new ItemStack(item, 1, OreDictionary.WILDCARD_VALUE), amountNeeded, amountMatched);
    }

    public static RecipeMatch of(ItemStack stack, int amountNeeded, int amountMatched) {
        return new Item(stack, amountNeeded, amountMatched);
    }

    // Collects stacks accepted by the test until amountNeeded items are found.
    protected Optional<Match> collect(NonNullList<ItemStack> stacks, java.util.function.Predicate<ItemStack> test) {
        List<ItemStack> found = new ArrayList<>();
        int needed = amountNeeded;
        for (ItemStack stack : stacks) {
            if (stack.func_190926_b() || !test.test(stack)) continue;
            ItemStack copy = stack.func_77946_l();
            copy.func_190920_e(Math.min(copy.func_190916_E(), needed));
            found.add(copy);
            needed -= copy.func_190916_E();
            if (needed <= 0) return Optional.of(new Match(found, amountMatched));
        }
        return Optional.empty();
    }

    public static class Item extends RecipeMatch {
        private final ItemStack template;

        public Item(ItemStack template, int amountNeeded, int amountMatched) {
            super(amountMatched, amountNeeded);
            this.template = template;
        }

        @Override
        public List<ItemStack> getInputs() {
            List<ItemStack> list = new ArrayList<>();
            list.add(template);
            return list;
        }

        @Override
        public Optional<Match> matches(NonNullList<ItemStack> stacks) {
            return collect(stacks, stack -> OreDictionary.itemMatches(template, stack, false));
        }
    }

    public static class Oredict extends RecipeMatch {
        private final String oredict;

        public Oredict(String oredict, int amountNeeded, int amountMatched) {
            super(amountMatched, amountNeeded);
            this.oredict = oredict;
        }

        @Override
        public List<ItemStack> getInputs() {
            return new ArrayList<>(OreDictionary.getOres(oredict));
        }

        @Override
        public Optional<Match> matches(NonNullList<ItemStack> stacks) {
            List<ItemStack> ores = OreDictionary.getOres(oredict);
            return collect(stacks, stack -> ores.stream().anyMatch(ore -> OreDictionary.itemMatches(ore, stack, false)));
        }
    }

    public static class Match {
        public List<ItemStack> stacks;
        public int amount;

        public Match(List<ItemStack> stacks, int amount) {
            this.stacks = stacks;
            this.amount = amount;
        }
    }
}
