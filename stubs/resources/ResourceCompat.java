// Stand-in for androidx ResourcesCompat's lookup marker, read before loading a colour state list.
package resources;

public final class ResourceCompat {
    public static final int INIT_MARKER = 0;

    private ResourceCompat() {}
}
