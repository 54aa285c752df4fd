/*
 * Maps a material stat name to a reflective constructor for its Tinkers stats class, so stats can
 * be built from a JSON array. Each handler lists the kind of each argument. The constructor with
 * exactly those primitive or String parameter types is looked up once, when the handler is
 * created. parseParams turns a JSON array into boxed values in that order, and get passes them to
 * the constructor. The static block registers the built-in stat kinds plus the field stat of this
 * package.
 */
package threshold.hydrogenation_tinker.materials;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import slimeknights.tconstruct.library.materials.ArrowShaftMaterialStats;
import slimeknights.tconstruct.library.materials.BowMaterialStats;
import slimeknights.tconstruct.library.materials.BowStringMaterialStats;
import slimeknights.tconstruct.library.materials.ExtraMaterialStats;
import slimeknights.tconstruct.library.materials.FletchingMaterialStats;
import slimeknights.tconstruct.library.materials.HandleMaterialStats;
import slimeknights.tconstruct.library.materials.HeadMaterialStats;
import slimeknights.tconstruct.library.materials.IMaterialStats;
import slimeknights.tconstruct.library.materials.ProjectileMaterialStats;

public class StateSupplierHandler {

    public static Map<String, StateSupplierHandler> STATE_PROVIDER = new HashMap<>();

    static {
        // All registrations share one try, so if one constructor lookup fails, the handlers after
        // it are never registered.
        try {
            addSupplier(new StateSupplierHandler("head", HeadMaterialStats.class, EnumTypeAcceptable.INT, EnumTypeAcceptable.FLOAT, EnumTypeAcceptable.FLOAT, EnumTypeAcceptable.INT));
            addSupplier(new StateSupplierHandler("handle", HandleMaterialStats.class, EnumTypeAcceptable.FLOAT, EnumTypeAcceptable.INT));
            addSupplier(new StateSupplierHandler("extra", ExtraMaterialStats.class, EnumTypeAcceptable.INT));
            addSupplier(new StateSupplierHandler("bow", BowMaterialStats.class, EnumTypeAcceptable.FLOAT, EnumTypeAcceptable.FLOAT, EnumTypeAcceptable.FLOAT));
            addSupplier(new StateSupplierHandler("bowstring", BowStringMaterialStats.class, EnumTypeAcceptable.FLOAT));
            addSupplier(new StateSupplierHandler("shaft", ArrowShaftMaterialStats.class, EnumTypeAcceptable.FLOAT, EnumTypeAcceptable.INT));
            addSupplier(new StateSupplierHandler("fletching", FletchingMaterialStats.class, EnumTypeAcceptable.FLOAT, EnumTypeAcceptable.FLOAT));
            // No kinds listed, so the no-argument constructor is looked up.
            addSupplier(new StateSupplierHandler("projectile", ProjectileMaterialStats.class));
            // Registered under a prefixed name, unlike the bare names above.
            addSupplier(new StateSupplierHandler("hydrogenation_tinker:field", MaterialStateField.class,
                    EnumTypeAcceptable.INT, EnumTypeAcceptable.INT, EnumTypeAcceptable.FLOAT, EnumTypeAcceptable.FLOAT, EnumTypeAcceptable.STRING));

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }


    public String registry_name;
    public Class<?> state_type;
    public Constructor<?> constructor;

    public EnumTypeAcceptable[] types;

    public StateSupplierHandler(String name, Class<?> type, EnumTypeAcceptable... types) throws NoSuchMethodException {
        registry_name = name;
        state_type = type;
        Class<?>[] parameter_types = new Class[types.length];
        for (int index = 0; index < types.length; index++) {
            parameter_types[index] = types[index].clazz;
        }
        // getConstructor finds only a public constructor whose parameter list matches exactly,
        // e.g. (float, int) for "handle"; otherwise NoSuchMethodException leaves the handler
        // unbuilt.
        constructor = state_type.getConstructor(parameter_types);
        this.types = types;
    }

    /**
     * Leaves every field null; only subclasses such as NotFindSupplier that override both methods
     * use it.
     */
    protected StateSupplierHandler() {

    }

    public static void addSupplier(StateSupplierHandler handler) {
        STATE_PROVIDER.put(handler.registry_name, handler);
    }


    /**
     * Converts each element of the array to the type expected at its position.
     */
    public Object[] parseParams(JsonArray array) throws RuntimeException {
        int index = 0;
        // The result is as long as the array, not as types. A longer array makes types[index] go
        // out of range. A shorter one fails later in get because the argument count differs.
        Object[] result = new Object[array.size()];
        for (JsonElement item : array) {
            // E.g. for "handle", [1.5, 200] becomes {1.5f, 200}; Gson's getAs methods throw if an
            // element cannot be read as the expected kind.
            switch (types[index]) {
                case INT:
                    result[index] = item.getAsInt();
                    break;
                case FLOAT:
                    result[index] = item.getAsFloat();
                    break;
                case STRING:
                    result[index] = item.getAsString();
                    break;
                case BOOLEAN:
                    result[index] = item.getAsBoolean();
                    break;
            }
            index++;
        }
        return result;
    }

    public IMaterialStats get(Object[] params) {
        try {
            // Reflection unboxes the Integer and Float values to the int and float parameters.
            Object result = constructor.newInstance(params);
            if (!(result instanceof IMaterialStats)) return null;
            return (IMaterialStats) result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public enum EnumTypeAcceptable {
        INT(int.class), STRING(String.class),
        FLOAT(float.class), BOOLEAN(boolean.class);
        public final Class<?> clazz;

        EnumTypeAcceptable(Class<?> clazz_type) {
            clazz = clazz_type;
        }
    }
    public static class NotFindSupplier extends StateSupplierHandler {

        @Override
        public Object[] parseParams(JsonArray array) throws RuntimeException {
            return new Object[0];
        }

        @Override
        public IMaterialStats get(Object[] params) {
            return null;
        }
    }
}
