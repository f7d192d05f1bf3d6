// Stand-in for Kotlin's ExceptionsKt (shrunken holder): attaches a suppressed error.
package render;

public final class FontRenderer {
    private FontRenderer() {}

    public static void addSuppressed(Throwable target, Throwable suppressed) {
        if (target != suppressed) target.addSuppressed(suppressed);
    }
}
