// Stand-in for a bundled library's parsed semantic version.
package version;

public final class VersionInfo {
    public final String suffix;
    public final int major;
    public final int minor;
    public final int patch;

    public VersionInfo(String suffix, int major, int minor, int patch) {
        this.suffix = suffix;
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}
