package app.parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * The settings of a [ParcelableContent], written with writeParcelable and read back through [Builder].
 */
class ContentSettings : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
    }

    override fun describeContents(): Int = 0

    class Builder {
        private var settings: ContentSettings? = null

        /** Reads what writeParcelable(settings) wrote. */
        fun readFrom(`in`: Parcel): Builder {
            settings = `in`.readParcelable(ContentSettings::class.java.classLoader)
            return this
        }

        fun build(): ContentSettings = settings ?: ContentSettings()
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ContentSettings> {
            override fun createFromParcel(`in`: Parcel): ContentSettings = ContentSettings()

            override fun newArray(size: Int): Array<ContentSettings?> = arrayOfNulls(size)
        }
    }
}
