// Stand-in for androidx.credentials' CustomCredential: any other type, kept with its bundle.
package credential;

import android.os.Bundle;

public final class GenericCredential extends android.support.v4.media.c_2 {
    public GenericCredential(String type, Bundle data) {
        super(type, data);
    }
}
