/*
 * Runs a speed-dating screen with four parts: a spinning cloud of recommended users, a match
 * button that plays an effect while the server picks a random partner, a ticker of recent match
 * notices, and a camera toggle kept in step with the server. initView builds a fixed pool of cloud
 * item views and wires the adapter. It also unzips a downloaded effect package and requests the
 * recommended users. onResume and onPause start and stop the main-thread handler that drives the
 * ticker, and register and unregister the push receiver. A match goes startMatch, then the video
 * ball or the faster cloud, then getMatchDataFromServer, then matchSuccess and a call. A failed
 * request, or the call's callback, returns the screen to idle through revertEffectAndStatus.
 */
package com.pelvonor.chat.modules.index.dating

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.backends.pipeline.Fresco
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import com.jiandanlangman.requester.post
import com.moxun.tagcloudlib.view.TagsAdapter
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.databinding.FargmentMatchBinding
import com.pelvonor.chat.databinding.TagCloudItemBinding
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.model.User
import com.pelvonor.chat.modules.widgets.VideoEffectView
import com.pelvonor.chat.refactor.base.BaseFragment
import com.pelvonor.chat.refactor.base.withMainDispatcher
import com.pelvonor.chat.refactor.constants.ActivityPermissionRequest
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.constants.FileDirs
import com.pelvonor.chat.refactor.manager.PreferenceManager2
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.util.AssetsPreLoader
import com.pelvonor.chat.refactor.util.AsyncTaskUtil
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.PermissionUtil
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.PressEffectUtil
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.common.image.ImageSize
import com.pelvonor.common.utils.clickWithTrigger

import java.io.File

import kotlin.random.Random

import org.json.JSONException
import org.json.JSONObject

class MatchFragment : BaseFragment() {
    /**
     * Set only after the effect package is unzipped into effectDir. Non-null means the effect
     * folders are on disk, so startMatch uses the video path and onResume and onPause resume or
     * suspend the background video.
     */
    var videoEffect: AssetsPreLoader.Asset? = null
    /**
     * Root of the unzipped package. The code reads the subfolders bg_1080p, bg_540p, video_1080p,
     * video_540p and audio from it, and picks one file at random from each.
     */
    val effectDir = FileDirs.matchEffectPath
    /**
     * Pool of cloud item views, filled with itemCount views in initView. getView takes views from
     * the front and onViewDetached puts them back, so pooled plus attached views stay at
     * itemCount.
     */
    private val recycledViews = ArrayList<View>()
    /**
     * Recommended users shown in the cloud. getRecommendList replaces the whole list, and
     * msgReceiver removes users who were matched elsewhere.
     */
    val datas = ArrayList<User>()
    /**
     * FIFO queue of HTML strings for the ticker. handleList takes from the front; getDatingScroll
     * and msgReceiver add to the end.
     */
    private val successList = ArrayList<String>()
    /**
     * A single player is reused for all match audio. It is reset before each new source or stop,
     * and released in onDestroy.
     */
    val mediaPlayer = MediaPlayer()
    lateinit var tagsAdapter: TagsAdapter
    /**
     * Holds the last state the server returned, from either the query or the change request.
     */
    private var magiskState = 1 //0表示开启摄像头，1表示关闭摄像头
    /**
     * True between onResume and onPause. playBgEffect reads it to suspend a background video that
     * only starts playing after the page has left the foreground.
     */
    private var resume = false
    /**
     * Built from this fragment instance's toString, so every user/info request from one instance
     * carries the same tag.
     */
    private val requestTag = toString()

    lateinit var binding: FargmentMatchBinding

    override fun getLayoutId(): Int = R.layout.fargment_match

    override fun initView() {
        binding = FargmentMatchBinding.bind(layout!!) //这一行必须写在前面
        val instance = PreferenceManager.getInstance()
        // Users whose gender value is 2 skip the match screen. They go straight to
        // AVChatNewActivity, and a MatchActivity host is closed. The match button repeats this
        // check.
        if (instance.userGender == 2) {
            val activity = activity
            if (activity != null) {
                AVChatNewActivity.start(activity)
            }
            if (activity is MatchActivity) {
                activity.finishAfterTransition()
            }
        }
        // Screens narrower than 1080 px get 48 cloud items instead of 96. This halves both the
        // pool and the adapter count, because the pool below is sized from itemCount.
        if (resources.displayMetrics.widthPixels < 1080) {
            itemCount = 48
        }

        (binding.topLine.layoutParams as ConstraintLayout.LayoutParams).topMargin = ScreenUtil.getStatusBarHeight(context)

        ImageLoader.displayAnimatedWebp(this, R.drawable.matching, binding.matchingFlag)
        val inflater = LayoutInflater.from(context)
        // Pre-inflates every item. Creating the ViewHolder stores it in the root's tag and
        // attaches the shared click listener, so items need no further setup when reused.
        for (i in 0 until itemCount) {
            val itemBinding = TagCloudItemBinding.inflate(inflater)
            itemBinding.root.tag = ViewHolder(itemBinding)
            recycledViews.add(itemBinding.root)
        }
        tagsAdapter = object : TagsAdapter() {
            override fun getItem(position: Int) = position
            // Returns 0 until users arrive, which leaves the cloud empty. After that it always
            // returns itemCount, whatever the size of datas, so users repeat: with 30 users,
            // position 65 shows datas[65 % 30], which is datas[5].
            override fun getCount() = if (datas.isEmpty()) 0 else itemCount
            // Gives popularity values 0 to 4, cycling by position.
            override fun getPopularity(position: Int) = position % 5
            override fun onThemeColorChanged(view: View, themeColor: Int, alpha: Float) {
                // Maps the cloud's depth alpha onto view alpha. Input 0 gives 0.16, input 0.4
                // gives 0.66, and inputs of 0.672 and above reach the cap of 1. The click
                // handler's 0.72 threshold therefore corresponds to an input above 0.448.
                val newAlpha = (0.16f + alpha / 0.8f).coerceAtMost(1f)
                view.alpha = newAlpha
            }

            override fun onViewDetached(view: View) {
                recycledViews.add(view)
            }

            override fun getView(context: Context, position: Int, parent: ViewGroup): View {
                // Takes the oldest pooled view. This relies on the pool never running dry:
                // getCount never exceeds itemCount, and onViewDetached returns every detached
                // view.
                val view = recycledViews.removeAt(0)
                if (view.tag is ViewHolder) {
                    val holder = view.tag as ViewHolder
                    val avatarView = holder.avatarView
                    val nicknameView = holder.nicknameView
                    // Only reached if the cloud asks for views while datas is empty. The item then
                    // shows the default avatar and app name, and has no user, so clicking it does
                    // nothing.
                    if (datas.isEmpty()) {
                        avatarView.setImageResource(R.drawable.shape_avatar_default_oval)
                        nicknameView.setText(R.string.app_name)
                        holder.user = null
                    } else {
                        val user = datas[position % datas.size]
                        OtherUtils.displayImage(activity!!, user.avatar, avatarView, ImageSize(168, 168))
                        nicknameView.setText(user.nickname)
                        // The holder now keeps the User, and the click listener reads it to place
                        // the call. The placeholder branch sets it to null, and items without a
                        // user do nothing when clicked.
                        holder.user = user
                    }
                }
                return view
            }
        }
        binding.tagCloudView.setAdapter(tagsAdapter)

        // Makes the match ball and the success panel full-width squares, with height equal to the
        // screen width.
        val ballLayoutParams = binding.matchBallView.layoutParams
        ballLayoutParams.width = resources.displayMetrics.widthPixels
        ballLayoutParams.height = ballLayoutParams.width
        binding.matchBallView.layoutParams = ballLayoutParams
        val successLayoutParams = binding.matchSuccessLayout.layoutParams
        successLayoutParams.width = resources.displayMetrics.widthPixels
        successLayoutParams.height = successLayoutParams.width
        binding.matchSuccessLayout.layoutParams = successLayoutParams

        //加载背景视频的配置图
        AssetsPreLoader.getAsset("match_effect") { asset ->
            asset?.let {
                AsyncTaskUtil.executeIOIntensiveTask {
                    val zipFile = File(it.localPath)
                    OtherUtil.unzipFile(zipFile, effectDir.absolutePath)
                    withMainDispatcher {
                        videoEffect = it
                        playBgEffect(false)
                    }
                }
            }
        }

        // Asks for the room and call permissions first. If they are refused, the user sees a toast
        // and nothing else happens.
        binding.matchButton.clickWithTrigger {
            val permissionHintMessage = getString(R.string.dating_speed_permission_hint)
            PermissionUtil.requestPermissions(permissionHintMessage, ActivityPermissionRequest.ROOM_AND_AV_CHAT) { result ->
                if (!result) {
                    com.pelvonor.chat.refactor.util.ToastUtils.showToast(getString(R.string.dating_speed_permission_failed))
                    return@requestPermissions
                }
                // Stops the ticker while a match runs. revertEffectAndStatus schedules it again.
                handle.removeMessages(200)
                val instance1 = PreferenceManager.getInstance()
                if (instance1.userGender == 2) {
                    activity?.finish()
                    val activity = activity
                    if (activity != null) {
                        AVChatNewActivity.start(activity)
                    }
                } else {
                    startMatch()
                }
            }
        }

        PressEffectUtil.addPressEffect(binding.matchButton)
        // The recommend list and the hint text load once here. The hint text is refreshed again on
        // every revert.
        getRecommendList()
        updateSoulNumText()

        // Sends the requested state to the server instead of only changing the UI. The checkbox is
        // then set from the value the server returns in setMagiskState.
        binding.cameraCheck.clickWithTrigger {
            if (binding.cameraCheck.isChecked) {
                setMagiskState(0) //0表示开启摄像头
            } else {
                setMagiskState(1) //1表示关闭摄像头
            }
        }

        // A stored value of -1 means no local preference yet. onResume also calls magiskState on
        // every resume, so on first launch the query runs twice.
        if (PreferenceManager2.getInstance().avChatOpenMask == -1) {
            //-1 表示第一次请求magisk
            magiskState()
        }
    }

    private fun magiskState() {
        // Syncs the local preference with the server. On the first fetch the server value is
        // stored locally. If the stored value differs from the server's, the stored value is
        // pushed to the server. For example, stored 0 and server 1 calls setMagiskState(0) and
        // leaves the checkbox checked.
        Requester.post("user/info", requestTag).addParam("infos", "magisk_state").start { response ->
            if (response.requestErrorCode == ErrorCode.NO_ERROR) {
                val jsonObject = JSONObject(response.responseData)
                magiskState = jsonObject.optInt("magisk_state")//0表示开启摄像头，1表示关闭摄像头
                var openMask = PreferenceManager2.getInstance().avChatOpenMask
                if (openMask == -1) {
                    openMask = magiskState
                    PreferenceManager2.getInstance().avChatOpenMask = magiskState
                }
                if (openMask != magiskState) {
                    setMagiskState(openMask)
                }
                binding.cameraCheck.isChecked = (openMask == 0)
            }
        }
    }

    /**
     * The server returns the resulting state in the magisk_change field. That returned value, not
     * the requested one, sets the checkbox, the stored preference, the analytics event and the
     * toast.
     */
    private fun setMagiskState(open: Int) {
        Requester.post("user/info", requestTag).addParam("infos", "magisk_change").addParam("open_magisk", open).start { response ->
            if (response.requestErrorCode == ErrorCode.NO_ERROR) {
                val jsonObject = JSONObject(response.responseData)
                magiskState = jsonObject.optInt("magisk_change") //0表示开启摄像头，1表示关闭摄像头
                binding.cameraCheck.isChecked = (magiskState == 0)
                PreferenceManager2.getInstance().avChatOpenMask = magiskState
                if (binding.cameraCheck.isChecked) {
                    UploadActionUtils.addAction("dating:luck_recommend_camera_open", "速配-缘分推荐-开启-摄像头", "click")
                } else {
                    UploadActionUtils.addAction("dating:luck_recommend_camera_close", "速配-缘分推荐-关闭摄像头", "click")
                }
                ToastUtils.getInstance().showToast(context, if (binding.cameraCheck.isChecked) "通话时开启摄像头" else "通话时关闭摄像头")
            }
        }
    }

    /**
     * Refills the ticker queue. handleList calls this when the queue is empty, and the new strings
     * are shown from the next tick on.
     */
    private fun getDatingScroll() {
        Requester.post("user/info", requestTag).addParam("infos", "dating_scroll").start(DatingScrollList::class.java) { response ->
            if (response.requestErrorCode == ErrorCode.NO_ERROR) {
                val parsedData = response.parsedData
                successList.addAll(parsedData.list)
            }
        }
    }

    /**
     * Stops the ticker, releases the player, stops the ball video and removes the press effect. An
     * exception in any step is ignored, but it skips the steps after it.
     */
    override fun onDestroy() {
        super.onDestroy()
        handle.removeMessages(200)
        try {
            mediaPlayer.release()
            binding.matchBallView.stop()
            PressEffectUtil.removePressEffect(binding.matchButton)
        } catch (ignore: Exception) {
        }
    }

    /**
     * Refreshes the camera state, resumes a loaded background video, and schedules the first
     * ticker tick after 2000 ms. It also listens for dating_success pushes until onPause.
     */
    override fun onResume() {
        super.onResume()
        magiskState()
        resume = true
        videoEffect?.let {
            binding.bgEffectView.resume()
        }
        handle.removeMessages(200)
        handle.sendEmptyMessageDelayed(200, 2000)
        MsgCenter.registerMsgReceiver(msgReceiver, "dating_success")
    }

    /**
     * A non-zero autoStart extra starts a match automatically. The click is posted so it runs once
     * the button is attached, and it goes through the same permission flow as a tap.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val intent = requireActivity().intent
        val value = intent.getIntExtra("autoStart", 0)
        if (0 != value) {
            binding.matchButton.post { binding.matchButton.performClick() }
        }
    }

    /**
     * Reverses onResume. Pending requests are cancelled only when the activity is finishing, so
     * responses that arrive during an ordinary pause are still handled.
     */
    override fun onPause() {
        super.onPause()
        resume = false
        videoEffect?.let {
            binding.bgEffectView.suspend()
        }
        handle.removeMessages(200)
        if (activity!!.isFinishing) {
            Requester.cancelAll(this)
        }
        MsgCenter.unRegisterMsgReceiver(msgReceiver)
    }

    /**
     * On success it shrinks the cloud to scale 0 and makes it transparent, replaces datas, and
     * refreshes the adapter. The 800 ms grow-in is posted so it starts after the new items are
     * laid out.
     */
    private fun getRecommendList() {
        post(this, "room/dating-user-list").start(RecommendList::class.java) { response ->
            if (response.requestErrorCode == ErrorCode.NO_ERROR) {
                val parsedData = response.parsedData
                binding.tagCloudView.apply {
                    alpha = 0f
                    scaleX = 0f
                    scaleY = 0f
                }
                datas.clear()
                datas.addAll(parsedData.list)
                tagsAdapter.notifyDataSetChanged()
                binding.tagCloudView.post {
                    binding.tagCloudView.animate()
                            .alpha(1f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setStartDelay(0)
                            .setDuration(800)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                }
            }
        }
    }

    /**
     * Every message on this handler runs handleList, and returning true marks it handled. Only
     * message 200 is ever sent or removed.
     */
    val handle = Handler(Looper.getMainLooper()) {
        handleList()
        true
    }

    /**
     * Each tick shows at most one queued string, in whichever of the two ticker views is idle. If
     * both are still animating, the string stays queued. If the queue is empty, more strings are
     * fetched. The tick always reschedules itself 4000 ms later, until onPause, startMatch or
     * onDestroy removes message 200.
     */
    private fun handleList() {
        if (successList.isNotEmpty()) {
            if (binding.successOne.visibility != View.VISIBLE) {
                val str = successList.removeAt(0)
                binding.successOne.text = Html.fromHtml(str)
                startRight2Left(binding.successOne)
            } else if (binding.successTwo.visibility != View.VISIBLE) {
                val str = successList.removeAt(0)
                binding.successTwo.text = Html.fromHtml(str)
                startRight2Left(binding.successTwo)
            }
        } else {
            getDatingScroll()
        }
        handle.removeMessages(200)
        handle.sendEmptyMessageDelayed(200, 4000)
    }

    /**
     * Clicking an item first nudges the cloud. A call starts only when the item has a user and its
     * alpha is above 0.72, that is, when the item is near the front of the sphere.
     */
    private val onItemClickListener = View.OnClickListener {
        binding.tagCloudView.forceScroll()
        if (null != (it.tag as ViewHolder).user) {
            if (it.alpha > 0.72f) {
                UploadActionUtils.addAction("dating:luck_recommend_join", "速配-缘分推荐-中部-进入", "click")
                val user = (it.tag as ViewHolder).user!!
                call("${user.uid}")
            }
        }
    }

    /**
     * Inner, so the click listener and the holder's view fields are bound once when the item is
     * inflated.
     */
    private inner class ViewHolder(itemBinding: TagCloudItemBinding) {
        val avatarView = itemBinding.avatar
        val nicknameView = itemBinding.nickname
        var user: User? = null

        init {
            itemBinding.root.isClickable = true
            itemBinding.root.setOnClickListener(onItemClickListener)
        }
    }

    /**
     * Defaults to 96. initView lowers it to 48 on narrow screens before the pool and adapter use
     * it.
     */
    private var itemCount = 96
    /**
     * Runs on each dating_success push. It drops the oldest queued ticker string, so a non-empty
     * queue keeps its size, and adds the push content. It removes the first recommended user whose
     * uid equals to_uid and refreshes the cloud. If fewer than 28 users remain, it fetches a new
     * list. A JSON error is only logged.
     */
    private val msgReceiver = { _: String, _: String, jsonObject: JSONObject ->
        if (successList.size > 0) {
            successList.removeAt(0)
        }
        try {
            val data = jsonObject.getJSONObject("data")
            successList.add(data.getString("content"))
            val uid = data.getString("to_uid")
            val removedList = datas.filter {
                uid.toInt() == it.uid
            }
            if (removedList.isNotEmpty()) {
                datas.remove(removedList.first())
            }
            tagsAdapter.notifyDataSetChanged()
            if (datas.size < 28) {
                getRecommendList()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        true
    }

    /**
     * Inserts nearCount into the hint string and colours the first place that text appears. If the
     * template contains the same characters earlier, that earlier span is coloured instead.
     */
    private fun updateSoulNumText() {
        //更新剩余灵魂数
        val instance = PreferenceManager.getInstance()
        val remainSoulCountExt = instance.nearCount
        val hintSoulNum = getString(R.string._soul_num_hint, remainSoulCountExt)
        val spannableString = SpannableString(hintSoulNum)
        val msg1Start = hintSoulNum.indexOf(remainSoulCountExt)
        val msgStart3 = msg1Start + remainSoulCountExt.length
        spannableString.setSpan(ForegroundColorSpan(0xFFFF6E89.toInt()), msg1Start, msgStart3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.hintView.text = spannableString
    }

    /**
     * Plays a random file from the 1080p folder, or from the 540p folder when backupEffect is
     * true. A size or unknown error at 1080p retries once at 540p; a failure at 540p stops there.
     * If the folder is missing or empty, no background plays.
     */
    fun playBgEffect(backupEffect: Boolean) {
        val bgEffectDir = File(effectDir, "${if (backupEffect) "bg_540p" else "bg_1080p"}")
        val listFiles = bgEffectDir.listFiles()
        if (!listFiles.isNullOrEmpty()) {
            val i = Random.nextInt(listFiles.size)
            val file = listFiles[i]
            binding.bgEffectView.playVideoEffect(file.absolutePath, true) { playStated ->
                if (!backupEffect && (playStated == VideoEffectView.PlayState.PLAY_ERROR_OVER_SIZED ||
                        playStated == VideoEffectView.PlayState.PLAY_ERROR_UNKNOWN)) {
                    playBgEffect(true)
                }
                //页面不在前台时暂停背景视频
                if (playStated == VideoEffectView.PlayState.PLAYING && !resume) {
                    binding.bgEffectView.suspend()
                }
            }
        }
    }

    /**
     * Locks the button, restarts the matching animation with a fresh controller that reuses the
     * old one, and hides the camera toggle. It then picks the video effect only if the effect
     * package has loaded.
     */
    fun startMatch() {
        binding.matchButton.isEnabled = false
        binding.matchButton.visibility = View.INVISIBLE
        binding.matchingFlag.visibility = View.VISIBLE
        val controller = Fresco.newDraweeControllerBuilder()
                .setUri("res:///${R.drawable.matching}")
                .setAutoPlayAnimations(true)
                .setOldController(binding.matchingFlag.controller)
                .build()
        binding.matchingFlag.controller = controller
        binding.tvCamera.visibility = View.GONE
        binding.cameraCheck.visibility = View.GONE
        UploadActionUtils.addAction("dating:luck_recommend_start", "速配-缘分推荐-开始", "click")
        binding.hintView.setText(R.string.matching)
        if (videoEffect != null) {
            playMatchVideoEffect(false)
        } else {
            playMatchLocalEffect()
        }
    }

    /**
     * Picks a random video and, if present, a random audio file. Errors fall back from 1080p to
     * 540p and then to the local cloud effect, and an empty video folder goes straight to the
     * local effect.
     */
    fun playMatchVideoEffect(backupEffect: Boolean) {
        val audioDir = File(effectDir, "audio")
        val audioList = audioDir.listFiles()

        val videoDir = File(effectDir, "${if (backupEffect) "video_540p" else "video_1080p"}")
        val videoList = videoDir.listFiles()

        if (!videoList.isNullOrEmpty()) {
            val i = Random.nextInt(videoList.size)
            val videoFile = videoList[i]

            val videoFilePath = videoFile.absolutePath
            var audioFilePath: String? = null
            if (!audioList.isNullOrEmpty()) {
                val j = Random.nextInt(audioList.size)
                audioFilePath = audioList[j].absolutePath
            }
            binding.matchBallView.visibility = View.VISIBLE
            binding.clMatchBallView.visibility = View.VISIBLE
            // The callback reports PLAYING again on every loop, so this flag lets the animations,
            // the timers and the audio start only on the first report.
            var looping = false
            binding.matchBallView.playVideoEffect(videoFilePath, true) { playStated ->
                if (playStated == VideoEffectView.PlayState.PLAYING) {
                    if (!looping) {
                        looping = true
                        binding.matchBallView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(800).setInterpolator(DecelerateInterpolator()).start()
                        binding.tagCloudView.animate().alpha(0f).scaleX(2.4f).setStartDelay(200).scaleY(2.4f).setDuration(400).setInterpolator(AccelerateInterpolator()).start()
                        // 2.2s-6.2s 随机
                        binding.matchBallView.postDelayed({
                            // Random.nextLong(5) returns 0 to 4, so the request fires after
                            // exactly 2200, 3200, 4200, 5200 or 6200 ms.
                            getMatchDataFromServer(false)
                        }, 2200 + Random.nextLong(5) * 1000)
                        // tagCloud的alpha动画执行完毕后再隐藏
                        binding.matchBallView.postDelayed({
                            if (activity != null && !requireActivity().isDestroyed) {
                                binding.tagCloudView.visibility = View.GONE
                            }
                        }, 800)
                        // The player may still hold the previous match's source, so it is reset
                        // before a new one is set. Playback starts only once the asynchronous
                        // prepare finishes.
                        mediaPlayer.reset()
                        mediaPlayer.setDataSource(audioFilePath)
                        mediaPlayer.setOnPreparedListener { it.start() }
                        mediaPlayer.prepareAsync()
                    }
                } else if (playStated == VideoEffectView.PlayState.PLAY_ERROR_OVER_SIZED ||
                        playStated == VideoEffectView.PlayState.PLAY_ERROR_UNKNOWN) {
                    if (!backupEffect) {
                        playMatchVideoEffect(true)
                    } else {
                        //使用转圈速配效果
                        playMatchLocalEffect()
                    }
                }
            }
        } else {
            //使用转圈速配效果
            playMatchLocalEffect()
        }
    }

    /**
     * Spins the cloud fast, at speed 32, in place of the video (revert slows it back to 0.2). It
     * then requests a match after the same 2.2 to 6.2 s whole-second delay, unless the activity is
     * gone by then.
     */
    fun playMatchLocalEffect() {
        binding.tagCloudView.setScrollSpeed(32f)
        binding.tagCloudView.postDelayed({
            if (activity != null && !requireActivity().isDestroyed) {
                getMatchDataFromServer(true)
            }
        }, 2200 + Random.nextLong(5) * 1000)
    }

    /**
     * A response with a uid counts as a match. A response without one shows a toast and reverts. A
     * request error reverts with no toast. The local flag passes through so matchSuccess knows
     * which effect view to blow away.
     */
    fun getMatchDataFromServer(local: Boolean) {
        if (activity != null && !requireActivity().isDestroyed) {
            post(this, "room/join-dating-rand").start { response ->
                if (response.requestErrorCode == ErrorCode.NO_ERROR) {
                    val jsonObject = JSONObject(response.responseData)
                    if (jsonObject.has("uid")) {
                        val uid = jsonObject.optInt("uid")
                        val avatar = jsonObject.optString("avatar", "")
                        val nickname = jsonObject.optString("nickname", "")
                        matchSuccess(uid, avatar, nickname, local)
                    } else {
                        com.pelvonor.chat.refactor.util.ToastUtils.showToast(R.string.match_failed_hint)
                        matchFailed()
                    }
                } else {
                    matchFailed()
                }
            }
        }
    }

    /**
     * Starts the call at once, then fills the success panel: both avatars, the partner's nickname
     * coloured, and the panel scaling in over 400 ms. It blows out the spinning cloud for a local
     * match or the ball for a video match, then stops the audio and the ball video.
     */
    private fun matchSuccess(uid: Int, avatar: String, nickname: String, local: Boolean) {
        call("$uid")
        OtherUtils.displayImage(context, Login.getAvatar(), binding.myAvatar, ImageSize(300, 300))
        OtherUtils.displayImage(context, avatar, binding.taAvatar, ImageSize(300, 300))
        val hintSoulNum = getString(R.string._match_success_hint, nickname)
        val spannableString = SpannableString(hintSoulNum)
        val msg1Start = hintSoulNum.indexOf(nickname)
        val msgStart3 = msg1Start + nickname.length
        spannableString.setSpan(ForegroundColorSpan(0xFF60E0DE.toInt()), msg1Start, msgStart3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.matchedHint.text = spannableString
        binding.matchSuccessLayout.apply {
            alpha = 0f
            scaleX = 0f
            scaleY = 0f
            visibility = View.VISIBLE
        }
        binding.matchSuccessLayout.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(400).setInterpolator(DecelerateInterpolator()).start()
        if (local) {
            binding.tagCloudView.animate().alpha(0f).scaleX(3.2f).scaleY(3.2f).setStartDelay(100).setDuration(200).setInterpolator(AccelerateInterpolator()).start()
        } else {
            binding.matchBallView.animate().alpha(0f).scaleX(3.2f).scaleY(3.2f).setStartDelay(100).setDuration(200).setInterpolator(AccelerateInterpolator()).start()
        }
        binding.hintView.setText(R.string.incoming_hint)

        mediaPlayer.reset()
        binding.matchBallView.stop()
    }

    /**
     * Failure needs no handling beyond the full reset.
     */
    private fun matchFailed() {
        revertEffectAndStatus()
    }

    /**
     * Restores the idle UI. Clearing the prepared listener before the reset keeps a pending
     * asynchronous prepare from starting audio.
     */
    private fun revertEffectAndStatus() {
        binding.matchButton.isEnabled = true
        binding.matchButton.visibility = View.VISIBLE
        binding.matchingFlag.visibility = View.GONE
        binding.matchSuccessLayout.visibility = View.GONE
        binding.tvCamera.visibility = View.VISIBLE
        binding.cameraCheck.visibility = View.VISIBLE

        updateSoulNumText()

        binding.tagCloudView.setScrollSpeed(0.2f)
        mediaPlayer.setOnPreparedListener(null)
        mediaPlayer.reset()
        binding.matchBallView.stop()
        binding.tagCloudView.visibility = View.VISIBLE
        binding.matchBallView.animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(800).setInterpolator(AccelerateInterpolator()).start()
        binding.tagCloudView.animate().alpha(1f).scaleX(1f).setStartDelay(200).scaleY(1f).setDuration(400).setInterpolator(DecelerateInterpolator()).start()
        // Hides the ball containers after 800 ms, the length of the ball's shrink animation.
        binding.tagCloudView.postDelayed({
            if (activity != null && !requireActivity().isDestroyed) {
                binding.matchBallView.visibility = View.GONE //前面那行代码将此视图透明度设置成0了，只需隐藏掉视图就行了。
                binding.clMatchBallView.visibility = View.GONE
            }
        }, 800)

        // Restarts the ticker, which startMatch stopped, with its first tick 2000 ms later.
        handle.removeMessages(200)
        handle.sendEmptyMessageDelayed(200, 2000)
    }

    /**
     * Keeps the view visible only while it slides. Setting it to GONE at the end makes that slot
     * free again for handleList.
     */
    private fun startRight2Left(view: View) {
        view.visibility = View.VISIBLE
        val loadAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_speed_dating_success)
        loadAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                view.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        view.startAnimation(loadAnimation)
    }

    /**
     * uid comes in as text built from an Int, either by matchSuccess or by the item click, so the
     * conversion back to Int gets a numeric value. Whatever the call reports, its callback returns
     * the screen to idle.
     */
    private fun call(uid: String) {
        //上传事件-接通
        UploadActionUtils.addAction("dating:luck_recommend_connect", "速配-缘分推荐-接通", "browse")
        AVChatManager.call(requireContext(), uid.toInt(), null, CreateInType.STAR_STAR.value, CreateInType.CALL_VIDEO_MATCH.value) { _, _, _ ->
            revertEffectAndStatus()
        }
    }
}
