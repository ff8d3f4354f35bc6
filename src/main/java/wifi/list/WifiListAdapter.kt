/*
 * Shows WifiListModel rows in a RecyclerView, inflating one WifiItemBinding per view holder and
 * handing each row's model to that binding.
 */
package wifi.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.databinding.WifiItemBinding

/**
 * The list is held by reference; changes to it appear only after the adapter is notified.
 */
class WifiListAdapter(private val dataList: ArrayList<WifiListModel>) :
    RecyclerView.Adapter<WifiListAdapter.WifiViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WifiViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return WifiViewHolder(WifiItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: WifiViewHolder, position: Int) {
        val item = dataList[position]
        holder.binding.setItem(item)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class WifiViewHolder(val binding: WifiItemBinding) : RecyclerView.ViewHolder(binding.root)
}
