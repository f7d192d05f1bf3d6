// Stand-in for the media session's result callback (shrunken name): holds its result handler in q.
package android.support.v4.media.session;

public final class u_2 {
    public final Object q;

    public u_2(Object q) {
        this.q = q;
    }
}
