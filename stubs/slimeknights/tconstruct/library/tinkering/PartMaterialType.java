// Stand-in for Tinkers' Construct's PartMaterialType: which parts fit a tool slot and which stats types they use.
package slimeknights.tconstruct.library.tinkering;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.materials.MaterialTypes;
import slimeknights.tconstruct.library.tools.IToolPart;
import slimeknights.tconstruct.library.traits.ITrait;

public class PartMaterialType {
    private final String[] neededTypes;
    private final Set<IToolPart> neededPart = new LinkedHashSet<>();

    public PartMaterialType(IToolPart part, String... statIDs) {
        neededPart.add(part);
        neededTypes = statIDs;
    }

    public static PartMaterialType head(IToolPart part) {
        return new PartMaterialType(part, MaterialTypes.HEAD);
    }

    public static PartMaterialType handle(IToolPart part) {
        return new PartMaterialType(part, MaterialTypes.HANDLE);
    }

    public static PartMaterialType extra(IToolPart part) {
        return new PartMaterialType(part, MaterialTypes.EXTRA);
    }

    public static PartMaterialType bow(IToolPart part) {
        return new PartMaterialType(part, MaterialTypes.BOW, MaterialTypes.HEAD);
    }

    public static PartMaterialType bowstring(IToolPart part) {
        return new PartMaterialType(part, MaterialTypes.BOWSTRING);
    }

    public boolean isValidItem(IToolPart part) {
        return neededPart.contains(part);
    }

    public boolean isValidMaterial(Material material) {
        for (String type : neededTypes)
            if (!material.hasStats(type)) return false;
        return true;
    }

    public boolean usesStat(String type) {
        for (String t : neededTypes) if (t.equals(type)) return true;
        return false;
    }

    public Set<IToolPart> getPossibleParts() {
        return Collections.unmodifiableSet(neededPart);
    }

    // The traits the material gives through this slot: those of every stats type the slot uses and the material has.
    public Collection<ITrait> getApplicableTraitsForMaterial(Material material) {
        Set<ITrait> traits = new LinkedHashSet<>();
        for (String type : neededTypes)
            if (material.hasStats(type)) traits.addAll(material.getAllTraitsForStats(type));
        return traits;
    }
}
