// Stand-in for Kotlin's ClassReference: a KClass over its Java class.
package runtime;

public final class ClassRef {
    public final Class jClass;

    public ClassRef(Class jClass) {
        this.jClass = jClass;
    }
}
