/*
 * Marker interface extending Kotlin's Function that declares no methods of its own.
 */
package app.functional;

import kotlin.Function;

public interface FunctionMarkerQ extends Function {
}
