/*
 * Shows pulsing placeholder rows while a home page group loads, as a group adapter delegate whose
 * row count follows the loading item list. One loading item gets a large layout with a single
 * pulse loader. More items get the regular layout with three loaders, and binding starts every
 * loader in the holder.
 */
package prilatia.net.optixapp.features.homepage.ui.adapters.groupItemAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.features.homepage.model.LoadingItem
import prilatia.net.optixapp.features.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.widgets.pulseLoader.PulseLoaderLayout

/**
 * The class is declared open, so other delegates can extend it.
 */
open class LoadingGroupItemAdapterDelegate(private val items: List<LoadingItem>) : GroupItemRecyclerView.GroupAdapterDelegate() {

    override fun itemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        // The item count decides the layout, and so the holder class, which onBindViewHolder tells
        // apart with type checks.
        if (itemCount() == 1) {
            viewHolder = LargeLoadingViewHolder(inflater.inflate(R.layout.list_item_homepage_large_loading, parent, false))
        } else {
            viewHolder = LoadingViewHolder(inflater.inflate(R.layout.list_item_homepage_loading, parent, false))
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        // Any other holder type is left untouched.
        if (holder is LargeLoadingViewHolder) {
            holder.titleTextView.startRefreshing()
        } else if(holder is LoadingViewHolder) {
            holder.titleTextView.startRefreshing()
            holder.loadingTitleTextView.startRefreshing()
            holder.loadingSubTitleTextView.startRefreshing()
        }
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These explicit casts throw if the ids point at views that are not a PulseLoaderLayout.
         */
        val titleTextView: PulseLoaderLayout = itemView.findViewById(R.id.titleLoaderView) as PulseLoaderLayout
        val loadingTitleTextView = itemView.findViewById(R.id.loadingItemTitleLoaderView) as PulseLoaderLayout
        val loadingSubTitleTextView = itemView.findViewById(R.id.loadingItemSubTitleLoaderView) as PulseLoaderLayout
    }

    class LargeLoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: PulseLoaderLayout = itemView.findViewById(R.id.titleLoaderView) as PulseLoaderLayout
    }

}
