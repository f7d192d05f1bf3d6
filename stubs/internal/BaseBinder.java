// Stand-in for Play services' base stub binder: an android.os.Binder that is its own interface.
package internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class BaseBinder extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
