package vpnpermission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContract

/**
 * Asks for the VPN permission. The result is true when it was denied; an already granted
 * permission answers false at once.
 */
class RequestPermissionContract : ActivityResultContract<Void?, Boolean>() {

    private var prepareIntent: Intent? = null

    override fun getSynchronousResult(context: Context, input: Void?): SynchronousResult<Boolean>? {
        prepareIntent = VpnService.prepare(context)
        return if (prepareIntent == null) SynchronousResult(false) else null
    }

    override fun createIntent(context: Context, input: Void?): Intent = prepareIntent!!

    override fun parseResult(resultCode: Int, intent: Intent?) = resultCode != Activity.RESULT_OK
}
