// Stand-in for Firebase's app instance: its name and options, unusable once deleted.
package firebaseapp;

public final class Registry {
    /** The app's identifying options. */
    public static final class Options {
        public final String applicationId;
        public final String apiKey;

        public Options(String applicationId, String apiKey) {
            this.applicationId = applicationId;
            this.apiKey = apiKey;
        }
    }

    public final String name;
    public final Options options;
    public volatile boolean deleted;

    public Registry(String name, Options options) {
        this.name = name;
        this.options = options;
    }

    public void ensureNotDeleted() {
        if (deleted) throw new IllegalStateException("App " + name + " was deleted");
    }
}
