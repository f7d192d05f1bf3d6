// Stand-in for Sentry core's LazyEvaluator: getValue() builds the value on first call and keeps it.
package io.sentry.util;

import java.util.function.Supplier;

public final class LazyEvaluator<T> {
    private final Supplier<T> evaluator;
    private T value;

    public LazyEvaluator(Supplier<T> evaluator) {
        this.evaluator = evaluator;
    }

    public synchronized T getValue() {
        if (value == null) {
            value = evaluator.get();
        }
        return value;
    }
}
