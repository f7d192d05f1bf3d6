// Stand-in for androidx.credentials' Credential: the common base of returned credentials.
package androidx.credentials;

import android.os.Bundle;

public abstract class Credential {
    public final String type;
    public final Bundle data;

    protected Credential(String type, Bundle data) {
        this.type = type;
        this.data = data;
    }
}
