/*
 * Shows a row of flip cards: tapping one sends a request carrying that card's 1-based position,
 * and a successful reply fills in every card's prize and marks the picked one. The picked card
 * flips first and the others follow 250 ms later. Cards are marked in the shared FlipCardBean
 * objects: isFlipAnim asks the next bind to animate, and isClick picks the special in-animation
 * and the GIF. onGainListener hears true only when the reply has no error code. onCreateViewHolder
 * must run before any gain or flip, because it sets the context they use.
 */
package com.pelvonor.chat.modules.main

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.ItemFlipCardsBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.FlipCardBean
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import org.json.JSONObject

class FlipCardsAdapter(private val cards: List<FlipCardBean>,
                       private val url: String?,
                       private val onGainListener: (Boolean) -> Unit) : RecyclerView.Adapter<FlipCardsViewHolder>() {
    /**
     * Set in onCreateViewHolder; read by gain (for error display) and flipAnim (for animators and
     * density).
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlipCardsViewHolder {
        val binding = ItemFlipCardsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context
        return FlipCardsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    private fun gain(url: String, holder: FlipCardsViewHolder) {
        val request = JsonObjectRequest(ApiUtils.getApiMiddle(url, ""), null, { response ->
            val status = !MySingleton.showErrorCode(context, response)
            // The listener hears the result before any card state changes, and it hears false on
            // an error reply too.
            onGainListener.invoke(status)
            if (status) {
                // Optional analytics: an event is sent only when bury_data has both code and name.
                if (response.has("bury_data")) {
                    val object_bury_data = response.getJSONObject("bury_data")
                    if (object_bury_data.has("code") && object_bury_data.has("name")) {
                        val track_key = object_bury_data.getString("code")
                        val track_name = object_bury_data.getString("name")
                        OtherUtils.onEvent(track_name, track_key)
                    }
                }
                // Entry i updates cards[i]; for example, selected values "0","1","0" give
                // selectedIdx 1, so the second card flips first. If no entry is "1", the first
                // card is used.
                if (response.has("select_data")) {
                    val array = response.getJSONArray("select_data")
                    // The server tells which card was picked; that one is flipped first
                    var selectedIdx = 0
                    for (i in 0 until array.length()) {
                        val it = array[i] as JSONObject
                        cards[i].isClick = it.optString("selected") == "1"
                        cards[i].prize_text = it.optString("prize_text")
                        cards[i].id = it.optString("id")
                        if (cards[i].isClick) {
                            selectedIdx = i
                        }
                    }
                    // The holder belongs to the tapped card; clickAction uses it only to post the
                    // delayed flip of the rest.
                    clickAction(holder, selectedIdx)
                }
            }
        }, {
            MySingleton.showVolleyError(context, it)
            // The listener gets false only when the server answered; a timeout or lost connection
            // shows the error but leaves the listener uncalled.
            if (it.networkResponse != null) {
                onGainListener.invoke(false)
            }
        })

        // A 5-second timeout, up to 3 retries, and a Volley backoff multiplier of 1.0.
        request.retryPolicy = DefaultRetryPolicy(
            5 * 1000,
            3,
            1.0f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    override fun onBindViewHolder(holder: FlipCardsViewHolder, position: Int) {
        val card = cards[position]

        holder.binding.ivCard.setOnClickListener {
            // Taps within 2000 ms of the previous one are ignored, so the request isn't sent
            // twice.
            if (!OtherUtils.isFastDoubleClick(2000)) {
                if (url != null) {
                    // The server counts from 1: the third card sends "&selected=3".
                    gain(url + "&selected=" + (position + 1), holder)
                    return@setOnClickListener
                }
                onGainListener(false)
            }
        }

        // The id picks one of six gold icons; any other id falls back to the first.
        holder.binding.ivGold.setImageResource(getGoldImg(card.id))
        holder.binding.tvGold.text = card.prize_text
        // The flag is cleared when the flip starts, so later binds of the same card don't replay
        // it.
        if (card.isFlipAnim) {
            flipAnim(holder.binding.clOpen, holder.binding.ivCard, card, holder.binding.sdGif)
        }
    }

    private fun getGoldImg(index: String): Int {
        return when (index) {
            "1" -> R.drawable.icon_flip_card_gold_1
            "2" -> R.drawable.icon_flip_card_gold_2
            "3" -> R.drawable.icon_flip_card_gold_3
            "4" -> R.drawable.icon_flip_card_gold_4
            "5" -> R.drawable.icon_flip_card_gold_5
            "6" -> R.drawable.icon_flip_card_gold_6
            else -> R.drawable.icon_flip_card_gold_1
        }
    }

    /**
     * Only the chosen card is flagged now; the others are flagged 250 ms later, so it visibly
     * turns first.
     */
    private fun clickAction(holder: FlipCardsViewHolder, position: Int) {
        cards[position].isClick = true
        cards[position].isFlipAnim = true
        notifyItemChanged(position)

        // The remaining cards are flipped a little later
        holder.binding.ivCard.postDelayed({
            for (i in 0 until cards.size) {
                if (i != position) {
                    cards[i].isFlipAnim = true
                    notifyItemChanged(i)
                }
            }
        }, 250)
    }

    /**
     * outView (the card back) rotates away while inView (the open face) rotates in; a picked card
     * gets its own in-animation.
     */
    private fun flipAnim(inView: View, outView: View, card: FlipCardBean, gifView: SimpleDraweeView) {
        val animInId = if (card.isClick) R.anim.rotate_in_anim_selected else R.anim.rotate_in_anim
        val mSetRightOut = AnimatorInflater.loadAnimator(context, R.anim.rotate_out_anim)
        val mSetLeftIn = AnimatorInflater.loadAnimator(context, animInId)

        // A large camera distance keeps the Y-rotation from looking stretched; at density 3 this
        // is 48000.
        val scale = 16000 * context.resources.displayMetrics.density

        outView.cameraDistance = scale
        inView.cameraDistance = scale

        mSetRightOut.setTarget(outView)
        mSetLeftIn.setTarget(inView)

        mSetRightOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Cleared at the start, because the notifyItemChanged rebinds would otherwise
                // start the flip again.
                card.isFlipAnim = false
            }

            override fun onAnimationEnd(animation: Animator) {
                // Hides the back and resets its alpha and rotation; disabling it stops further
                // taps on this card.
                outView.visibility = View.GONE
                outView.alpha = 1.0f
                outView.rotationY = 0f
                outView.isEnabled = false
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        mSetLeftIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                inView.visibility = View.VISIBLE
                // Only the picked card plays the GIF; clearing isClick makes it play once.
                if (card.isClick) {
                    card.isClick = false
                    playGif(gifView)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // Started only now: an animator set tells its listeners of the start within start() itself
        mSetRightOut.start()
        mSetLeftIn.start()
    }

    private fun playGif(gifView: SimpleDraweeView) {
        // setOldController lets Fresco reuse the view's current controller; the animation starts
        // as soon as it loads.
        val url = OtherUtils.getThumbFilename("assets/api/adrod-img/gif_flip_card.webp")
        val mAnimatedDrawableBuilder = Fresco
            .newDraweeControllerBuilder()
            .setUri(url)
            .setAutoPlayAnimations(true)
            .setOldController(gifView.getController())
            .build()
        gifView.controller = mAnimatedDrawableBuilder
    }
}
