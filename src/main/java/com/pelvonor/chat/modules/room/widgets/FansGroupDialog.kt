/*
 * Shows one user's fans club as a bottom dialog and lets the viewer join it, renew it or rename
 * it. show() stores uid, activity and created_in, clears the views and sends a detail request. The
 * response fills the header, member avatars, progress list, help button, join button, rename
 * controls and the viewer's own rank block, and keeps the parsed club in fansGroup. That field is
 * cleared on each show() and read later by the join, rename and member-list paths. Join and rename
 * send their own requests and then call getDataFromServer again to refresh.
 */
package com.pelvonor.chat.modules.room.widgets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.facebook.drawee.view.SimpleDraweeView
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.FansGroup
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.widgets.AlertDialog
import com.pelvonor.chat.modules.widgets.SelectDialog
import com.pelvonor.chat.refactor.base.DialogStyle
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.base.setWindowAttributes
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.FontsUtil
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils

import org.json.JSONObject

/**
 * Callers must open this dialog with show(uid, activity) or show(uid, activity, created_in),
 * because the no-argument show() is overridden to do nothing.
 */
@SuppressLint("SetTextI18n")
class FansGroupDialog(private var mContext: Context) : AppCompatDialog(mContext, 0) {

    /**
     * Built on the first tap in the member area and reused after that. Its dismiss listener can
     * reopen this dialog, so the two dialogs take turns being visible.
     */
    private var fansGroupMemberListDialog: FansGroupMemberListDialog? = null
    /**
     * Null from show() until the detail response has been parsed. Code that reads it with !!
     * relies on that response having arrived first.
     */
    private var fansGroup: FansGroup? = null
    /**
     * Toggled by editGroupNameButton: false means the next tap enters edit mode, and true means
     * the next tap saves and leaves edit mode.
     */
    private var editingGroupName = false
    /**
     * When the member list dialog is dismissed while this is true, this dialog is shown again.
     * setFansGroupMemberListDialogDismiss sets it to false so that both dialogs stay closed.
     */
    private var shouldShowFansGroupDialog = false
    private val imm: InputMethodManager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    /**
     * Set in show() and read with !! when this dialog is reopened from the member list. Join and
     * error handling also pass it to MySingleton.
     */
    private var activity: Activity? = null
    /**
     * Empty until show() runs. getDataFromServer returns without a request while it is empty, and
     * isFansGroupAnchor compares the logged-in user id against it.
     */
    private var uid: String = ""
    /**
     * Passed to the join request and to the member list dialog. The two-argument show() fills it
     * with CreateInType.FANS_GROUP_ROOM.
     */
    private var created_in: String = ""

    // 布局须在查找子视图之前加载
    init {
        // The dialog spans the full width, and a dim amount of 0 leaves the screen behind it
        // undarkened.
        setWindowAttributes(DialogStyle.STYLE_BOTTOM_DIALOG)
        window!!.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.setDimAmount(0.0f)
        // Kotlin runs init blocks and property initializers in declaration order. The view fields
        // below call findViewById, so this block must stay above them, or their !! would throw on
        // a missing layout.
        setContentView(R.layout.dialog_fans_group)

        FontsUtil.getDINCondensedBoldWoff()

        // Closing here does not reset shouldShowFansGroupDialog. That flag only matters to the
        // member list dialog's dismiss listener.
        findViewById<View>(R.id.close)!!.onClick { dismiss() }
    }

    private val avatarView: SimpleDraweeView = findViewById(R.id.avatar)!!
    private val groupNameView: EditText = findViewById(R.id.groupName)!!
    private val editGroupNameButton: TextView = findViewById(R.id.editGroupNameButton)!!
    private val statusView: TextView = findViewById(R.id.status)!!
    private val nicknameView: TextView = findViewById(R.id.nickname)!!
    private val groupMemberCountView: TextView = findViewById(R.id.groupMemberCount)!!
    private val memberAvatar1: SimpleDraweeView = findViewById(R.id.memberAvatar1)!!
    private val memberAvatar2: SimpleDraweeView = findViewById(R.id.memberAvatar2)!!
    private val memberAvatar3: SimpleDraweeView = findViewById(R.id.memberAvatar3)!!

    private val userClubLabel: TextView = findViewById(R.id.userClubLabel)!!
    private val userClubProgressListView: RecyclerView = findViewById(R.id.userClubProgressList)!!
    /**
     * Declared without a value and assigned exactly once in the second init block, which creates
     * it.
     */
    private val adapter: UserClubProgressListAdapter
    /**
     * Replaced with prerogative_list on every detail response. PrivilegeListAdapter reads from it.
     */
    private val privileges: ArrayList<FansGroup.Club.Prerogative> = ArrayList<FansGroup.Club.Prerogative>()
    /**
     * Backing list for adapter. Each response clears it and refills it before notifyDataSetChanged
     * is called.
     */
    private val userClubProgresses: ArrayList<FansGroup.UserClubProgress> = ArrayList<FansGroup.UserClubProgress>()
    private val joinButton: TextView = findViewById(R.id.joinButton)!!
    private val endAtView: TextView = findViewById(R.id.endAt)!!
    /**
     * show() hides it when the viewer owns this club and shows it otherwise.
     */
    private val bottomBar: View = findViewById(R.id.bottomBar)!!

    //自身运营数据
    private val selfLayout:ConstraintLayout = findViewById(R.id.self_layout)!!
    private val selfAvatarView: SimpleDraweeView = findViewById(R.id.self_avatar)!!
    private val selfNicknameView: TextView = findViewById(R.id.self_nickname)!!
    private val rankImgView: ImageView = findViewById(R.id.rankImg)!!
    private val rankTextView: TextView = findViewById(R.id.rankText)!!

    private val vipLevelView: ImageView = findViewById(R.id.vipLevel)!!
    private val wealthLevelView: ImageView = findViewById(R.id.wealthLevel)!!
    private val hintView: TextView = findViewById(R.id.hint)!!

    private val wardLevelIconView: ImageView = findViewById(R.id.wardLevelIcon)!!
    private val fansGroupLevelView:ImageView = findViewById(R.id.fansGroupLevel)!!
    private val fansGroupNameView:TextView = findViewById(R.id.fansGroupName)!!
    private val levelFromView:TextView = findViewById(R.id.level_from)!!
    private val levelToView:TextView = findViewById(R.id.level_to)!!
    private val levelPercentView: TextView = findViewById(R.id.level_percent)!!
    private val levelProgressView:ProgressBar = findViewById(R.id.level_progress)!!


    init {
        editGroupNameButton.setTypeface(FontsUtil.getCenturyGothicBold())

        groupMemberCountView.setTypeface(FontsUtil.getCenturyGothicRegular())

        userClubProgressListView.layoutManager = LinearLayoutManager(context)
        adapter = UserClubProgressListAdapter()
        userClubProgressListView.adapter = adapter


        // One listener serves every clickable view and branches on the view id.
        val onClick = View.OnClickListener { view: View ->
            when (view.id) {
                R.id.avatar -> mContext.startActivity(
                    Intent(mContext, HomepageActivity::class.java).putExtra("uid", uid)
                )

                // All five of these views open the member list.
                R.id.groupMemberCount, R.id.groupMemberCountHint, R.id.next, R.id.membersLayout, R.id.ren-> {
                    shouldShowFansGroupDialog = true

                    // The dialog is created only when it is still null. Its join callback
                    // refreshes this dialog's data only when this dialog is showing at that
                    // moment.
                    fansGroupMemberListDialog = fansGroupMemberListDialog
                        ?: FansGroupMemberListDialog(mContext as Activity, uid, uid)
                            .setOnJoinedFansGroupListener {
                                if (isShowing) {
                                    getDataFromServer()
                                }
                            }
                            .setOnDismissListener {
                                if (shouldShowFansGroupDialog) {
                                    show(uid, activity!!, created_in)
                                }
                            }
                    // show() empties both text views and only the detail response fills them. This
                    // check therefore waits for data, and so for a non-null fansGroup, before
                    // fansGroup!! is used.
                    if (groupNameView.text.toString().isNotEmpty() && groupMemberCountView.text.toString().isNotEmpty()) {
                        fansGroupMemberListDialog!!.show(uid, fansGroup!!, activity!!, created_in)
                        // This dialog hides while the member list is open. The member list's
                        // dismiss listener shows it again.
                        dismiss()
                    }
                }

                R.id.joinButton -> joinFansGroup()
            }
        }
        joinButton.setOnClickListener(onClick)
        findViewById<View>(R.id.membersLayout)!!.setOnClickListener(onClick)
        findViewById<View>(R.id.next)!!.setOnClickListener(onClick)
        findViewById<View>(R.id.ren)!!.setOnClickListener(onClick)
        groupMemberCountView.setOnClickListener(onClick)
        findViewById<View>(R.id.groupMemberCountHint)!!.setOnClickListener(onClick)
        avatarView.setOnClickListener(onClick)
        rankTextView.setTypeface(FontsUtil.getDINCondensedBoldWoff())
        // Starts as true so that dismissing the member list reopens this dialog by default.
        shouldShowFansGroupDialog = true
    }

    /**
     * Fetches club details for uid and binds them to the views. It is called from show(), after a
     * successful join or rename, and from the member list's join callback. The response body is
     * parsed only when MySingleton.showErrorCode returns false; otherwise that call handles the
     * error.
     */
    private fun getDataFromServer() {
        if (TextUtils.isEmpty(uid))
            return

        val api = ApiUtils.getApiFansClubDetail("&uid=$uid")
        val request = JsonObjectRequest(api, null,

            { jsonObject: JSONObject ->
                if (!MySingleton.showErrorCode(mContext, jsonObject)) {
                    fansGroup = JSONUtil.fromJSON(jsonObject, FansGroup::class.java)
                    fansGroup?.let { fansGroup ->
                        avatarView.setImageURI(OtherUtils.getFileUrl(fansGroup.avatar))
                        // Opacity and status are reset before the owner-only review state is
                        // applied. Without the reset, a previous review state would stay on screen
                        // after a refresh.
                        groupNameView.setText(fansGroup.club.name.value)
                        groupNameView.alpha = 1.0f
                        statusView.visibility = View.GONE
                        if (isFansGroupAnchor) {
                            // Status 1 shows "reviewing" at full opacity and status 0 shows
                            // "review failed" with the name dimmed to 0.6. Any other value leaves
                            // the status view hidden.
                            when (fansGroup.club.name.status) {
                                1 -> {
                                    groupNameView.alpha = 1.0f
                                    statusView.setText(R.string.reviewing)
                                    statusView.visibility = View.VISIBLE
                                }

                                0 -> {
                                    groupNameView.alpha = 0.6f
                                    statusView.setText(R.string.review_fail)
                                    statusView.visibility = View.VISIBLE
                                }
                            }
                        }

                        nicknameView.text = fansGroup.nickname

                        groupMemberCountView.text = fansGroup.club.member_count.toString()

                        // At most three avatars are shown, and they fill the views from
                        // memberAvatar3 down. With 3 avatars, avatar[0] goes to memberAvatar3 on
                        // icon_fst_3rd, [1] to memberAvatar2 on icon_fst_2st and [2] to
                        // memberAvatar1 on icon_fst_1st. With 2 avatars, [0] goes to memberAvatar3
                        // on icon_fst_2st and [1] to memberAvatar2 on icon_fst_1st.
                        val count = if (fansGroup.club.member_avatar.size > 3) 3 else fansGroup.club.member_avatar.size
                        for (i in 0 until count) {
                            val avatar = fansGroup.club.member_avatar[i]

                            when (i) {
                                0 -> {
                                    memberAvatar3.setBackgroundResource(
                                        if (count == 3) R.drawable.icon_fst_3rd else R.drawable.icon_fst_2st
                                    )
                                    memberAvatar3.setImageURI(OtherUtils.getFileUrl(avatar))
                                    memberAvatar3.visibility = View.VISIBLE
                                }

                                1 -> {
                                    memberAvatar2.setBackgroundResource(
                                        if (count == 3) R.drawable.icon_fst_2st else R.drawable.icon_fst_1st
                                    )
                                    memberAvatar2.setImageURI(OtherUtils.getFileUrl(avatar))
                                    memberAvatar2.visibility = View.VISIBLE
                                }

                                2 -> {
                                    memberAvatar1.setBackgroundResource(R.drawable.icon_fst_1st)
                                    memberAvatar1.setImageURI(OtherUtils.getFileUrl(avatar))
                                    memberAvatar1.visibility = View.VISIBLE
                                }
                            }
                        }

                        privileges.clear()
                        privileges.addAll(fansGroup.club.prerogative_list)
                        userClubProgresses.clear()
                        userClubProgresses.addAll(fansGroup.user_club_progress)
                        // The "user club" label is hidden when there are no progress rows.
                        userClubLabel.visibility =
                            if (fansGroup.user_club_progress.isEmpty()) View.GONE else View.VISIBLE
                        adapter.notifyDataSetChanged()

                        // The listener is attached again on each response, so the help dialog uses
                        // the latest response's title and its HTML content.
                        findViewById<View>(R.id.helpButton)?.setOnClickListener {
                            val clubHelpSpanned = HtmlCompat.fromHtml(
                                fansGroup.club.club_help.content, HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                            val builder = AlertDialog.Builder(context)
                            builder.setTitle(fansGroup.club.club_help.title)
                                .setMessageGravity(Gravity.START)
                                .setMessage(clubHelpSpanned)
                                .setButtonText(R.string.i_know)
                                .build().show()
                        }

                        joinButton.setText(createJoinButtonText(fansGroup.club.join_price))

                        endAtView.text = context.getString(R.string.end_at_, fansGroup.club.end_at)
                        // The end date is shown only when is_join is 1.
                        endAtView.visibility = if (fansGroup.club.is_join == 1) View.VISIBLE else View.GONE

                        // The button label is the edit string followed by price_text.
                        // editNameButtonText styles the text from index 2 onward.
                        val name: String = context.getString(R.string.edit)
                        editGroupNameButton.text =
                            editNameButtonText(name + fansGroup.club.name.price_text)

                        // 仅主播本人且名称不在审核中时可编辑
                        val isShow: Boolean =
                            if (isFansGroupAnchor)
                                fansGroup.club.name.status != 1
                            else false

                        editGroupNameButton.visibility = if (isShow) View.VISIBLE else View.GONE

                        // The rules are checked in order: a name marked not editable only shows a
                        // hint, a tap while editing saves, and any other tap starts editing.
                        editGroupNameButton.setOnClickListener {
                            if (fansGroup.club.name.is_editable == 0) {
                                val builder = AlertDialog.Builder(context).setTitle(R.string.clear_title)
                                builder.setMessage(fansGroup.club.name.not_editable_hint)
                                    .setButtonText(R.string.i_know)
                                    .build().show()
                            } else if (editingGroupName) {
                                // saveGroupName reads the text view, so it must run before the
                                // field is disabled and before its focus is cleared.
                                saveGroupName()
                                editingGroupName = false
                                groupNameView.isEnabled = false

                                imm.hideSoftInputFromWindow(groupNameView.windowToken, 0)
                                groupNameView.clearFocus()

                                val name: String = context.getString(R.string.edit)
                                editGroupNameButton.text =
                                    editNameButtonText(name + fansGroup.club.name.price_text)
                            } else {
                                editingGroupName = true
                                groupNameView.isEnabled = true
                                // Places the cursor after the existing name.
                                groupNameView.setSelection(groupNameView.text.length)
                                groupNameView.requestFocus()

                                imm.showSoftInput(groupNameView, 0)

                                val name: String = context.getString(R.string.save)
                                editGroupNameButton.text =
                                    editNameButtonText(name + fansGroup.club.name.price_text)

                            }
                        }
                        //设置个人运营数据
                        setUserRankData(fansGroup.user_rank)
                    }
                }
            },

            { error ->
                MySingleton.showVolleyError(mContext, error)
            }
        )

        // Volley adds the timeout multiplied by the backoff multiplier after each failure. With
        // these values the timeouts are 5 s, 10 s, 20 s and 40 s, over at most four attempts.
        request.setRetryPolicy(DefaultRetryPolicy(5_000, 3, 1f))
        MySingleton.getInstance().requestQueue.add(request)
    }

    /**
     * Fills the viewer's own rank block from user_rank and hides the whole block when that uid is
     * empty.
     */
    private fun setUserRankData(model:FansGroup.UserRank){
        if (TextUtils.isEmpty(model.uid)){
            selfLayout.visibility=View.GONE
        }else{
            selfLayout.visibility=View.VISIBLE
            selfAvatarView.setImageURI(OtherUtils.getFileUrl(model.avatar))
            selfNicknameView.text = model.nickname

            // Ranks "1" to "3" show a medal image with blank text. Any other rank clears the image
            // and shows the rank string as text.
            when (model.sort) {
                "1"->{
                    rankImgView.setImageResource(R.drawable.icon_fst_qmd_1st)
                    rankTextView.text=""
                }
                "2"->{
                    rankImgView.setImageResource(R.drawable.icon_fst_qmd_2st)
                    rankTextView.text=""
                }
                "3"->{
                    rankImgView.setImageResource(R.drawable.icon_fst_qmd_3rd)
                    rankTextView.text=""
                }
                else -> {
                    rankImgView.setImageBitmap(null)
                    rankTextView.text=model.sort

                }
            }
            // A vip_level of 0 or less clears the icon.
            if (model.vip_level>0){
                vipLevelView.setImageResource(ImageRes.getVipLevel(model.vip_level.toString()))
            }else{
                vipLevelView.setImageBitmap(null)
            }
            // coerceAtMost caps the index at the last wealth image. For example, user_level 50
            // with 30 images uses index 29.
            wealthLevelView.setImageResource(ImageRes.imageWealthRes[model.user_level.coerceAtMost(ImageRes.imageWealthRes.size-1)])

            if (model.ward!=0){
                wardLevelIconView.setImageResource(ImageRes.getWardLevel(model.ward.toString()))
            }else{
                wardLevelIconView.setImageBitmap(null)
            }
            fansGroupLevelView.setImageResource(ImageRes.getFransGroupLevel(model.club_level))
            // fansGroup was set by the response that led to this call.
            fansGroupNameView.text = fansGroup!!.club.name.value
            // intimacyText colors the text before the fans_exp label red.
            hintView.text = intimacyText(
                model.exp_text,
                ResourcesCompat.getColor(context.resources, R.color.red_FF4D81, null)
            )
            levelFromView.text="Lv.${model.club_level}"
            levelToView.text="Lv.${model.club_next_level}"
            if (!TextUtils.isEmpty(model.club_level_percent)){
                levelPercentView.text=model.club_level_percent+"%"
                levelProgressView.progress=model.club_level_percent.toDouble().toInt()
            }

        }
    }

    /**
     * True when the logged-in user's id, as text, equals uid, meaning the viewer is looking at
     * their own club.
     */
    private val isFansGroupAnchor: Boolean
        get() {
            val userId = PreferenceManager.getInstance().userId
            return userId.toString() == uid
        }

    /**
     * Styles the text from the first "(" through the last ")" in white at 12 dp, not bold. ++end
     * makes the exclusive span end fall just after ")". For "Join (100 coins)", start is 5 and end
     * goes from 15 to 16. The baseline shift is (12 − 16) / 2 = −2 dp, in pixels. When either
     * bracket is missing, the text is returned unstyled.
     */
    private fun createJoinButtonText(text: String): CharSequence {
        val start = text.indexOf("(")
        var end = text.lastIndexOf(")")
        if (start != -1 && end != -1) {
            val spannableString = SpannableString(text)
            spannableString.setSpan(
                object : ForegroundColorSpan(Color.WHITE) {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.textSize = 12 * context.resources.displayMetrics.density
                        ds.baselineShift =
                            ((ds.textSize - 16 * context.resources.displayMetrics.density) / 2).toInt()
                        ds.isFakeBoldText = false
                    }
                },
                start, ++end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        } else {
            return text
        }
    }

    /**
     * Styles the text from index 2 to its end in the red color at 8 dp, not bold. The baseline
     * shift works out to (8 − 8) / 2 = 0. For "ABcd", only "cd" is styled. end is −1 only for
     * empty text, which is then returned unchanged.
     */
    private fun editNameButtonText(text: String): CharSequence {
        val end = text.length - 1
        if (end != -1) {
            val spannableString = SpannableString(text)
            spannableString.setSpan(
                object : ForegroundColorSpan(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.red_FF4D81,
                        null
                    )
                ) {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.textSize = 8 * context.resources.displayMetrics.density
                        ds.baselineShift =
                            ((ds.textSize - 8 * context.resources.displayMetrics.density) / 2).toInt()
                        ds.isFakeBoldText = false
                    }
                },
                2, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        } else {
            return text
        }
    }

    /**
     * Does nothing until a response has set fansGroup. When fans_group_card is 0, the viewer must
     * first confirm in a dialog, where position 1 is the confirming choice.
     */
    private fun joinFansGroup() {
        fansGroup?.let { fansGroup ->
            if (fansGroup.club.fans_group_card == 0) {
                SelectDialog.Builder(context)
                    .setTitle(fansGroup.club.renew_title)
                    .setMessageGravity(Gravity.START)
                    .setMessage(fansGroup.club.renew_content)
                    .setOnSelectedListener { position: Int, isChecked: Boolean ->
                        if (position == 1)
                            joinFansClub(fansGroup)
                    }
                    .build().show()
            } else {
                joinFansClub(fansGroup)
            }
        }
    }

    /**
     * The join button stays disabled while the request is in flight. Both callbacks enable it
     * again, so repeated taps cannot send duplicate joins.
     */
    private fun joinFansClub(fansGroup: FansGroup) {
        joinButton.isEnabled = false

        // created_in is added only when it is non-empty.
        var params = "&to_uid=$uid"
        if (!TextUtils.isEmpty(created_in))
            params += "&created_in=$created_in"
        val api = ApiUtils.getApiFansClubJoin(params)

        val request = JsonObjectRequest(api, null,
            { jsonObject ->
                if (!MySingleton.showErrorCode(activity, jsonObject,created_in,true)) {
                    // Errors while updating the room state are swallowed so that the toast and the
                    // refresh below still run.
                    try {
                        // Notifies local receivers registered for the action "fans_club_join".
                        val intent = Intent("fans_club_join")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

                        //刷新房间内的粉丝团加入状态
                        RoomController
                            .getInstance()
                            .roomManager
                            .roomStateInfo
                            .setFans_club_isJoin(1)
                        // The join flag was just set to 1, so this check yields GONE and hides the
                        // room's join animation view.
                        RoomController
                            .getInstance()
                            .baseRoomHelper
                            .liveRoomPresenter
                            .widgetsHelper
                            .setFansGroupJoinAnimationViewVisibility(if (RoomController.getInstance().roomManager
                                    .roomStateInfo
                                    .fans_club_isJoin ==1) View.GONE else View.VISIBLE)


                    } catch (ignored: Exception) {
                    }
                    // The new end date from the response, or an empty string when it is absent.
                    val end_at = jsonObject.optString("end_at", "")
                    // is_join comes from the data as it was before joining. A value of 1 means the
                    // viewer was already a member, so this was a renewal and the message includes
                    // end_at.
                    ToastUtils.getInstance().showToast(
                        context,
                        if (fansGroup.club.is_join == 1) context.getString(
                            R.string.renewals_fans_group_success,
                            end_at
                        ) else context.getString(R.string.join_fans_group_success)
                    )
                    // Fetches the details again to show the new membership state.
                    getDataFromServer()
                }
                joinButton.isEnabled = true
            },

            { error ->
                MySingleton.showVolleyError(activity, error)
                joinButton.isEnabled = true
            }
        )

        request.setRetryPolicy(DefaultRetryPolicy(5_000, 3, 1f))
        MySingleton.getInstance().requestQueue.add(request)
    }

    /**
     * Sends a rename only when the trimmed text differs from the stored name. An invalid name puts
     * the old name back and shows a hint. A server error or network error also puts the old name
     * back. The edit button is disabled while the request is in flight.
     */
    private fun saveGroupName() {
        val newName = groupNameView.text.toString().trim()
        val oldName = fansGroup!!.club.name.value
        if (newName != oldName) {
            if (!checkGroupName(newName)) {
                groupNameView.setText(oldName)
                ToastUtils.getInstance().showToast(
                    context,
                    context.getString(R.string.check_fans_group_name_hint)
                )
            } else {
                groupNameView.setText(newName)
                editGroupNameButton.isEnabled = false

                val api = ApiUtils.getApiFansClubEditName("&name=$newName")
                val request = JsonObjectRequest(api, null,
                    { jsonObject ->
                        if (!MySingleton.showErrorCode(mContext, jsonObject)) {
                            ToastUtils.getInstance()
                                .showToast(
                                    context,
                                    context.getString(R.string.save_success)
                                )
                            // On success the text view keeps the new name, and the refresh loads
                            // the server's view of it, including any review status.
                            getDataFromServer()
                        } else {
                            groupNameView.setText(oldName)
                        }
                        editGroupNameButton.isEnabled = true
                    },

                    { error ->
                        MySingleton.showVolleyError(mContext, error)
                        groupNameView.setText(oldName)
                        editGroupNameButton.isEnabled = true
                    }
                )

                request.setRetryPolicy(DefaultRetryPolicy(5_000, 3, 1f))
                MySingleton.getInstance().requestQueue.add(request)
            }
        }
    }

    /**
     * Accepts 2 or 3 characters, each of which must be in 'A'..'Z' or in the CJK range
     * U+4E00..U+9FA5. Characters outside those ranges are dropped from the copy, so any such
     * character makes the lengths differ. "AB" passes, "Ab" fails (1 ≠ 2) and "ABCD" fails on
     * length. Length counts UTF-16 units.
     */
    private fun checkGroupName(groupName: String): Boolean {
        return if (groupName.length < 2 || groupName.length > 3) {
            false
        } else {
            val builder = StringBuilder()
            for (char in groupName.toCharArray()) {
                if (char in 'A'..'Z' || char in '\u4E00'..'\u9FA5') {
                    builder.append(char)
                }
            }
            val result = builder.toString()
            result.length == groupName.length
        }
    }

    /**
     * Uses the room entry point as created_in.
     */
    fun show(uid: String, activity: Activity) {
        show(uid, activity, CreateInType.FANS_GROUP_ROOM.getValue())
    }

    /**
     * Fields are stored first because getDataFromServer and isFansGroupAnchor read uid.
     */
    fun show(uid: String, activity: Activity, created_in: String) {
        this.uid = uid
        this.activity = activity
        this.created_in = created_in

        // Views are cleared so that a previously shown club is not visible while the new request
        // loads.
        fansGroup = null
        avatarView.setImageURI(null as String?)
        groupNameView.setText("")
        nicknameView.text = ""
        groupMemberCountView.text = ""

        statusView.visibility = View.GONE
        editGroupNameButton.setText(R.string.edit)
        editGroupNameButton.visibility = View.GONE
        groupNameView.isEnabled = false

        memberAvatar3.visibility = View.GONE
        memberAvatar2.visibility = View.GONE
        memberAvatar1.visibility = View.GONE

        endAtView.visibility = View.GONE
        // The owner cannot join their own club, so the join bar is hidden for them.
        bottomBar.visibility = if (isFansGroupAnchor) View.GONE else View.VISIBLE

        getDataFromServer()

        // Calls the superclass show() directly, because this class's no-argument show() is empty.
        super.show()
    }

    /**
     * The flag is cleared first so that the member list's dismiss listener does not reopen this
     * dialog.
     */
    fun setFansGroupMemberListDialogDismiss() {
        shouldShowFansGroupDialog = false

        fansGroupMemberListDialog?.dismiss()

        dismiss()
    }

    private inner class PrivilegeListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: SimpleDraweeView = itemView.findViewById(R.id.icon)
        val nameView: TextView = itemView.findViewById(R.id.name)
    }

    /**
     * Binds privileges entries to rows showing an icon from pic and a name.
     */
    private inner class PrivilegeListAdapter : RecyclerView.Adapter<PrivilegeListViewHolder>() {
        private val inflater = LayoutInflater.from(context)

        override fun getItemCount(): Int {
            return privileges.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegeListViewHolder {
            return PrivilegeListViewHolder(
                inflater.inflate(
                    R.layout.fans_group_privilege_list_item,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: PrivilegeListViewHolder, position: Int) {
            val privilege = privileges[position]
            holder.iconView.setImageURI(OtherUtils.getFileUrl(privilege.pic))
            holder.nameView.text = privilege.name
        }
    }

    private inner class UserClubProgressListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.name)
        val progressTextView: TextView = itemView.findViewById(R.id.progress_text)
        val progressView: ProgressBar = itemView.findViewById(R.id.progress)
    }

    /**
     * Binds userClubProgresses entries to rows with a name, a styled progress text and a bar.
     */
    private inner class UserClubProgressListAdapter :
        RecyclerView.Adapter<UserClubProgressListViewHolder>() {

        private val inflater = LayoutInflater.from(context)

        override fun getItemCount(): Int {
            return userClubProgresses.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): UserClubProgressListViewHolder {
            return UserClubProgressListViewHolder(
                inflater.inflate(
                    R.layout.fans_group_user_club_progress_list_item,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: UserClubProgressListViewHolder, position: Int) {
            val userClubProgress = userClubProgresses[position]
            holder.nameView.text = userClubProgress.name

            holder.progressTextView.text =
                intimacyText(
                    userClubProgress.progress_text,
                    ResourcesCompat.getColor(context.resources, R.color.gray_9, null)
                )

            // 1F forces float division. A score of 30 out of 120 gives 25, where integer division
            // would give 0.
            holder.progressView.progress = (100 * (1F * userClubProgress.score / userClubProgress.score_all)).toInt()
        }
    }

    /**
     * Does nothing, so only the show(uid, activity…) overloads can open this dialog.
     */
    @Deprecated("")
    override fun show() {
    }

    companion object {
        /**
         * Finds the first occurrence of the fans_exp string in text. Everything before it is
         * colored with color and drawn in bold Century Gothic. If the label is absent, text is
         * returned unstyled. The rank hint and the progress rows call this with different colors.
         */
        fun intimacyText(text:String, color:Int):CharSequence{
            val string = MyApplication.getInstance().getString(R.string.fans_exp)
            val indexOf = text.indexOf(string)
            return if (indexOf!=-1){
                SpannableString(text).apply {
                    setSpan(object :ForegroundColorSpan(color){
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.setTypeface(FontsUtil.getCenturyGothicBold())
                        }
                    }, 0,indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }else{
                text
            }
        }
    }
}
