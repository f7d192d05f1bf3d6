package app.registry;

import java.util.HashMap;

/** Named instances, each registered when made and removed when deleted. */
public class Registry {
    private static final HashMap<String, Registry> INSTANCES = new HashMap<>();

    public final String name;

    public Registry(String name) {
        this.name = name;
        synchronized (INSTANCES) {
            INSTANCES.put(name, this);
        }
    }

    public static Registry getInstance(String name) {
        synchronized (INSTANCES) {
            Registry instance = INSTANCES.get(name);
            if (instance == null) {
                throw new IllegalStateException("No instance named " + name);
            }
            return instance;
        }
    }

    public void delete() {
        synchronized (INSTANCES) {
            INSTANCES.remove(name);
        }
    }
}
