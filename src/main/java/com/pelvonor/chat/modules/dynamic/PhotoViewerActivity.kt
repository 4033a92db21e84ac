/*
 * Full-screen pager that shows a list of photo URLs, with a shared-element enter transition from a
 * thumbnail on the opening screen. Callers start it through to(), which puts the photos, start
 * index, thumbnail size and transition name into the Intent and stores the reenter callback in the
 * companion. onCreate reads those extras, clamps the index, builds one dot per photo and pages
 * fragments that report back when a thumbnail loads or is tapped. The enter transition stays
 * postponed until the current page's thumbnail loads. Tap, back and the early exit each set the
 * current index as the result.
 */
package com.pelvonor.chat.modules.dynamic

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelvonor.chat.R
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.databinding.ActivityPhotoViewer2Binding

class PhotoViewerActivity : BaseActivity() {
    private lateinit var binding: ActivityPhotoViewer2Binding

    /**
     * Photo URLs from the Intent; the page count, indicator dots and thumbnail-loaded check all
     * index into this list.
     */
    private val photos = ArrayList<String>()

    /**
     * Current page index, clamped by onCreate to 0 until photos.size and updated by the page
     * listener; the close paths report this value.
     */
    private var position = 0
    private var thumbWidth = 0
    private var thumbHeight = 0

    /**
     * Pages call this when a thumbnail finishes loading; only the current page's URL releases the
     * transition postponed in onCreate, so the shared element lands on the image that was opened.
     */
    private val onThumbLoadedListener = { url: String ->
        if (url == photos[position] && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startPostponedEnterTransition()
        }
    }

    /**
     * Tapping a page reports the current index and plays the return transition.
     */
    private val onClickListener = View.OnClickListener {
        setResult(RESULT_REENTER, Intent().putExtra("position", position))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Held back until the current thumbnail loads; see onThumbLoadedListener.
            supportPostponeEnterTransition()
        }

        binding = ActivityPhotoViewer2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Must match the name given to makeSceneTransitionAnimation in to(), so the pager is
            // the shared-element target.
            binding.viewPager.transitionName = intent.getStringExtra("transitionName")
        }

        // A missing extra yields an empty list, which the check below treats as nothing to show.
        photos.addAll(ArrayList(intent.getStringArrayListExtra("photos") ?: ArrayList()))
        thumbWidth = intent.getIntExtra("thumbWidth", 0)
        thumbHeight = intent.getIntExtra("thumbHeight", 0)
        // Nothing usable to show: release the postponed transition and close right away
        if (photos.isEmpty() || thumbWidth == 0 || thumbHeight == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startPostponedEnterTransition()
            }
            setResult(RESULT_REENTER, Intent().putExtra("position", 0))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition()
            }
            return
        }
        // Clamp the start index: with 5 photos, 7 becomes 4 and -1 becomes 0.
        position = intent.getIntExtra("position", 0)
        position = if (position < 0) {
            0
        } else if (position >= photos.size) {
            photos.size - 1
        } else {
            position
        }

        // One 4 dp dot per photo, spaced 4 dp apart, with the start page checked; a single photo
        // gets no dots.
        if (photos.size > 1) {
            for (i in 0 until photos.size) {
                val view = View(this)
                if (position == i) {
                    view.setBackgroundResource(R.drawable.icon_dot_checked)
                } else {
                    view.setBackgroundResource(R.drawable.icon_dot_unchecked)
                }
                val params = LinearLayout.LayoutParams(ScreenUtil.dp2px(4), ScreenUtil.dp2px(4))
                if (i != 0) {
                    params.leftMargin = ScreenUtil.dp2px(4)
                }
                binding.photoViewIndicator.addView(view, params)
            }
        }

        // Keeps up to five pages on each side alive, while only the current page's fragment is
        // resumed.
        binding.viewPager.offscreenPageLimit = 5
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // Each page gets a new fragment, wired to the shared listeners and given its URL and
            // the thumbnail size.
            override fun getItem(position: Int): Fragment {
                val fragment =
                    PhotoViewerPagerItemFragment()
                fragment.setOnThumbLoadedListener(onThumbLoadedListener)
                fragment.setOnClickListener(onClickListener)
                fragment.setData(photos[position], thumbWidth, thumbHeight)
                return fragment
            }

            override fun getCount(): Int {
                return photos.size
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // The old index is read to uncheck its dot before position is overwritten, then the
            // new dot is checked.
            override fun onPageSelected(position: Int) {
                binding.photoViewIndicator.getChildAt(this@PhotoViewerActivity.position)
                    .setBackgroundResource(R.drawable.icon_dot_unchecked)
                binding.photoViewIndicator.getChildAt(position)
                    .setBackgroundResource(R.drawable.icon_dot_checked)
                this@PhotoViewerActivity.position = position
            }
        })
        // Opens the pager on the clamped start page.
        binding.viewPager.currentItem = position
    }

    /**
     * Back sets the current index as the result before the usual close.
     */
    override fun onBackPressed() {
        setResult(RESULT_REENTER, Intent().putExtra("position", position))
        super.onBackPressed()
    }

    override fun finishAfterTransition() {
        // Tap, back and the early exit all close through here; the opener gets the page set as
        // the result.
        onReenter?.invoke(Intent().putExtra("position", position), intent.getBooleanExtra(HAS_ANIMATION, false))
        // The callback has already received the current index and the launch's animation flag;
        // clearing it means it runs once per to() call.
        onReenter = null
        super.finishAfterTransition()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 28 && resultCode == Activity.RESULT_OK) {
            val fragments: List<Fragment> = supportFragmentManager.fragments
            for (fragment in fragments) {
            }
        }
    }

    companion object {
        /**
         * Result code set on each close; to() also passes it to the reenter callback.
         */
        const val RESULT_REENTER = -2

        private const val HAS_ANIMATION = "hasAnimation"

        /** The reenter callback of the last to(), called once when the viewer closes. */
        private var onReenter: ((data: Intent, hasAnimation: Boolean) -> Unit)? = null

        /**
         * Single-photo form: wraps the photo in a one-item list opened at index 0.
         */
        fun to(
            activity: BaseActivity,
            transitionView: View,
            photo: String,
            thumbWidth: Int,
            thumbHeight: Int,
            reenterCallback: ((activity: BaseActivity, requestCode: Int, data: Intent?, hasAnimation: Boolean) -> Unit) = { _, _, _, _ -> }
        ) {
            to(activity, transitionView, arrayListOf(photo), 0, thumbWidth, thumbHeight, reenterCallback)
        }

        fun to(
            activity: BaseActivity,
            transitionView: View,
            photos: ArrayList<String>,
            position: Int,
            thumbWidth: Int,
            thumbHeight: Int,
            reenterCallback: ((activity: BaseActivity, requestCode: Int, data: Intent?, hasAnimation: Boolean) -> Unit) = { _, _, _, _ -> }
        ) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                TODO("VERSION.SDK_INT < LOLLIPOP")
            }

            // The thumbnail view and its transitionName become the shared element; the same name
            // goes into the Intent for the pager.
            val options =
                ActivityOptions.makeSceneTransitionAnimation(
                    activity,
                    transitionView,
                    transitionView.transitionName
                ).toBundle()

            val intent = Intent(activity, PhotoViewerActivity::class.java)
                .putExtra("photos", photos)
                .putExtra("position", position)
                .putExtra("transitionName", transitionView.transitionName)
                .putExtra("thumbWidth", thumbWidth)
                .putExtra("thumbHeight", thumbHeight)
            // Marks this launch as animated; finishAfterTransition passes the flag on to the
            // callback.
            intent.putExtra(HAS_ANIMATION, true)
            // Replaces any earlier callback; it captures the launching activity and passes
            // RESULT_REENTER in the requestCode slot.
            onReenter = { data, hasAnimation -> reenterCallback(activity, RESULT_REENTER, data, hasAnimation) }
            activity.startActivityForResult(intent, 0xffff, options)
        }
    }
}
