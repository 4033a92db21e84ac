/*
 * Offers a delete action when a comment in a dynamic is long-pressed, but only to the comment's
 * author or the dynamic's author. After the delete succeeds, the comment is dropped from the
 * dynamic's local list, the count is lowered and the adapter is redrawn.
 */
package com.pelvonor.chat.modules.dynamic.adapter

import android.view.View
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.model.Comment
import com.pelvonor.chat.refactor.widget.BSheetDialog
import com.pelvonor.chat.utils.DeleteDynamicCommentUtil

class CommentLongClickListener(private val holder: DynamicViewHolder, private val comment: Comment) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // Comments without an author never get the menu. The current user id is checked against
        // both owners, so either one may delete.
        if (comment.created_by_user != null &&
            (holder.dynamic.created_by_user.uid == PreferenceManager.getInstance().userId ||
                    comment.created_by_user.uid == PreferenceManager.getInstance().userId)
        ) {

            BSheetDialog.Builder(holder.activity)
                .addItem(1, holder.activity.getString(R.string.delete))
                .setOnItemClickListener { which -> if (which == 1) DeleteDynamicCommentUtil.deleteComment(
                    holder.activity,
                    holder.dynamic.id.toString(),
                    comment.id, object : DeleteDynamicCommentUtil.DeleteSuccessCallback {
                        override fun onSuccess() {
                            holder.dynamic.comment_list.remove(comment)
                            holder.dynamic.comment_count -= 1
                            holder.parent.adapter?.notifyDataSetChanged()
                        }
                    }
                ) }
                .build().show()

            return true
        }
        return false
    }
}
