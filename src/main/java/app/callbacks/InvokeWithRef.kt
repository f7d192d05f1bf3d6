/*
 * Wraps a one-argument callback as a no-argument function that passes it the reference's element
 * when invoked.
 */
package app.callbacks

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

public class InvokeWithRef(
    val callback: (Any?) -> Unit,
    val ref: Ref.ObjectRef<Any?>
) : Function0<Unit> {

    override fun invoke() {
        callback(ref.element)
    }
}
