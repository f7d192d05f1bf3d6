// Stand-in for the components library's empty starting set.
package defaults;

import java.util.Collections;
import java.util.Set;

public final class DefaultSets {
    public static final Set INITIAL = Collections.emptySet();

    private DefaultSets() {}
}
