// Stand-in for Forge 1.12.2's IModel: a loaded, unbaked model.
package net.minecraftforge.client.model;

public interface IModel {
}
