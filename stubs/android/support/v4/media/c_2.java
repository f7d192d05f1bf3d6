// Stand-in for androidx.credentials' Credential (shrunken name): the common base of returned credentials.
package android.support.v4.media;

import android.os.Bundle;

public abstract class c_2 {
    public final String type;
    public final Bundle data;

    protected c_2(String type, Bundle data) {
        this.type = type;
        this.data = data;
    }
}
