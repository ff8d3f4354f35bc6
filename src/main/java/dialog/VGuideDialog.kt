package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.ui.databinding.DialogVpnBinding

/** The VPN guide: a dialog whose button dismisses it and runs onClick. */
class VGuideDialog(context: Context, private val onClick: () -> Unit) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogVpnBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnConnect.setOnClickListener {
            dismiss()
            onClick()
        }
    }
}
