// Stand-in for Firebase's ComponentContainer: hands out dependencies by class or key.
package components;

import java.util.Set;
import providers.Supplier;

public interface DependencyContainer {
    Object getDependency(Class key);

    Object getDependencyInstance(DependencyKey key);

    Supplier getProvider(DependencyKey key);

    Supplier getProviderByClass(Class key);

    Set getSet(DependencyKey key);

    Supplier getSetProvider(DependencyKey key);
}
