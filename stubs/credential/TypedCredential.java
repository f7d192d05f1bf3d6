// Stand-in for androidx.credentials' typed credentials: digital (0), password (1), public key (2), restore.
package credential;

import android.os.Bundle;

public final class TypedCredential extends androidx.credentials.Credential {
    private static final String[] TYPES = {
        "androidx.credentials.TYPE_DIGITAL_CREDENTIAL",
        "android.credentials.TYPE_PASSWORD_CREDENTIAL",
        "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL"
    };

    /** The request JSON, the password or the authentication response JSON, by kind; null for restore. */
    public final String value;

    public TypedCredential(String value, int kind, Bundle data) {
        super(TYPES[kind], data);
        this.value = value;
    }

    public TypedCredential(String type, Bundle data) {
        super(type, data);
        this.value = null;
    }
}
