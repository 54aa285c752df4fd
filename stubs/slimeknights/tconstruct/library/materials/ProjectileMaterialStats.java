// Stand-in for Tinkers' Construct's ProjectileMaterialStats: marks a material usable for projectiles.
package slimeknights.tconstruct.library.materials;

public class ProjectileMaterialStats extends AbstractMaterialStats {
    public ProjectileMaterialStats() {
        super(MaterialTypes.PROJECTILE);
    }
}
