// Stand-in for Kotlin's CoroutineContext.
package context;

public interface ExecutionContext {
}
