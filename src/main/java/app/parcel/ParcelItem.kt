/*
 * Concrete ParcelableContent that adds only the CREATOR Android needs to rebuild it from a Parcel;
 * the base constructor reads every field.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

class ParcelItem(`in`: Parcel) : ParcelableContent<ParcelItem, Any>(`in`) {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ParcelItem> {
            override fun createFromParcel(`in`: Parcel): ParcelItem {
                return ParcelItem(`in`)
            }

            override fun newArray(size: Int): Array<out ParcelItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
