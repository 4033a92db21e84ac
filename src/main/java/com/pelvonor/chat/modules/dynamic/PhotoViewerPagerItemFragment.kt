/*
 * Shows one photo on a pager page and loads it in two passes. The host calls setData and the
 * listener setters before the view exists, and onActivityCreated then runs initView once. initView
 * wires the click listener, loads the photo URL at screen size with CENTER_CROP, sets
 * onThumbLoaded, notifies the host and resumes the activity's postponed enter transition. The
 * lazy-load hook from BaseFragment records its time and, only once the first load has finished,
 * loads the same URL again. That second load switches the photo to FIT_CENTER, either at once or
 * after a delay, depending on the gap between the two timestamps.
 */
package com.pelvonor.chat.modules.dynamic

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.pelvonor.chat.R
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.customview.BaseFragment
import com.pelvonor.chat.databinding.FragmentPhotoViewerBinding
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.common.image.ImageSize
import com.pelvonor.common.image.LoadImgListener

class PhotoViewerPagerItemFragment : BaseFragment() {

    /**
     * Stays empty until setData is called, and setData must come before the view is created, since
     * initView reads it only once.
     */
    private var photoUrl = ""
    private var thumbWidth = 0
    private var thumbHeight = 0
    /**
     * Makes initView run at most once per fragment instance, even if onActivityCreated runs again.
     */
    private var initView = false
    /**
     * Set only in the first load's callback; while it is false, innerLazyLoad starts no second
     * load.
     */
    private var onThumbLoaded = false

    private lateinit var binding: FragmentPhotoViewerBinding

    /**
     * initTime and lazyLoadTime are wall-clock millis compared in loadSourceImage; lazyLoadTime
     * stays 0 until innerLazyLoad runs.
     */
    private var initTime: Long = 0
    private var lazyLoadTime: Long = 0
    /**
     * Both listeners default to no-ops, so callers may skip the setters.
     */
    private var onThumbLoadedListener: (String) -> Unit = {}
    private var onClickListener: View.OnClickListener = View.OnClickListener { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhotoViewerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!initView) {
            initView = true
            initView()
        }
    }

    /**
     * Both loads request the full screen size, read when the fragment object is constructed.
     */
    val imageSize = ImageSize(ScreenUtil.screenWidth, ScreenUtil.screenHeight)

    private fun initView() {
        // Makes the whole root take focus and clicks, so the listener set below fires on a tap
        // anywhere on the page.
        this@PhotoViewerPagerItemFragment.requireView().isFocusable = true
        this@PhotoViewerPagerItemFragment.requireView().isFocusableInTouchMode = true
        this@PhotoViewerPagerItemFragment.requireView().isClickable = true

        // Passes the listener held at this moment; a later setOnClickListener call does not reach
        // the view.
        this@PhotoViewerPagerItemFragment.requireView().setOnClickListener(onClickListener)

        initTime = System.currentTimeMillis()
        val fragmentPhotoViewerBinding = binding
        // CENTER_CROP fills the page for the first image; loadSourceImage later switches it to
        // FIT_CENTER.
        fragmentPhotoViewerBinding.photo.scaleType = ImageView.ScaleType.CENTER_CROP

        ImageLoader.loadImage(
            binding.root.context,
            photoUrl,
            imageSize.width,
            imageSize.height,
            listener = { bitmap ->
                if (bitmap != null) {
                    binding.photo.setImageBitmap(bitmap)
                } else {
                    // A null bitmap falls back to a default shape, so the page is never left
                    // blank.
                    binding.photo.setImageResource(R.drawable.shape_image_default)
                    this@PhotoViewerPagerItemFragment.activity?.supportStartPostponedEnterTransition()
                }
                onThumbLoadedListener(photoUrl)
                onThumbLoaded = true
                this@PhotoViewerPagerItemFragment.activity?.supportStartPostponedEnterTransition()
            }
        )
    }

    /**
     * If this runs before the first load's callback, no second load happens from this call.
     */
    override fun innerLazyLoad() {
        lazyLoadTime = System.currentTimeMillis()
        if (onThumbLoaded) {
            loadSourceImage()
        }
    }

    /**
     * Loads the same URL and size a second time; a null bitmap leaves the current image as it is.
     */
    private fun loadSourceImage() {
        ImageLoader.loadImage(
            binding.root.context,
            photoUrl,
            imageSize.width,
            imageSize.height,
            listener = { bitmap ->
                bitmap?.let {
                    // FIT_CENTER is applied at once only when lazy load came more than 800 ms after initView.
                    // For example, init at 1000 and lazy load at 1900 gives 900.
                    if (lazyLoadTime - initTime > 800) {
                        binding.photo.scaleType = ImageView.ScaleType.FIT_CENTER
                        binding.photo.setImageDrawable(BitmapDrawable(resources, bitmap))
                    } else {
                        if (lazyLoadTime - initTime > 800) {
                            binding.photo.setImageResource(R.drawable.shape_image_default)
                        } else {
                            // With init at 1000 and lazy load at 1500, the gap is 500, so the swap
                            // waits 800 ms; the isAdded check skips it if the fragment has been
                            // removed by then.
                            binding.photo.postDelayed({
                                if (this@PhotoViewerPagerItemFragment.isAdded) {
                                    binding.photo.scaleType = ImageView.ScaleType.FIT_CENTER
                                    binding.photo.setImageDrawable(BitmapDrawable(resources, bitmap))
                                }
                            }, 800L)
                        }
                    }
                }
            }
        )
    }

    fun setData(photo: String, thumbWidth: Int, thumbHeight: Int) {
        this.photoUrl = photo
        this.thumbWidth = thumbWidth
        this.thumbHeight = thumbHeight
    }

    fun setOnThumbLoadedListener(onThumbLoadedListener: (String) -> Unit) {
        this.onThumbLoadedListener = onThumbLoadedListener
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        this.onClickListener = listener
    }

    inner class ALoadImgListener : LoadImgListener {
        override fun onLoadingStarted(imageUri: String?, view: View?) {}

        override fun onLoadingFailed(imageUri: String?, view: View?) {}

        override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {}

        override fun onLoadingCancelled(imageUri: String?, view: View?) {}
    }
}
