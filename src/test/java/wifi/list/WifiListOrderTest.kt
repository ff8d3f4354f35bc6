/*
 * Feeds five scan results to the Wi-Fi list screen through Robolectric's WifiManager shadow, then
 * checks the row order: named networks first, then results with an empty SSID, which are shown as
 * "<Hidden Network>".
 */
package wifi.list

import android.net.wifi.WifiManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import com.zenmerel.speedtest.R
import com.zenmerel.speedtest.action.idle
import com.zenmerel.speedtest.action.rowNames
import com.zenmerel.speedtest.action.scan
import com.zenmerel.speedtest.action.wifilist.WifiListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import com.zenmerel.speedtest.action.ScreenTest
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WifiListOrderTest : ScreenTest() {
    @Test
    fun namedNetworksByStrengthThenHiddenOnes() {
        val wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java)
        shadowOf(wifi).setScanResults(listOf(scan("", -30), scan("Home", -40), scan("", -90), scan("Cafe", -70), scan("Shop", -55)))
        val list = open(WifiListActivity::class.java)
        idle(100)
        val rv = list.findViewById<RecyclerView>(R.id.rv_wifi)
        val hidden = "<Hidden Network>"
        // Within each group the weakest signal comes first: Cafe at -70, Shop at -55 and Home at
        // -40, then the hidden results at -90 and -30.
        assertEquals(listOf("Cafe", "Shop", "Home", hidden, hidden), rowNames(rv))
        // Hidden rows are ordered by strength as well.
        assertEquals(listOf("-90dBm", "-30dBm"), (3..4).map { com.zenmerel.speedtest.action.texts(rv.getChildAt(it)).single { t -> t.endsWith("dBm") } })
    }
}
