/*
 * Shows a two-column grid of suggested users, read as JSON from the "data" intent extra, and lets
 * the user tick cards or select all before sending one accost request for them. selUserList holds
 * the current ticks and chattedUids holds the uids the server has accepted. The adapter reads both
 * lists on every bind, so each change is followed by notifyDataSetChanged. After a request,
 * accepted users leave the selection and show as chatted, and messages from the response are
 * stored locally. The screen then closes with RESULT_OK on a clean result, or opens a recharge
 * dialog when the server reports no coins.
 */
package com.pelvonor.chat.modules.main

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jiandanlangman.requester.BaseParsedData
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.R
import com.pelvonor.chat.common.im.other.LKMessageSend
import com.pelvonor.chat.customview.OneKeyRechargeDialog
import com.pelvonor.chat.databinding.ActivityTodayFateBinding
import com.pelvonor.chat.databinding.ItemTodayFateBinding
import com.pelvonor.chat.im.vo.MessageSendCreateIn
import com.pelvonor.chat.refactor.base.AppBarActivity
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.model.PopListData2.Data.ChatAccostData
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.JSONUtil
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.ScreenUtil
import com.pelvonor.chat.refactor.util.ToastUtils
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.refactor.util.resToString
import com.pelvonor.chat.utils.PressEffectUtil
import org.json.JSONObject

class TodayFateActivity : AppBarActivity() {


    /**
     * Users whose checkbox is ticked. TodayFateCheckListener and selectAll fill it, and a response
     * removes the users it accepted; lookups use the user objects' equality.
     */
    val selUserList = arrayListOf<ChatAccostData.User>()
    /**
     * Uids that responses reported as accosted. The list is kept across requests and sent again
     * each time; it also lifts the two-user minimum.
     */
    val chattedUids = arrayListOf<String>()
    private val userList = ArrayList<ChatAccostData.User>()
    lateinit var binding: ActivityTodayFateBinding
    private var todayFateListAdapter: TodayFateListAdapter? = null
    /**
     * Card width in pixels. The holder's init reads it, so it must be set before the adapter
     * creates any holder.
     */
    private var itemWidth: Int = 0
    /**
     * Kept so onResume can dismiss the dialog.
     */
    private var oneKeyRechargeDialog: OneKeyRechargeDialog? = null

    private var rightTextView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTodayFateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the extra is missing or parsing yields null, the grid stays empty and both title
        // views keep their layout text.
        val accostData = intent.getStringExtra("data")?.let {
            JSONUtil.fromJSON(it, ChatAccostData::class.java)
        }
        // initView must run first because it creates the adapter that the notify call below relies
        // on.
        initView()
        accostData?.apply {
            binding.todayFateTitle.text = tips
            binding.todayFateTips.text = buttonTips
            userList.clear()
            userList.addAll(list)
            todayFateListAdapter?.notifyDataSetChanged()
        }
        PressEffectUtil.addPressEffect(binding.todayFateBtn)
    }

    override fun onResume() {
        super.onResume()
        // Dismisses only while the dialog is still added and the static recharge flag on
        // OneKeyRechargeDialog is true.
        if (null != oneKeyRechargeDialog && oneKeyRechargeDialog!!.isAdded && OneKeyRechargeDialog.recharge) {
            oneKeyRechargeDialog!!.dismiss()
        }
    }

    override fun onBackPressed() {
        // The event name records whether any accost has succeeded on this screen.
        if (chattedUids.isEmpty()) {
            UploadActionUtils.addAction(
                "accost:luck_accost_none_back",
                "搭讪-今日缘分降临-未搭讪-返回",
                "click"
            )
        } else {
            UploadActionUtils.addAction(
                "accost:luck_accost_done_back",
                "搭讪-今日缘分降临-已搭讪-返回",
                "click"
            )
        }
        // RESULT_OK is returned on back whatever happened here.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    private fun initView() {
        setTitle(resToString(R.string.today_fate_come))
        addRightBtn()
        // Passes the screen width minus 42dp, 159dp, 0 and 2. The returned itemWidth and spanCount
        // size the cards and the grid.
        OtherUtil.calcGridViewItemAttributes(
            ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(42),
            ScreenUtil.dp2px(159),
            0,
            2
        ).apply {
            this@TodayFateActivity.itemWidth = this.itemWidth
            binding.todayFateList.setEnableLoadMore(false)
            binding.todayFateList.setEnablePullToRefresh(false)
            binding.todayFateList.setLayoutManager(
                GridLayoutManager(
                    this@TodayFateActivity,
                    this.spanCount,
                    GridLayoutManager.VERTICAL,
                    false
                )
            )
            // 11dp of list padding plus the decoration's 5dp puts the outer cards 16dp from each
            // side.
            binding.todayFateList.setPadding(ScreenUtil.dp2px(11), 0, ScreenUtil.dp2px(11), 0)
            binding.todayFateList.addItemDecoration(TodayFateItemDecoration())
            todayFateListAdapter = TodayFateListAdapter()
            binding.todayFateList.setAdapter(todayFateListAdapter)
        }


        // addRightBtn has just assigned rightTextView, so the non-null assertion holds here.
        rightTextView!!.onClick {
            selectAll()
        }

        binding.todayFateBtn.onClick {
            // An event is logged only when something is selected, and the count goes into its
            // name: selecting 3 users logs "..._3_click".
            val selSize = selUserList.size
            if (selSize > 0) {
                if (chattedUids.isEmpty()) {
                    UploadActionUtils.addAction(
                        "accost:luck_accost_none_${selSize}_click",
                        "搭讪-今日缘分降临-未搭讪-选${selSize}-搭讪",
                        "click"
                    )
                } else {
                    UploadActionUtils.addAction(
                        "accost:luck_accost_done_${selSize}_click",
                        "搭讪-今日缘分降临-已搭讪-选${selSize}-搭讪",
                        "click"
                    )
                }
            }
            // Before any success, at least two users must be selected. Afterwards any count
            // passes, even zero, and chatUp then resends only the chatted uids.
            if (chattedUids.isEmpty() && selSize < 2) {
                ToastUtils.showToast(R.string.today_fate_error)
                return@onClick
            }
            chatUp()
        }

        UploadActionUtils.addAction("accost:luck_accost_browse", "搭讪-今日缘分降临", "browse")

    }

    private fun addRightBtn() {
        rightTextView = TextView(this).apply {
            setPadding(
                ScreenUtil.dp2px(16),
                ScreenUtil.dp2px(14),
                ScreenUtil.dp2px(8),
                ScreenUtil.dp2px(14)
            )
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setTextColor(ContextCompat.getColor(context, R.color.gray_9))
            text = resToString(R.string.select_all)
            setExtraButtonLayout(this)
        }
    }

    private fun selectAll() {
        if (chattedUids.isEmpty()) {
            UploadActionUtils.addAction(
                "accost:luck_accost_none_all",
                "搭讪-今日缘分降临-未搭讪-全选",
                "click"
            )
        } else {
            UploadActionUtils.addAction(
                "accost:luck_accost_done_all",
                "搭讪-今日缘分降临-已搭讪-全选",
                "click"
            )
        }

        // The selection is rebuilt from scratch so repeated taps add no duplicates, and chatted
        // users are skipped.
        selUserList.clear()
        for (user in userList) {
            if (!chattedUids.contains(user.uid)) {
                selUserList.add(user)
            }
        }
        todayFateListAdapter?.notifyDataSetChanged()
    }

    //搭讪
    private fun chatUp() {
        // Builds a comma-separated uid list with each uid once. The leading comma in the check
        // prevents partial matches: with buffer "12," and uid "2", ",12," does not contain ",2,",
        // so "2" is still added.
        val buffer = StringBuffer()
        //去重，避免多次传递相同value
        for (uid in chattedUids) {
            if (!",$buffer".contains(",$uid,")) {
                buffer.append(uid).append(",")
            }
        }
        for (user in selUserList) {
            if (!",$buffer".contains(",${user.uid},")) {
                buffer.append(user.uid).append(",")
            }
        }
        // Drops the trailing comma, so "12,3," becomes "12,3". An empty buffer gives an empty
        // string.
        val uids = if (buffer.length > 1) buffer.substring(0, buffer.length - 1) else ""
        PopLoading.show(this)
        post(this, "coin/fate-accost-v2")
            .addParam("uids", uids)
            .addParam("created_in", MessageSendCreateIn.QUICK_CHAT.value)
            .start<BaseParsedData> {
                // The loader is hidden before the outcome is checked, so it also disappears on
                // request errors, which otherwise do nothing.
                PopLoading.hide(this)
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    val json = JSONObject(it.responseData)
                    val errCode = json.optString("err_code")
                    // The "accost_uid" array lists the uids the server accepted. Toasts are shown
                    // only when this key is present.
                    val hasAccost = json.has("accost_uid")
                    var successCount = 0
                    if (hasAccost) {
                        json.optJSONArray("accost_uid")?.apply {
                            for (i in 0 until this.length()) {
                                // Only uids not already in chattedUids are counted, so the chatted
                                // uids sent again are not counted twice.
                                if (!chattedUids.contains(this[i].toString())) {
                                    chattedUids.add(this[i].toString())
                                    successCount++
                                }

                                // The labelled return leaves forEach right after the removal, so
                                // iteration never continues over the changed list and at most one
                                // entry is removed per uid.
                                run outerLoop@{
                                    selUserList.forEach { user ->
                                        if (user.uid == this[i].toString()) {
                                            selUserList.remove(user)
                                            return@outerLoop
                                        }
                                    }
                                }
                            }
                            // With an err_code and partial success, the count toast shows the
                            // number accepted; for example, 2 of 3 accepted shows 2.
                            if (errCode.isNullOrEmpty()) {
                                ToastUtils.showToast(R.string.today_fate_success)
                            } else if (successCount > 0) {
                                ToastUtils.showToast(
                                    this@TodayFateActivity.getString(
                                        R.string.today_fate_success_tips,
                                        successCount
                                    )
                                )
                            }
                        }
                    }
                    // The refresh makes accepted cards swap their checkbox for the chatted badge.
                    todayFateListAdapter?.notifyDataSetChanged()
                    addMessageToLocal(json)
                    // An empty err_code closes the screen with RESULT_OK. "no_coin" opens the
                    // recharge dialog with the server's err_msg, and any other code leaves the
                    // screen open.
                    if (errCode.isNullOrEmpty()) {
                        setResult(Activity.RESULT_OK)
                        finishAfterTransition()
                    } else if (errCode == "no_coin") {
                        oneKeyRechargeDialog = OneKeyRechargeDialog.get(
                            getString(R.string.no_coin_recharge),
                            CreateInType.PAY_POP_LUCK_ACCOST.value,
                            json.optString("err_msg")
                        )
                        oneKeyRechargeDialog?.show(supportFragmentManager, "OneKeyRechargeDialog")
                    }
                }
            }
    }

    /**
     * Stores the returned messages locally, and any missing key or parse error is caught and
     * printed. "content" is required. "msg2_data" is read only when "msg_data" exists, and if it
     * is absent the first group has already been stored.
     */
    private fun addMessageToLocal(json: JSONObject) {
        try {
            val baseContent = json.getString("content")
            if (json.has("msg_data")) {
                val msgs = json.getJSONArray("msg_data")
                LKMessageSend.getInstance().addGroupMessageInLocal(msgs, baseContent)
                val msgs2 = json.getJSONArray("msg2_data")
                LKMessageSend.getInstance().addGroupMessageInLocal(msgs2, "")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    //网格间距
    private class TodayFateItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // 5dp on every side gives 10dp between neighbouring cards.
            val space = ScreenUtil.dp2px(5)
            outRect.set(space, space, space, space)
        }
    }


    /**
     * An inner class, so it reads userList, selUserList and chattedUids from the activity
     * directly.
     */
    inner class TodayFateListAdapter : RecyclerView.Adapter<TodayFateListViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TodayFateListViewHolder {
            val binding = ItemTodayFateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TodayFateListViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return userList.size
        }

        override fun onBindViewHolder(holder: TodayFateListViewHolder, position: Int) {
            val duser = userList[position]
            holder.itemBinding.itemTodayFateGender.setGenderAge(
                duser.gender,
                duser.age,
                1
            )
            holder.itemBinding.itemTodayFateNickname.text = duser.nickname
            holder.itemBinding.itemTodayFateTips.text = duser.tips
            ImageLoader.displayImage(
                this@TodayFateActivity,
                duser.avatar,
                holder.itemBinding.itemTodayFateImg
            )
            // Even and odd positions alternate between two background drawables.
            holder.itemBinding.itemTodayFateInfoImg.setImageResource(
                if (position % 2 == 0) R.drawable.touxiangditu_lan
                else R.drawable.touxiangditu_hong
            )

            // A new click listener is bound each time, tied to the current user and holder.
            holder.itemBinding.root.onClick(TodayFateClickListener(duser, holder))
            // A chatted user's card hides the checkbox, so it can no longer be selected.
            if (chattedUids.contains(duser.uid)) {
                holder.itemBinding.itemTodayFateCheck.visibility = View.GONE
                holder.itemBinding.itemTodayFateChatted.visibility = View.VISIBLE
            } else {
                holder.itemBinding.itemTodayFateChatted.visibility = View.GONE
                holder.itemBinding.itemTodayFateCheck.visibility = View.VISIBLE
                // 复用的holder可能仍带着上一个用户的监听
                holder.itemBinding.itemTodayFateCheck.setOnCheckedChangeListener(null)
                // The checked state is restored from selUserList while no listener is attached, so
                // restoring it does not add or remove users.
                holder.itemBinding.itemTodayFateCheck.isChecked = selUserList.contains(duser)
                holder.itemBinding.itemTodayFateCheck.setOnCheckedChangeListener(
                    TodayFateCheckListener(duser)
                )
            }

        }

        /**
         * A card tap flips the checkbox, which fires TodayFateCheckListener, so every selection
         * change goes through that one listener.
         */
        internal inner class TodayFateClickListener(
            private val user: ChatAccostData.User,
            private val holder: TodayFateListViewHolder
        ) : (View) -> Unit {

            override fun invoke(view: View) {
                if (chattedUids.contains(user.uid)) {
                    ToastUtils.showToast(getString(R.string.today_fate_chatted))
                } else {
                    holder.itemBinding.itemTodayFateCheck.isChecked =
                        !holder.itemBinding.itemTodayFateCheck.isChecked
                }
            }
        }

        internal inner class TodayFateCheckListener(private val user: ChatAccostData.User) :
            CompoundButton.OnCheckedChangeListener {

            /**
             * Checking adds the user to the selection and unchecking removes them.
             */
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    selUserList.add(user)
                } else {
                    selUserList.remove(user)
                }
            }
        }

    }

    /**
     * Sizes the card and its images once, when the holder is created, from itemWidth.
     */
    inner class TodayFateListViewHolder(itemBinding: ItemTodayFateBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val itemBinding: ItemTodayFateBinding

        init {
            this.itemBinding = itemBinding
            // The card keeps a 159:209 ratio; for example, itemWidth 318 gives a height of 418.
            itemBinding.root.layoutParams = RecyclerView.LayoutParams(
                itemWidth,
                (itemWidth * 209 / 159.0f).toInt()
            )

            //按比例缩放
            itemBinding.itemTodayFateImg.layoutParams.apply {
                // The avatar is square, as wide as the card.
                width = itemWidth
                height = itemWidth
                itemBinding.itemTodayFateImg.layoutParams = this
            }
            itemBinding.itemTodayFateInfoImg.layoutParams.apply {
                width = itemWidth
                // The info strip is 50/159 of the width; for example, 318 gives 100.
                height = (itemWidth * 50 / 159.0f).toInt()
                itemBinding.itemTodayFateInfoImg.layoutParams = this
            }
        }

    }


}
