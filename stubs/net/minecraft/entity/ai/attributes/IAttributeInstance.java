// Stand-in for Minecraft 1.12.2's IAttributeInstance: an entity's base value plus modifiers.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public interface IAttributeInstance {
    IAttribute func_111123_a();

    double func_111125_b();

    void func_111128_a(double base);

    AttributeModifier func_111127_a(UUID id);

    void func_111121_a(AttributeModifier modifier);

    void func_188479_b(UUID id);

    double func_111126_e();
}
