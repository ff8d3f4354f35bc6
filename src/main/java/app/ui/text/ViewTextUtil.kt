package app.ui.text

import android.widget.TextView

object ViewTextUtil {
    /** The text a [TextView] shows, "" when it has none. */
    @JvmStatic
    fun getText(textView: TextView): String = textView.text?.toString().orEmpty()
}
