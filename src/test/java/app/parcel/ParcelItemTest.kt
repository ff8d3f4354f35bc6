/*
 * Checks that a ParcelItem read from hand-written parcel bytes writes back exactly the same bytes,
 * even after a further round trip through writeParcelable and readParcelable.
 */
package app.parcel

import android.net.Uri
import android.os.Parcel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelItemTest {
    private fun bytes(write: (Parcel) -> Unit): ByteArray = Parcel.obtain().run { write(this); marshall().also { recycle() } }

    @Test
    fun roundTripsThroughAParcel() {
        // Writes the fields in the order createFromParcel reads them: uri, string list, three
        // strings with the second one null, then the content settings.
        val written = bytes {
            it.writeParcelable(Uri.parse("https://example.com/a"), 0)
            it.writeStringList(listOf("x", "y"))
            it.writeString("title")
            it.writeString(null)
            it.writeString("category")
            it.writeParcelable(ContentSettings.Builder().build(), 0)
        }
        val item = Parcel.obtain().run {
            unmarshall(written, 0, written.size)
            setDataPosition(0)
            ParcelItem.CREATOR.createFromParcel(this)
        }
        val parcel = Parcel.obtain()
        parcel.writeParcelable(item, 0)
        parcel.setDataPosition(0)
        val copy = parcel.readParcelable<ParcelItem>(ParcelItem::class.java.classLoader)!!

        assertEquals(Uri.parse("https://example.com/a"), copy.uri)
        // Byte-for-byte equality shows that writeToParcel keeps the same field order and the same
        // null marker that the reader expects.
        assertArrayEquals(written, bytes { copy.writeToParcel(it, 0) })
    }
}
