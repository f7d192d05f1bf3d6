// Stand-in for Play services' SafeParcelable: an object written to and read from a Parcel.
package parcel;

import android.os.Parcelable;

public interface ParcelableItem extends Parcelable {
}
