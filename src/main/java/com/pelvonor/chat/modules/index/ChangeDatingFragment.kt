/*
 * Home screen fragment that shows three PickDatingView cards, an ad banner and a camera-mask
 * switch. initView fills changeCardArray and wires the buttons. The random button calls one chosen
 * card, and each card's reCallCallback then calls the other cards. The mask setting is kept in the
 * avChatOpenMask preference, where -1 means nothing is stored, and it is matched against the
 * server through user/info requests. onResume and onPause pass the lifecycle on to the cards and
 * switch keep-screen-on.
 */
package com.pelvonor.chat.modules.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.bigkoo.convenientbanner.ConvenientBanner
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.R
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.databinding.FragmentChangeDatingBinding
import com.pelvonor.chat.model.BannerBean
import com.pelvonor.chat.model.BannerDataBean
import com.pelvonor.chat.modules.index.dating.PickDatingView
import com.pelvonor.chat.refactor.base.BaseBindingFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.manager.PreferenceManager2
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.common.utils.clickWithTrigger
import org.json.JSONObject

class ChangeDatingFragment : BaseBindingFragment<FragmentChangeDatingBinding>() {


    /**
     * currentIndex is the card last called by reCallCallback; randomIndex is the card picked by
     * random(), and it becomes -1 after a recall.
     */
    private var currentIndex = 0
    private var randomIndex = 0
    
    
    /**
     * localMaskTag mirrors the preference; maskState is the last value the server returned. A
     * value of 0 means the camera is on and cameraCheck is checked.
     */
    private var localMaskTag = 0
    private var maskState = 1

    /**
     * Filled in initView in the order pickDating1 to pickDating3, so the indices 0 to 2 map to
     * those views.
     */
    private val changeCardArray = ArrayList<PickDatingView>()

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        bindingValue = FragmentChangeDatingBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        
        localMaskTag = PreferenceManager2.getInstance().avChatOpenMask
        // With no stored preference, the value comes from the server; onResume also calls
        // getMaskState on every resume.
        if (localMaskTag == -1) {
            getMaskState()
        }

        binding.cameraCheck.clickWithTrigger {
            // Checked sends 0 and unchecked sends 1; the checkbox is then set again from the
            // server's reply.
            setMaskState(if (binding.cameraCheck.isChecked) {
                0
            } else {
                1
            })
        }
        binding.tvBtnRandom.onClick {
            random()
        }
        
        binding.tvChangeBatch.onClick {
            UploadActionUtils.addAction("home:change", "首页 — 换一批", "click")
            changeCardArray.forEach {
                it.switchDating()
            }
        }

        // 呼叫除随机选中和当前卡片以外的卡片
        val reCallCallback: () -> Unit = {
            val skipRandom = randomIndex
            val skipCurrent = currentIndex
            for (i in 0 until changeCardArray.size) {
                // Cards are tested against the indexes held before the loop, so every other card
                // is called. With randomIndex 1 and currentIndex 0, only card 2 is called.
                if (skipRandom != i && skipCurrent != i) {
                    changeCardArray[i].call()
                    // currentIndex ends on the last card called. In the example above,
                    // currentIndex becomes 2 and randomIndex becomes -1, so the next recall calls
                    // cards 0 and 1 and leaves currentIndex at 1.
                    currentIndex = i
                    randomIndex = -1
                }
            }
        }
        changeCardArray.add(binding.pickDating1)
        changeCardArray.add(binding.pickDating2)
        changeCardArray.add(binding.pickDating3)
        changeCardArray.forEach {
            it.reCallCallback = reCallCallback
        }
        
        
        val layoutParams = binding.cardBanner.layoutParams as ConstraintLayout.LayoutParams
        // The banner spans the screen width minus 20dp and keeps a 340:94 ratio. For example, a
        // width of 1020 px gives 1020 / 340 * 94 = 282 px of height.
        layoutParams.topMargin = ScreenUtil.getStatusBarHeight(context) + OtherUtils.dpToPx(64)
        layoutParams.width = ScreenUtil.getDisplayWidth() - ScreenUtil.dp2px( 20)
        val height = layoutParams.width / 340f * 94
        layoutParams.height = height.toInt()
        binding.cardBanner.layoutParams = layoutParams
        
        getBanner()
    }
    
    private fun random(){
        UploadActionUtils.addAction("home:random", "首页 — 随机匹配", "click")
        // The result indexes changeCardArray directly, so it must lie within 0..2; reCallCallback
        // later skips this card.
        randomIndex = OtherUtil.randomIndex(0, 2)
        changeCardArray[randomIndex].call(CreateInType.PICK_PICK_RANDOM.value)
    }
    
    @Suppress("UNCHECKED_CAST")
    private fun getBanner(){
        
        post(this,"system/banner")
            .addParam("code",if(MyApplication.getInstance().isXiaoXinDong) "xxd_pick_pick" else "pick_pick")
            .start(BannerDataBean::class.java) {
                response ->

                if (response.requestErrorCode == ErrorCode.NO_ERROR) {

                    // The response can arrive after the view is destroyed; a null bindingValue
                    // means there is nothing to draw into.
                    if (bindingValue == null) {
                        return@start
                    }
                    val data = response.parsedData.data
                    if (data.ad_nums > 0) {
                        showBanner(data.full, binding.banner as ConvenientBanner<String>)
                    }

                }
            }
    }
    
    private fun showBanner(adListBeans: List<BannerBean>?, bannerView: ConvenientBanner<String>) {
        // picList is parallel to adListBeans. A null list gives an empty picList, and it is still
        // passed to bannerViewConfig.
        val picList: ArrayList<String> = ArrayList()
        if (adListBeans != null) {
            for (banner in adListBeans) {
                picList.add(OtherUtils.getIv(banner.content))
            }
        }

        ADHelper.getInstance().bannerViewConfig(bannerView, context, adListBeans, picList)
    }
    
    private fun getMaskState() {

        post(this,"user/info")
            .addParam("infos","magisk_state")
            .start {
                
                response ->
                
                if(response.requestErrorCode == ErrorCode.NO_ERROR){
                    
                    val jsonObject = JSONObject(response.responseData)
                    // optInt returns 0 when the key is missing, so a missing value reads as camera
                    // on.
                    maskState = jsonObject.optInt("magisk_state")
                    
                    // On the first sync, the server value is adopted and stored.
                    if (localMaskTag == -1) {
                        localMaskTag = maskState
                        PreferenceManager2.getInstance().avChatOpenMask = localMaskTag
                    }
                    // When the stored preference differs from the server, the local value is
                    // pushed to the server without a toast.
                    if (localMaskTag != maskState) {
                        setMaskState(localMaskTag, false)
                    }
                    // The preference and server sync above run even when the view is gone; only
                    // the checkbox update needs the binding.
                    if (bindingValue == null) {
                        return@start
                    }
                    binding.cameraCheck.isChecked = if (localMaskTag == 0) {
                        true
                    } else {
                        false
                    }
                    
                    
                }
            }
    }

    private fun setMaskState(open_magisk: Int, showTips: Boolean = true) {

        post(this,"user/info")
            .addParam("infos","magisk_change")
            .addParam("open_magisk",open_magisk)
            .start {

                response ->

                if(response.requestErrorCode == ErrorCode.NO_ERROR){

                    val jsonObject = JSONObject(response.responseData)
                    // The value the server returns, not the value requested, becomes the local and
                    // stored state.
                    maskState = jsonObject.optInt("magisk_change")

                    localMaskTag = maskState
                    PreferenceManager2.getInstance().avChatOpenMask = localMaskTag
                    if (bindingValue != null) {
                        binding.cameraCheck.isChecked = maskState == 0
                    }

                    if (showTips && bindingValue != null) {
                        // The toast text follows the checkbox as set from the reply.
                        ToastUtils.getInstance().showToast(context, getString(if (binding.cameraCheck.isChecked) {
                            R.string.open_camera_when_calling
                        } else {
                            R.string.close_camera_when_calling
                        }))
                    }

                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Keeps the screen on while the fragment is resumed and re-syncs the mask state.
        getMaskState()
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        changeCardArray.forEach {
            it.onResume()
        }
    }
    
    override fun onPause() {
        super.onPause()
        // Clears the keep-screen-on flag set in onResume before pausing the cards.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        changeCardArray.forEach {
            it.onPause()
        }
    }
}
