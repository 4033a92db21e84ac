/*
 * Lets the signed-in user view and edit their profile: a draggable avatar grid, a room background,
 * nickname, birthday, body details, tags, job, city, signature, introduction and relationship
 * fields. Each row's click either opens a sub-activity through startActivityForResult or shows an
 * in-place dialog (birthday, height, weight, mate). Both paths end the same way: a changed value
 * is posted to the matching EditProfileViewModel LiveData, which the observers in observe()
 * render, and is then sent on with userSet or userUpdate. Room background and nickname results
 * instead trigger loadData, and the skill and game screens are launched without expecting a
 * result.
 */
package com.pelvonor.chat.modules.me.editprofile

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.R
import com.pelvonor.chat.customview.dragsquareimage.DraggablePresenterImpl
import com.pelvonor.chat.databinding.ActivityEditProfileBinding
import com.pelvonor.chat.model.Tag
import com.pelvonor.chat.modules.me.EditInformationEditorActivity
import com.pelvonor.chat.modules.me.EditInformationJobActivity
import com.pelvonor.chat.modules.me.EditInformationLabelActivity
import com.pelvonor.chat.modules.me.EditInformationNicknameActivity
import com.pelvonor.chat.modules.me.EditInformationProvinceActivity
import com.pelvonor.chat.modules.me.GameActivity
import com.pelvonor.chat.modules.me.SkillActivity
import com.pelvonor.chat.modules.me.task.BottomDialog
import com.pelvonor.chat.refactor.base.RootActivity
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.util.ScreenUtil
import com.pelvonor.chat.refactor.widget.lunarCalendar.ChineseCalendar
import com.pelvonor.chat.refactor.widget.lunarCalendar.Util
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.common.utils.clickWithTrigger
import com.tencent.qcloud.timchat.ui.ChatBackgroundActivity
import java.util.ArrayList
import java.util.Arrays

class EditProfileActivity : RootActivity() {
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to route each
     * returned Intent to the field it updates, so every code must stay distinct.
     */
    companion object {
        const val requestCode_roomBackground = 101
        const val requestCode_nickname = 102
        const val requestCode_birthday = 103
        const val requestCode_detailHeight = 104
        const val requestCode_detailWeight = 105
        const val requestCode_tag = 106
        const val requestCode_skill = 107
        const val requestCode_game = 108
        const val requestCode_job = 109
        const val requestCode_city = 110
        const val requestCode_sign = 111
        const val requestCode_introduction = 112
        const val requestCode_detailMate = 113
        const val requestCode_detailLove = 114
        const val requestCode_detailMateRequire = 115
    }

    /**
     * Activity-scoped view model holding one LiveData per profile field; the dialogs and result
     * handlers compare against its current values to skip unchanged edits.
     */
    private val viewModel by viewModels<EditProfileViewModel>()
    private lateinit var binding: ActivityEditProfileBinding

    /**
     * Created in initView and used by the avatar_list observer, so initView must run before
     * observe or the lateinit access throws.
     */
    private lateinit var draggablePresenterImpl: DraggablePresenterImpl

    /**
     * Also read by the span-size lookup, which runs only during layout passes, after this is
     * assigned.
     */
    private lateinit var editProfileTagListAdapter: EditProfileTagListAdapter

    /**
     * Inflation and setContentView come first because initView dereferences binding; initView then
     * precedes observe because the observers touch draggablePresenterImpl and
     * editProfileTagListAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarIconAndTextStyle(StatusBarIconAndTextStyle.DARK)

        initView()
        observe()
    }

    private fun initView() {
        // Pushes the title down by the status bar height so it is not drawn underneath it.
        binding.title.layoutParams = (binding.title.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = ScreenUtil.getStatusBarHeight()
        }

        binding.backBtn.clickWithTrigger { onBackPressed() }

        // The first callback reloads the whole profile from the view model; the second sends the
        // presenter's current photo list to updateAvatars.
        draggablePresenterImpl = DraggablePresenterImpl(this, binding.draggableSquareView, {
            viewModel.loadData()
        }, {
            viewModel.updateAvatars(draggablePresenterImpl.getPhotos())
        })

        // A 25-span grid lets tags pack by text length: each tag takes its name length plus 2
        // spans, except that length 5 is reduced to 4 first. For example, a 3-character name gets
        // 5 spans and a 5-character name gets 6.
        binding.rvTagList.layoutManager = GridLayoutManager(this, 25).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    var spanCount = editProfileTagListAdapter.getNameLength(position)
                    if (spanCount == 5) spanCount--
                    return spanCount + 2
                }
            }
        }
        editProfileTagListAdapter = EditProfileTagListAdapter()
        binding.rvTagList.adapter = editProfileTagListAdapter

        // clickWithTrigger wraps every row's click; each handler below opens either a dialog or a
        // sub-activity for that field.
        binding.roomBackground.clickWithTrigger { roomBackground() }
        binding.nickname.clickWithTrigger { nickname() }
        binding.birthday.clickWithTrigger { birthday() }
        binding.detailHeight.clickWithTrigger { detailHeight() }
        binding.detailWeight.clickWithTrigger { detailWeight() }
        binding.tag.clickWithTrigger { tag() }
        binding.skill.clickWithTrigger { skill() }
        binding.game.clickWithTrigger { game() }
        binding.job.clickWithTrigger { job() }
        binding.city.clickWithTrigger { city() }
        binding.sign.clickWithTrigger { sign() }
        binding.introduction.clickWithTrigger { introduction() }
        binding.detailMate.clickWithTrigger { detailMate() }
        binding.detailLove.clickWithTrigger { detailLove() }
        binding.detailMateRequire.clickWithTrigger { detailMateRequire() }
    }

    private fun observe() {
        // The load is requested before the observers are attached; LiveData still delivers the
        // latest value to each observer once the activity is started.
        viewModel.loadData()

        viewModel.avatar_list.observe(this) {
            draggablePresenterImpl.setImages(it)
        }

        viewModel.room_background.observe(this) {
            binding.sdvRoomBackground.setImageURI(OtherUtils.getFileUrl(it))
        }

        viewModel.nickname.observe(this) {
            binding.tvNickname.text = it
        }
        viewModel.gender.observe(this) {
            // Only the value 1 shows as male; null and any other value fall through to female.
            binding.tvGender.text = if (it != null && it == 1) {
                getString(R.string.male)
            } else {
                getString(R.string.female)
            }
        }
        // Both pair elements are force-unwrapped, so a pair carrying a null birthday or type
        // throws here.
        viewModel.birthdayPair.observe(this) { pair ->
            binding.tvBirthday.text = getBirthday(pair.first!!, pair.second!!)
        }

        viewModel.detail_height.observe(this) {
            binding.tvDetailHeight.text = it
        }
        viewModel.detail_weight.observe(this) {
            binding.tvDetailWeight.text = it
        }

        // The tag row shows a fixed label only when at least one tag exists, while the grid shows
        // the tags themselves; the full list is replaced and redrawn on every emission.
        viewModel.tag_list.observe(this) {
            binding.tvTag.text = if (it.isNotEmpty()) {
                getString(R.string.edit_information_item_fix)
            } else {
                ""
            }
            editProfileTagListAdapter.setList(it as ArrayList<Tag?>)
            editProfileTagListAdapter.notifyDataSetChanged()
        }
        viewModel.job.observe(this) {
            binding.tvJob.text = it
        }
        // When province and city are equal only one is shown, otherwise they are joined with a
        // space; for example ("A","A") shows "A" and ("A","B") shows "A B".
        viewModel.provinceCityPair.observe(this) { pair ->
            binding.tvCity.text = if (pair.first == pair.second) {
                pair.second
            } else {
                pair.first + " " + pair.second
            }
        }

        viewModel.sign.observe(this) {
            binding.tvSign.text = it
        }
        viewModel.introduction.observe(this) {
            binding.tvIntroduction.text = it
            // The hint is set only while the introduction is empty, so it never shows behind real
            // text.
            binding.tvIntroduction.hint = if (it.isEmpty()) {
                getString(R.string.introduction_hint)
            } else {
                ""
            }
        }

        viewModel.detail_mate.observe(this) {
            binding.tvDetailMate.text = it
        }
        viewModel.detail_love.observe(this) {
            binding.tvDetailLove.text = it
        }
        viewModel.detail_mate_require.observe(this) {
            binding.tvDetailMateRequire.text = it
        }
    }

    /**
     * Expects birthday packed as the digits yyyyMMdd, e.g. 19950823 gives year 1995, month 8 and
     * day 23. Type 1 yields the lunar month and day names; any other type yields the Gregorian
     * month and day through format2Num. Values not above 10000000, including the dialog default 0,
     * return an empty string.
     */
    private fun getBirthday(birthday: Int, type: Int): String {
        var ret = ""
        if (birthday > 10000000) {
            val year = birthday.toString().substring(0, 4).toInt()
            val month = birthday.toString().substring(4, 6).toInt()
            val day = birthday.toString().substring(6, 8).toInt()
            // The month is passed minus one because the calendar's month argument is zero-based;
            // for 19950823 that is 7.
            val chineseCalendar = ChineseCalendar(year, month - 1, day)
            // 802: lunar month field, 803: lunar day field
            val lunarMonth = chineseCalendar.get(802)
            val lunarDay = chineseCalendar.get(803)
            ret = if (type == 1) {
                Util.getLunarNameOfMonth(lunarMonth) + MyApplication.applicationContext
                    .getString(R.string.time_month) + Util.getLunarNameOfDay(lunarDay) + MyApplication.applicationContext
                    .getString(R.string.time_lunar)
            } else {
                OtherUtils.format2Num(month) + MyApplication.applicationContext
                    .getString(R.string.time_month) + OtherUtils.format2Num(day) + MyApplication.applicationContext
                    .getString(R.string.time_day)
            }
        }
        return ret
    }

    /**
     * The background screen is started with type "speek"; its result carries no data here and only
     * triggers a reload.
     */
    private fun roomBackground() {
        startActivityForResult(
            Intent(
                this,
                ChatBackgroundActivity::class.java
            ).putExtra("type", "speek"), requestCode_roomBackground
        )
    }

    /**
     * The current nickname is passed in so the editor can prefill it; the edited value returns
     * under the same "nickname" key.
     */
    private fun nickname() {
        startActivityForResult(
            Intent(
                this,
                EditInformationNicknameActivity::class.java
            ).putExtra("nickname", viewModel.nickname.value), requestCode_nickname
        )
    }

    /**
     * Edits birthday in a dialog rather than a sub-activity, so no request code is involved. A
     * missing pair seeds the dialog with 0 for both date and type.
     */
    private fun birthday() {
        val selectBirthdayDialog = SelectBirthdayDialog(this)
        selectBirthdayDialog.setData(
            viewModel.birthdayPair.value?.first ?: 0,
            viewModel.birthdayPair.value?.second ?: 0
        )
        selectBirthdayDialog.setSaveCallBack { birthday, birthday_type ->
            val newValue = Pair(birthday, birthday_type)
            // Pair equality is structural, so saving the same date and type sends no update;
            // otherwise the date and its type are sent together in one userUpdate call.
            if (newValue != viewModel.birthdayPair.value) {
                viewModel.birthdayPair.postValue(newValue)
                viewModel.userUpdate("birthday", birthday, "birthday_type", birthday_type)
            }
        }
        selectBirthdayDialog.show()
    }

    private fun detailHeight() {
        // Entries carry a trailing "cm" while the view model stores the bare number, so matching
        // and saving both strip that suffix.
        val heightArray = resources.getStringArray(R.array.edit_information_item_height)
        val heightList = Arrays.asList(*heightArray)

        // Stays -1 when no height is stored or no entry matches, which is what BottomDialog
        // receives as the preselected index.
        var currentIndex = -1
        val userHeight = viewModel.detail_height.value ?: ""
        if (userHeight.isNotEmpty()) {
            for (i in heightList.indices) {
                val itemHeight = heightList[i].split("cm".toRegex()).toTypedArray()[0]
                if (itemHeight == userHeight) {
                    currentIndex = i
                    break
                }
            }
        }

        val dialog = BottomDialog(
            this, R.style.BottomDialog, heightList, userHeight, currentIndex,
            getString(R.string.choose_height)
        )

        dialog.setOnDialogClickListener(object : BottomDialog.IOnDialogClickListener {
            override fun onSaveListener(item: String) {
                dialog.dismiss()
                // Splitting on "cm" and keeping the first piece strips the unit, e.g. "175cm"
                // becomes "175"; only a changed value is posted and sent under the "height" key.
                val height = item.split("cm".toRegex()).toTypedArray()[0]
                if (height != viewModel.detail_height.value) {
                    viewModel.detail_height.postValue(height)
                    viewModel.userSet("height", height)
                }
            }
        })
        dialog.show()
    }

    private fun detailWeight() {
        // Mirrors detailHeight with a "kg" suffix and the "weight" key, including -1 when nothing
        // matches.
        val weightArray = resources.getStringArray(R.array.edit_information_item_weight)
        val weightList = Arrays.asList(*weightArray)

        var currentIndex = -1
        val userWeight = viewModel.detail_weight.value ?: ""
        if (userWeight.isNotEmpty()) {
            for (i in weightList.indices) {
                val itemWeight = weightList[i].split("kg".toRegex()).toTypedArray()[0]
                if (itemWeight == userWeight) {
                    currentIndex = i
                    break
                }
            }
        }

        val dialog = BottomDialog(
            this, R.style.BottomDialog, weightList, userWeight, currentIndex,
            getString(R.string.choose_weight)
        )

        dialog.setOnDialogClickListener(object : BottomDialog.IOnDialogClickListener {
            override fun onSaveListener(item: String) {
                dialog.dismiss()
                // For example "60kg" becomes "60", which is compared with the stored weight before
                // posting and saving.
                val weight = item.split("kg".toRegex()).toTypedArray()[0]
                if (weight != viewModel.detail_weight.value) {
                    viewModel.detail_weight.postValue(weight)
                    viewModel.userSet("weight", weight)
                }
            }
        })
        dialog.show()
    }

    /**
     * Sends the current tag list under "label"; the result comes back as a serialized ArrayList
     * under the same key.
     */
    private fun tag() {
        startActivityForResult(
            Intent(
                this,
                EditInformationLabelActivity::class.java
            ).putExtra("label", viewModel.tag_list.value), requestCode_tag
        )
    }

    /**
     * Skill and game screens get the user id as a string and are started without a request code,
     * so nothing in onActivityResult reacts to them.
     */
    private fun skill() {
        startActivity(
            Intent(
                this,
                SkillActivity::class.java
            ).putExtra("uid", PreferenceManager.getInstance().userId.toString())
        )
    }

    private fun game() {
        startActivity(
            Intent(
                this,
                GameActivity::class.java
            ).putExtra("uid", PreferenceManager.getInstance().userId.toString())
        )
    }

    /**
     * The current job prefills the job editor; the result returns under "job".
     */
    private fun job() {
        startActivityForResult(
            Intent(
                this,
                EditInformationJobActivity::class.java
            ).putExtra("job", viewModel.job.value), requestCode_job
        )
    }

    /**
     * Nothing is passed in; the result is read from the "province" and "city" extras.
     */
    private fun city() {
        startActivityForResult(Intent(this, EditInformationProvinceActivity::class.java), requestCode_city)
    }

    /**
     * Signature, introduction, love and mate-require all share EditInformationEditorActivity:
     * "editor_type" selects the mode, and the current text goes under an extra whose key equals
     * that mode value. Every mode returns its text under "editor_content".
     */
    private fun sign() {
        startActivityForResult(
            Intent(
                this,
                EditInformationEditorActivity::class.java
            ).putExtra("editor_type", "editor_sign").putExtra("editor_sign", viewModel.sign.value), requestCode_sign
        )
    }

    private fun introduction() {
        startActivityForResult(
            Intent(
                this,
                EditInformationEditorActivity::class.java
            ).putExtra("editor_type", "editor_introduction")
                .putExtra("editor_introduction", viewModel.introduction.value), requestCode_introduction
        )
    }

    /**
     * Emotion entries have no unit suffix, so the stored value is matched against whole entries;
     * -1 means nothing stored or no match.
     */
    private fun detailMate() {
        val emotionArray = resources.getStringArray(R.array.edit_information_item_emotion)
        val detailMateList = Arrays.asList(*emotionArray)
        var currentIndex = -1
        val detailMate = viewModel.detail_mate.value ?: ""
        if (detailMate.isNotEmpty()) {
            for (i in detailMateList.indices) {
                if (detailMateList[i] == detailMate) {
                    currentIndex = i
                    break
                }
            }
        }
        val dialog = BottomDialog(
            this,
            R.style.BottomDialog,
            detailMateList,
            detailMate,
            currentIndex,
            getString(R.string.edit_information_dialog_emotion)
        )
        dialog.setOnDialogClickListener(object : BottomDialog.IOnDialogClickListener {
            override fun onSaveListener(item: String?) {
                dialog.dismiss()
                // A null selection is treated as an empty string, which is still compared and, if
                // different, saved under "mate".
                val detailMate = item ?: ""
                if (detailMate != viewModel.detail_mate.value) {
                    viewModel.detail_mate.postValue(detailMate)
                    viewModel.userSet("mate", detailMate)
                }
            }
        })
        dialog.show()
    }

    /**
     * Love text goes out under "editor_love" and returns as "editor_content", routed by
     * requestCode_detailLove.
     */
    private fun detailLove() {
        startActivityForResult(
            Intent(
                this,
                EditInformationEditorActivity::class.java
            ).putExtra("editor_type", "editor_love")
                .putExtra("editor_love", viewModel.detail_love.value), requestCode_detailLove
        )
    }

    /**
     * Mate-requirement text goes out under "editor_require" and is saved under the "mate_require"
     * key when it returns.
     */
    private fun detailMateRequire() {
        startActivityForResult(
            Intent(
                this,
                EditInformationEditorActivity::class.java
            ).putExtra("editor_type", "editor_require")
                .putExtra("editor_require", viewModel.detail_mate_require.value), requestCode_detailMateRequire
        )
    }

    /**
     * resultCode is not checked; each branch acts only when data and its extra are present and,
     * except for the room background, only when the value differs from the current one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The background screen returns nothing to read, so the whole profile is reloaded.
            requestCode_roomBackground -> {
                viewModel.loadData()
            }

            requestCode_nickname -> {
                if (data != null) {
                    val nickname = data.getStringExtra("nickname")
                    // A changed nickname is posted and followed by a full reload instead of a
                    // userSet call.
                    if (nickname != null && nickname != viewModel.nickname.value) {
                        viewModel.nickname.postValue(nickname)
                        viewModel.loadData()
                    }
                }
            }

            requestCode_tag -> {
                if (data != null) {
                    val tagList = data.getSerializableExtra("label") as ArrayList<Tag>?
                    if (tagList != null && tagList != viewModel.tag_list.value) {
                        viewModel.tag_list.postValue(tagList)
                        // Tag names are joined with commas for the server, e.g. tags named "A" and
                        // "B" send "A,B".
                        val tagListStr = tagList.joinToString(",") { it.name }
                        viewModel.userSet("tag", tagListStr)
                    }
                }
            }

            requestCode_job -> {
                if (data != null) {
                    val job = data.getStringExtra("job")
                    if (job != null && job != viewModel.job.value) {
                        viewModel.job.postValue(job)
                        viewModel.userSet("job", job)
                    }
                }
            }

            requestCode_city -> {
                if (data != null) {
                    // Both province and city must be present; a missing city leaves the stored
                    // pair unchanged.
                    val province = data.getStringExtra("province")
                    if (province != null) {
                        val city = data.getStringExtra("city")
                        if (city != null) {
                            val newValue = Pair(province, city)
                            // Province and city go out together in one userUpdate, mirroring the
                            // birthday pair.
                            if (newValue != viewModel.provinceCityPair.value) {
                                viewModel.provinceCityPair.postValue(newValue)
                                viewModel.userUpdate("province", province, "city", city)
                            }
                        }
                    }
                }
            }

            requestCode_sign -> {
                if (data != null) {
                    // The editor always returns text under "editor_content", whichever mode it ran
                    // in.
                    val editor_sign = data.getStringExtra("editor_content")
                    if (editor_sign != null && editor_sign != viewModel.sign.value) {
                        viewModel.sign.postValue(editor_sign)
                        viewModel.userSet("sign", editor_sign)
                    }
                }
            }

            // Same pattern as the signature branch, saving under the "introduction" key.
            requestCode_introduction -> {
                if (data != null) {
                    val editor_introduction = data.getStringExtra("editor_content")
                    if (editor_introduction != null && editor_introduction != viewModel.introduction.value) {
                        viewModel.introduction.postValue(editor_introduction)
                        viewModel.userSet("introduction", editor_introduction)
                    }
                }
            }

            // Same pattern, saving under the "love" key.
            requestCode_detailLove -> {
                if (data != null) {
                    val editor_love = data.getStringExtra("editor_content")
                    if (editor_love != null && editor_love != viewModel.detail_love.value) {
                        viewModel.detail_love.postValue(editor_love)
                        viewModel.userSet("love", editor_love)
                    }
                }
            }

            // Same pattern, saving under the "mate_require" key.
            requestCode_detailMateRequire -> {
                if (data != null) {
                    val editor_require = data.getStringExtra("editor_content")
                    if (editor_require != null && editor_require != viewModel.detail_mate_require.value) {
                        viewModel.detail_mate_require.postValue(editor_require)
                        viewModel.userSet("mate_require", editor_require)
                    }
                }
            }
        }
    }
}
