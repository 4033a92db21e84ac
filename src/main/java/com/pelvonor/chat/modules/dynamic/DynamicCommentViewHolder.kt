/*
 * Binds one comment row under a dynamic post in a RecyclerView and handles replying to and
 * deleting that comment. setData stores the dynamic, comment and position in fields, styles the
 * row's background from its position, and renders reply text with a highlighted target nickname. A
 * long press offers deletion to the dynamic's owner or the comment's author and removes the row
 * through the adapter on success. A tap opens an input dialog, sends the reply as a Volley
 * request, and appends the returned comment through the adapter. The listeners read the lateinit
 * fields, so setData must run before any click reaches this holder.
 */
package com.pelvonor.chat.modules.dynamic

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.customview.dialog.CustomInputTextDialog
import com.pelvonor.chat.databinding.ItemDynamicCommentBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.Comment
import com.pelvonor.chat.model.Dynamic
import com.pelvonor.chat.modules.dynamic.adapter.DynamicCommentAdapter
import com.pelvonor.chat.refactor.widget.BSheetDialog
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.DeleteDynamicCommentUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils

import org.json.JSONObject

import java.net.URLEncoder

class DynamicCommentViewHolder(val activity: BaseActivity, val adapter: DynamicCommentAdapter, val parent: RecyclerView, val binding: ItemDynamicCommentBinding): RecyclerView.ViewHolder(binding.root) {

    private lateinit var dynamic:Dynamic
    private lateinit var comment:Comment
    /**
     * Treated as 1-based: setData handles pos == 1 as the first row and pos == comment_list.size
     * as the last.
     */
    private var pos = 0

    init {

        // only the dynamic owner or the comment author may delete the comment
        binding.root.setOnLongClickListener{
            // Returning true consumes the long press, so the tap listener does not also fire and
            // open the reply dialog.
            if(dynamic.created_by_user.uid == PreferenceManager.getInstance().userId || comment.created_by_user.uid == PreferenceManager.getInstance().userId){
                BSheetDialog.Builder(activity)
                        .addItem(1,activity.getString(R.string.delete))
                        .setOnItemClickListener { itemId ->
                            if(itemId == 1){
                                DeleteDynamicCommentUtil.deleteComment(activity,dynamic.id.toString(),comment.id,object :DeleteDynamicCommentUtil.DeleteSuccessCallback{
                                    override fun onSuccess() {
                                        // Reads the pos field when the delete callback runs, so it
                                        // uses whatever position the latest setData stored.
                                        adapter.remove(pos)
                                    }
                                })
                            }
                        }
                        .build()
                        .show()
                true
            } else {
                false
            }
        }

        binding.root.setOnClickListener{
            // The hint joins the reply label, the author's nickname and a full-width colon; the
            // author's uid becomes the to_uid of the reply.
            showInputDialog(dynamic.id.toString(),activity.getString(R.string.reply)+comment.created_by_user.nickname+"：",comment.created_by_user.uid.toString())
        }

    }

    fun setData(dynamic: Dynamic, comment: Comment, pos: Int) {
        // Both backgrounds are cleared first because a recycled view keeps the previous row's
        // background when no branch below sets one.
        binding.root.background = null
        binding.clComment.background = null
        // With no likes and three comments, pos 1 gets the top shape, pos 2 the flat color and pos
        // 3 the bottom shape. With one comment, the whole root gets the single rounded background.
        // When there are likes, only the last row gets the bottom shape and all others are flat.
        if (dynamic.likes.size == 0) {
            if (dynamic.comment_list.size > 1) {
                if (pos == dynamic.comment_list.size) {
                    binding.clComment.setBackgroundResource(R.drawable.shape_dynamic_comment_bottom_bg)
                } else if (pos == 1) {
                    binding.clComment.setBackgroundResource(R.drawable.shape_dynamic_comment_top_bg)
                } else {
                    binding.clComment.setBackgroundColor(Color.parseColor("#F8F9FB"))
                }
            } else {
                binding.root.setBackgroundResource(R.drawable.shape_dynamic_comment_bg)
            }
        } else {
            if (pos == dynamic.comment_list.size) {
                binding.clComment.setBackgroundResource(R.drawable.shape_dynamic_comment_bottom_bg)
            } else {
                binding.clComment.setBackgroundColor(Color.parseColor("#F8F9FB"))
            }
        }


        // Only the first row shows the header with the total comment_count, which can differ from
        // the number of rows loaded.
        if (pos ==1 ){
            binding.tvCount.visibility = View.VISIBLE
            binding.tvCount.text = activity.getString(R.string.comment_reply) + "(" + dynamic.comment_count + "）"
        } else {
            binding.tvCount.visibility = View.GONE
        }

        this.dynamic = dynamic
        this.comment = comment
        this.pos = pos
        binding.commentNickname.text = comment.created_by_user.nickname
        binding.commentTime.text = comment.created_at_text
        binding.commentAvatar.setImageURI(OtherUtils.getFileUrl(comment.created_by_user.avatar))
        if (comment.to_user != null) {
            // The bold and color spans run from index 2 to 2 plus the nickname length, which
            // covers the nickname right after the two-character prefix. For nickname "Ann" that is
            // indices 2 to 5. Changing the prefix length requires changing both offsets.
            val replyTxt = "回复" + comment.to_user.nickname + ":" + comment.content
            val spannableString = SpannableString(replyTxt)
            spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    2,
                    2 + comment.to_user.nickname.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //set text color
            spannableString.setSpan(
                    ForegroundColorSpan(
                            ResourcesCompat.getColor(activity.resources,R.color.dynamic_item_comment_content_to_user_text_color,null)
                    ),
                    2,
                    2 + comment.to_user.nickname.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.commentContent.text = spannableString
        } else {
            binding.commentContent.text = comment.content
        }
    }

    private fun showInputDialog(dynamicId: String, hint: String, dynamicReplyId: String) {
        val dialog = CustomInputTextDialog(activity)
        dialog.setHint(hint)
        dialog.setOnSendListener(object : CustomInputTextDialog.OnSendListener {
            override fun onSend(dialog: CustomInputTextDialog?, content: CharSequence) {
                val input = content.toString()
                // Only empty input is dropped; whitespace-only text is still sent.
                if (input.isNotEmpty()) {
                    sendComment(dynamicId, input, dynamicReplyId)
                }
            }
        })
        dialog.show()
    }

    private fun sendComment(dynamicId: String, commentContent: String, dynamicReplyId: String) {
        var commentContent = commentContent
        // Only the content is URL-encoded as UTF-8; dynamicId and to_uid are appended as they are.
        commentContent = "&created_in=dynamic&created_in_id=" + dynamicId + "&content=" + URLEncoder.encode(commentContent, "UTF-8")
        // The tap listener always passes the author's uid, so from that path to_uid is added
        // whenever the uid string is non-empty.
        if (dynamicReplyId.isNotEmpty()) {
            commentContent += "&to_uid=$dynamicReplyId"
        }
        val url = ApiUtils.getApiCommentCreate(commentContent)

        val request = JsonObjectRequest(url, null, Response.Listener<JSONObject> { response ->
            try {
                // A true result ends handling here, with no success toast and no comment appended.
                if (MySingleton.showErrorCode(activity, response)) {
                    return@Listener
                }
                ToastUtils.getInstance().showToast(activity,activity.getString(R.string.send_success2))
                // A parse failure after the toast is caught below and only printed, so the user
                // sees success while the list stays unchanged.
                val comment = JSON.parseObject(response.toString(), Comment::class.java)
                adapter.addComment(comment)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener {
            // Runs for network errors and for the 5000 ms timeout; nothing is added to the
            // adapter.
            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.send_failed))
        })
        // 5000 ms timeout with no retries, since a resent create request would post the comment again.
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1.0f)
        MySingleton.getInstance().addToRequestQueue(request)

    }
}
