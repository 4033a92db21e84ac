/*
 * Shows a list of MiniGameList entries as rows in a RecyclerView, each with a title and an icon.
 * The icon is requested twice, once directly into ivItem and once through a callback that is
 * guarded by the row's tag. Tapping a row passes the entry's link, or its type when there is no
 * link, to the callback supplied by the owner.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.ItemRoomBottomGameBinding
import com.pelvonor.chat.modules.main.MiniGameList
import com.pelvonor.chat.refactor.util.ImageLoader

/**
 * date is held by reference, and its size and positions are read again on each bind.
 */
internal class MenuAdapter(private val clickCallBack: (String) -> Unit, val date: List<MiniGameList>) :
    RecyclerView.Adapter<MenuViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val binding: ItemRoomBottomGameBinding =
            ItemRoomBottomGameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item: MiniGameList = date[position]
        holder.binding.tvItem.text = item.title
        // Both calls target ivItem; when the callback runs while the row still shows this item it
        // sets ivItem again, to the bitmap or, on null, the default oval.
        ImageLoader.displayImage(
            holder.binding.tvItem.context,
            item.icon,
            holder.binding.ivItem
        )
        // 异步加载图片，失败时显示默认图
        holder.binding.root.tag = item.icon
        // The tag holds the icon of the item bound last. A recycled row that has since been bound
        // to another icon fails the != check, so the stale bitmap is dropped.
        ImageLoader.loadImage(holder.binding.tvItem.context, item.icon) { bitmap ->
            if (holder.binding.root.tag != item.icon) return@loadImage
            if (bitmap != null) {
                // 成功加载，设置Bitmap为图片内容
                holder.binding.ivItem.setImageBitmap(bitmap)
            } else {
                // 加载失败，设置默认图片
                holder.binding.ivItem.setImageResource(R.drawable.shape_avatar_default_oval)
            }
        }
        holder.binding.root.setOnClickListener {
            // A null link falls through to item.type, so exactly one string reaches clickCallBack.
            item.link?.let { link -> clickCallBack(link) } ?: clickCallBack(item.type)
        }
    }

    override fun getItemCount(): Int {
        return date.size
    }
}
