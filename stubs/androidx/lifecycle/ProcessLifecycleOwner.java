// Stand-in for androidx.lifecycle's ProcessLifecycleOwner: started (p) and resumed (q) counts, pause (r) and stop (s) sent, registry u.
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    public static final ProcessLifecycleOwner x = new ProcessLifecycleOwner();

    public int p;
    public int q;
    public boolean r = true;
    public boolean s = true;
    public final v u = new v();
}
