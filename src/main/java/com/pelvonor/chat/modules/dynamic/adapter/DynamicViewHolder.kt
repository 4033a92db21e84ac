/*
 * Binds one feed post (a Dynamic) to a list item and handles every tap, long press and network
 * call made from that item. setData stores the post and its adapter position, then fills the
 * header, online status, visibility badge and text. It then builds either a video player or a
 * photo grid, and finally the like and comment preview block. The click listeners set up in init
 * all read the current dynamic field, so setData must run before any of them fire. A video post
 * reuses the ExoPlayer obtained at construction. A tap on a playing video moves its view into the
 * window's decor view and back, with the isBig and changing flags tracking that move. Comments
 * typed into the input dialog are sent with Volley and merged into whichever adapter the parent
 * list uses.
 */
package com.pelvonor.chat.modules.dynamic.adapter

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import com.alibaba.fastjson.JSON
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.customview.LoadMoreRecyclerView
import com.pelvonor.chat.customview.PopMenuView
import com.pelvonor.chat.customview.dialog.CustomInputTextDialog
import com.pelvonor.chat.databinding.ItemDynamicBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.Comment
import com.pelvonor.chat.model.Dynamic
import com.pelvonor.chat.model.Photo
import com.pelvonor.chat.modules.dynamic.DynamicDetailActivity2
import com.pelvonor.chat.modules.dynamic.DynamicPermissionUserListActivity
import com.pelvonor.chat.modules.dynamic.ImageViewPool
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.refactor.util.ExoPlayerUtil
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.chat.utils.imagepreview.ImagePreviewUtils
import java.net.URLEncoder

/**
 * stateChangeCallBack, when given, receives every scroll-state change of parent; activity supplies
 * strings, the window and the context for navigation.
 */
class DynamicViewHolder(val activity: BaseActivity, val parent: RecyclerView, val binding: ItemDynamicBinding,
                        val stateChangeCallBack: ((Int) -> Unit)? = null, val isShowAvatar: Boolean = true) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Assigned only in setData; the listeners registered in init dereference it, so a click before
     * the first bind would throw UninitializedPropertyAccessException.
     */
    lateinit var dynamic: Dynamic
    /**
     * Derived in setData from a non-empty video_list; startPlay, stopPlay, mute and the public
     * play/stop wrappers do nothing while it is false.
     */
    private var hasVideo: Boolean = false
    /**
     * isBig is true while the player view sits in the decor view instead of videoContainerLayout;
     * changing is true for the length of a move, and clickDynamicVideo ignores taps while it is
     * set.
     */
    var isBig: Boolean = false
    var changing: Boolean = false
    /**
     * Adapter position from the last setData; it is sent to DynamicDetailActivity2 and used by
     * sendComment to refresh this row.
     */
    var pos: Int = 0

    /**
     * A res scheme URI carrying the drawable's resource id, so that Fresco can load and animate
     * the drawable in setOnlineStatus.
     */
    private val livingAnimationUri = Uri.Builder().scheme("res")
            .path(R.drawable.dt_zhibo_ing.toString())
            .build()

    /**
     * The player is fetched once per holder; setVideo stops it, clears it and gives it new media
     * on every bind.
     */
    private var exoPlayer: SimpleExoPlayer = ExoPlayerUtil.getExoPlayer(activity)
    /**
     * Kept so that the next setVideo can remove the listener before adding a new one; otherwise
     * listeners from earlier binds would keep toggling this item's cover and video views.
     */
    private var playerListener: Player.EventListener? = null

    init {
        // Runs once per holder, so parent gains one scroll listener for each holder created, and
        // each of them fires on every state change.
        setRecycleViewSlidingListener()
        binding.root.setOnClickListener { toDynamicDetail() }
        binding.avatar.setOnClickListener {
            // Inside HomepageActivity the avatar opens the post detail rather than the profile
            // that is already on screen.
            if (binding.root.context is HomepageActivity) {
                toDynamicDetail()
            } else {
                // With no author attached, the tap does nothing; otherwise the author's uid is
                // passed to the profile screen under "uid".
                dynamic.created_by_user?.let {
                    val intent = Intent(activity, HomepageActivity::class.java)
                    intent.putExtra("uid", dynamic.created_by_user!!.uid)
                    activity.startActivity(intent)
                }
            }
        }
        binding.nickname.setOnClickListener {
            dynamic.created_by_user?.let {
                val intent = Intent(activity, HomepageActivity::class.java)
                intent.putExtra("uid", dynamic.created_by_user!!.uid)
                activity.startActivity(intent)
            }
        }
        // setPermission leaves this clickable only for the "protected" and "disabled" types, so
        // this list screen opens only for those types, with the type and post id as extras.
        binding.permission.setOnClickListener {
            val intent = Intent(activity, DynamicPermissionUserListActivity::class.java)
            intent.putExtra("type", dynamic.permission.type)
            intent.putExtra("id", dynamic.id)
            activity.startActivity(intent)
        }
        binding.more.setOnClickListener { clickMore() }
        binding.videoPlayerLayout.setOnClickListener { clickDynamicVideo(true) }
        // The long press shows a copy/cancel popup. Returning true consumes the gesture, so the
        // root's click handler does not also open the detail.
        binding.content.setOnLongClickListener {
            PopMenuView.getInstance().setBgColor(R.color.main_bg_color).setLineColor(R.color.windowBackgroundDark)
                    .setTextColor(R.color.white)
                    .addMenu(activity.getString(R.string.chat_copy), CopyTextClickListener(it))
                    .addMenu(activity.getString(R.string.cancel), EmptyClickListener).show(activity)
            true
        }
        binding.likeCount.setOnClickListener(LikeClickListener(this))
        binding.commentCount.setOnClickListener {
            // Logs the click before opening the dialog. The empty last argument means the comment
            // replies to the post itself and targets no user.
            UploadActionUtils.addAction("dynamic:comment#" + dynamic.id, "\u52a8\u6001-\u8bc4\u8bba", "click")
            showInputDialog(pos, dynamic.id.toString(), activity.getString(R.string.leave_comment), "")
        }
        binding.commentNotice.setOnClickListener { toDynamicDetail() }
    }
    /**
     * Ratio of the available screen width to the 280dp design width of the photo grid.
     */
    private var scale: Float = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(80)).toFloat() / ScreenUtil.dp2pxByScale(280f)

    private fun setRecycleViewSlidingListener(){
        parent.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                stateChangeCallBack?.invoke(newState)
                // Both DRAGGING and SETTLING pause the Fresco image pipeline, and only IDLE
                // resumes it, so image fetching waits until scrolling stops.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().pause()
                } else {
                    Fresco.getImagePipeline().resume()
                }
            }
        })
    }

    fun hasVideo(): Boolean = hasVideo

    /**
     * Public entry points that do nothing on photo or text posts.
     */
    fun startPlayVideo(){
        if(hasVideo){
            startPlay()
        }
    }

    fun stopPlayVideo(){
        if(hasVideo){
            stopPlay()
        }
    }

    /**
     * Fields are assigned first because every helper below reads this.dynamic, and hasVideo must
     * be known before setVideo and the playback methods run.
     */
    fun setData(dynamic: Dynamic, position: Int) {
        this.dynamic = dynamic
        this.pos = position
        this.hasVideo = dynamic.video_list.isNotEmpty()
        if (dynamic.created_by_user != null) {
            binding.avatar.setImageURI(OtherUtils.getFileUrl(dynamic.created_by_user.avatar))
            binding.nickname.text = dynamic.created_by_user.nickname
            binding.genderAgeView.setGenderAge(dynamic.created_by_user.gender.toString(), dynamic.created_by_user.age.toString(), 1)
            // Joins the author's distance text and the post's creation text with a separator
            // character.
            binding.distanceAndTime.text = dynamic.created_by_user.distance_text + "\u00b7" + dynamic.created_at_text
        } else {
            // Clears the header when there is no author.
            binding.avatar.setImageURI(null as String?)
            binding.nickname.text = ""
            binding.distanceAndTime.text = ""
        }
        binding.likeCount.text = dynamic.like_count.toString()
        // A positive like_at selects the dt_zan_pass icon and anything else selects dt_zan.
        if (dynamic.like_at > 0) {
            binding.likeCount.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.dt_zan_pass, 0, 0, 0)
        } else {
            binding.likeCount.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.dt_zan, 0, 0, 0)
        }
        binding.commentCount.text = dynamic.comment_count.toString()

        setOnlineStatus()
        setPermission()
        setContent()
        // Video takes precedence: a post carrying both videos and photos shows only its first
        // video. With neither, both media areas are collapsed.
        when {
            dynamic.video_list?.isNotEmpty() == true -> setVideo()
            dynamic.photo_list?.isNotEmpty() == true -> setPhoto()
            else -> {
                binding.photo.visibility = View.GONE
                binding.videoLayout.visibility = View.GONE
            }
        }
        setLikesComments()
    }

    /**
     * Hides the divider line. With no likes the whole likes/comments block is hidden. With likes,
     * the background and the root's bottom padding depend on whether comments follow: comments
     * present gives the top-rounded shape and no bottom padding, none gives the full shape and
     * 12dp of bottom padding.
     */
    fun hideCommentLayout(){
        binding.vLine.visibility = View.GONE
        if(dynamic.likes.size == 0){
            binding.likesComments.visibility = View.GONE
        }else{
            if(dynamic!!.comment_list.size > 0){
                binding.likesComments.setBackgroundResource(R.drawable.shape_dynamic_comment_top_bg)
                binding.root.setPadding(OtherUtils.dpToPx(4), 0, 0, 0)
            } else {
                binding.likesComments.setBackgroundResource(R.drawable.shape_dynamic_comment_bg)
                binding.root.setPadding(OtherUtils.dpToPx(4), 0, 0, OtherUtils.dpToPx(12))
            }
        }
    }

    /**
     * Every indicator is reset first because the holder is reused. The branches then set one
     * indicator in priority order: live (animated icon), speed dating, in a room, online (dot
     * only), or nothing.
     */
    private fun setOnlineStatus() {
        binding.statusLayout.visibility = View.VISIBLE
        binding.statusIcon.visibility = View.GONE
        binding.dot.visibility = View.GONE
        if (dynamic.created_by_user != null) {
            if (dynamic.created_by_user.is_in_live.equals("1")) {
                binding.status.text = activity.getString(R.string.living)
                // setOldController lets Fresco reuse the existing controller on rebind instead of
                // creating a new one each time.
                val controller = Fresco.newDraweeControllerBuilder()
                        .setUri(livingAnimationUri)
                        .setAutoPlayAnimations(true)
                        .setOldController(binding.statusIcon.controller)
                        .build()
                binding.statusIcon.controller = controller
                binding.statusIcon.visibility = View.VISIBLE
                binding.statusLayout.setBackgroundResource(R.drawable.dt_zhibo_txk)
            } else if (dynamic.created_by_user.is_in_dating.equals("1")) {
                binding.status.text = activity.getString(R.string.chat_speed_dating)
                binding.statusLayout.setBackgroundResource(R.drawable.dt_supei_txk)
            } else if (dynamic.created_by_user.in_room != "0") {
                binding.status.text = activity.getString(R.string.chat_in_live_room)
                binding.statusLayout.setBackgroundResource(R.drawable.dt_fangjian_txk)
            } else if (dynamic.created_by_user.is_online == "1") {
                binding.dot.visibility = View.VISIBLE
                binding.statusLayout.visibility = View.GONE
            } else {
                binding.statusLayout.visibility = View.GONE
            }
        }
    }

    /**
     * The badge shows only to the post's own author and only for a non-empty, non-"public" type.
     * "private" shows the only-me label and stays unclickable. "protected" and "disabled" share
     * one icon, differ in label, and are the only clickable types.
     */
    private fun setPermission() {
        binding.permission.isClickable = false
        if (dynamic.permission != null) {
            if (dynamic.permission?.type.isNullOrEmpty() || dynamic.permission.type == "public" ||
                    PreferenceManager.getInstance().userId != dynamic.uid) {
                binding.permission.visibility = View.GONE
            } else {
                binding.permission.visibility = View.VISIBLE
                if(dynamic.permission.type == "private") {
                    binding.permission.text = activity.getString(R.string.only_i_can_see)
                    binding.permission.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.dt_qx_private, 0, 0, 0)
                } else {
                    binding.permission.isClickable = true
                    if(dynamic.permission.type == "protected") {
                        binding.permission.text = activity.getString(R.string.part_visible)
                        binding.permission.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.dt_qx_xianshi, 0, 0, 0)
                    }
                    if(dynamic.permission.type == "disabled"){
                        binding.permission.text = activity.getString(R.string.part_not_visible)
                        binding.permission.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.dt_qx_xianshi, 0, 0, 0)
                    }
                }
            }
        } else {
            binding.permission.visibility = View.GONE
        }
    }

    private fun setContent() {
        if(dynamic.content.isEmpty()){
            binding.content.visibility = View.GONE
        }else{
            binding.content.text = dynamic.content
            binding.content.visibility = View.VISIBLE
        }
    }

    /**
     * The video box is a fixed 240dp high. Its width follows the post's aspect ratio, with width
     * and height swapped when rotation is neither 0 nor 180. For example, 1920x1080 at rotation 0
     * gives a width of 240dp×1920/1080, about 427dp; the same video at rotation 90 gives about
     * 135dp.
     */
    private fun setVideo() {
        binding.photo.visibility = View.GONE
        binding.videoLayout.visibility = View.VISIBLE
        val video = dynamic.video_list[0]
        // length is taken as milliseconds and divided by 1000 before formatting, so 65400 becomes
        // 65 seconds.
        binding.videoTime.text = OtherUtils.getTimeStr2(video.length.toInt() / 1000)

        val videoLayoutParams = binding.videoLayout.layoutParams as ConstraintLayout.LayoutParams

        videoLayoutParams.height = ScreenUtil.dp2px(240)
        if (dynamic.width != 0) {
            if (dynamic.height != 0) {
                if (dynamic.rotation == 0 || dynamic.rotation == 180) {
                    videoLayoutParams.width = ((videoLayoutParams.height * dynamic.width).toFloat() / dynamic.height).toInt()
                } else {
                    videoLayoutParams.width = ((videoLayoutParams.height * dynamic.height).toFloat() / dynamic.width).toInt()
                }
            } else {
                // A missing width or height falls back to a 180dp-wide box.
                videoLayoutParams.width = ScreenUtil.dp2px(180)
            }
        } else {
            videoLayoutParams.width = ScreenUtil.dp2px(180)
        }
        binding.videoLayout.layoutParams = videoLayoutParams
        val videoView = binding.videoView
        // stop(true) resets the player and clearMediaItems drops any queued items, so a recycled
        // holder does not keep the previous post's video.
        exoPlayer.stop(true)
        exoPlayer.clearMediaItems()
        videoView.controllerShowTimeoutMs = 500
        videoView.player = exoPlayer
        videoView.setOnClickListener {
            clickDynamicVideo(exoPlayer.isPlaying())
        }
        // The cover and state icon stay visible and the player view stays hidden until the
        // listener below sees STATE_READY.
        binding.videoPlayerCover.visibility = View.VISIBLE
        binding.ivVideoState.visibility = View.VISIBLE
        binding.videoView.visibility = View.GONE

        ImageLoader.displayAnimatedWebp(activity, R.drawable.shape_image_default, binding.videoPlayerCover)

        // When getMediaItem returns null, no media is set and the cover remains in place.
        val source = ExoPlayerUtil.getMediaItem(dynamic.video_list[0].url)
        if (source != null) {
            exoPlayer.setMediaSource(source)
            val listener = object :Player.EventListener{
                override fun onPlaybackStateChanged(state: Int) {
                    super.onPlaybackStateChanged(state)
                    if(state == Player.STATE_READY){
                        binding.videoPlayerCover.visibility = View.GONE
                        binding.ivVideoState.visibility = View.GONE
                        binding.videoView.visibility = View.VISIBLE
                    }
                }
            }
            playerListener?.let { exoPlayer.removeListener(it) }
            playerListener = listener
            exoPlayer.addListener(listener)
            // prepare only buffers; playback begins when startPlay calls play.
            exoPlayer.prepare()
        }
    }

    /**
     * The grid is emptied first because the holder is reused. It always has 6 rows: a single photo
     * spans all 6 rows and columns, while several photos each span 2 rows and 2 columns, forming a
     * 3x3 layout.
     */
    private fun setPhoto() {
        binding.photo.visibility = View.VISIBLE
        binding.videoLayout.visibility = View.GONE

        binding.photo.removeAllViews()
        val photoLayoutParams = binding.photo.layoutParams as ConstraintLayout.LayoutParams
        val photos = dynamic.photo_list
        when (photos.size) {
            0 -> photoLayoutParams.height = 0
            1 -> {
                photoLayoutParams.height = ScreenUtil.dp2px(200)
                binding.photo.rowCount = 6
                if (dynamic.width <= 0 || dynamic.height <= 0) {
                    // Without known post dimensions, a 200dp square is requested; addImage then
                    // keeps it square.
                    addImage(0, photos, GridLayout.spec(0, 6), GridLayout.spec(0, 6), ScreenUtil.dp2px(200), ScreenUtil.dp2px(200), binding.photo)
                } else {
                    addImage(0, photos, GridLayout.spec(0, 6), GridLayout.spec(0, 6), dynamic.width, dynamic.height, binding.photo)
                }
            }
            else -> {
                // The row count is photos divided by 3, rounded up. For example, 5 photos gives
                // 5/3 = 1 with remainder 2, so 2 rows; 6 photos gives exactly 2.
                val row = if (photos.size % 3 > 0) photos.size / 3 + 1 else photos.size / 3
                // Each row counts 92 units plus 2 units for each gap between rows, multiplied by
                // scale. For 2 rows that is (1×2 + 2×92)×scale = 186×scale.
                photoLayoutParams.height = ScreenUtil.dp2pxByScale(((row - 1) * 2 + (row * 92)) * scale)
                binding.photo.rowCount = 6
                // Only indices 0 to 8 match a branch, so at most nine photos are added.
                for ((index, item) in photos.withIndex()) {
                    when {
                        index < 3 -> {
                            // The row band is chosen from index/3 and the column from the index
                            // modulo 3, each doubled. For example, index 4 starts at row 2 and
                            // column 2×(4−3) = 2.
                            addImage(index, photos, GridLayout.spec(0, 2), GridLayout.spec(2 * index, 2), ScreenUtil.dp2px(92), ScreenUtil.dp2px(92), binding.photo)
                        }
                        index < 6 -> {
                            addImage(index, photos, GridLayout.spec(2, 2), GridLayout.spec(2 * (index - 3), 2), ScreenUtil.dp2px(92), ScreenUtil.dp2px(92), binding.photo)
                        }
                        index < 9 -> {
                            addImage(index, photos, GridLayout.spec(4, 2), GridLayout.spec(2 * (index - 6), 2), ScreenUtil.dp2px(92), ScreenUtil.dp2px(92), binding.photo)
                        }
                    }
                }
            }
        }
        binding.photo.layoutParams = photoLayoutParams
    }

    /**
     * Views come from ImageViewPool, so the old drawable and transition name are cleared first;
     * otherwise a pooled view could briefly show or animate another post's image. Grid images are
     * sized as the requested size × getScale360() × scale.
     */
    private fun addImage(position: Int, images: ArrayList<Photo>, rawSpec: GridLayout.Spec,
                         columnSpec: GridLayout.Spec, width: Int, height: Int, itemDynamicPhoto: GridLayout) {
        val imageView = ImageViewPool.getImageView(activity)
        imageView.setImageDrawable(null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.transitionName = null
        }
        // The tag holds the photo's filename.
        imageView.tag = images[position].filename
        // A pooled view may already carry GridLayout params; when it does, they are reused and
        // overwritten just below.
        if (imageView.layoutParams == null) {
            imageView.layoutParams = GridLayout.LayoutParams(rawSpec, columnSpec)
        }

        val params = imageView.layoutParams as GridLayout.LayoutParams
        params.apply {
            rowSpec = rawSpec
            this.columnSpec = columnSpec
            this.width = (width * ScreenUtil.getScale360() * scale).toInt()
            this.height = (height * ScreenUtil.getScale360() * scale).toInt()
            setMargins(ScreenUtil.dp2pxByScale(1f * scale), ScreenUtil.dp2pxByScale(1f * scale),
                    ScreenUtil.dp2pxByScale(1f * scale), ScreenUtil.dp2pxByScale(1f * scale))
        }
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.isFocusable = true
        imageView.isClickable = true
        // The tap opens the preview at this photo's index in the full list.
        imageView.setOnClickListener { previewPic(images, itemDynamicPhoto, position) }
        when {
            // A single photo with known dimensions is fitted so that its longer side is 200dp. For
            // 300x200, width becomes dp2px(200) and height becomes dp2px(200)/300×200, two thirds
            // of that. The grid's height is then set to the image height plus 2dp.
            images.size == 1 -> {
                if (width > 0 && height > 0) {
                    if (width > height) {
                        params.width = ScreenUtil.dp2px(200)
                        params.height = (params.width.toFloat() / width.toFloat() * height.toFloat()).toInt()
                    } else {
                        params.height = ScreenUtil.dp2px(200)
                        params.width = (params.height.toFloat() / height.toFloat() * width.toFloat()).toInt()
                    }
                    itemDynamicPhoto.layoutParams = itemDynamicPhoto.layoutParams.apply {
                        this.height = params.height + ScreenUtil.dp2px(2)
                    }
                }
                imageView.cornerRadius = 0f
                // A lone image always loads images[0]; in the grid each view loads its own
                // position.
                ImageLoader.displayImage(activity, images[0].filename, imageView as ImageView)
            }
            else -> {
                imageView.cornerRadius = 0f
                ImageLoader.displayImage(activity, images[position].filename, imageView as ImageView)
            }
        }
        // The view is added only after all of its params are final.
        itemDynamicPhoto.addView(imageView as View)
    }
    /**
     * Opens the full-screen preview of the dynamic's photos.
     */
    private fun previewPic(images: ArrayList<Photo>, itemDynamicPhoto: GridLayout, position: Int) {
        // Image urls
        val strings = ArrayList<String>()
        // Builds the URL list in photo order, so position indexes both this list and the child
        // views.
        for (item in images) {
            strings.add(item.filename)
        }
        // Image views of the grid, used as transition sources
        val childs: ArrayList<ImageView> = ArrayList()
        // The grid's children were added in index order by addImage, so child i shows photo i;
        // each child is cast to ImageView to serve as a transition source.
        itemDynamicPhoto.apply { itemDynamicPhoto.children.forEach { childs.add(it as ImageView) } }
        val context = activity
        ImagePreviewUtils.getPreview().previewMulti(context, childs, strings, position)
    }

    /**
     * The block is hidden when either list is missing or both lists are empty.
     * DynamicDetailActivity2 shows only the likes here, not the inline comment previews.
     */
    private fun setLikesComments() {
        if (dynamic.likes == null || dynamic.comment_list == null ||
                (dynamic.likes.size <= 0 && dynamic.comment_list.size <= 0)) {
            binding.likesComments.visibility = View.GONE
        } else {
            binding.likesComments.visibility = View.VISIBLE
            setLikes()
            if (activity !is DynamicDetailActivity2) {
                setComments()
            }
        }
    }

    private fun setLikes() {
        if (dynamic.likes.size > 0) {
            // Likes are rendered by a runnable posted to likeList's queue, so it runs after the
            // current binding pass rather than inline.
            binding.likeList.post(LikesRunnable(this))
        } else {
            binding.likeList.visibility = View.GONE
        }
    }

    /**
     * Shows up to three comment previews in slots 1 to 3; slots 4 to 6 are always hidden in this
     * list.
     */
    private fun setComments() {
        if (dynamic.comment_list.size > 0) {
            binding.commentLayout.visibility = View.VISIBLE
            if (dynamic.comment_list.size > 0) {
                setComment(binding.commentLayout1, binding.commentAvatar1, binding.commentNickname1,
                        binding.commentTime1, binding.commentContent1, dynamic.comment_list[0])
            } else {
                binding.commentLayout1.visibility = View.GONE
            }
            if (dynamic.comment_list.size > 1) {
                setComment(binding.commentLayout2, binding.commentAvatar2, binding.commentNickname2,
                        binding.commentTime2, binding.commentContent2, dynamic.comment_list[1])
            } else {
                binding.commentLayout2.visibility = View.GONE
            }
            if (dynamic.comment_list.size > 2) {
                setComment(binding.commentLayout3, binding.commentAvatar3, binding.commentNickname3,
                        binding.commentTime3, binding.commentContent3, dynamic.comment_list[2])
            } else {
                binding.commentLayout3.visibility = View.GONE
            }
            binding.commentLayout4.visibility = View.GONE
            binding.commentLayout5.visibility = View.GONE
            binding.commentLayout6.visibility = View.GONE
            // The "view all" notice follows the server's comment_count, not the list size. For
            // example, a count of 5 reads as the dynamic_look string, then 5, then the
            // dynamic_comment string.
            if (dynamic.comment_count > 3) {
                binding.commentNotice.visibility = View.VISIBLE
                binding.commentNotice.text = StringBuilder().append(activity.getString(R.string.dynamic_look)).append(dynamic.comment_count)
                        .append(activity.getString(R.string.dynamic_comment)).toString()
            } else {
                binding.commentNotice.visibility = View.GONE
            }
        } else {
            binding.commentLayout.visibility = View.GONE
        }
    }

    /**
     * Tapping a comment opens the input dialog to reply to its author. The hint is the reply
     * string, the nickname and a full-width colon, and the author's uid is sent as to_uid.
     * Comments without an author ignore the tap.
     */
    private fun setComment(commentLayout: ConstraintLayout, avatarView: SimpleDraweeView,
                           nicknameView: TextView, timeView: TextView, commentView: TextView, comment: Comment) {
        commentLayout.visibility = View.VISIBLE
        commentLayout.setOnLongClickListener(CommentLongClickListener(this, comment))
        commentLayout.setOnClickListener {
            if (comment.created_by_user != null) {
                showInputDialog(pos, dynamic.id.toString(), activity.getString(R.string.reply) + comment.created_by_user.nickname + "\uff1a", comment.created_by_user.uid.toString())
            }
        }
        if (comment.created_by_user != null) {
            avatarView.setImageURI(OtherUtils.getFileUrl(comment.created_by_user.avatar))
            nicknameView.text = comment.created_by_user.nickname
        }
        timeView.text = comment.created_at_text
        // For a reply, the text becomes the reply label, the target's nickname, ":" and the body.
        // The characters from index 2, for the nickname's length, are set bold and in the to-user
        // color.
        if (comment.to_user != null) {
            val allContent =  activity.getString(R.string.reply) + comment.to_user.nickname + ":" + comment.content
            val style = SpannableString(allContent)
            style.setSpan(StyleSpan(Typeface.BOLD), 2, 2 + comment.to_user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            style.setSpan(ForegroundColorSpan(ResourcesCompat.getColor(activity.resources, R.color.dynamic_item_comment_content_to_user_text_color, null)), 2,
                    2 + comment.to_user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            commentView.text = style
        } else {
            commentView.text = comment.content
        }
    }

    /**
     * There are three outcomes. If isBig, the view shrinks back into the list; if not big and
     * isPlaying, it expands into the decor view; otherwise playback starts in place. The videoView
     * click passes the player's real playing state, while the surrounding layout always passes
     * true. Any exception is printed and swallowed.
     */
    private fun clickDynamicVideo(isPlaying: Boolean) {
        try {
            if (changing) {
                return
            }
            // A second tap within 500 ms is ignored, in addition to the changing guard above.
            if (OtherUtils.isFastDoubleClick(500)) {
                return
            }
            val window: Window = activity.window
            val decorView = window.decorView as ViewGroup
            var videoView: View? = null

            if (isBig) {
                changing = true
                // videoView is still null at this point, so this takes the decor view's last
                // child, which is where the expand step added the player view.
                videoView = decorView.getChildAt(if (videoView != null) decorView.indexOfChild(videoView) else decorView.childCount - 1)
                videoView?.let {
                    val videoViewFrameLayoutParams: FrameLayout.LayoutParams = it.layoutParams as FrameLayout.LayoutParams
                    videoViewFrameLayoutParams.width = OtherUtils.dpToPx(180)
                    videoViewFrameLayoutParams.height = OtherUtils.dpToPx(240)
                    // Restores the window coordinates saved at expand time, defaulting to 0 when
                    // the tags are missing.
                    val x: Int = it.getTag(R.id.dynamic_video_x) as? Int?:0

                    val y: Int = it.getTag(R.id.dynamic_video_y) as? Int?:0
                    videoViewFrameLayoutParams.leftMargin = x
                    videoViewFrameLayoutParams.topMargin = y
                    it.layoutParams = videoViewFrameLayoutParams
                }


                // ChangeBounds animates the view from its enlarged bounds back to 180x240dp at its
                // saved position. Only when that ends is the view moved back into the container,
                // filling it, muted, and the flags cleared, so taps stay blocked for the whole
                // animation.
                val changeBounds = ChangeBounds()
                val finalVideoView = videoView
                changeBounds.addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionEnd(transition: Transition) {
                        super.onTransitionEnd(transition)
                        decorView.removeView(finalVideoView)
                        finalVideoView?.tag = null
                        val params = FrameLayout.LayoutParams(-1, -1)
                        params.leftMargin = 0
                        params.topMargin = 0
                        binding.videoContainerLayout.addView(finalVideoView, params)

                        mute(true)
                        changing = false
                        isBig = false
                    }
                })
                // This is called after the params change but before the next layout pass, so the
                // transition records the current on-screen bounds as its start and the new params
                // as its end.
                TransitionManager.beginDelayedTransition(decorView, changeBounds)
            } else {
                if (isPlaying) {
                    changing = true
                    if (binding.videoContainerLayout.childCount >= 1) {
                        // The container's first child is the player view. Its window position is
                        // saved in tags so that the shrink step can return it to the same spot.
                        videoView = binding.videoContainerLayout.getChildAt(0)
                        val location = IntArray(2)
                        videoView!!.getLocationInWindow(location)
                        val x = location[0]
                        val y = location[1]
                        videoView!!.setTag(R.id.dynamic_video_x, x)
                        videoView!!.setTag(R.id.dynamic_video_y, y)
                        binding.videoContainerLayout.removeView(videoView)
                        videoView!!.tag = "isBigVideoView"
                        // The view is re-added to the decor view at the same 180x240dp size and
                        // the same window coordinates, so nothing visibly moves until
                        // ExpandVideoRunnable runs.
                        val videoViewFrameLayoutParams = FrameLayout.LayoutParams(OtherUtils.dpToPx(180), OtherUtils.dpToPx(240))
                        videoViewFrameLayoutParams.leftMargin = x
                        videoViewFrameLayoutParams.topMargin = y
                        decorView.addView(videoView, videoViewFrameLayoutParams)

                        // The view is wrapped in an ObjectRef for the runnable, and the runnable
                        // is posted so that it runs after the view is attached to the decor view.
                        videoView!!.post(ExpandVideoRunnable(this, kotlin.jvm.internal.Ref.ObjectRef<View?>().apply { element = videoView }, decorView))
                    }
                } else {
                    startPlayVideo()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * After stopPlay the player is IDLE, so it must be prepared again before play; playback always
     * starts muted.
     */
    private fun startPlay() {
        if (hasVideo) {
            if (exoPlayer.playbackState == Player.STATE_IDLE) {
                exoPlayer.prepare()
            }
            exoPlayer.play()
            mute(true)
        }
    }

    private fun stopPlay() {
        if (hasVideo) {
            // stop leaves the player idle but keeps its media, which is why startPlay checks for
            // STATE_IDLE.
            exoPlayer.stop()
        }
    }

    /**
     * The volume change is applied 50 ms later through videoView's queue; true sets it to 0 and
     * false sets it to 1.
     */
    fun mute(mute: Boolean) {
        if (hasVideo) {
            binding.videoView.postDelayed({
                if(mute){
                    exoPlayer.setVolume(0f)
                }else{
                    exoPlayer.setVolume(1f)
                }
            }, 50)
        }
    }

    /**
     * The post's author gets a delete entry; anyone else gets a report entry that opens the
     * feedback page with the reported uid and the post id. With no author, no entry is added
     * before the menu is shown.
     */
    private fun clickMore() {
        val menu = PopMenuView.getInstance()
        if (dynamic.created_by_user != null) {
            if (PreferenceManager.getInstance().userId == dynamic.created_by_user.uid) {
                menu.addMenu(activity.getString(R.string.delete), DeleteDynamicClickListener(this, menu))
            } else {
                menu.addMenu(activity.getString(R.string.report)) {
                    if (dynamic.created_by_user != null) {
                        val dynamicId = dynamic.id
                        val reportedUid = dynamic.created_by_user.uid.toString()
                        H5.feedback("type=report&report_uid=$reportedUid&report_type=dynamic&created_in=dynamic&created_in_id=$dynamicId")
                    }
                }
            }
        }
        menu.show(activity)
    }

    /**
     * The send listener drops empty input; any other text is sent with the position, post id and
     * reply target captured here.
     */
    private fun showInputDialog(position: Int, dynamicId: String, hint: String, dynamicReplyId: String) {
        val dialog = CustomInputTextDialog(activity)
        dialog.setHint(hint)
        dialog.setOnSendListener { _, content ->
            if (content.toString().length > 0) {
                sendComment(position, dynamicId, content.toString(), dynamicReplyId)
            }
        }
        dialog.show()
    }

    /**
     * Builds the query that ApiUtils turns into the create-comment URL. For example, content "hi
     * there" on post 12 gives "&created_in=dynamic&created_in_id=12&content=hi+there", with
     * "&to_uid=…" appended only for replies.
     */
    private fun sendComment(position: Int, dynamicId: String, comment_content: String, dynamicReplyId: String) {
        var url = "&created_in=dynamic"
        url += "&created_in_id=$dynamicId" + "&content=" + URLEncoder.encode(comment_content, "UTF-8")
        if (dynamicReplyId.isNotEmpty()) {
            url += "&to_uid=$dynamicReplyId"
        }
        url = ApiUtils.getApiCommentCreate(url)


        // With a null body, Volley's JsonObjectRequest sends a GET, so every parameter travels in
        // the URL.
        val request: JsonObjectRequest = JsonObjectRequest(url, null,
                { response ->
                    try {
                        // The rest runs only when MySingleton.showErrorCode returns false for the
                        // response.
                        if (!MySingleton.showErrorCode(activity, response)) {
                            UploadActionUtils.addAction("dynamic:publish_comment#" + dynamic.id, "\u52a8\u6001-\u53d1\u8868\u8bc4\u8bba", "click")
                            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.send_success2))
                            val comment = JSON.parseObject(response.toString(), Comment::class.java)

                            // In a list with a DynamicCommentAdapter, the parsed comment goes to
                            // addComment. In a feed list with a DynamicAdapter, the count is
                            // incremented, the comment is inserted first, and the row is rebound
                            // through notifyItemChanged, which refreshes the previews via setData.
                            if(parent is LoadMoreRecyclerView){
                                if(parent.externalAdapter is DynamicCommentAdapter){
                                    (parent.externalAdapter as DynamicCommentAdapter).addComment(comment)
                                }else if(parent.externalAdapter is DynamicAdapter){
                                    dynamic.comment_count = dynamic.comment_count + 1
                                    dynamic.comment_list.add(0, comment)
                                    parent.adapter?.notifyItemChanged(position)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, {
            // Any Volley error, including the 5-second timeout, only shows the failure toast;
            // nothing is retried.
            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.send_failed))
        })


        // The timeout is 5000 ms with no retries.
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)

        MySingleton.getInstance().addToRequestQueue(request)
    }

    /**
     * Does nothing inside DynamicDetailActivity2. Otherwise it starts that screen with a
     * shared-element transition on this item, passing the id, the post as JSON, "comment" as the
     * type, the position and the transition name, under request code 1000 so that the calling
     * activity can receive a result.
     */
    private fun toDynamicDetail() {
        if (activity is DynamicDetailActivity2) {
            return
        }
        UploadActionUtils.addAction("dynamic:show#" + dynamic.id, "\u52a8\u6001\u5217\u8868-\u67e5\u770b", "click")
        itemView.transitionName = "dynamicDetail"
        val options = ActivityOptions.makeSceneTransitionAnimation(
                activity, itemView, itemView.transitionName
        ).toBundle()
        val intent = Intent(activity, DynamicDetailActivity2::class.java)
        intent.putExtra("id", dynamic.id)
        intent.putExtra("dynamic", JSONUtil.toJSON(dynamic))
        intent.putExtra("type", "comment")
        intent.putExtra("pos", pos)
        intent.putExtra("transitionName", itemView.transitionName)
        activity.startActivityForResult(intent, 1000, options)
    }

    /**
     * Shows or hides the divider line below the item.
     */
    fun setShowLine(showLine:Boolean){
        binding.vLine.visibility = if(showLine) View.VISIBLE else View.GONE
    }
}
