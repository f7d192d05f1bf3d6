// Stand-in for Kotlin's CoroutineContext.Element: a context holding one element under its key.
package context;

public interface ContextElement extends ExecutionContext {
    ContextKey getKey();
}
