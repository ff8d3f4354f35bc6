/*
 * Holds data-binding adapters that set drawables, text colour and ad media on views from bound
 * values. Most turn a boolean or an integer into one of two or three drawables. The dBm adapter
 * also picks a colour band and writes the reading as text.
 */
package app.wifi.ui

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter

import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.zenmerel.speedtest.NetApplication
import com.zenmerel.speedtest.R

/**
 * It has no BindingAdapter annotation, so data binding does not use it for an attribute and it is
 * only reachable as a direct call.
 */
fun setIconResource(im: ImageView, resId: Int) {
    im.setImageResource(resId)
}
@BindingAdapter("setType")
fun setType(im: ImageView, type: Int) {
    // Only 0 and 1 have their own icons; any other value, negative ones included, gets the third
    // icon.
    val resImg = when {
        type == 0 -> {
            R.drawable.ic_type1
        }
        type == 1 -> {
            R.drawable.ic_type2
        }
        else -> {
            R.drawable.ic_type3
        }
    }
    im.setImageResource(resImg)
}

@BindingAdapter("setVpn")
fun setVpn(im: ImageView, vpn: Boolean) {
    // A true value shows the no-click icon and a false value shows the click icon.
    if(vpn) {
        im.setImageResource(R.drawable.ic_vpn_no_click)
    } else {
        im.setImageResource(R.drawable.ic_vpn_click)
    }
}

@BindingAdapter("setLinkUp")
fun setLinkUp(im: ImageView, linkUp: Boolean) {
    if(linkUp) {
        im.setImageResource(R.drawable.ic_main_wifi)
    } else {
        im.setImageResource(R.drawable.ic_main_no_wifi)
    }
}

@BindingAdapter("setWifi")
fun setWifi(im: ImageView, linkUp: Boolean) {
    if(linkUp) {
        im.setImageResource(R.drawable.ic_wifi)
    } else {
        im.setImageResource(R.drawable.ic_no_wifi)
    }
}

@BindingAdapter("setDbm")
fun setDbm(im: TextView, dbm: Int) {
    // The bands are checked from the weakest signal up: -40 or below gets colour 1, -39 to -20
    // gets colour 2, and anything above -20 gets colour 3. For example, -30 falls into the second
    // branch.
    if(dbm <= -40) {
        // Colours are resolved from the application's resources rather than from the view's
        // context.
        im.setTextColor(ResourcesCompat.getColor(NetApplication.instance.resources,R.color.bm_color1,null))
    } else if(dbm <= -20) {
        im.setTextColor(ResourcesCompat.getColor(NetApplication.instance.resources,R.color.bm_color2,null))
    } else {
        im.setTextColor(ResourcesCompat.getColor(NetApplication.instance.resources,R.color.bm_color3,null))
    }
    im.text = "${dbm}dBm"
}

@BindingAdapter("setMediaContent")
fun setMediaContent(mediaView: MediaView, mediaContent: MediaContent?) {
    // A null media content leaves the view unchanged.
    mediaContent?.let { mediaView.setMediaContent(it) }
}

/** Flag by country code; unknown codes fall back to the default icon. */
@BindingAdapter("countryFlag")
fun setCountryFlag(im: ImageView, country: String) {
    im.setImageResource(CountryFlagMap.getFlagResource(country))
}

/** Home icon: clicked vs not. */
@BindingAdapter("clickHome")
fun setClickHome(im: ImageView, click: Boolean) {
    im.setImageResource(if (click) R.drawable.ic_home_click else R.drawable.ic_home_no_click)
}
