// Stand-in for Minecraft 1.12.2's ModifiableAttributeInstance: base value and modifiers, the value computed as the game does.
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ModifiableAttributeInstance implements IAttributeInstance {
    private final IAttribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double base;

    public ModifiableAttributeInstance(IAttribute attribute) {
        this.attribute = attribute;
        base = attribute.func_111109_b();
    }

    @Override
    public IAttribute func_111123_a() { return attribute; }

    @Override
    public double func_111125_b() { return base; }

    @Override
    public void func_111128_a(double base) { this.base = base; }

    @Override
    public AttributeModifier func_111127_a(UUID id) { return modifiers.get(id); }

    @Override
    public void func_111121_a(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.func_111167_a())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.func_111167_a(), modifier);
    }

    @Override
    public void func_188479_b(UUID id) { modifiers.remove(id); }

    @Override
    public double func_111126_e() {
        // Recomputed on every call and without parent modifiers; the game caches it until the base
        // or a modifier changes.
        double value = base;
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 0) value += m.func_111164_d();
        double result = value;
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 1) result += value * m.func_111164_d();
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 2) result *= 1.0 + m.func_111164_d();
        return attribute.func_111110_b(result);
    }
}
