// Stand-in for Tinkers' Construct's TinkerToolCore: the base of the standard Tinkers tools.
package slimeknights.tconstruct.library.tools;

import slimeknights.tconstruct.library.tinkering.PartMaterialType;

public abstract class TinkerToolCore extends ToolCore {
    public TinkerToolCore(PartMaterialType... requiredComponents) {
        super(requiredComponents);
    }
}
