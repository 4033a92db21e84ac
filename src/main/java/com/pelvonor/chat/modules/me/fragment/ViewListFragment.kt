/*
 * Shows a list of users, each row with avatar, name, gender and age, level badges, the time they
 * last viewed, and a chat icon. Subclasses supply isView, and the base RecyclerViewFragment
 * provides the adapter and recycler view wiring. Row clicks open the user's homepage. The chat
 * icon does one of two things. If the user has not been greeted, it sends a greeting through
 * LKMessageSend and plays a fly-up animation and a gift effect on overlay views shared by the
 * whole fragment. Otherwise it opens a chat. Each row keeps its User in itemView.tag, so click
 * listeners read whatever data was bound last.
 */
package com.pelvonor.chat.modules.me.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.pelvonor.chat.R
import com.pelvonor.chat.common.im.other.LKMessageSend
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.databinding.FragmentViewListBinding
import com.pelvonor.chat.databinding.ItemSeenMeBinding
import com.pelvonor.chat.im.ui.chat.ChatActivity
import com.pelvonor.chat.model.GiftList
import com.pelvonor.chat.model.User
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.refactor.base.BaseRecyclerViewHolder
import com.pelvonor.chat.refactor.base.RecyclerViewFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.utils.OtherUtils
import java.util.HashSet

abstract class ViewListFragment : RecyclerViewFragment<User>() {

    /**
     * Positions looked up by checkIfPayed; the shown code only reads this set.
     */
    private val hasPayedPositionSet: HashSet<Int> = HashSet()

    abstract var isView: Boolean

    private lateinit var binding: FragmentViewListBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_view_list;
    }

    override fun initRecyclerView() {
        // Needs the base class's inflated layout, and `!!` throws if it is still null. The binding
        // must be set here before hitOn or showFavAnimation touch the overlay views.
        binding = FragmentViewListBinding.bind(layout!!);
        fragmentRecyclerView = binding.fragmentRecyclerView
    }

    override fun initView() {
        super.initView()
        PopLoading.setText(getString(R.string.pop_loading)).isColours(true).show(activity)
            // The row is inflated against the parent for layout params but not attached, because
            // RecyclerView attaches it itself.
            setViewHolder { parent, viewType -> VH(ItemSeenMeBinding.inflate(LayoutInflater.from(activity), parent, false)) }
    }


    /**
     * Returns true only when clickPosition is in the set. The empty check gives the same answer as
     * contains, just earlier.
     */
    private fun checkIfPayed(clickPosition: Int): Boolean {
        if (hasPayedPositionSet.isEmpty()) {
            return false
        }

        if (hasPayedPositionSet.contains(clickPosition)) {
            return true
        }
        return false
    }


    /**
     * Passes only uid to HomepageActivity. If the fragment has no activity, the intent is built
     * but never started.
     */
    fun handleItemClickEvent( position: Int, itemData: User) {
        val intent = Intent(activity, HomepageActivity::class.java)
        intent.putExtra("uid", itemData.uid)
        activity?.apply {
            startActivity(intent)
        }
    }

    fun hitOn(itemData: User, position: Int) {
        // Both callbacks set is_accost_city and rebind the item's row (found again, as a refresh
        // may have moved it), so the chat icon follows the result: "1" after success, "0" after failure.
        LKMessageSend.getInstance().sendCityHitOnTextMessage(activity, itemData.accost_msg_content, itemData.nickname, itemData.avatar, itemData.uid,  null, object : LKMessageSend.SendMessageResult {
            override fun onFailure() {
                itemData.is_accost_city = "0"
                adapter?.run { setItemData(data.indexOfFirst { it === itemData }, itemData) }
            }

            override fun onSuccess(item: GiftList.GiftItem?) {//发送礼物成功回调
                itemData.is_accost_city = "1"
                adapter?.run { setItemData(data.indexOfFirst { it === itemData }, itemData) }
                item?.run {
                    // Short or missing effect durations are raised to a default. For example, 50
                    // becomes 3000 while 200 is kept.
                    if(effect_length <= 100){
                        effect_length = 3000.toLong()
                    }
                    // The effect view belongs to the fragment, not the row, so a later success
                    // replaces whatever effect is showing.
                    binding.accostGiftEffectView.run {
                        visibility = View.VISIBLE
                        setData(item);
                        // When playback starts, the device vibrates and the send animation runs on
                        // the same effect view.
                        setPlayStarListener {
                            OtherUtils.vibrator(this@ViewListFragment.context);
                            OtherUtils.startAccostSendAnimation(binding.accostGiftEffectView);
                        }
                        showGiftEffect()
                    }
                }
            }
        })
    }

    /**
     * Moves the shared favAnim view onto the tapped chat icon and plays anim_fav_up from there,
     * hiding the icon for the duration.
     */
    fun showFavAnimation(ivChat: ImageView) {
        ivChat.visibility = View.GONE
        // The translation is cleared first so the window location read below is favAnim's
        // untranslated position.
        binding.favAnim.translationY = 0f
        val startLoc = IntArray(2)
        val endLoc = IntArray(2)
        ivChat.getLocationInWindow(startLoc)
        binding.favAnim.x = startLoc.get(0).toFloat()
        binding.favAnim.getLocationInWindow(endLoc)
        // For example, with the icon at window y 800 and favAnim at y 200, translationY becomes
        // 600 and favAnim sits over the icon.
        var heightDiff = startLoc.get(1) - endLoc.get(1)
        binding.favAnim.translationY = heightDiff.toFloat()
        binding.favAnim.visibility = View.VISIBLE
        val animation: Animation = AnimationUtils.loadAnimation(activity, R.anim.anim_fav_up)
        binding.favAnim.setAnimation(animation)
        binding.favAnim.getAnimation().setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // Hides favAnim after playing. The chat icon itself stays GONE until the row is
            // rebound.
            override fun onAnimationEnd(animation: Animation) {
                binding.favAnim.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.favAnim.getAnimation().start()
    }

    private inner class VH(val binding: ItemSeenMeBinding) :
        BaseRecyclerViewHolder<User>(binding.root) {

        init {
            // The tag is set in setData, so the cast assumes the row has been bound at least once.
            itemView.onClick {
                val position = adapterPosition
                val itemData = it?.tag as User
                handleItemClickEvent(position, itemData)
            }

            binding.ivChat.onClick {
                val itemData = itemView.tag as User
                // Here "0" means the user has not been greeted yet.
                if ("0" == itemData.is_accost_city) {
                    //打招呼
                    hitOn(itemData, adapterPosition)
                    // The animation starts at once, without waiting for the send result; the
                    // callbacks in hitOn only change the icon afterwards.
                    showFavAnimation(binding.ivChat)
                } else {
                    // The uid is turned into a string by concatenation before it is passed to
                    // toChat.
                    activity?.let { it1 -> ChatActivity.toChat(it1, "" + itemData.uid, itemData.nickname, itemData.avatar) }
                }
            }
        }

        override fun setData(itemData: User, position: Int) {
            // The tag is updated on every bind, so recycled rows hand the current User to their
            // listeners.
            itemView.tag = itemData

            val vipData = itemData.vip_data
            // The badge is hidden first so that a recycled row drops an old badge when vip_data or
            // its level is null. It is shown only for a non-null level other than "0".
            binding.ivVipLevel.visibility = View.GONE
            if (vipData != null) {
                vipData.getLevel()?.let { level ->
                    if (level == "0") {
                        binding.ivVipLevel.visibility = View.GONE
                    } else {
                        binding.ivVipLevel.visibility = View.VISIBLE
                        binding.ivVipLevel.setImageResource(ImageRes.getVipLevel(level))
                    }
                }
            }
            binding.tvTime.text = String.format("%s%s", getString(R.string.recent_viewed), itemData.view_at_text)


            // Restores the unmasked layout on each bind, since a recycled row may come back with
            // other visibilities.
            resetViewToNormal(binding)

            binding.civAvatar.setImageURI(OtherUtils.getFileUrl(itemData.avatar))

            binding.tvName.text = itemData.nickname
            binding.genderAgeView.setGenderAge(itemData.gender.toString(), itemData.age.toString(), 1)
            // Levels above the table are clamped to its last icon. For example, level 50 with 20
            // entries uses index 19. The wealth badge on the next line works the same way.
            binding.sdvLiveLevel.setImageResource(ImageRes.imageLiveLevelRes[Math.min(itemData.live_level, ImageRes.imageLiveLevelRes.size - 1)])
            binding.sdvWealthLevel.setImageResource(ImageRes.imageWealthRes[Math.min(itemData.wealth_level, ImageRes.imageWealthRes.size - 1)])

            // "0" shows the not-yet-greeted icon. Any other value, including null, shows the chat
            // icon.
            binding.ivChat.setImageDrawable(ResourcesCompat.getDrawable(resources, if ("0" == itemData.is_accost_city) R.drawable.icon_visitor_has_accost else R.drawable.icon_visitor_chat, null))
        }

        private fun resetViewToNormal(binding: ItemSeenMeBinding) {
            binding.ivMaskName.visibility = View.GONE
            binding.tvSeeDetail.visibility = View.GONE
            binding.tvName.visibility = View.VISIBLE
            binding.ivChat.visibility = View.VISIBLE
            binding.civAvatar.visibility = View.VISIBLE
            binding.civAvatarBlur.visibility = View.GONE
            binding.sdvWealthLevel.visibility = View.VISIBLE
            binding.sdvLiveLevel.visibility = View.VISIBLE
            binding.genderAgeView.visibility = View.VISIBLE
        }

        private fun resetViewToMask(binding: ItemSeenMeBinding) {
            binding.tvName.visibility = View.GONE
            binding.ivMaskName.visibility = View.VISIBLE
            binding.tvSeeDetail.visibility = View.VISIBLE
            binding.ivChat.visibility = View.GONE
            binding.civAvatar.visibility = View.GONE
            binding.civAvatarBlur.visibility = View.VISIBLE
            binding.sdvWealthLevel.visibility = View.GONE
            binding.sdvLiveLevel.visibility = View.GONE
            binding.genderAgeView.visibility = View.GONE
        }

        /**
         * Picks a blurred placeholder image sized to the nickname: lengths 2 to 5 each have their
         * own drawable, and any other length uses text_blur_7. A non-empty title_alias skips the
         * blur and is shown as plain text.
         */
        private fun setNickName(binding: ItemSeenMeBinding, itemData: User) {
            if (TextUtils.isEmpty(itemData.title_alias)) {
                when (itemData.nickname.length) {
                    2 -> binding.ivMaskName.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.text_blur_2, null))
                    3 -> binding.ivMaskName.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.text_blur_3, null))
                    4 -> binding.ivMaskName.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.text_blur_4, null))
                    5 -> binding.ivMaskName.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.text_blur_5, null))
                    else -> binding.ivMaskName.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.text_blur_7, null))
                }
            } else {
                binding.ivMaskName.visibility = View.GONE
                binding.tvName.visibility = View.VISIBLE
                binding.tvName.text = itemData.title_alias
            }
        }

    }

}
