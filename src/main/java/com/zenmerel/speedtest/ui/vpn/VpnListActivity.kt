/*
 * Shows a scrolling list of network entries: one fixed "smart servers" entry, then every entry
 * from RemoteConfigManager. Picking an entry sets result code 1 and leaves, while the back icon
 * leaves with no result set.
 */
package com.zenmerel.speedtest.ui.vpn

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import model.NetworkItem
import app.config.RemoteConfigManager
import app.ui.databinding.VpnListBinding
import app.vpn.VpnListAdapter
import com.zenmerel.speedtest.R
import base.BaseActivity

class VpnListActivity : BaseActivity() {

    private lateinit var binding: VpnListBinding

    private val items = ArrayList<NetworkItem>()

    private fun loadItems() {
        // This entry always sits at position 0 with id -1 and empty host and country code, so it
        // has no real server behind it.
        items.add(NetworkItem(id = -1, countryName = getString(R.string.smart_servers), host = "", countryCode = ""))
        items.addAll(RemoteConfigManager.networkItems)
    }

    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VpnListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadItems()
        // loadItems runs first so the adapter is given a list that is already filled.
        val adapter = VpnListAdapter(items) {
            // The result code is set before leaving so the caller can tell a pick from a plain
            // back press.
            setResult(1)
            onBackPressed()
        }
        binding.vpnList.layoutManager = LinearLayoutManager(this)
        binding.vpnList.adapter = adapter
        binding.backIcon.setOnClickListener(::onBackClicked)

    }
}
