/*
 * Contract for printing one value per line and exposing a lock object.
 */
package threshold.hydrogenation_tinker.utils;

public interface IPrinter<T>{
	void println(T o);
	Object lock();
}
