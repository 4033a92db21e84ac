/*
 * Shows a paged list of users that one or more pieces of text can be forwarded to, and sends that
 * text. Pages come from a Volley request into dataList, which ListAdapter renders. A single tap on
 * a row sends every non-empty text to that user through LKMessageSend. In multi-select mode, taps
 * collect users into selectedUserList, and the confirm button sends to all of them at once through
 * Captcha.needCaptcha using a comma-joined uid string. page, dataList, isMultiSelect and
 * selectedUserList are shared by the activity, the adapter and the row click handler, and the
 * loading popup is hidden by whichever callback finishes the work.
 */
package com.pelvonor.chat.modules.chat

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.R
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.common.captcha.Captcha
import com.pelvonor.chat.common.im.other.LKMessageSend
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.LoadMoreRecyclerView
import com.pelvonor.chat.databinding.ActivityForwardBinding
import com.pelvonor.chat.databinding.UserListItemBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.im.vo.MessageSendCreateIn
import com.pelvonor.chat.model.GiftList
import com.pelvonor.chat.model.User
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import org.json.JSONObject
import java.net.URLEncoder

class ForwardActivity : BaseActivity() {
    private lateinit var binding: ActivityForwardBinding

    /**
     * Texts to forward, taken from the TEXT_CONTENT extra; it becomes an empty list when the extra
     * is absent, and empty strings in it are skipped when sending.
     */
    private lateinit var contentList: ArrayList<String>

    /**
     * 1-based page sent to the server; it is raised before a load-more request and lowered again
     * if that request fails.
     */
    private var page = 1
    private var dataList: MutableList<User> = mutableListOf()
    /**
     * When true, rows show checkboxes and taps toggle selection; when false, a tap sends at once.
     */
    var isMultiSelect = false
    /**
     * Users picked in multi-select mode; the click handler checks isSelected first, so a uid is
     * added at most once.
     */
    var selectedUserList: MutableList<User> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityForwardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.leftTextBtn.setOnClickListener { finish() }

        // The first press only enters multi-select mode; a later press sends to the selection.
        // Either way the label and all rows are refreshed so the checkboxes appear.
        binding.rightTextBtn.setOnClickListener {
            if (!isMultiSelect) {
                isMultiSelect = true
            } else {
                forward()
            }
            rightTextBtnText()
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }

        contentList = intent.getStringArrayListExtra(TEXT_CONTENT) ?: ArrayList()

        binding.refreshLayout.setColorSchemeColors(
            0xFFFD4C5C.toInt(),// 红
            0xFFFFA940.toInt(),// 橙
            0xFF00FFFF.toInt(),// 青
            0xFF0000FF.toInt(),// 蓝
        )

        // A pull-to-refresh leaves multi-select mode, drops the selection and restarts at page 1,
        // which makes loadData replace dataList instead of appending to it.
        binding.refreshLayout.setOnRefreshListener {
            isMultiSelect = false
            rightTextBtnText()
            selectedUserList.clear()
            page = 1
            loadData()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = ListAdapter()

        // The page is bumped before the request; loadData rolls it back on failure so the same
        // page is asked for again next time.
        binding.recyclerView.setOnLoaMoreListener(object : LoadMoreRecyclerView.OnLoaMoreListener {
            override fun onLoadMore() {
                page++
                loadData()
            }
        })

        // The popup is shown only for this first load; both response callbacks hide it.
        showPopLoading(getString(R.string.pop_loading))
        loadData()
    }

    private fun loadData() {
        val request =
            JsonObjectRequest(
                ApiUtils.getApiUserInfo("transfer_user_list&page=$page"),
                null,
                {
                    hidePopLoading()
                    // A true result from showErrorCode means the response held an error: parsing
                    // is skipped and a load-more page number is undone.
                    if (!MySingleton.showErrorCode(this@ForwardActivity, it)) {
                        val list =
                            JSONUtil.fromJson2List(
                                it.optString("transfer_user_list"),
                                User::class.java
                            )
                        // Page 1 replaces the list, so a refresh does not duplicate rows.
                        if (page == 1) {
                            dataList.clear()
                        }
                        // An empty page ends paging, and so does a total below 10 rows. For
                        // example, a first page of 7 users gives STATUS_NO_MORE_DATA, while two
                        // pages of 10 (20 rows) stay STATUS_NORMAL.
                        var status = LoadMoreRecyclerView.Status.STATUS_NORMAL
                        if (list.isNotEmpty()) {
                            dataList.addAll(list)
                        } else {
                            status = LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA
                        }
                        if (dataList.size < 10) {
                            status = LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA
                        }
                        binding.recyclerView.status = status
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                    } else {
                        if (page > 1) {
                            page--
                        }
                    }
                    // Both paths stop the refresh spinner and the load-more indicator so that the
                    // next pull or scroll can start a new load.
                    binding.refreshLayout.isRefreshing = false
                    binding.recyclerView.loadingComplete()
                }, {
                    hidePopLoading()
                    MySingleton.showVolleyError(this@ForwardActivity, it)
                    if (page > 1) {
                        page--
                    }
                    binding.refreshLayout.isRefreshing = false
                    binding.recyclerView.loadingComplete()
                })

        // 5000 ms timeout with 3 retries; a backoff multiplier of 1.0 keeps each retry at 5000 ms.
        request.retryPolicy =
            DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getInstance().addToRequestQueue(request) //添加到请求对列
    }

    private fun rightTextBtnText() {
        binding.rightTextBtn.text =
            if (!isMultiSelect) getString(R.string.multi_select) else getString(R.string.ok)
    }

    /**
     * Sends each non-empty text as its own message, with the text URL-encoded in request_data. The
     * first success shows a toast and finishes the activity even if other sends are still running;
     * a failure only hides the popup.
     */
    fun forward(user: User) {
        for (content in contentList) {
            if (content.isNotEmpty()) {
                val request_data =
                    "&to_uid=" + user.uid + "&content=" + URLEncoder.encode(content, "UTF-8") + "&created_in=" + MessageSendCreateIn.TEXT_FORWARD.value
                LKMessageSend.getInstance().sendTextMessage(
                    this,
                    user.uid,
                    CreateInType.CHAT_SEND_MESSAGE.getValue(),
                    content,
                    user.nickname,
                    user.avatar,
                    null,
                    request_data,
                    object : LKMessageSend.SendMessageResult {
                        override fun onSuccess(giftItem: GiftList.GiftItem?) {
                            ToastUtils.getInstance()
                                .showToast(this@ForwardActivity, getString(R.string.forward_success))
                            hidePopLoading()
                            finish()
                        }

                        override fun onFailure() {
                            hidePopLoading()
                        }
                    })
            }
        }
    }

    /**
     * Multi-select path: uids is the comma-joined list. Each non-empty text is posted separately
     * to the group endpoint through Captcha.needCaptcha, and only a non-null response without an
     * error code reaches success.
     */
    private fun text(uids: String) {
        for (content in contentList) {
            if (content.isNotEmpty()) {
                val request_data =
                    "&to_uid=" + uids + "&content=" + URLEncoder.encode(content, "UTF-8") + "&created_in=" + MessageSendCreateIn.TRANS_GROUP.value

                Captcha.needCaptcha(
                    this,
                    ApiUtils.getApiCoinGroup(request_data),
                    request_data,
                    Response.Listener { jsonObject ->
                        if (jsonObject != null) {
                            if (!MySingleton.showErrorCode(
                                    this@ForwardActivity,
                                    jsonObject
                                )
                            ) {
                                success(jsonObject)
                            }
                        }
                    })
            }
        }
    }

    /**
     * Saves the returned message locally, confirms to the user, then closes the screen.
     */
    fun success(jsonObject: JSONObject) {
        addMessageToLocal(jsonObject)
        ToastUtils.getInstance().showToast(this, getString(R.string.forward_success))
        finish()
    }

    /**
     * Uses "content" as the shown text and passes the "msg_data" array only when present. A
     * missing "content" key makes getString throw; that is printed and swallowed, so success still
     * shows the toast and finishes.
     */
    private fun addMessageToLocal(jsonObject: JSONObject) {
        try {
            val show_msg = jsonObject.getString("content")
            val msg_data = jsonObject
            if (msg_data.has("msg_data")) {
                val stickerArray = msg_data.getJSONArray("msg_data")
                LKMessageSend.getInstance().addGroupMessageInLocal(stickerArray, show_msg)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * With nothing selected, nothing is sent and the screen stays in multi-select mode.
     */
    private fun forward() {
        if (selectedUserList.isEmpty()) {
            return
        }
        text(selectedUidString)
    }

    /**
     * Joins the selected uids with commas and no trailing comma; for example, uids 12, 34 and 56
     * give "12,34,56", and an empty selection gives "".
     */
    private val selectedUidString: String
        get() {
            val sb = StringBuilder()
            for (i in 0 until selectedUserList.size) {
                sb.append(selectedUserList[i].uid.toLong())
                    .append(if (i == selectedUserList.size - 1) "" else ",")
            }
            return sb.toString()
        }

    /**
     * Linear scan by uid, used both for checkbox state and to decide whether a click adds or
     * removes.
     */
    fun isSelected(uid: Int): Boolean {
        for (i in 0 until selectedUserList.size) {
            if (selectedUserList[i].uid == uid) {
                return true
            }
        }
        return false
    }

    /**
     * Removes only the first match; the break stops the loop from indexing past the shrunk list.
     */
    fun removeSelected(uid: Int) {
        for (i in 0 until selectedUserList.size) {
            if (selectedUserList[i].uid == uid) {
                selectedUserList.removeAt(i)
                break
            }
        }
    }

    fun showPopLoading(text: String?) {
        PopLoading.setText(text).show(this@ForwardActivity)
    }

    private fun hidePopLoading() {
        PopLoading.hide()
    }

    /**
     * Reads dataList directly, so every change to it is followed by notifyDataSetChanged.
     */
    inner class ListAdapter : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflate = UserListItemBinding.inflate(layoutInflater, parent, false)
            return ViewHolder(inflate)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = dataList[position]
            holder.data = data

            holder.binding.avatar.setImageURI(OtherUtils.getFileUrl(data.avatar))
            holder.binding.nickname.text = data.nickname
            holder.binding.genderAgeView.setGenderAge(
                data.gender.toString(), data.age.toString(),
                1
            )
            // Level indexes are capped at the last drawable; for example, with 5 images a level of
            // 9 uses index 4.
            holder.binding.liveLevel.setImageResource(ImageRes.imageLiveLevelRes[data.live_level.coerceAtMost(ImageRes.imageLiveLevelRes.size - 1)])
            holder.binding.wealthLevel.setImageResource(ImageRes.imageWealthRes[data.wealth_level.coerceAtMost(ImageRes.imageWealthRes.size - 1)])
            holder.binding.sign.text = data.sign
            // Checkbox state is rebuilt from selectedUserList on every bind because recycled views
            // keep the previous row's state.
            holder.binding.checkBox.isChecked = isSelected(data.uid)
            holder.binding.checkBox.visibility =
                if (isMultiSelect) View.VISIBLE else View.GONE
        }
    }


    /**
     * The holder stores itself in the view tag so the click listener can read whichever User is
     * currently bound to that reused view.
     */
    inner class ViewHolder(val binding: UserListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        lateinit var data: User

        init {
            itemView.tag = this
            itemView.setOnClickListener { v ->
                val holder = v.tag as ViewHolder
                val data = holder.data

                // In multi-select mode a tap toggles both the checkbox and the selection list;
                // otherwise it sends to this user right away.
                if (isMultiSelect) {
                    if (isSelected(data.uid)) {
                        holder.binding.checkBox.isChecked = false
                        removeSelected(data.uid)
                    } else {
                        holder.binding.checkBox.isChecked = true
                        selectedUserList.add(data)
                    }
                } else {
                    showPopLoading(getString(R.string.forwarding))
                    forward(data)
                    // When every text is empty, forward sends nothing and no callback will hide
                    // the popup, so it is hidden here.
                    if (contentList.none { it.isNotEmpty() }) {
                        hidePopLoading()
                    }
                }

            }
        }
    }


    companion object {
        /**
         * Intent extra key under which the caller passes the list of texts read in onCreate.
         */
        const val TEXT_CONTENT = "textContent"
    }
}
