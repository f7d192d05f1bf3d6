/*
 * Kotlin function type that combines three objects into one result.
 */
package app.functional;

import kotlin.Function;

public interface TripleFunction extends Function {
	Object combine(Object o1, Object o2, Object o3);
}
