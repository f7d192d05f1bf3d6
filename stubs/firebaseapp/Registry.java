// Stand-in for Firebase's app instances: each named app with its options, kept until deleted.
package firebaseapp;

import java.util.HashMap;

public class Registry {
    /** The app's identifying options. */
    public static final class Options {
        public final String applicationId;
        public final String apiKey;

        public Options(String applicationId, String apiKey) {
            this.applicationId = applicationId;
            this.apiKey = apiKey;
        }
    }

    private static final HashMap<String, Registry> INSTANCES = new HashMap<>();

    public final String name;
    public final Options options;
    public volatile boolean deleted;

    public Registry(String name, Options options) {
        this.name = name;
        this.options = options;
        synchronized (INSTANCES) {
            // A second app made under the same name silently replaces the first here, whereas
            // Firebase's initializeApp throws for a duplicate name.
            INSTANCES.put(name, this);
        }
    }

    public static Registry getInstance(String name) {
        synchronized (INSTANCES) {
            Registry instance = INSTANCES.get(name);
            if (instance == null) {
                throw new IllegalStateException("No app named " + name);
            }
            return instance;
        }
    }

    public void delete() {
        deleted = true;
        synchronized (INSTANCES) {
            INSTANCES.remove(name);
        }
    }

    public void ensureNotDeleted() {
        if (deleted) throw new IllegalStateException("App " + name + " was deleted");
    }
}
