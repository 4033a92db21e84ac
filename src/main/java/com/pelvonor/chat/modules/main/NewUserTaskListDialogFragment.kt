/*
 * Shows a bottom sheet of new-user tasks above a horizontal reward timeline and a progress bar.
 * After the views are wired, loadData sends two Volley requests: one rebuilds giftProgressList and
 * sets the bar, and one replaces dataList for the task list. Tapping a finished task or a timeline
 * entry calls getEncourage, which requests the entry's URL, shows a dialog chosen by the response,
 * and then calls loadData again. Tapping an unfinished task opens a screen chosen by its action
 * string and then dismisses the sheet.
 */
package com.pelvonor.chat.modules.main

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvonor.chat.R
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.databinding.DialogFragmentNewUserTaskListBinding
import com.pelvonor.chat.databinding.ItemNewUserTaskListBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.GiftProgressBean
import com.pelvonor.chat.model.RedPacketModel
import com.pelvonor.chat.model.RedPacketMsgData
import com.pelvonor.chat.modules.dynamic.DynamicAddActivity
import com.pelvonor.chat.modules.me.BindPhoneActivity
import com.pelvonor.chat.modules.me.PhotoListActivity
import com.pelvonor.chat.modules.me.VideoAuthActivity
import com.pelvonor.chat.modules.me.VideoListActivity
import com.pelvonor.chat.modules.me.editprofile.EditProfileActivity
import com.pelvonor.chat.modules.redpacket.RedPacketDialog
import com.pelvonor.chat.modules.redpacket.RedPacketIncomeDialogFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity
import com.pelvonor.chat.refactor.util.AssetsPreLoader
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import org.json.JSONObject

/**
 * Bottom sheet whose list adapters read the fragment's own fields, so the network callbacks only
 * update those fields and notify the adapters.
 */
class NewUserTaskListDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView and later read by onActivityCreated and by the request callbacks.
     */
    lateinit var binding: DialogFragmentNewUserTaskListBinding
    /**
     * Filled in by the show listener in onCreateDialog and used for both the sheet height and the
     * peek height.
     */
    private var dialogHeight = 0
    /**
     * Reassigned whenever the task list arrives. ListAdapter reads this property on every call, so
     * it sees the new list without being recreated.
     */
    private var dataList: MutableList<NewUserTask> = mutableListOf()
    /**
     * Cleared and refilled in place rather than reassigned, so the object passed to
     * NewUserGiftProgressAdapter is the same one that gets updated.
     */
    var giftProgressList: MutableList<GiftProgressBean> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentNewUserTaskListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener runs once the dialog is showing, which is when the Material bottom-sheet
        // container can be found in the window.
        dialog.setOnShowListener { dialog1 ->
            isCancelable = false
            // design_bottom_sheet is the container that BottomSheetDialog wraps the content in, so
            // its background and height can be changed here.
            val bottomSheet = dialog.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.background = context?.resources?.let {
                ResourcesCompat.getDrawable(it, R.drawable.shape_corners_radius_top_8_solid_white, null)
            }
            val behavior = bottomSheet?.let { BottomSheetBehavior.from(bottomSheet) }
            // Opens fully expanded, and skipCollapsed sends a downward drag straight past the
            // collapsed state.
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            behavior?.skipCollapsed = true
            behavior?.isHideable = true
            // Screen height minus 179 dp. If dpToPx(179) gives 537 px on a 2000 px screen, the
            // sheet is 1463 px tall.
            dialogHeight = OtherUtils.getScreenHeight(context) - OtherUtils.dpToPx(179)
            bottomSheet?.layoutParams?.height = dialogHeight
            // Peek height equals the full height, so the collapsed and expanded heights are the
            // same.
            behavior?.peekHeight = dialogHeight
        }
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Set before loadData so that the notifyDataSetChanged calls in the response have an
        // adapter to reach.
        binding.recyclerView.adapter = ListAdapter()
        binding.rvGiftProgress.apply {
            clipChildren = false
            isEnabled = false
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The adapter needs the measured width of the progress bar, so wait for layout
            post {
                // If the timeline response arrives before this posted block runs, the notify calls
                // do nothing yet. The adapter then starts from the already filled list. A tapped
                // entry hands its get_url to getEncourage.
                adapter = NewUserGiftProgressAdapter(giftProgressList, binding.taskProgress.measuredWidth) {
                    getEncourage(it.get_url)
                }
            }
        }
        // Starts both requests. ListAdapter shows nothing until the task list response fills
        // dataList.
        loadData()
    }

    /**
     * Requests the timeline and turns it into giftProgressList. It also sets taskProgress on a
     * 0–100 scale, where entry 0 covers 0–25, entry 1 covers 25–50 and entry 2 covers 50–100.
     */
    private fun getGiftProgress() {
        val url = ApiUtils.getApiUserInfo("new_female_user_task_time_line")

        val request: JsonObjectRequest =
            JsonObjectRequest(
                url,
                null,
                com.android.volley.Response.Listener { response ->
                    if (!(MySingleton.showErrorCode(
                            activity,
                            response
                        ))
                    ) {
                        // If the key is missing, the list and the bar are left unchanged.
                        if (response.has("new_female_user_task_time_line")) {
                            try {
                                val giftJson = response.getJSONObject("new_female_user_task_time_line")
                                // getInt throws if rmb is missing or not numeric. The catch below
                                // then stops the rebuild.
                                val currentProgress = giftJson.getInt("rmb")
                                if (giftJson.has("list")) {
                                    // Cleared only when a list is present, so a response without
                                    // one keeps the old entries.
                                    giftProgressList.clear()
                                    val giftObjectArray = giftJson.getJSONArray("list")
                                    val size = giftObjectArray.length()
                                    for (index in 0 until size) {
                                        // The cast throws if an element is not an object. The
                                        // catch then keeps only the entries added so far.
                                        val giftObject = giftObjectArray.get(index) as JSONObject
                                        // Since the list was just cleared, adding at index appends
                                        // in order. The rmb field throws NumberFormatException
                                        // when the string is empty or not numeric, which ends the
                                        // loop through the catch.
                                        giftProgressList.add(index, GiftProgressBean(progress = 0F,
                                            id = giftObject.optString("id"),
                                            title = giftObject.optString("title"),
                                            intro = giftObject.optString("intro"),
                                            status = giftObject.optInt("status"),
                                            button_text = giftObject.optString("button_text"),
                                            style = giftObject.optInt("style"),
                                            get_url = giftObject.optString("get_url"),
                                            rmb = giftObject.optString("rmb").toInt()))

                                        // Each entry's progress is its share of the timeline
                                        // width: 0.25, 0.25, 0.5, then 0.5 for any later entry.
                                        // Only the first three entries move the bar.
                                        when (index) {
                                            // Entry 0 always writes the bar. While its status is
                                            // 0, the bar scales currentProgress against its rmb,
                                            // so 10 of 20 gives 12. Otherwise the bar fills its
                                            // band to 25.
                                            0 -> {
                                                giftProgressList[index].progress = 0.25f
                                                if (giftProgressList[index].status == 0) {
                                                    if (currentProgress < giftProgressList[index].rmb) {
                                                        binding.taskProgress.progress = (currentProgress.toFloat() / giftProgressList[index].rmb * 25).toInt()
                                                    } else {
                                                        binding.taskProgress.progress = 25
                                                    }
                                                } else {
                                                    binding.taskProgress.progress = 25
                                                }
                                            }
                                            // Entry 1 changes the bar only after entry 0 has a
                                            // status above 0. Otherwise the value written by entry
                                            // 0 stays.
                                            1 -> {
                                                giftProgressList[index].progress = 0.25f
                                                if (giftProgressList[0].status > 0) {
                                                    if (giftProgressList[index].status == 0) {
                                                        if (currentProgress < giftProgressList[index].rmb) {
                                                            if (giftProgressList[index].status == 0) {
                                                                // Offsets by the first band and scales over the gap from
                                                                // entry 0's rmb. For example, rmb 20 and 40 with
                                                                // currentProgress 30 give 25 * 0.5 + 25 = 37.
                                                                binding.taskProgress.progress =
                                                                    (25 * ((currentProgress - giftProgressList[0].rmb).toFloat() / (giftProgressList[index].rmb - giftProgressList[0].rmb)) + 25).toInt()
                                                            }
                                                        } else {
                                                            // Reached the threshold without a status change yet,
                                                            // so the second band is drawn full.
                                                            binding.taskProgress.progress = 50
                                                        }
                                                    } else {
                                                        binding.taskProgress.progress = 50
                                                    }
                                                }
                                            }
                                            // Runs only when entry 1's status is above 0. The bar
                                            // becomes 50 plus 50 times currentProgress over this
                                            // entry's rmb, so 60 of 100 gives 80, capped at 100
                                            // once rmb is reached or status is set.
                                            2 -> {
                                                giftProgressList[index].progress = 0.5f
                                                if (giftProgressList[1].status > 0) {
                                                    if (giftProgressList[index].status == 0) {
                                                        if (currentProgress < giftProgressList[index].rmb) {
                                                            binding.taskProgress.progress =
                                                                (50 * (currentProgress.toFloat() / giftProgressList[index].rmb) + 50).toInt()
                                                        } else {
                                                            binding.taskProgress.progress = 100
                                                        }
                                                    } else {
                                                        binding.taskProgress.progress = 100
                                                    }
                                                }
                                            }
                                            else -> giftProgressList[index].progress = 0.5f
                                        }
                                    }
                                    // Does nothing until the posted block in onActivityCreated has
                                    // set the adapter.
                                    binding.rvGiftProgress.adapter?.notifyDataSetChanged()
                                }
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                // Refreshes with whatever entries were added before the failure.
                                binding.rvGiftProgress.adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                },
                Response.ErrorListener { error -> MySingleton.showVolleyError(activity, error) })
        // Each attempt has a 5000 ms timeout, with up to three retries. Volley adds the timeout
        // times the 1.0 multiplier after each retry, so the waits are 5000, 10000, 20000 and 40000
        // ms.
        request.retryPolicy = DefaultRetryPolicy(
            5000,
            3,
            1.0f
        )
        MySingleton.getInstance().addToRequestQueue(request)
    }

    /**
     * Binds dataList rows. It reads the outer property on each call, so it follows the list
     * loadData puts there.
     */
    inner class ListAdapter : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemNewUserTaskListBinding.inflate(layoutInflater, parent, false))
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // position comes from RecyclerView after notifyDataSetChanged, so it stays within the
            // current dataList.
            val item = dataList[position]
            holder.model = item
            // Title and intro go through HTML parsing, so markup in the text is rendered rather
            // than shown raw.
            holder.binding.title.text =
                HtmlCompat.fromHtml(item.title, HtmlCompat.FROM_HTML_MODE_COMPACT)
            holder.binding.intro.text =
                HtmlCompat.fromHtml(item.intro, HtmlCompat.FROM_HTML_MODE_COMPACT)
            // A button_type outside 1–6 sets no image, so a reused row keeps the image from its
            // earlier item.
            when (item.button_type) {
                "1" -> holder.binding.doTask.setImageResource(R.drawable.quzhibo)
                "2" -> holder.binding.doTask.setImageResource(R.drawable.btn_go_speed_dating)// 跳转到速配
                "3" -> holder.binding.doTask.setImageResource(R.drawable.quwancheng)
                "4" -> holder.binding.doTask.setImageResource(R.drawable.lingqu)
                "5" -> holder.binding.doTask.setImageResource(R.drawable.lingjinbi)
                "6" -> holder.binding.doTask.setImageResource(R.drawable.yilingqu)
            }
        }
    }

    /**
     * Builds one click listener per holder. The listener reads model at click time, so it acts on
     * whichever item was bound last.
     */
    inner class ViewHolder(val binding: ItemNewUserTaskListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        lateinit var model: NewUserTask

        init {
            // The holder is stored as the view's tag so the shared listener can get back to it
            // from the clicked view.
            binding.doTask.tag = this
            binding.doTask.setOnClickListener {
                val holder = it.tag as ViewHolder
                val model = holder.model
                // Any is_finish other than "1" or "0" makes the tap do nothing.
                if (model.is_finish == "1") {
                    getEncourage(model.get_url)
                } else if (model.is_finish == "0") {
                    // Each action opens its own screen or flow. An unknown action opens nothing
                    // but still reaches dismiss().
                    when (model.action) {
                        "edit_info" -> {  //编辑资料
                            startActivity(Intent(activity, EditProfileActivity::class.java))
                        }
                        "video_list" -> {
                            startActivity(
                                Intent(
                                    activity,
                                    VideoListActivity::class.java
                                ).putExtra("uid", PreferenceManager.getInstance().userId)
                            )
                        }
                        "msg_list" -> {
                            startActivity(
                                Intent(
                                    activity,
                                    MainActivity::class.java
                                ).putExtra("tab", "msg_list")
                            )
                        }
                        "to_live" -> {
                            RoomController.getInstance()
                                .startLiveRoom(activity)
                        }
                        "withdraw" -> {
                            H5.withDraw()
                        }

                        "photo_list" -> {
                            startActivity(
                                Intent(
                                    activity,
                                    PhotoListActivity::class.java
                                ).putExtra("uid", PreferenceManager.getInstance().userId)
                            )
                        }
                        "live" -> {
                            // Starts the live room only after the permission callback allows it.
                            // When it is refused, the sheet still closes.
                            RoomController.checkPushPermissions(activity) { isAllow ->
                                if (isAllow) {
                                    RoomController.getInstance().startLiveRoom(activity)
                                }
                            }
                        }
                        "video" -> {
                            activity?.let {
                                AVChatNewActivity.start(it)
                            }
                        }
                        "public_dynamic" -> {
                            startActivity(
                                Intent(
                                    activity,
                                    DynamicAddActivity::class.java
                                )
                            )
                        }
                        "index_city" -> {
                            startActivity(
                                Intent(
                                    activity,
                                    MainActivity::class.java
                                ).putExtra("tab", "index_city")
                            )
                        }
                        "bind_phone" -> {
                            startActivity(
                                Intent(
                                    activity,
                                    BindPhoneActivity::class.java
                                )
                            )
                        }
                        "video_verification" -> {
                            // Opens the verification screen only when RoomController reports
                            // neither a floating room nor an existing Zego room.
                            val isRun =
                                !RoomController.getInstance().isNeedFloat && !RoomController.getInstance()
                                    .isExistZegoRoom
                            if (isRun) {
                                startActivity(
                                    Intent(
                                        activity,
                                        VideoAuthActivity::class.java
                                    )
                                        .putExtra(
                                            "staff_uid",
                                            PreferenceManager.getInstance().staffUid
                                        )
                                )
                            } else {
                                ToastUtils.getInstance().showToast(
                                    getString(R.string.out_room_ann)
                                )
                                // Returns before dismiss(), so the sheet stays open behind the
                                // toast.
                                return@setOnClickListener
                            }
                        }
                        "inviter" -> {
                            H5.inviteFriend()
                        }
                    }

                    // Closes the sheet after every unfinished-task action, except the blocked
                    // verification case.
                    dismiss()
                }
            }
        }
    }

    /**
     * The timeline and task requests run in parallel, and their responses can arrive in either
     * order. Calling this again refetches both.
     */
    fun loadData() {
        getGiftProgress()
        // The task version parameter is appended to the user-info key string passed to ApiUtils.
        val url = ApiUtils.getApiUserInfo("new_user_task_list&task_v=1")
        val request: JsonObjectRequest =
            JsonObjectRequest(
                url,
                null,
                com.android.volley.Response.Listener { response ->
                    if (!(MySingleton.showErrorCode(
                            activity,
                            response
                        ))
                    ) {
                        if (response.has("new_user_task_list")) {
                            // Replaces the whole list with the parsed array rather than merging
                            // it, so tasks the server drops disappear.
                            dataList = JSONUtil.fromJson2List(
                                response.optString("new_user_task_list"),
                                NewUserTask::class.java
                            )
                            binding.recyclerView.adapter?.notifyDataSetChanged()
                        }
                    }
                },
                Response.ErrorListener { error -> MySingleton.showVolleyError(activity, error) })
        request.retryPolicy = DefaultRetryPolicy(
            5000,
            3,
            1.0f
        )
        MySingleton.getInstance().addToRequestQueue(request)
    }

    /**
     * Claims a reward from a task or timeline URL. An empty URL sends no request.
     */
    fun getEncourage(url: String) {
        if (url.length > 0) {
            // The URL is passed to getApiMiddle with an empty second argument.
            val apiUrl = ApiUtils.getApiMiddle(url, "")
            val request: JsonObjectRequest =
                JsonObjectRequest(
                    apiUrl,
                    null,
                    com.android.volley.Response.Listener { response ->
                        if (!(MySingleton.showErrorCode(
                                activity,
                                response
                            ))
                        ) {
                            // A red_packet object in the response takes priority and is shown in
                            // RedPacketDialog on the activity's fragment manager.
                            if (response.has("red_packet")) {
                                val model = JSONUtil.fromJSON(
                                    response.optString("red_packet"),
                                    RedPacketMsgData::class.java
                                )
                                val dialog = RedPacketDialog()
                                dialog.setDataSet(model)
                                dialog.show(requireActivity().supportFragmentManager, "RedPacketDialog")
                            } else {
                                // Without red_packet, the whole response is parsed as a
                                // RedPacketModel, and its type chooses which dialog to show.
                                val model = JSONUtil.fromJSON(
                                    response,
                                    RedPacketModel::class.java
                                )
                                if (TextUtils.equals(model.type, "red_packet_income")) {
                                    ((activity ?: return@Listener) as MainActivity).apply {
                                        RedPacketIncomeDialogFragment.newInstance(model.data)
                                            .apply {
                                                // Collecting the income refreshes both lists a
                                                // second time, in addition to the refresh at the end
                                                // of this listener.
                                                setOnGainListener {
                                                    loadData()
                                                }
                                                show(supportFragmentManager, "RedPacketIncomeDialogFragment")
                                            }
                                    }
                                } else if (TextUtils.equals(model.type, "first_withdraw_prize_v2")) {
                                    // The dialog is shown after the asset load reports back, and
                                    // isLoaded is passed on to it. childFragmentManager ties the
                                    // dialog to this sheet's lifetime.
                                    AssetsPreLoader.loadAssetFile("again_red_20",
                                        AgainGiving20Dialog.effectDir,
                                        { isLoaded ->
                                            AgainGiving20Dialog(model.data, isLoaded).apply {
                                                show(this@NewUserTaskListDialogFragment.childFragmentManager, "AgainGiving20Dialog")
                                            }
                                        }
                                    )
                                    }

                            }
                        }
                        // Refreshes after every successful response, including ones where
                        // showErrorCode reported an error code.
                        loadData()
                    },
                    Response.ErrorListener { error -> MySingleton.showVolleyError(activity, error) })
            // Same timeout and retry settings as the other two requests.
            request.retryPolicy = DefaultRetryPolicy(
                5000,
                3,
                1.0f
            )
            MySingleton.getInstance().addToRequestQueue(request)
        }
    }
}
