/*
 * Drives a random-match screen with three parts: a rotating tag cloud of recommended users, a
 * match button that plays a video or local animation while asking the server for a partner, and a
 * two-row banner of recent match messages. initView builds a fixed pool of tag views, wires the
 * adapter and buttons, and sends the recommend, call-scene and camera-state requests. onResume
 * starts the banner timer, fetches the free-call count and registers for dating_success pushes,
 * and onPause undoes the timer and push listening. startMatch uses playMatchVideoEffect when the
 * preloaded asset has arrived and playMatchLocalEffect otherwise; both routes end in
 * getMatchDataFromServer, which leads either to matchSuccess and a call or to
 * revertEffectAndStatus. callState is shared by the voice and video buttons and the server
 * default, and it decides both the call type and whether the camera toggle shows.
 */
package com.pelvonor.chat.modules.index.dating

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.backends.pipeline.Fresco
import com.jiandanlangman.requester.BaseParsedData
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import com.jiandanlangman.requester.Response
import com.jiandanlangman.requester.post
import com.moxun.tagcloudlib.view.TagsAdapter
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.customview.RoundImageView
import com.pelvonor.chat.databinding.FragmentIndexMatchBinding
import com.pelvonor.chat.databinding.TagCloudItemBinding
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.model.User
import com.pelvonor.chat.refactor.base.BaseFragment
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.constants.FileDirs
import com.pelvonor.chat.refactor.manager.PreferenceManager2
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.util.AssetsPreLoader
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.refactor.util.resToColor
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.PressEffectUtil
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.common.image.ImageSize
import com.pelvonor.common.utils.clickWithTrigger
import com.pelvonor.chat.modules.widgets.VideoEffectView

import java.io.File

import kotlin.random.Random

import org.json.JSONException
import org.json.JSONObject

/**
 * binding and tagsAdapter are lateinit and assigned only in initView, so every method that reads
 * them relies on initView having run first.
 */
class IndexMatchFragment : BaseFragment() {

    lateinit var binding: FragmentIndexMatchBinding

    /**
     * Free video-chat count from the last user/info reply. setViewState shows the hint only when
     * this is above zero.
     */
    private var freeCount: Int = 0

    /**
     * Assigned in initView before getRecommendList is first sent, and that request's callback
     * notifies it.
     */
    lateinit var tagsAdapter: TagsAdapter

    /**
     * Set asynchronously by AssetsPreLoader in initView. While it is still null, startMatch falls
     * back to playMatchLocalEffect.
     */
    var videoEffect: AssetsPreLoader.Asset? = null

    /** 特效文件所在目录 */
    val effectDir =  FileDirs.getMatchEffectPath()

    /**
     * Pool of tag views. initView fills it with itemCount views, getView removes from its front,
     * and onViewDetached appends views back, so the cloud can only show as many views as the pool
     * currently holds.
     */
    private val recycledViews: ArrayList<View> = ArrayList() // 回收的TagView

    /**
     * Recommended users, replaced as a whole by getRecommendList. The adapter reports zero items
     * while this is empty and otherwise cycles through it by position modulo size.
     */
    val datas = ArrayList<com.pelvonor.chat.model.User>()
    /**
     * Queue of HTML banner messages. msgReceiver pushes and dating_scroll results go in at the
     * end, and handleList takes them from the front.
     */
    private val successList: ArrayList<String> = ArrayList()

    /**
     * One player reused for each match's audio. It is reset before each new source, stopped on
     * success or revert, and released in onDestroy.
     */
    val mediaPlayer = MediaPlayer()

    /**  -1 全局镜像状态未赋值  0 镜像展示开启，1 镜像展示关闭 */
    private var magiskState = 1

    /**
     * Tag passed to Requester.post for the user/info and user-setting calls; getRecommendList and
     * getMatchDataFromServer post without it.
     */
    private val requestTag = this.toString()
    /**
     * True between onResume and onPause.
     */
    private var resume = false

    /** 语音价格 */
    private var voicePrice = "2000金币/分钟"

    /** 视频价格 */
    private var videoPrice = "3000金币/分钟"

    /**
     * Number of tag views, both in the pool and reported by getCount: 96 by default, or 48 on
     * screens narrower than 1080 px. With 10 users, 96 slots show users 0 to 5 ten times each and
     * users 6 to 9 nine times each.
     */
    private var itemCount = 96
    /**
     * Holds VOICE or VIDIO. It starts as the video value and is changed by the two toggle buttons
     * and by the server default in getChatState. It is passed to AVChatManager.call and picks the
     * call's sub-type.
     */
    private var callState = "video"
    /**
     * The callback runs handleList for any message, whatever its what. Message 200 is the banner
     * tick, and each handleList run reposts it 4 s later, so removeMessages(200) is what stops the
     * loop.
     */
    val handle = Handler(Looper.getMainLooper(), Handler.Callback {
        handleList()
        true
    })

    /**
     * Shared by every ViewHolder. forceScroll runs on any click. A call starts only when the tag
     * is set and alpha exceeds 0.72; with onThemeColorChanged's formula that needs a cloud alpha
     * above 0.448, e.g. 0.5 gives 0.785 and passes.
     */
    private val onItemClickListener = View.OnClickListener { v ->
        binding.tagCloudView.forceScroll()
        if (v.tag != null && v.alpha > 0.72f) {
            UploadActionUtils.addAction("dating:luck_recommend_join", "速配-缘分推荐-中部-进入", "click")
            val user: User = v.tag  as User
            call(user.uid.toString())
        }
    }

    /**
     * Registered for dating_success in onResume. It drops the oldest queued message before
     * appending data.content, so a non-empty queue keeps its length under a steady push stream. A
     * payload without data.content only removes. It returns true for every message.
     */
    private val msgReceiver = fun(_: String, _: String, data: JSONObject): Boolean {
        if (successList.size > 0) {
            successList.removeAt(0)
        }
        try {
            val dataObj = data.getJSONObject("data")
            val message = dataObj.getString("content")
            successList.add(message)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return true
    }


    /**
     * The gender check at the start launches AVChatNewActivity and finishes a MatchActivity host,
     * but it does not return, so the rest of the setup still runs.
     */
    override fun initView() {
        binding = FragmentIndexMatchBinding.bind(layout!!)
        if (PreferenceManager.getInstance().userGender === 2) {
            activity?.let {
                AVChatNewActivity.start(it)
            }
            if (activity is MatchActivity) {
                (activity as MatchActivity).finishAfterTransition()
            }

        }
        // Set before the pool is filled below, because the pool size and getCount both read
        // itemCount; a 720 px wide screen gets 48 views.
        if (resources.displayMetrics.widthPixels < 1080) {
            itemCount = 48
        }
        // Places topLine below the status bar plus 44 dp by mutating the existing params in place.
        binding.topLine.layoutParams.also {
            (it as ConstraintLayout.LayoutParams).topMargin =
                ScreenUtil.getStatusBarHeight(context) + OtherUtils.dpToPx(44)
        }
        // Starts the animated matching flag; startMatch later swaps in a Fresco controller for the
        // same drawable.
        ImageLoader.displayAnimatedWebp(
            this,
            R.drawable.matching,
            binding.matchingFlag
        )
        val inflater = LayoutInflater.from(context)
        // Fills the pool with exactly itemCount views. Each view gets a ViewHolder tag, which also
        // attaches the shared click listener.
        for (i in 0..<this.itemCount) {
            with(TagCloudItemBinding.inflate(inflater)) {
                root.tag = ViewHolder(this)
                recycledViews.add(root)
            }
        }
        // Adapter for the tag cloud, which reads from datas and recycles views through
        // recycledViews.
        tagsAdapter = object : TagsAdapter() {
            override fun getCount(): Int {
                // Zero while no recommendations are loaded, so the cloud stays empty until
                // getRecommendList succeeds.
                return if (datas.isEmpty()) 0 else itemCount
            }

            override fun getView(context: Context?, position: Int, container: ViewGroup?): View {
                // Takes the oldest pooled view; views come back to the pool only through
                // onViewDetached.
                var convertView = recycledViews.removeAt(0)

                // Binding happens only when the tag is a holder. A view whose tag is already a
                // User or null is returned as it was last bound.
                if (convertView.tag is ViewHolder) {
                    val holder = convertView.tag  as ViewHolder
                    val avatarView = holder.avatarView
                    val nicknameView = holder.nicknameView
                    nicknameView.setTextColor(resToColor(R.color.gray_6))
                    // With no users, the view shows a placeholder and gets a null tag, which the
                    // click listener ignores.
                    if (datas.isEmpty()) {
                        avatarView.setImageResource(R.drawable.shape_avatar_default_oval)
                        nicknameView.setText(R.string.app_name)
                        convertView.tag = null
                    } else {
                        // Positions wrap around the list: with 7 users, position 15 shows
                        // datas[1].
                        val user = datas[position % datas.size]
                        OtherUtils.displayImage(
                            activity!!,
                            user.avatar,
                            avatarView,
                            ImageSize(168, 168)
                        )
                        nicknameView.text = user.nickname
                        // Replaces the holder with the User, which the click listener reads;
                        // onViewDetached puts a holder back.
                        convertView.tag = user
                    }
                }
                return convertView
            }

            override fun getItem(position: Int): Int {
                return position
            }

            // Popularity cycles through 0 to 4 by position, e.g. position 12 gets 2.
            override fun getPopularity(position: Int): Int {
                return position % 5
            }

            override fun onThemeColorChanged(view: View, themeColor: Int, alpha: Float) {
                // Brightens and clamps the library's alpha: 0.4 becomes 0.66, and any input of
                // 0.672 or more gives 1. The result also gates clicks in onItemClickListener.
                view.alpha = (alpha / 0.8f + 0.16f).coerceAtMost(1f)
            }

            override fun onViewDetached(view: View) {
                // The tag holds the bound User (or null) now; a holder again lets getView rebind it.
                view.tag = ViewHolder(TagCloudItemBinding.bind(view))
                // Appended to the pool's end, so getView reuses the longest-idle view first.
                recycledViews.add(view)
            }
        }
        binding.tagCloudView.setAdapter(tagsAdapter)

        // Makes the video effect view a square as wide as the screen; the success layout below
        // gets the same size.
        binding.matchBallView.layoutParams.also {
            it.width = resources.displayMetrics.widthPixels
            it.height = it.width
            binding.matchBallView.layoutParams = it
        }
        binding.matchSuccessLayout.layoutParams.also {
            it.width = resources.displayMetrics.widthPixels
            it.height = it.width
            binding.matchSuccessLayout.layoutParams = it
        }
        // The asset may arrive after initView returns; until it does, startMatch uses the local
        // animation.
        AssetsPreLoader.getAsset("match_effect") { asset: AssetsPreLoader.Asset? ->
            videoEffect = asset
        }

        // Starting a match disables this button until revertEffectAndStatus enables it again.
        binding.matchButton.clickWithTrigger {
            startMatch()
        }
        // Voice toggle: swaps the highlighted background, saves the choice on the server, then
        // updates callState. setViewState must come after the assignment because it reads
        // callState to hide the camera group.
        binding.ivVoice.clickWithTrigger {
            binding.ivVideo.setBackgroundResource(R.drawable.shape_bg_red_oval_black_14)
            binding.ivVoice.setBackgroundResource(R.drawable.shape_bg_red_oval_686aff)
            setChatState(VOICE)
            callState = VOICE
            setViewState()
        }
        // Video toggle, the mirror of the voice one; setViewState then shows the camera group.
        binding.ivVideo.clickWithTrigger {
            binding.ivVideo.setBackgroundResource(R.drawable.shape_bg_red_oval_686aff)
            binding.ivVoice.setBackgroundResource(R.drawable.shape_bg_red_oval_black_14 )
            setChatState(VIDIO)
            callState = VIDIO
            setViewState()
        }


        PressEffectUtil.addPressEffect(
            binding.matchButton,
            binding.ivVideo,
            binding.ivVoice
        )
        // Loads the cloud's users and fills the nearby-count hint.
        getRecommendList()
        updateSoulNumText()
        // Checked maps to openMask 0 and unchecked to 1. The server's reply in setMagiskState then
        // sets the check box again.
        binding.cameraCheck.clickWithTrigger {
            setMagiskState( if(!binding.cameraCheck.isChecked) 1 else 0)
        }
//        执行全局镜像话题或者取消全局镜像话题
        if (PreferenceManager2.getInstance().avChatOpenMask===-1) {
            // The server is asked here only when no local camera preference is stored (-1);
            // onResume asks again in every case.
            magiskState()
        }
//        获取通话默认状态
        getChatState()
    }

    /**
     * Fetches video_chat_free_times. The reply is dropped if the fragment is no longer visible;
     * otherwise freeCount is updated and the hint redrawn. A missing field reads as 0 and hides
     * the hint.
     */
    private fun getFreeState() {
        Requester.post("user/info", requestTag)
            .addParam("infos", "video_chat_free_times")
            .start { response: Response<BaseParsedData> ->
                if (response.getRequestErrorCode() === ErrorCode.NO_ERROR) {
                    if (!isVisible) return@start
                    val data = JSONObject(response.getResponseData())
                    freeCount = data.optInt("video_chat_free_times")
                    setViewState()
                }
            }
    }


    /**
     * Reads both price texts and the stored default scene. Any scene value other than video sets
     * callState to voice and hides the camera group. The voice button is highlighted only for the
     * exact value voice, so any other non-video value highlights neither button.
     */
    private fun getChatState(){
        Requester.post("user/info", requestTag)
            .addParam("infos", "user_setting|video_chat_jia_text|voice_chat_jia_text")
            .start { response: Response<BaseParsedData> ->
                if (response.getRequestErrorCode() === ErrorCode.NO_ERROR) {
                    if (!isVisible) return@start
                    val data = JSONObject(response.getResponseData())
                    voicePrice = data.getString("voice_chat_jia_text")
                    videoPrice = data.getString("video_chat_jia_text")
                    if (data.has("user_setting")){
                        val jsonObject = data.getJSONObject("user_setting")
                        if(jsonObject.has("star_star_default_scene")){
                            val sceneState = jsonObject.getString("star_star_default_scene")
                            callState = if(sceneState=="video"){ "video"}else{"voice"}
                            binding.groupCamera.visibility=if(sceneState=="video"){View.VISIBLE} else View.GONE
                            binding.ivVideo.setBackgroundResource(if(sceneState=="video"){R.drawable.shape_bg_red_oval_686aff }else R.drawable.shape_bg_red_oval_black_14)
                            binding.ivVoice.setBackgroundResource(if(sceneState=="voice"){R.drawable.shape_bg_red_oval_686aff}else R.drawable.shape_bg_red_oval_black_14)
                            setViewState()
                        }
                    }
                }
            }
    }

    /**
     * Derives the free-count hint and the camera group from freeCount and callState: with
     * freeCount 3 the formatted hint shows 3, and with 0 it is hidden. Call it after changing
     * either field.
     */
    private fun setViewState(){
        if (freeCount>0) {
            binding.tvFreeCount.visibility = View.VISIBLE
            binding.tvFreeCount.text =
                getString(R.string.surplus_free_count_chance, freeCount)
        } else {
            binding.tvFreeCount.visibility = View.GONE
        }
        //        默认摄像头设置
        binding.groupCamera.visibility = if(callState == VIDIO) View.VISIBLE else View.GONE
    }


    /**
     * Saves the scene under star_star_default_scene, the key getChatState reads back. The reply is
     * not handled.
     */
    private fun setChatState(sceneState: String) {
        Requester.post("user-setting/create", requestTag)
            .addParam("key", "star_star_default_scene")
            .addParam("value", sceneState)
            .start();
    }

    /** 获取镜像当前状态 */
    private fun magiskState() {
        // Reconciles the server's camera state with the local preference. A stored -1 adopts the
        // server value, a different stored value is pushed back through setMagiskState, and the
        // check box follows the stored value. E.g. stored 0 and server 1 sends open_magisk 0 and
        // checks the box.
        Requester.post("user/info", requestTag)
            .addParam("infos", "magisk_state")
            .start { response: Response<BaseParsedData> ->
                if (response.getRequestErrorCode() === ErrorCode.NO_ERROR) {
                    val data = JSONObject(response.getResponseData())
                    magiskState= data.optInt("magisk_state")
                    var openMask= PreferenceManager2.getInstance().avChatOpenMask;
                    if (openMask === -1){
                        openMask = magiskState
                        PreferenceManager2.getInstance().avChatOpenMask = magiskState
                    }
                    if (openMask !== magiskState){
                        setMagiskState(openMask)
                    }
                    binding.cameraCheck.isChecked = openMask === 0
                }
            }
    }

    /** 打开或关闭镜像状态 */
    private fun setMagiskState(openMask: Int) {
        // Sends the requested state but applies the reply's magisk_change to the box, the cached
        // preference, the logged action and the toast, with 0 meaning camera on. A missing field
        // reads as 0.
        Requester.post("user/info",requestTag)
            .addParam("infos", "magisk_change")
            .addParam("open_magisk", openMask)
            .start { response: Response<BaseParsedData> ->
                if (response.getRequestErrorCode() === ErrorCode.NO_ERROR) {
                    val data = JSONObject(response.getResponseData())
                    magiskState= data.optInt("magisk_change")
                    binding.cameraCheck.isChecked= magiskState==0
                    PreferenceManager2.getInstance().avChatOpenMask = magiskState
                    if (binding.cameraCheck.isChecked){
                        UploadActionUtils.addAction("dating:luck_recommend_camera_open", "速配-缘分推荐-开启-摄像头", "click")
                    }else {
                        UploadActionUtils.addAction("dating:luck_recommend_camera_close", "速配-缘分推荐-关闭摄像头", "click")
                    }
                    ToastUtils.getInstance().showToast(context,if(!binding.cameraCheck.isChecked) "通话时关闭摄像头" else "通话时开启摄像头");
                }
            }
    }

    /**
     * Refills the banner queue when handleList finds it empty; results are appended after any
     * pushes that arrived in the meantime.
     */
    private fun getDatingScroll() {
        Requester.post("user/info", requestTag)
            .addParam("infos", "dating_scroll")
            .start(DatingScrollList::class.java) { response: Response<DatingScrollList> ->
                if (response.getRequestErrorCode() === ErrorCode.NO_ERROR) {
                    successList.addAll(response.getParsedData().list)
                }
            }
    }

    /**
     * Stops the banner loop and frees the player and effect view. All three cleanup steps share
     * one try block, so an exception in an earlier step skips the later ones.
     */
    override fun onDestroy() {
        super.onDestroy()
        handle.removeMessages(200)
        try {
            mediaPlayer.release()
            binding.matchBallView.stop()
            PressEffectUtil.removePressEffect(binding.matchButton)
        } catch (e: Exception) {
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_index_match
    }

    /**
     * Restarts the banner loop 2 s after resume, refreshes the free count, listens for
     * dating_success pushes and re-reads the camera state. A success overlay still showing is
     * cleared by a full revert.
     */
    override fun onResume() {
        super.onResume()
        resume = true
        // Removing first leaves a single pending tick.
        handle.removeMessages(200)
        handle.sendEmptyMessageDelayed(200, 2000)
        getFreeState()
        MsgCenter.registerMsgReceiver(msgReceiver, "dating_success")
        if (binding.matchSuccessLayout.visibility == View.VISIBLE) {
            revertEffectAndStatus()
        }
        magiskState()
    }

    override fun onActivityCreated(saveInstanceState: Bundle?) {
        super.onActivityCreated(saveInstanceState)
        // An autoStart extra other than 0 triggers one match. The click is posted to the button's
        // queue and reaches startMatch through its click handler.
        requireActivity().intent.getIntExtra("autoStart", 0).takeIf { it != 0 }
            ?.let {
                binding.matchButton.post {
                    binding.matchButton.performClick()
                }
            }
    }

    /**
     * Stops the banner loop and push listening while paused. Pending requests are cancelled only
     * when the activity is finishing.
     */
    override fun onPause() {
        super.onPause()
        resume = false
        handle.removeMessages(200)
        if (activity?.isFinishing!!) Requester.cancelAll(this)
        MsgCenter.unRegisterMsgReceiver(msgReceiver)
    }

    /**
     * Replaces datas and notifies the adapter; on error the previous list stays. It runs at setup,
     * at the start of each call, and again after a failed call.
     */
    private fun getRecommendList() {
        post("room/dating-user-list")
            .start(RecommendList::class.java) { response: Response<RecommendList> ->
                if (response.getRequestErrorCode() === ErrorCode.NO_ERROR) {
                    datas.clear()
                    datas.addAll(response.getParsedData().list)
                    tagsAdapter.notifyDataSetChanged()
                }
            }
    }

    /**
     * One banner tick. If messages are queued, the next one goes to whichever banner row is idle,
     * trying the first row first; if both rows are busy, the message waits. An empty queue
     * triggers a fetch instead. In every case the next tick is scheduled 4 s later.
     */
    private fun handleList() {
        if (successList.isNotEmpty()) {
            if (binding.successOne.visibility != View.VISIBLE) {
                val data = successList.removeAt(0)
                binding.successOne.text = Html.fromHtml(data)
                startRight2Left(binding.successOne)
            } else if (binding.successTwo.visibility != View.VISIBLE) {
                val data = successList.removeAt(0)
                binding.successTwo.text = Html.fromHtml(data)
                startRight2Left(binding.successTwo)
            }
        } else {
            getDatingScroll()
        }
        handle.removeMessages(200)
        handle.sendEmptyMessageDelayed(200, 4000)
    }

    private fun updateSoulNumText() {
        val soulNumText = PreferenceManager.getInstance().getNearCount()
        val builder = SpannableString(getString(R.string._soul_num_hint, soulNumText))
        // Colors the first occurrence of the count text in the formatted hint; if it starts at
        // index 6 and is 2 characters long, the span covers 6 to 8.
        val start = builder.indexOf(soulNumText)
        val end = start + soulNumText.length
        builder.setSpan(
            ForegroundColorSpan(0xFFFF6E89.toInt()),
            start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.hintView.text = builder
    }


    /**
     * Enters the matching state: disables the button, hides the mode buttons and camera toggle,
     * logs the mode, then picks the video effect when the asset is loaded and the local cloud
     * animation otherwise. revertEffectAndStatus undoes each of these view changes.
     */
    @SuppressLint("SetTextI18n")
    internal fun startMatch() {
        binding.matchButton.isEnabled = false
        binding.groupBtn.visibility = View.INVISIBLE
        binding.matchingFlag.visibility = View.VISIBLE
        // The old controller is passed so Fresco can reuse it, and autoplay is on.
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri("res:///${R.drawable.matching}")
            .setAutoPlayAnimations(true)
            .setOldController(binding.matchingFlag.controller)
            .build()
        binding.matchingFlag.controller = controller
        binding.tvCamera.visibility=View.GONE
        binding.cameraCheck.visibility=View.GONE
        if (callState == VOICE) {
            UploadActionUtils.addAction("luck:luck_voice_click", "缘分匹配-语音聊-开始匹配", "click")
        } else {
            UploadActionUtils.addAction("luck:luck_video_click", "缘分匹配-视频聊-开始匹配", "click")
        }
        binding.hintView.setText(R.string.matching)
        if (videoEffect != null) {
            playMatchVideoEffect(false)
        } else {
            playMatchLocalEffect()
        }
    }

    /**
     * Picks a random video from the 1080p folder, or the 540p folder on retry, and a random audio
     * file if any exist. With no video it uses the local effect. The callback can report several
     * states, and effectStarted makes audio and the match request start only once per call, on the
     * first PLAYING state. An oversize or unknown error at 1080p retries at 540p, and at 540p
     * falls back to the local effect.
     */
    internal fun playMatchVideoEffect(lowResolution: Boolean) {
        val auidoDir = File(effectDir, "audio")
        val audioFiles = auidoDir.listFiles()
        val videoDir = File(effectDir, if (lowResolution) "video_540p" else "video_1080p")
        val videoFiles = videoDir.listFiles()
        if (videoFiles.isNullOrEmpty()) {
            // 如果没有找到视频文件，则播放本地的动画
            playMatchLocalEffect()
            return
        }

        // Random.nextInt(size) returns 0 to size - 1, e.g. 0 to 2 for three files.
        val videoFile = videoFiles[Random.nextInt(videoFiles.size)]
        val videoPath = videoFile.absolutePath
        var audioPath: String? = null
        if (!audioFiles.isNullOrEmpty()) {
            val audioFile = audioFiles[Random.nextInt(audioFiles.size)]
            audioPath = audioFile.absolutePath
        }
        // Undoes the fade and shrink that revertEffectAndStatus left on the view after a match.
        binding.matchBallView.alpha = 1f
        binding.matchBallView.scaleX = 1f
        binding.matchBallView.scaleY = 1f
        binding.matchBallView.visibility = View.VISIBLE
        binding.clMatchBallView.visibility = View.VISIBLE
        var effectStarted = false
        binding.matchBallView.playVideoEffect(
            videoPath,
            true
        ) { success ->
            if (success == VideoEffectView.PlayState.PLAY_ERROR_OVER_SIZED || success == VideoEffectView.PlayState.PLAY_ERROR_UNKNOWN) {
                // 高清特效播放失败时降级为低清，再失败则使用本地动画
                if (!lowResolution) {
                    playMatchVideoEffect(true)
                } else {
                    playMatchLocalEffect()
                }
                return@playVideoEffect
            }
            if (!effectStarted && success == VideoEffectView.PlayState.PLAYING) {
                effectStarted = true
                audioPath?.let { path ->
                    mediaPlayer.reset()
                    mediaPlayer.setDataSource(path)
                    // Playback begins only when async preparation finishes; revertEffectAndStatus
                    // clears this listener so that a prepare finishing after a revert does not
                    // start audio.
                    mediaPlayer.setOnPreparedListener { it.start() }
                    mediaPlayer.prepareAsync()
                }
                getMatchDataFromServer(false)
            }
        }

    }

    internal fun playMatchLocalEffect() {
        // Speeds up the cloud as the matching animation, then requests a match after 2.2 s plus a
        // random 0 to 4 whole seconds (2.2 to 6.2 s), unless the activity has gone.
        binding.tagCloudView.setScrollSpeed(32f)
        binding.tagCloudView.postDelayed({
            if (activity == null || requireActivity().isDestroyed) return@postDelayed
            getMatchDataFromServer(true)
        }, 2200 + Random.nextLong(5) * 1000)
    }

    /**
     * Asks for a random partner. A reply with uid leads to matchSuccess, with missing avatar or
     * nickname read as empty. A reply without uid shows a toast and reverts, and a request error
     * reverts without a toast. localEffect only decides which view matchSuccess animates away.
     */
    internal fun getMatchDataFromServer(localEffect: Boolean) {
        if (activity == null || requireActivity().isDestroyed) return
        post("room/join-dating-rand")
            .start(fun(response: Response<BaseParsedData>) {
                if (response.getRequestErrorCode() === ErrorCode.NO_ERROR) {
                    val data = JSONObject(response.getResponseData())
                    if (data.has("uid")) {
                        val uid = data.optInt("uid")
                        val avatar = data.optString("avatar", "")
                        val nickname = data.optString("nickname", "")
                        matchSuccess(uid,avatar, nickname, localEffect)
                    } else {
                        com.pelvonor.chat.refactor.util.ToastUtils.showToast(R.string.match_failed_hint)
                        matchFailed()
                    }
                } else {
                    matchFailed()
                }
            })


    }

    /**
     * Starts the call first, then shows both avatars and the partner's nickname in the hint. The
     * success overlay grows from 0 to full size over 400 ms while the effect view zooms to 3.2x
     * and fades. Audio and video stop. The overlay stays until the call callback or onResume runs
     * revertEffectAndStatus.
     */
    private fun matchSuccess(uid:Int, avatar: String, nickname: String, localEffect: Boolean) {
        call(uid.toString())
        OtherUtils.displayImage(
            context,
            Login.getAvatar(), binding.myAvatar, ImageSize(300, 300)
        )
        OtherUtils.displayImage(
            context,
            avatar,
            binding.taAvatar,
            ImageSize(300, 300)
        );

        val nicknameBuilder = SpannableString(
            getString(
                R.string._match_success_hint,
                nickname
            )
        )
        // Colors the first occurrence of the nickname within the formatted hint.
        val start = nicknameBuilder.indexOf(nickname)
        val end = start + nickname.length
        nicknameBuilder.setSpan(
            ForegroundColorSpan(0xFF60E0DE.toInt()),
            start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.matchedHint.text = nicknameBuilder
        val successLayout = binding.matchSuccessLayout
        successLayout.alpha = 0f
        successLayout.scaleX = 0f
        successLayout.scaleY = 0f
        successLayout.visibility = View.VISIBLE
        successLayout.animate().alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(400)
            .setInterpolator(DecelerateInterpolator())
            .start()
        // localEffect tells which view played the matching effect, and so which one to zoom away.
        if (localEffect) {
            binding.tagCloudView.animate()
                .alpha(0f)
                .scaleX(3.2f)
                .scaleY(3.2f)
                .setStartDelay(100)
                .setDuration(200)
                .setInterpolator(AccelerateInterpolator())
                .start()
        } else {
            binding.matchBallView.animate()
                .alpha(0f)
                .scaleX(3.2f)
                .scaleY(3.2f)
                .setStartDelay(100)
                .setDuration(200)
                .setInterpolator(AccelerateInterpolator())
                .start()
        }



        binding.hintView.setText(R.string.incoming_hint)
        mediaPlayer.stop()
        binding.matchBallView.stop()
    }

    /**
     * A failed match is handled by a full revert.
     */
    private fun matchFailed() {
        revertEffectAndStatus()
    }

    /**
     * Restores the idle screen: re-enables matching, shows the mode and camera controls, refreshes
     * the hint, slows the cloud to 0.2 and silences audio and video. The video view fades out over
     * 800 ms while the cloud fades back in, and the banner loop restarts after 2 s.
     */
    private fun revertEffectAndStatus() {
        binding.matchButton.isEnabled = true
        binding.groupBtn.visibility = View.VISIBLE
        binding.matchingFlag.visibility = View.GONE
        binding.matchSuccessLayout.visibility = View.GONE
        binding.tvCamera.visibility=View.VISIBLE
        binding.cameraCheck.visibility=View.VISIBLE
        updateSoulNumText()
        binding.tagCloudView.setScrollSpeed(0.2f)
        mediaPlayer.setOnPreparedListener(null)
        mediaPlayer.stop()
        binding.matchBallView.stop()
        binding.tagCloudView.visibility = View.VISIBLE
        binding.matchBallView.animate()
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .setDuration(800)
            .setInterpolator(AccelerateInterpolator())
            .start()

        binding.tagCloudView.animate()
            .alpha(1f)
            .scaleX(1f)
            .setStartDelay(200)
            .scaleY(1f)
            .setDuration(400)
            .setInterpolator(DecelerateInterpolator())
            .start()
        // The 800 ms delay equals the fade-out above, so the views hide only after the fade ends;
        // playMatchVideoEffect shows and resets them again.
        binding.tagCloudView.postDelayed({
            if (activity == null || requireActivity().isDestroyed) return@postDelayed
            binding.matchBallView.visibility = View.GONE
            binding.clMatchBallView.visibility = View.GONE
        }, 800)
        handle.removeMessages(200)
        handle.sendEmptyMessageDelayed(200, 2000)
    }

    /**
     * Shows the banner row for one run of the slide animation and hides it at the end. Hiding it
     * is what frees the row for handleList.
     */
    private fun startRight2Left(view: View) {
        view.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(
            context,
            R.anim.anim_speed_dating_success
        )
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        view.startAnimation(animation)
    }

    /**
     * Refreshes the cloud, logs the connect, and calls the uid with the current callState and
     * matching sub-type. Both callers pass an Int's text, which toInt parses back. The callback
     * reverts the screen and refreshes the free count, and a failed call also refetches the list.
     */
    private fun call(uid:String) {
        getRecommendList()
        UploadActionUtils.addAction(
            "dating:luck_recommend_connect",
            "速配-缘分推荐-接通",
            "browse"
        )

        AVChatManager.call(
            requireContext(),
            uid.toInt(),
            callState,
            CreateInType.STAR_STAR.value,
            if(callState== VOICE){CreateInType.STAR_STAR_VOICE.value} else
            CreateInType.STAR_STAR_VIDEO.value
        ) { result, _, _ ->
            revertEffectAndStatus()
            getFreeState()
            if (!result) {
                getRecommendList()
            }
        }
    }


    /**
     * Caches the item's avatar and nickname views and makes the root clickable with the shared
     * listener. getView rebinds only views whose tag is a ViewHolder.
     */
    private inner class ViewHolder(binding: TagCloudItemBinding) {
        val avatarView: RoundImageView
        val nicknameView: TextView

        init {
            this.avatarView = binding.avatar
            this.nicknameView = binding.nickname
            binding.root.isClickable = true
            binding.root.setOnClickListener(onItemClickListener)
        }
    }



    /**
     * The two callState values, which are also sent to the server as the scene setting and passed
     * to AVChatManager.call.
     */
    companion object {

        /** 语音 */
        const val VOICE = "voice"

        /** 视频 */
        const val VIDIO = "video"
    }
}
