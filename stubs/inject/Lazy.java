// Stand-in for the injection library's Lazy: a value computed on first use.
package inject;

public interface Lazy {
    Object get();
}
