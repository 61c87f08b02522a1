package app.novel.common.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A row inflated from [layoutId]; rows with content override [bindData], and [unbindData] when
 * they leave the window.
 */
open class ItemViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    fun findView(@IdRes id: Int): View = itemView.findViewById(id)

    open fun bindData(position: Int) {}

    open fun unbindData(position: Int) {}
}
