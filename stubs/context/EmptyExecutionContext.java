// Stand-in for Kotlin's EmptyCoroutineContext.
package context;

/**
 * No get, fold or plus, unlike Kotlin's.
 */
public final class EmptyExecutionContext implements ExecutionContext {
    public static final EmptyExecutionContext INSTANCE = new EmptyExecutionContext();

    private EmptyExecutionContext() {}
}
