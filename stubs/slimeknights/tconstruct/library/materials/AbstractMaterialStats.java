// Stand-in for Tinkers' Construct's AbstractMaterialStats: stats keyed by their material type.
package slimeknights.tconstruct.library.materials;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.I18n;

public abstract class AbstractMaterialStats implements IMaterialStats {
    protected final String materialType;

    public AbstractMaterialStats(String materialType) {
        this.materialType = materialType;
    }

    @Override
    public String getIdentifier() {
        return materialType;
    }

    @Override
    public String getLocalizedName() {
        return I18n.func_135052_a("stat." + materialType + ".name");
    }

    @Override
    public List<String> getLocalizedInfo() {
        return new ArrayList<>();
    }

    @Override
    public List<String> getLocalizedDesc() {
        return new ArrayList<>();
    }

    /**
     * Builds plain "name: value" text, whereas Tinkers' also puts a color code before the value.
     */
    protected static String format(String key, Object value) {
        return I18n.func_135052_a("stat." + key + ".name") + ": " + value;
    }
}
