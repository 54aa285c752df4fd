// Stand-in for Minecraft 1.12.2's AttributeModifier: id, name, amount and operation (0 add, 1 multiply base, 2 multiply).
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final int operation;

    public AttributeModifier(String name, double amount, int operation) { this(UUID.randomUUID(), name, amount, operation); }

    /**
     * Unlike the game, an empty name is accepted, and there is no equals or hashCode by id.
     */
    public AttributeModifier(UUID id, String name, double amount, int operation) {
        if (operation < 0 || operation > 2) throw new IllegalArgumentException("Invalid operation");
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID func_111167_a() { return id; }

    public int func_111169_c() { return operation; }

    public double func_111164_d() { return amount; }

    @Override
    public String toString() { return "AttributeModifier{amount=" + amount + ", operation=" + operation + ", name='" + name + "', id=" + id + "}"; }
}
