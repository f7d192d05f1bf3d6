// Stand-in for a shrunken multi-purpose holder of the bundled libraries (s0): a kind and two values.
package io.sentry;

public final class s0 {
    public final int p;
    public final Object q;
    public final Object r;

    public s0(int kind, Object first, Object second) {
        this.p = kind;
        this.q = first;
        this.r = second;
    }
}
