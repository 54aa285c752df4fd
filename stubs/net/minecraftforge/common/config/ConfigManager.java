// Stand-in for Forge 1.12.2's ConfigManager: sync reads <config dir>/<modid>.cfg into the @Config classes' fields, writing the file when it is absent or lacks keys.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraftforge.fml.common.Loader;

public class ConfigManager {
    private static final Logger LOG = LogManager.getLogger("ConfigManager");
    private static final String HEADER = "# Format: one key=value per line; nested categories use dotted keys (CATEGORY.key);"
            + " arrays are written key=[ then one element per line then a line ]; lines starting with # are comments.";
    private static final Set<Class<?>> CLASSES = new LinkedHashSet<>();

    // Host: the Loader registers each @Config class it finds.
    public static void register(Class<?> cls) {
        CLASSES.add(cls);
    }

    public static void sync(String modid, Config.Type type) {
        for (Class<?> cls : CLASSES) {
            Config cfg = cls.getAnnotation(Config.class);
            if (cfg != null && cfg.modid().equals(modid) && cfg.type() == type)
                syncFile(cls, new File(Loader.instance().getConfigDir(), modid + ".cfg"));
        }
    }

    private static void syncFile(Class<?> cls, File file) {
        Map<String, Object> values = file.exists() ? read(file) : new LinkedHashMap<>();
        StringBuilder out = new StringBuilder(HEADER).append('\n');
        boolean missing = sync(cls, null, "", values, out);
        if (!file.exists() || missing) {
            try {
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                LOG.error("Could not write config file {}", file, e);
            }
        }
    }

    // A value is a String, or a List<String> for an array.
    private static Map<String, Object> read(File file) {
        Map<String, Object> values = new LinkedHashMap<>();
        try {
            List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i).trim();
                int eq = line.indexOf('=');
                if (line.isEmpty() || line.startsWith("#") || eq < 0) continue;
                String key = line.substring(0, eq).trim(), value = line.substring(eq + 1).trim();
                if (value.equals("[")) {
                    List<String> list = new ArrayList<>();
                    while (++i < lines.size() && !lines.get(i).trim().equals("]")) {
                        String el = lines.get(i).trim();
                        if (!el.isEmpty() && !el.startsWith("#")) list.add(el);
                    }
                    values.put(key, list);
                } else values.put(key, value);
            }
        } catch (IOException e) {
            LOG.error("Could not read config file {}", file, e);
        }
        return values;
    }

    // Reads the fields of one category (static fields when obj is null) and writes their lines; true when a key was missing.
    private static boolean sync(Class<?> cls, Object obj, String prefix, Map<String, Object> values, StringBuilder out) {
        boolean missing = false;
        for (Field f : cls.getDeclaredFields()) {
            int mod = f.getModifiers();
            if (!Modifier.isPublic(mod) || Modifier.isStatic(mod) != (obj == null) || f.isAnnotationPresent(Config.Ignore.class))
                continue;
            // Fields of nested objects get keys such as CATEGORY.key, since this file has no
            // category blocks.
            String key = prefix + f.getName();
            Config.Comment comment = f.getAnnotation(Config.Comment.class);
            try {
                Object current = f.get(obj);
                if (!isValueType(f.getType())) {
                    if (current == null) continue;
                    out.append('\n').append("# ").append(key).append(comment == null ? "" : ": " + String.join(" ", comment.value())).append('\n');
                    missing |= sync(current.getClass(), current, key + ".", values, out);
                    continue;
                }
                Object raw = values.get(key);
                if (raw == null) missing = true;
                else {
                    try {
                        Object v = convert(f.getType(), raw, f.getAnnotation(Config.RangeInt.class));
                        if (!Modifier.isFinal(mod)) f.set(obj, v);
                        current = v;
                    } catch (RuntimeException e) {
                        LOG.warn("Bad value for config key {}: {} ({}); keeping {}", key, raw, e.getMessage(), format(current));
                    }
                }
                if (comment != null) {
                    out.append('\n');
                    for (String c : comment.value()) out.append("# ").append(c).append('\n');
                }
                out.append(key).append('=').append(format(current)).append('\n');
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return missing;
    }

    private static boolean isValueType(Class<?> t) {
        if (t.isArray()) return isValueType(t.getComponentType());
        return t.isPrimitive() || t == String.class || t.isEnum() || Number.class.isAssignableFrom(t) || t == Boolean.class;
    }

    private static Object convert(Class<?> t, Object raw, Config.RangeInt range) {
        if (t.isArray()) {
            List<?> list = raw instanceof List ? (List<?>) raw : ((String) raw).isEmpty() ? new ArrayList<>() : java.util.Collections.singletonList(raw);
            Object arr = Array.newInstance(t.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) Array.set(arr, i, convert(t.getComponentType(), list.get(i), range));
            return arr;
        }
        if (raw instanceof List) throw new IllegalArgumentException("not an array");
        String s = (String) raw;
        if (t == String.class) return s;
        if (t == boolean.class || t == Boolean.class) {
            if (!s.equalsIgnoreCase("true") && !s.equalsIgnoreCase("false")) throw new IllegalArgumentException("not a boolean");
            return Boolean.parseBoolean(s.toLowerCase(Locale.ROOT));
        }
        if (t == int.class || t == Integer.class) {
            int v = Integer.parseInt(s);
            return range == null ? v : Math.max(range.min(), Math.min(range.max(), v));
        }
        if (t == long.class || t == Long.class) return Long.parseLong(s);
        if (t == short.class || t == Short.class) return Short.parseShort(s);
        if (t == byte.class || t == Byte.class) return Byte.parseByte(s);
        if (t == float.class || t == Float.class) return Float.parseFloat(s);
        if (t == double.class || t == Double.class) return Double.parseDouble(s);
        if (t.isEnum()) {
            for (Object c : t.getEnumConstants()) if (((Enum<?>) c).name().equalsIgnoreCase(s)) return c;
            throw new IllegalArgumentException("not one of the enum's names");
        }
        throw new IllegalArgumentException("unsupported type " + t);
    }

    private static String format(Object v) {
        if (v == null || !v.getClass().isArray()) return String.valueOf(v);
        StringBuilder sb = new StringBuilder("[\n");
        for (int i = 0; i < Array.getLength(v); i++) sb.append("    ").append(Array.get(v, i)).append('\n');
        return sb.append(']').toString();
    }
}
