/*
 * Ordered set of loading stages, from pre-initialisation through to running.
 */
package threshold.hydrogenation_tinker.utils;

public enum EnumLoadStage {
	PRE_INIT,
	INIT,
	POST_INIT,
	COMPLETE,
	RUNNING
}
