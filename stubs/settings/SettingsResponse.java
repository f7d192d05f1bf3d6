// Stand-in for Play services' LocationSettingsResponse: its result's states.
package settings;

public final class SettingsResponse {
    /** The settings result. */
    public static final class Result {
        public final SettingsStates states;

        public Result(SettingsStates states) {
            this.states = states;
        }
    }

    public final Result result;

    public SettingsResponse(SettingsStates states) {
        this.result = new Result(states);
    }
}
