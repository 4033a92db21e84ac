/*
 * Shows a bottom-sheet dialog that lists new-user tasks and a milestone reward bar, and lets the
 * user start a task or claim a reward. loadData fetches the task list and also calls
 * getGiftProgress, so both refresh together. ListAdapter reads dataList and the horizontal gift
 * adapter reads giftProgressList, and each response replaces or refills that state before
 * notifying its adapter. Tapping a finished task or a milestone calls getEncourage. The reward
 * dialog it opens can call loadData again, so the whole view refreshes after a claim. Unfinished
 * tasks route to a screen or web page chosen by the task's action string, then close this dialog.
 */
package com.pelvonor.chat.modules.main

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.databinding.DialogFragmentNewUserTaskListBinding
import com.pelvonor.chat.databinding.ItemNewUserTaskListBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.GiftProgressBean
import com.pelvonor.chat.model.RedPacketModel
import com.pelvonor.chat.modules.dynamic.DynamicAddActivity
import com.pelvonor.chat.modules.me.BindPhoneActivity
import com.pelvonor.chat.modules.me.PhotoListActivity
import com.pelvonor.chat.modules.me.VideoAuthActivity
import com.pelvonor.chat.modules.me.VideoListActivity
import com.pelvonor.chat.modules.me.editprofile.EditProfileActivity
import com.pelvonor.chat.modules.redpacket.RedPacketIncomeDialogFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.refactor.base.BaseDialogFragment
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity
import com.pelvonor.chat.refactor.util.AssetsPreLoader
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.AutoIncrementUtil
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.ToastUtils
import org.json.JSONObject

/**
 * The dialog is built in two steps: getRootView inflates the binding and initView wires it up.
 * initView reads binding, so getRootView must have run first.
 */
class NewUserTaskListDialogFragment2 : BaseDialogFragment() {

    /**
     * Set in getRootView, and read by initView, both network callbacks and the view holders.
     */
    private lateinit var binding: DialogFragmentNewUserTaskListBinding
    /**
     * Replaced as a whole on each successful task-list response, never changed in place. The task
     * adapter reads it on every bind, so notifyDataSetChanged must follow each replacement.
     */
    private var dataList: List<NewUserTask> = ArrayList()
    /**
     * The gift progress adapter gets this same list instance, so getGiftProgress clears and
     * refills it in place rather than assigning a new list. The adapter then sees the new items
     * after notify.
     */
    var giftProgressList = mutableListOf<GiftProgressBean>()

    /**
     * One task row. A single click listener is built per holder, and it finds the row's current
     * task through the view tag rather than capturing a position.
     */
    inner class ViewHolder(val binding: ItemNewUserTaskListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Assigned in onBindViewHolder before the row can be clicked, and overwritten whenever the
        // holder is rebound to another task.
        lateinit var model: NewUserTask

        init {
            // The listener reads the holder back from this tag, so after recycling a click always
            // acts on the most recently bound model.
            binding.doTask.tag = this // 设置ViewHolder的标签
            binding.doTask.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val holder = v.tag as ViewHolder
                    val item = holder.model

                    // is_finish "1" claims the reward and keeps the dialog open so the list can
                    // refresh. "0" starts the task and closes the dialog. Any other value makes
                    // the click do nothing.
                    if (item.is_finish == "1") {// 去领取
                        getEncourage(item.get_url)
                    } else if (item.is_finish == "0") {// 去完成
                        // An action string with no matching branch still reaches the dismiss
                        // below, so the dialog closes without opening anything.
                        when (item.action) {
                            "edit_info" -> {
                                startActivity(
                                    Intent(
                                        activity, EditProfileActivity::class.java
                                    )
                                )
                            }

                            "photo_list" -> {
                                // Both the photo and video list screens get the current user's id
                                // under "uid", so they open the user's own lists.
                                startActivity(
                                    Intent(
                                        activity, PhotoListActivity::class.java
                                    ).putExtra("uid", PreferenceManager.getInstance().userId)
                                )
                            }

                            "video_list" -> {
                                startActivity(
                                    Intent(
                                        activity, VideoListActivity::class.java
                                    ).putExtra("uid", PreferenceManager.getInstance().userId)
                                )
                            }


                            "msg_list" -> {
                                // Opens the main screen with the action string itself as the "tab"
                                // extra. The index_city branch below works the same way.
                                startActivity(
                                    Intent(activity, MainActivity::class.java).putExtra(
                                        "tab", item.action
                                    )
                                )
                            }

                            "link" -> {
                                // Only the group-invite link logs a click event before the web
                                // page opens. Other links just open their URL.
                                if (item.code == "group_invite") {
                                    UploadActionUtils.addAction(
                                        "pop:new_user_task_list_group_draw",
                                        "弹窗-女用户-新手任务-加群任务-领取",
                                        "click"
                                    )
                                }
                                H5.url(item.url)
                            }

                            "live" -> {
                                // The live room opens only when the permission check reports true.
                                // The "to_live" branch below skips this check.
                                RoomController.checkPushPermissions(activity) {
                                    if (it) {
                                        RoomController.getInstance().startLiveRoom(activity)
                                    }
                                }
                            }

                            "to_live" -> {
                                RoomController.getInstance().startLiveRoom(activity)
                            }

                            "public_dynamic" -> {
                                startActivity(
                                    Intent(
                                        activity, DynamicAddActivity::class.java
                                    )
                                )
                            }

                            "index_city" -> {//同城
                                startActivity(
                                    Intent(
                                        activity, MainActivity::class.java
                                    ).putExtra("tab", item.action)
                                )
                            }

                            "bind_phone" -> {//绑定手机
                                startActivity(
                                    Intent(
                                        activity, BindPhoneActivity::class.java
                                    )
                                )

                            }

                            "video" -> {//视频
                                // If the fragment is no longer attached to an activity, nothing
                                // opens, but the dialog still dismisses below.
                                activity?.let { AVChatNewActivity.start(it) }
                            }

                            "video_verification" -> {//视频认证
                                // Video verification is refused while a room is active or
                                // floating. The early return skips the dismiss at the end, so the
                                // dialog stays open behind the toast.
                                if (RoomController.getInstance()
                                        .isNeedFloat || RoomController.getInstance().isExistZegoRoom
                                ) {
                                    ToastUtils.getInstance()
                                        .showToast(getString(R.string.out_room_ann))
                                    return
                                } else {
                                    startActivity(
                                        Intent(
                                            activity, VideoAuthActivity::class.java
                                        ).putExtra(
                                            "staff_uid",
                                            PreferenceManager.getInstance().staffUid
                                        )
                                    )
                                }
                            }

                            "withdraw" -> {//提现
                                H5.withDraw()
                            }

                            "inviter" -> {
                                H5.inviteFriend()
                            }
                        }
                        // Runs after every "0" branch except the blocked video-verification case,
                        // which returns first.
                        dismiss()
                    }
                }
            })
        }
    }

    /**
     * Binds dataList rows. The row count follows dataList.size, so an empty response gives zero
     * rows.
     */
    inner class ListAdapter : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemNewUserTaskListBinding.inflate(layoutInflater, parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = dataList[position]

            holder.model = data
            // Title and intro are parsed as HTML in compact mode, so markup in the server text is
            // rendered rather than shown raw.
            holder.binding.title.text = HtmlCompat.fromHtml(data.title, HtmlCompat.FROM_HTML_MODE_COMPACT)
            holder.binding.intro.text = HtmlCompat.fromHtml(data.intro, HtmlCompat.FROM_HTML_MODE_COMPACT)

            // button_type picks the image on the task button, from "1" to "6". This choice is
            // separate from is_finish, which decides what a click does.
            when (data.button_type) {
                "1" -> {
                    holder.binding.doTask.setImageResource(R.drawable.quzhibo)
                }

                "2" -> {
                    //去寻缘
                    holder.binding.doTask.setImageResource(R.drawable.btn_go_speed_dating)
                }

                "3" -> {
                    //去完成
                    holder.binding.doTask.setImageResource(R.drawable.quwancheng)
                }

                "4" -> {
                    //领取
                    holder.binding.doTask.setImageResource(R.drawable.lingqu)
                }

                "5" -> {
                    //领金币
                    holder.binding.doTask.setImageResource(R.drawable.lingjinbi)
                }

                "6" -> {
                    //已领取
                    holder.binding.doTask.setImageResource(R.drawable.yilingqu)
                }

            }
        }
    }

    override fun getRootView(): View {
        // Inflated with no parent. The base dialog is expected to place the returned root view.
        binding = DialogFragmentNewUserTaskListBinding.inflate(layoutInflater, null, false)
        return binding.root
    }


    override fun initView() {
        // Stretches the content container to the full display width, so the bottom sheet spans the
        // screen.
        binding.clContent.layoutParams.width = ScreenUtil.getDisplayWidth()

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = ListAdapter()

        // The milestone row is disabled, so it only displays progress and the claim taps handled
        // by its adapter.
        binding.rvGiftProgress.isEnabled = false
        binding.rvGiftProgress.layoutManager = LinearLayoutManager(
            binding.rvGiftProgress.context, LinearLayoutManager.HORIZONTAL, false
        )
        // Posted so that taskProgress has been measured and its width can be passed to the
        // adapter. If a progress response arrives before this runs, its notify finds a null
        // adapter and does nothing. The adapter built here still reads the already filled list.
        binding.rvGiftProgress.post {
            binding.rvGiftProgress.adapter = NewUserGiftProgressAdapter(
                giftProgressList, binding.taskProgress.measuredWidth, { bean ->
                    getEncourage(bean.get_url)
                })
        }
        // The first load waits 600 ms and passes isFirst = true, so the group-invite browse event
        // is logged only for this load.
        binding.clContent.postDelayed({
            loadData(isFirst = true)
        }, 600)
        binding.tvWithdrawal.setOnClickListener {//提现
            H5.withDraw()
        }

        // The bottom view is shown only while rows remain below the visible area, and it is
        // updated only when scrolling stops. With an empty list, the last visible position is -1
        // and itemCount - 1 is -1, so the view is hidden.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val linearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()

                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    if (lastVisibleItemPosition >= binding.recyclerView.adapter!!.itemCount - 1) {
                        binding.vBottom.visibility = View.GONE
                    } else {
                        binding.vBottom.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * Loads the milestone timeline. The total "rmb" is animated as a float with a currency prefix
     * and "money" as an integer. Each milestone then becomes a GiftProgressBean and moves the
     * shared taskProgress bar.
     */
    private fun getGiftProgress() {
        val apiUrl = ApiUtils.getApiUserInfo("new_female_user_task_time_line")
        val request = JsonObjectRequest(
            apiUrl, null, { response ->
                if (!MySingleton.showErrorCode(activity, response)) {
                    if (response.has("new_female_user_task_time_line")) {
                        try {
                            val jsonObject = response.getJSONObject("new_female_user_task_time_line")
                            val sum = jsonObject.getString("rmb")
                            val money = jsonObject.getInt("money")
                            // sum is a string. If it cannot be read as a number, toFloat throws
                            // here and the catch below takes over.
                            AutoIncrementUtil.startAnimation("FloatType", binding.tvRMB, sum.toFloat(), false, "${resources.getString(R.string.unit_money)} ="
                                , 500)
                            AutoIncrementUtil.startAnimation("IntType", binding.tvIntegral, money, false, resources.getString(R.string.text_money), 500)
                            // The list is cleared only when "list" is present, so a response
                            // without it keeps the previous milestones.
                            if (jsonObject.has("list")) {
                                giftProgressList.clear()
                                val jsonObject = jsonObject.getJSONArray("list")
                                var dataBean: GiftProgressBean
                                val length = jsonObject.length()
                                for (i in 0..<length) {
                                    val contactsObject = jsonObject[i] as JSONObject
                                    // The progress starts at 0 and is set by the index switch
                                    // below. The milestone "rmb" must be an integer string, or
                                    // parseInt throws. The catch then notifies with only the
                                    // milestones added so far.
                                    dataBean = GiftProgressBean(
                                        0F, contactsObject.optString("id"),
                                        contactsObject.optString("title"),
                                        contactsObject.optString("intro"),
                                        contactsObject.optInt("status"),
                                        contactsObject.optString("button_text"),
                                        contactsObject.optInt("style"),
                                        contactsObject.optString("get_url"),
                                        Integer.parseInt(contactsObject.optString("rmb"))
                                    )

                                    giftProgressList.add(dataBean)
                                    // The bar is split by milestone index: index 0 fills 0 to 25,
                                    // index 1 fills 25 to 50 and index 2 fills 50 to 100. Each
                                    // later index changes the bar only if the earlier milestone
                                    // has a status above 0, so the last milestone that qualifies
                                    // sets the final value.
                                    when (i) {
                                        0 -> {
                                            // Indices 0 and 1 get a quarter-width slot in the
                                            // milestone row, and all later indices get half.
                                            giftProgressList[i].progress = 1 / 4f
                                            if (giftProgressList[i].status == 0) {
                                                // While milestone 0 is unclaimed (status 0), the bar
                                                // shows the fraction of its rmb reached. For
                                                // example, sum 10 and rmb 20 give 10 / 20 * 25 = 12.
                                                if (sum.toDouble() >= giftProgressList[i].rmb) {
                                                    binding.taskProgress.progress = (1 * 25)
                                                } else {
                                                    binding.taskProgress.progress =
                                                        (sum.toDouble() / giftProgressList[i].rmb.toFloat() * 25).toInt()
                                                }
                                            } else {
                                                // Any non-zero status counts as reached and fills
                                                // the whole first quarter.
                                                binding.taskProgress.progress = 25
                                            }
                                        }

                                        1 -> {
                                            giftProgressList[i].progress = 1 / 4f
                                            // If milestone 0 still has status 0, this branch
                                            // leaves the bar where milestone 0 set it.
                                            if (giftProgressList[0].status > 0) {
                                                if (giftProgressList[i].status == 0) {
                                                    if (sum.toDouble() >= giftProgressList[i].rmb) {
                                                        binding.taskProgress.progress = 25 * 2
                                                    } else {
                                                        if (giftProgressList[i].status == 0) {
                                                            // The fraction uses the gap from the first milestone's
                                                            // rmb to this one's. With sum 30, first rmb 20 and this
                                                            // rmb 100, the bar is set to 10 / 80 * 25 + 25 = 28.
                                                            binding.taskProgress.progress =
                                                                ((sum.toDouble() - giftProgressList[0].rmb) / (giftProgressList[i].rmb - giftProgressList[0].rmb).toFloat() * 25 + 25).toInt()
                                                        }
                                                    }
                                                } else {
                                                    binding.taskProgress.progress = 25 * 2
                                                }
                                            }
                                        }

                                        // With sum 150 and this rmb 200, the partial branch sets
                                        // 150 / 200 * 50 + 50 = 87. A reached or claimed milestone
                                        // sets the bar to 100.
                                        2 -> {
                                            giftProgressList[i].progress = 1 / 2f
                                            if (giftProgressList[1].status > 0) {
                                                if (giftProgressList[i].status == 0) {
                                                    if (sum.toDouble() >= giftProgressList[i].rmb) {
                                                        binding.taskProgress.progress = 100
                                                    } else {
                                                        binding.taskProgress.progress =
                                                            (sum.toDouble() / giftProgressList[i].rmb.toFloat() * 50 + 50).toInt()
                                                    }
                                                } else {
                                                    binding.taskProgress.progress = 100
                                                }
                                            }

                                        }

                                        else -> giftProgressList[i].progress = 1 / 2f
                                    }
                                }
                                // Notifies only after the whole list is rebuilt, because the
                                // adapter shares the list and would otherwise see it half filled.
                                binding.rvGiftProgress.adapter?.notifyDataSetChanged()
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            binding.rvGiftProgress.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }) { error ->
            MySingleton.showVolleyError(activity, error)
        }
        // Each attempt waits 5000 ms, with up to 3 retries and a backoff multiplier of 1, so the
        // timeout does not grow between tries.
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    /**
     * Called on first show and again after a reward dialog reports a gain. It sends the task-list
     * request and the progress request in parallel, and their responses may arrive in either
     * order.
     */
    private fun loadData(isFirst: Boolean = false) {
        getGiftProgress()
        // The extra query parameter is passed inside the action name and reaches the URL through
        // getApiUserInfo.
        val apiUrl = ApiUtils.getApiUserInfo("new_user_task_list&task_v=1")
        val request = JsonObjectRequest(
            apiUrl, null, { response ->
                if (!MySingleton.showErrorCode(
                        activity, response
                    )
                ) {
                    if (response.has("new_user_task_list")) {
                        // Replaces dataList with a new list parsed from the JSON string. The
                        // adapter sees it only after the notify below.
                        dataList = JSONUtil.fromJson2List(
                            response.optString("new_user_task_list"), NewUserTask::class.java
                        )

                        // An empty list shows the no-task view, but the dialog stays open. The
                        // list is then notified to zero rows.
                        if (dataList.size == 0) {
                            binding.noTask.visibility = View.VISIBLE
                        } else {
                            // The browse event is logged only on the first load, and only when a
                            // group-invite task is present. Reloads after a claim do not log it
                            // again.
                            if (isFirst) {
                                val model = dataList.find { it.code == "group_invite" }
                                if (model != null) {
                                    UploadActionUtils.addAction(
                                        "pop:new_user_task_list_group_show",
                                        "弹窗-女用户-新手任务-加群任务(有加群任务才埋)",
                                        "browse"
                                    )
                                }
                            }

                            binding.noTask.visibility = View.GONE
                        }
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                    } else {
                        // A successful response without the task-list key closes the dialog. A
                        // response flagged as an error code by showErrorCode closes it as well. A
                        // network error only shows the error and leaves the dialog open.
                        dismiss()
                    }
                } else {
                    dismiss()
                }
            }) { error -> MySingleton.showVolleyError(activity, error) }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    //领取奖励
    fun getEncourage(url: String) {
        // An empty claim URL sends nothing, so a tap on a task or milestone with no get_url is
        // ignored.
        if (url.isNotEmpty()) {
            val request = JsonObjectRequest(
                ApiUtils.getApiMiddle(url, ""), null, { response ->
                    if (!MySingleton.showErrorCode(
                            activity, response
                        )
                    ) {
                        // The response's type chooses the follow-up. A red packet opens the income
                        // dialog, and both withdraw-prize types play the "again_red_20" asset in
                        // AgainGiving20Dialog. Any other type shows nothing.
                        var result = JSONUtil.fromJSON(response, RedPacketModel::class.java)
                        if (TextUtils.equals("red_packet_income", result.type)) {
                            // If the fragment has no activity, the response is dropped. Otherwise
                            // the income dialog is shown through the host activity's fragment
                            // manager, treated as MainActivity.
                            val activity = (activity ?: return@JsonObjectRequest) as MainActivity
                            RedPacketIncomeDialogFragment.newInstance(result.data).apply {
                                // Once the packet is gained, both the task list and the milestone
                                // bar are reloaded.
                                setOnGainListener {
                                    loadData()
                                }
                            }.show(activity.supportFragmentManager, "RedPacketIncomeDialogFragment")
                        } else if (TextUtils.equals("first_withdraw_prize_v2", result.type)) {
                            // The dialog is shown only after the asset has loaded. The isAdded
                            // check stops it from using childFragmentManager once this fragment
                            // has been removed.
                            AssetsPreLoader.loadAssetFile(
                                "again_red_20", AgainGiving20Dialog.effectDir
                            ) {
                                if (!isAdded) return@loadAssetFile
                                // This first-withdraw variant sets no gain listener, so the list
                                // does not refresh after it.
                                AgainGiving20Dialog(result.data, it).show(
                                    childFragmentManager, "AgainGiving20Dialog"
                                )
                            }
                        } else if (TextUtils.equals("withdraw_prize_v3", result.type)) {
                            AssetsPreLoader.loadAssetFile(
                                "again_red_20", AgainGiving20Dialog.effectDir
                            ) {
                                if (!isAdded) return@loadAssetFile
                                AgainGiving20Dialog(result.data, it).apply {
                                    // Reloads only when the listener receives true. A false result
                                    // leaves the current list and bar as they are.
                                    onGainListener = {
                                        if (it) {
                                            loadData()
                                        }
                                    }
                                }.show(childFragmentManager, "withdraw_prize_v3")
                            }
                        }
                    }
                }) { error -> MySingleton.showVolleyError(activity, error) }
            request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
            MySingleton.getInstance().addToRequestQueue(request)
        }
    }

    /**
     * Uses the long bottom-sheet animation. Together with isBottomShow, this presents the dialog
     * as a sheet from the bottom.
     */
    override fun getAnimationStyle(): Int {
        return R.style.BSheetDialogLong
    }

    override fun isBottomShow(): Boolean {
        return true
    }

    /**
     * A touch outside the sheet closes it, as a completed task action does.
     */
    override fun touchOutCancel(): Boolean {
        return true
    }
}
