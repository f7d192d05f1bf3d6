package app.lazy;

import io.sentry.util.LazyEvaluator;

/** Holds a value built on first use. */
public class LazyHolder {
    /**
     * Holds the evaluator, not its value; the value comes from evaluating it.
     */
    public final LazyEvaluator<?> evaluator;

    public LazyHolder(LazyEvaluator<?> evaluator) {
        this.evaluator = evaluator;
    }
}
