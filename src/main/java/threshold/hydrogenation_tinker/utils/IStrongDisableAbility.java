/*
 * Marker interface with no members; TraitToolAbility's aspect refuses to apply abilities to items
 * that implement it.
 */
package threshold.hydrogenation_tinker.utils;

public interface IStrongDisableAbility {
}
