// Stand-in for Firebase's restricted wrapper: a Lazy handed out together with the set it may serve.
package components;

import inject.Lazy;
import java.util.Set;

public final class SetProvider implements Lazy {
    public final Set allowed;
    public final Lazy delegate;

    public SetProvider(Set allowed, Lazy delegate) {
        this.allowed = allowed;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
