// Stand-in for the dependency-injection provider interface (javax.inject.Provider): hands out a value.
package providers;

public interface Supplier<T> {
    T get();
}
