package app.vpn

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.databinding.VpnItemBinding
import com.zenmerel.speedtest.main.MainActivity
import model.NetworkItem

/**
 * The server rows. A tap stores the row's id as the selection in MainActivity.selectedServerId, then
 * runs onPicked.
 */
class VpnListAdapter(
    private val items: List<NetworkItem>,
    private val onPicked: () -> Unit
) : RecyclerView.Adapter<VpnListAdapter.Holder>() {

    class Holder(val binding: VpnItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(VpnItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.setItem(item)
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener {
            MainActivity.selectedServerId = item.id
            onPicked()
        }
    }
}
