// Stand-in for Firebase Messaging's Metadata: version facts read from the package manager.
package metadata;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppMetadata {
    private final Context context;
    public String appVersionName;

    public AppMetadata(Context context) {
        this.context = context;
    }

    /** Play services' version code, -1 when it is not installed. */
    public int getGmsVersionCode() {
        // Each call asks the package manager again, whereas Firebase Messaging's Metadata keeps
        // its answers after the first lookup.
        PackageInfo info = info("com.google.android.gms");
        return info == null ? -1 : info.versionCode;
    }

    public String getAppVersionCode() {
        PackageInfo info = info(context.getPackageName());
        return info == null ? null : Integer.toString(info.versionCode);
    }

    public void populateAppVersionInfo() {
        PackageInfo info = info(context.getPackageName());
        if (info != null) appVersionName = info.versionName;
    }

    private PackageInfo info(String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
