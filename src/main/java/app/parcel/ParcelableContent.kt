/*
 * Holds a uri, an optional string list, a title, a subtitle, a category and ContentSettings. All
 * of them are read from a Parcel in the constructor and written back by writeToParcel. Subclasses
 * add only their CREATOR.
 */
package app.parcel

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList
import java.util.Collections

/**
 * Base class for [Parcelable] content that is read from and written back to a [Parcel].
 */
abstract class ParcelableContent<P: ParcelableContent<P, E>, E> protected constructor(`in`: Parcel) : Parcelable
{
    val uri: Uri?
    private val strings: List<String>?
    private val title: String?
    private val subtitle: String?
    private val category: String?
    val settings: ContentSettings

    // The read order must match the write order in writeToParcel exactly, or every later field is
    // read from the wrong bytes.
    init
    {
        uri = `in`.readParcelable(Uri::class.java.classLoader)
        strings = this.readStringList(`in`)
        title = `in`.readString()
        subtitle = `in`.readString()
        category = `in`.readString()
        settings = ContentSettings.Builder().readFrom(`in`).build()
    }

    private fun readStringList(`in`: Parcel): List<String>?
    {
        val strings = ArrayList<String>()
        `in`.readStringList(strings)
        // An empty list is stored as null; a non-empty one is wrapped so it cannot be modified.
        return if (strings.isEmpty()) null
                      else Collections.unmodifiableList(strings)
    }

    public override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeParcelable(uri, 0)
        out.writeStringList(strings)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(category)
        out.writeParcelable(settings, 0)
    }

    public override fun describeContents(): Int
    {
        return 0
    }
}
