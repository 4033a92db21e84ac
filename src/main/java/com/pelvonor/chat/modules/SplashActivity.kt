/*
 * Concrete splash screen that shows the slogan over one of seven background images, picked at
 * random once and then remembered in preferences.
 */
package com.pelvonor.chat.modules

import android.view.View
import android.widget.ImageView

import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.SplashActivityBinding
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.utils.resToColor

import java.util.Random

class SplashActivity : BaseSplashActivity() {
    private val bgArray = intArrayOf(
        R.mipmap.bg_1,
        R.mipmap.bg_2,
        R.mipmap.bg_3,
        R.mipmap.bg_4,
        R.mipmap.bg_5,
        R.mipmap.bg_6,
        R.mipmap.bg_7,
    )

    override fun showHandler() {
        val splashActivityBinding: SplashActivityBinding = SplashActivityBinding.inflate(layoutInflater)
        setContentView(splashActivityBinding.getRoot())
        val ivSlogan: ImageView = splashActivityBinding.ivSlogan
        ivSlogan.visibility = View.VISIBLE
        // A negative stored index means none has been chosen yet. The pick is saved, so later
        // launches reuse the same background.
        var launchBg = PreferenceManager.getInstance().launchBg
        if (launchBg < 0) {
            launchBg = randomIndex(0, bgArray.size - 1)
            PreferenceManager.getInstance().launchBg = launchBg
        }
        splashActivityBinding.ivPic.setImageResource(bgArray[launchBg])
        splashActivityBinding.ivPic.setColorFilter(resToColor(R.color.black30))
    }

    private fun randomIndex(star: Int, end: Int): Int {
        // The range is inclusive: randomIndex(0, 6) calls nextInt(7), giving 0 to 6, which is
        // always a valid bgArray index.
        return Random().nextInt(end - star + 1) + star
    }
}
