/*
 * Lets the user switch three auto-reply modes (offline, busy, refuse) on or off and manage the
 * reply phrases for each mode. onCreate wires the listeners and layout managers, then starts five
 * independent requests: the toggle states, one phrase list per mode and the tips and rules text.
 * Each phrase list fills its own RecyclerView through a ReplyWordsAdapter, and the activity keeps
 * a per-mode count of non-system phrases that caps additions at five. Tapping a row makes it the
 * default locally and then on the server, and a long press opens an edit/delete menu. Every
 * successful create, edit or delete, and every failed default sync, reloads that mode's list.
 */
package com.pelvonor.chat.refactor.module.avchat

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.base.AppBarActivity
import com.pelvonor.chat.refactor.databinding.ActivityAutoReplyConfigBinding
import com.pelvonor.chat.refactor.databinding.ItemAvchatAutoReplyBinding
import com.pelvonor.chat.refactor.model.AutoReplyModel
import com.pelvonor.chat.refactor.model.RuleAndTipsModel
import com.pelvonor.chat.refactor.model.UserSettingModel
import com.pelvonor.chat.refactor.net.Apis
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.refactor.pub.PopMenuView
import com.pelvonor.chat.refactor.util.ToastUtils
import com.pelvonor.chat.refactor.util.resToString

@Suppress("MagicNumber")
class AutoReplyConfigActivity : AppBarActivity(), View.OnClickListener {

    companion object {

        /**
         * These strings serve as the "type" parameter for the user-msg endpoints and as the "key"
         * for user-setting/create, so one constant names both a phrase list and its on/off
         * setting.
         */
        const val TYPE_OFFLINE = "auto_reply_offline"
        const val TYPE_BUSY = "auto_reply_busy"
        const val TYPE_REFUSE = "auto_reply_refuse"
    }

    private lateinit var binding: ActivityAutoReplyConfigBinding

    /**
     * These count the non-system phrases of each mode. getReplyWordsFromServer resets a count to 0
     * and rebuilds it when the list arrives, and showAddDialog reads it to apply the five-phrase
     * limit.
     */
    private var isNotSysCountOffLine = 0
    private var isNotSysCountBusy = 0
    private var isNotSysCountRefuse = 0

    /**
     * These are assigned only when the matching list request succeeds, and each reload replaces
     * the adapter with a new one.
     */
    private lateinit var adapterOffline: ReplyWordsAdapter
    private lateinit var adapterBusy: ReplyWordsAdapter
    private lateinit var adapterRefuse: ReplyWordsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAutoReplyConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(resToString(R.string.auto_reply))
        // Listeners are attached before the data requests. When the server state arrives and sets
        // isChecked, the checked-change listeners then show or hide each section.
        initListener()
        initLayoutManager()
        getDataFromServer()
    }

    private fun initLayoutManager() {
        binding.rvAutoReplyOffline.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvAutoReplyBusy.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvAutoReplyRefuse.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    private fun initListener() {
        // A CompoundButton flips its checked state before it calls onClick, so onClick reads the
        // new value. Setting isChecked from code never calls onClick, so loading the toggles does
        // not post a save.
        binding.autoReplyOfflineBtn.setOnClickListener(this)
        binding.autoReplyBusyBtn.setOnClickListener(this)
        binding.autoReplyRefuseBtn.setOnClickListener(this)
        binding.tvAddOfflineAutoReply.setOnClickListener(this)
        binding.tvAddChattingAutoReply.setOnClickListener(this)
        binding.tvAddRefuseAutoReply.setOnClickListener(this)
        // This runs for user taps and for the programmatic set in getToggleBtnConfigFromServer
        // whenever the state actually changes. It shows a mode's phrase section only while that
        // mode is on.
        binding.autoReplyOfflineBtn.setOnCheckedChangeListener { _, isChecked ->
            binding.offlineLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        binding.autoReplyBusyBtn.setOnCheckedChangeListener { _, isChecked ->
            binding.busyLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        binding.autoReplyRefuseBtn.setOnCheckedChangeListener { _, isChecked ->
            binding.refuseLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    /**
     * All five requests start at once. Their responses may arrive in any order, and each one
     * updates only its own views.
     */
    private fun getDataFromServer() {
        getToggleBtnConfigFromServer()
        getReplyWordsFromServer(TYPE_OFFLINE)
        getReplyWordsFromServer(TYPE_BUSY)
        getReplyWordsFromServer(TYPE_REFUSE)
        getTipsAndRules()
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch.
        when (v?.id) {
            R.id.autoReplyOfflineBtn -> save(binding.autoReplyOfflineBtn.isChecked, TYPE_OFFLINE)
            R.id.autoReplyBusyBtn -> save(binding.autoReplyBusyBtn.isChecked, TYPE_BUSY)
            R.id.autoReplyRefuseBtn -> save(binding.autoReplyRefuseBtn.isChecked, TYPE_REFUSE)
            R.id.tvAddOfflineAutoReply -> {
                showAddDialog(TYPE_OFFLINE)
            }
            // The "chatting" add entry belongs to the busy mode.
            R.id.tvAddChattingAutoReply -> {
                showAddDialog(TYPE_BUSY)
            }
            R.id.tvAddRefuseAutoReply -> {
                showAddDialog(TYPE_REFUSE)
            }
        }
    }

    /**
     * 获取提示和注意事项
     */
    private fun getTipsAndRules() {
        showPopLoading()
        // Both keys are requested in one user/info call. On a failed request nothing changes, and
        // the tip and rule views keep their layout defaults.
        post(this, "user/info").addParam("infos", Apis.getApiUserInfo("auto_reply_setting_tips", "auto_reply_setting_rules"))
            .start<RuleAndTipsModel> {
                hidePopLoading()
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    val autoReplySettingTips = it.parsedData.autoReplySettingTips
                    val autoReplySettingRules = it.parsedData.autoReplySettingRules
                    // Text that is null or empty hides its view instead of showing a blank line.
                    if (autoReplySettingTips != null && autoReplySettingTips.isNotEmpty()) {
                        binding.autoReplyTips.text = autoReplySettingTips
                    } else {
                        binding.autoReplyTips.visibility = View.GONE
                    }
                    if (autoReplySettingRules != null && autoReplySettingRules.isNotEmpty()) {
                        binding.autoReplyRules.text = autoReplySettingRules
                    } else {
                        binding.autoReplyRules.visibility = View.GONE
                    }
                }
            }
    }

    /**
     * 获取开关状态
     */
    private fun getToggleBtnConfigFromServer() {
        showPopLoading()
        post(this, "user/info").addParam("infos", "user_setting").start<UserSettingModel> {
            hidePopLoading()
            if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                // Only the value 1 counts as on; any other value turns the toggle off.
                binding.autoReplyOfflineBtn.isChecked = it.parsedData.userSetting.autoReplyOffline == 1
                binding.autoReplyBusyBtn.isChecked = it.parsedData.userSetting.autoReplyBusy == 1
                binding.autoReplyRefuseBtn.isChecked = it.parsedData.userSetting.autoReplyRefuse == 1
            }
        }
    }

    internal fun getReplyWordsFromServer(type: String) {
        when (type) {
            // The count is reset before the request goes out. A type outside the three constants
            // resets nothing, and its response matches no branch, so it is ignored.
            TYPE_OFFLINE -> isNotSysCountOffLine = 0
            TYPE_BUSY -> isNotSysCountBusy = 0
            TYPE_REFUSE -> isNotSysCountRefuse = 0
        }
        post(this, "user-msg/list").addParam("type", type).start<AutoReplyModel> {
            if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                when (type) {
                    TYPE_OFFLINE -> {
                        // A new adapter per load brings every selection position back to -1, so
                        // check marks follow the server's isDefault flags again.
                        adapterOffline = ReplyWordsAdapter(it.parsedData.list, type)
                        binding.rvAutoReplyOffline.adapter = adapterOffline
                        adapterOffline.notifyDataSetChanged()
                        // The loop scrolls to each row flagged as default, so if several are
                        // flagged the last one wins. It also counts rows whose isSys is not "1":
                        // flags "1","0","0" give a count of 2.
                        for (i in it.parsedData.list.indices) {
                            if (it.parsedData.list[i].isDefault == "1") {// 设置默认显示 选中倚下
                                binding.rvAutoReplyOffline.scrollToPosition(i)
                            }
                            if (it.parsedData.list[i].isSys != "1") {
                                isNotSysCountOffLine++
                            }
                        }
                    }
                    TYPE_BUSY -> {
                        adapterBusy = ReplyWordsAdapter(it.parsedData.list, type)
                        binding.rvAutoReplyBusy.adapter = adapterBusy
                        adapterBusy.notifyDataSetChanged()
                        for (i in it.parsedData.list.indices) {
                            if (it.parsedData.list[i].isDefault == "1") {// 设置默认显示 选中倚下
                                binding.rvAutoReplyBusy.scrollToPosition(i)
                            }
                            if (it.parsedData.list[i].isSys != "1") {
                                isNotSysCountBusy++
                            }
                        }
                    }
                    TYPE_REFUSE -> {
                        adapterRefuse = ReplyWordsAdapter(it.parsedData.list, type)
                        binding.rvAutoReplyRefuse.adapter = adapterRefuse
                        adapterRefuse.notifyDataSetChanged()
                        for (i in it.parsedData.list.indices) {
                            if (it.parsedData.list[i].isDefault == "1") {
                                binding.rvAutoReplyRefuse.scrollToPosition(i)
                            }
                            if (it.parsedData.list[i].isSys != "1") {
                                isNotSysCountRefuse++
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * One instance serves one mode. It carries three selection fields, but onBindViewHolder reads
     * only the one that matches type.
     */
    inner class ReplyWordsAdapter(
        val dataList: List<AutoReplyModel.AutoReplyListItem>,
        val type: String
    ) : RecyclerView.Adapter<WordsViewHolder>() {

        /**
         * -1 means the user has not tapped a row in this adapter yet. Until then check marks come
         * from isDefault; after a tap only the tapped position is checked.
         */
        var offlineClickedPosition = -1
        var busyClickedPosition = -1
        var refuseClickedPosition = -1

        fun setOfflineSelect(position: Int) {
            offlineClickedPosition = position
            notifyDataSetChanged()
        }

        fun setBusySelect(position: Int) {
            busyClickedPosition = position
            notifyDataSetChanged()
        }

        fun setRefuseSelect(position: Int) {
            refuseClickedPosition = position
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordsViewHolder {
            val binding =
                ItemAvchatAutoReplyBinding.inflate(layoutInflater, parent, false)
            return WordsViewHolder(binding)
        }

        override fun onBindViewHolder(holder: WordsViewHolder, position: Int) {
            holder.itemWordsText.text = dataList[position].content
            // System phrases and phrases in state "2" get a selectable checkbox. State "-1" shows
            // the rejected label and state "1" shows the under-review label, and in both cases the
            // checkbox is hidden.
            if (dataList[position].isSys == "1" || dataList[position].state == "2") {
                holder.binding.checkbox.visibility = View.VISIBLE
                holder.binding.auditState.visibility = View.GONE
            } else if (dataList[position].state == "-1") {
                holder.binding.checkbox.visibility = View.GONE
                holder.binding.auditState.visibility = View.VISIBLE
                holder.binding.auditState.text = resToString(R.string.audit_reject)
            } else if (dataList[position].state == "1") {
                holder.binding.checkbox.visibility = View.GONE
                holder.binding.auditState.visibility = View.VISIBLE
                holder.binding.auditState.text = resToString(R.string.auditing)
            }
            // Holders are recycled, so the previous row's click listener is cleared first. A row
            // without a visible checkbox therefore ends up with no tap action.
            holder.itemView.setOnClickListener(null)
            when (type) {
                TYPE_OFFLINE -> {
                    // Example: with no tap yet, a row whose isDefault is "1" is checked. After the
                    // user taps position 2, only position 2 is checked, whatever the isDefault
                    // flags say.
                    if (offlineClickedPosition == -1) {
                        holder.itemWordsCheckBox.isChecked = dataList[position].isDefault == "1"
                    } else {
                        holder.itemWordsCheckBox.isChecked = offlineClickedPosition == position
                    }
                    // Offline attaches the listener to every row with a visible checkbox and
                    // ignores taps on the checked row inside it. Refuse and busy attach it only to
                    // rows that are unchecked at bind time. In every mode, tapping the checked row
                    // does nothing.
                    if (holder.itemWordsCheckBox.visibility == View.VISIBLE) {
                        holder.itemView.setOnClickListener {
                            if (!holder.itemWordsCheckBox.isChecked) {
                                // The local selection is applied first so the check mark moves at
                                // once. If the server call then fails, syncAsDefaultToServer
                                // reloads the list to restore the server's default.
                                setOfflineSelect(position)
                                syncAsDefaultToServer(type, dataList[position].id)
                            }
                        }
                    }
                }
                TYPE_REFUSE -> {
                    if (refuseClickedPosition == -1) {
                        holder.itemWordsCheckBox.isChecked = dataList[position].isDefault == "1"
                    } else {
                        holder.itemWordsCheckBox.isChecked = refuseClickedPosition == position
                    }
                    if (holder.itemWordsCheckBox.visibility == View.VISIBLE) {
                        // Unlike offline, the listener is attached only if this row is unchecked
                        // when it is bound.
                        if (!holder.itemWordsCheckBox.isChecked) {
                            holder.itemView.setOnClickListener {
                                if (!holder.itemWordsCheckBox.isChecked) {
                                    setRefuseSelect(position)
                                    syncAsDefaultToServer(type, dataList[position].id)
                                }
                            }
                        }
                    }
                }
                TYPE_BUSY -> {
                    if (busyClickedPosition == -1) {
                        holder.itemWordsCheckBox.isChecked = dataList[position].isDefault == "1"
                    } else {
                        holder.itemWordsCheckBox.isChecked = busyClickedPosition == position
                    }
                    if (holder.itemWordsCheckBox.visibility == View.VISIBLE) {
                        if (!holder.itemWordsCheckBox.isChecked) {
                            holder.itemView.setOnClickListener {
                                if (!holder.itemWordsCheckBox.isChecked) {
                                    setBusySelect(position)
                                    syncAsDefaultToServer(type, dataList[position].id)
                                }
                            }
                        }
                    }
                }
            }
            // The long-press menu is available on every row, including rejected or under-review
            // ones. The checked state passed in is read when the press happens, not when the row
            // is bound.
            holder.itemView.setOnLongClickListener {
                showSelectDialog(type, dataList[position], holder.itemWordsCheckBox.isChecked)
                true
            }
        }
    }

    /**
     * The whole binding is exposed so the adapter can switch the checkbox and the review label on
     * and off.
     */
    inner class WordsViewHolder(val binding:ItemAvchatAutoReplyBinding) : RecyclerView.ViewHolder(binding.root) {
        val itemWordsCheckBox: CheckBox = binding.checkbox
        val itemWordsText: TextView = binding.tvContent
    }

    /**
     * The menu offers edit, delete and cancel, and each choice checks its own rules against the
     * item and the checked flag captured at long-press time.
     */
    internal fun showSelectDialog(
        type: String,
        dataItem: AutoReplyModel.AutoReplyListItem,
        checked: Boolean
    ) {
        PopMenuView.instance.addMenu(getString(R.string.edit), View.OnClickListener {
            // A user phrase still under review (state "1") cannot be edited.
            if (dataItem.isSys != "1" && dataItem.state == "1") {
                ToastUtils.showToast(getString(R.string.tip_edit_not_enable))
                return@OnClickListener
            }
            // A checked phrase or a system phrase opens the add dialog pre-filled with its text.
            // Saving there creates a new phrase, subject to the five-phrase limit; only unchecked
            // user phrases are edited in place.
            if (checked) {
                showAddDialog(type, dataItem.content)
            } else {
                if (dataItem.isSys == "1") {
                    showAddDialog(type, dataItem.content)
                } else {
                    showEditDialog(type, dataItem)
                }
            }
        }).addMenu(getString(R.string.delete), View.OnClickListener {
            // The default phrase and system phrases cannot be deleted. Any other phrase is deleted
            // on the server, and the list is then reloaded.
            if (checked) {
                ToastUtils.showToast(getString(R.string.pls_cancel_check_first))
            } else {
                if (dataItem.isSys == "1") {
                    ToastUtils.showToast(getString(R.string.can_not_delete_system_msg))
                } else {
                    deleteContent(type, dataItem.id)
                }
            }
        }).addMenu(getString(R.string.cancel), View.OnClickListener {
            // Only the cancel entry closes the menu in this code.
            PopMenuView.instance.close(this)
        }).show(this)
    }

    /**
     * This posts the mode's key with "1" or "0". The response only hides the loading popup, so
     * after a failure the toggle keeps its new state.
     */
    private fun save(checked: Boolean, type: String) {
        showPopLoading()
        post(this, "user-setting/create").addParam("key", type)
            .addParam("value", if (checked) "1" else "0").start {
                hidePopLoading()
            }
    }

    /**
     * An empty sourceContent opens a blank dialog. Callers pass existing text when they copy a
     * checked or system phrase into a new one.
     */
    private fun showAddDialog(type: String, sourceContent: String = "") {
        when (type) {
            TYPE_OFFLINE -> {
                // The limit counts only non-system phrases. Example: with four custom offline
                // phrases the dialog opens; with five the toast shows and nothing opens.
                if (isNotSysCountOffLine >= 5) {
                    ToastUtils.showToast(getString(R.string.can_not_much_than_5))
                    return
                }
            }
            TYPE_REFUSE -> {
                if (isNotSysCountRefuse >= 5) {
                    ToastUtils.showToast(getString(R.string.can_not_much_than_5))
                    return
                }
            }
            TYPE_BUSY -> {
                if (isNotSysCountBusy >= 5) {
                    ToastUtils.showToast(getString(R.string.can_not_much_than_5))
                    return
                }
            }
        }
        // The callback acts only when isCancelOrSave is 0. Empty text is dropped without a
        // request.
        AutoReplyEditDialog(this).show(sourceContent) { isCancelOrSave, content ->
            if (isCancelOrSave == 0) {
                if (content.isNotEmpty()) {
                    showPopLoading()
                    post(this, "user-msg/create").addParam("type", type).addParam("content", content).start {
                        hidePopLoading()
                        if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                            ToastUtils.showToast(resources.getString(R.string.save_success))
                            // The reload rebuilds the adapter and recounts the non-system phrases,
                            // so the limit covers the phrase just added.
                            getReplyWordsFromServer(type)
                        }
                    }
                }
            }
        }
    }

    private fun showEditDialog(
        type: String,
        dataItem: AutoReplyModel.AutoReplyListItem
    ) {
        AutoReplyEditDialog(this).show(dataItem.content) { isCancelOrSave, content ->
            if (isCancelOrSave == 0) {
                if (content.isNotEmpty()) {
                    // If the text is unchanged, no edit request is sent.
                    if (content != dataItem.content) {
                        showPopLoading()
                        post(this, "user-msg/edit").addParam("type", type).addParam("content", content).addParam("id", dataItem.id).start {
                            hidePopLoading()
                            if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                                ToastUtils.showToast(resources.getString(R.string.save_success))
                                getReplyWordsFromServer(type)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * No loading popup is shown here, because the selection has already moved on screen. On
     * failure the reload replaces the adapter with the server's current default.
     */
    internal fun syncAsDefaultToServer(type: String, id: String) {
        post(this, "user-msg/set-default").addParam("type", type).addParam("id", id).start {
            if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                ToastUtils.showToast(resources.getString(R.string.set_success))
            } else {
                ToastUtils.showToast(resources.getString(R.string.setting_failed))
                getReplyWordsFromServer(type)
            }
        }
    }

    private fun deleteContent(type: String, id: String) {
        showPopLoading()
        // On success the list is reloaded, which lowers the non-system count and can free a slot
        // under the limit.
        post(this, "user-msg/del").addParam("type", type).addParam("id", id).start {
            hidePopLoading()
            if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                ToastUtils.showToast(getString(R.string.delete_success))
                getReplyWordsFromServer(type)
            }
        }
    }

    /**
     * Every request that shows the popup calls this from its callback, whether the request
     * succeeded or not.
     */
    internal fun hidePopLoading() {
        PopLoading.hide()
    }

    internal fun showPopLoading() {
        // The popup always shows the "saving" text, including while data is loading.
        PopLoading.setText(resToString(R.string.is_saving))
            .isColours(false).show(this)
    }

}
