// Stand-in for the installed Play services' version facts, as given when made.
package gms;

public final class GmsVersionInfo {
    private final int version;
    private final int instanceIdServiceFlag;

    public GmsVersionInfo(int version, int instanceIdServiceFlag) {
        this.version = version;
        this.instanceIdServiceFlag = instanceIdServiceFlag;
    }

    public int getGmsCoreVersion() {
        return version;
    }

    /** Non-zero when the instance id service is there. */
    public int getInstanceIdServiceFlag() {
        return instanceIdServiceFlag;
    }
}
