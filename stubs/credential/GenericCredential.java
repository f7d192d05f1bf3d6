// Stand-in for androidx.credentials' CustomCredential: any other type, kept with its bundle.
package credential;

import android.os.Bundle;

public final class GenericCredential extends androidx.credentials.Credential {
    public GenericCredential(String type, Bundle data) {
        super(type, data);
    }
}
