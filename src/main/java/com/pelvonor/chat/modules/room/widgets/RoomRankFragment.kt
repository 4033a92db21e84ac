/*
 * Shows a room's income ranking in a swipe-to-refresh list, with a summary line for the current
 * user at the top. The name and roomId set by newInstance are read back from the arguments and go
 * into the rank-list query. Each response refills the shared data list that ListAdapter reads, and
 * stores the rule text that clickRule shows later. Clicks on a row go through one shared listener,
 * which either enters a voice room or opens a homepage and then calls onDismiss. The views and the
 * adapter must exist before getDataFromServer runs, because its callbacks write through binding
 * and adapter.
 */
package com.pelvonor.chat.modules.room.widgets

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.R
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.databinding.FragmentRoomRankBinding
import com.pelvonor.chat.databinding.ItemRoomRankListBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.rank.RankRuleDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.FontsUtil
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.OtherUtils

import kotlin.math.min

import org.json.JSONObject

class RoomRankFragment : Fragment() {
    
    private lateinit var binding: FragmentRoomRankBinding
    private lateinit var adapter: ListAdapter
    /**
     * Shared by reference with ListAdapter and refilled in place, so each reload only needs
     * notifyDataSetChanged and never a new adapter.
     */
    private val data = mutableListOf<Model.ListBean>()
    
    private var name: String = ""
    private var roomId: String = ""
    private var intro: String = ""
    /**
     * Both stay empty until a response is parsed, so clickRule before then opens the dialog with
     * empty text.
     */
    private var introName: String = ""
    
    /**
     * Set by the host and invoked after each click that onClickListener handles, once the
     * navigation call has been made.
     */
    var onDismiss: (() -> Unit)? = null
    
    companion object {
        /**
         * Keeps name and roomId in the arguments Bundle, where processIntentData reads them back
         * under the same keys.
         */
        fun newInstance(name: String, roomId: String): RoomRankFragment {
            return RoomRankFragment().apply {
                arguments = Bundle().apply {
                    putString("name", name)
                    putString("roomId", roomId)
                }
            }
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRoomRankBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters: the arguments must be read before the URL is built, and initView must
     * create adapter before the request callbacks use it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        processIntentData()
        initView()
        getDataFromServer()
    }
    
    private fun processIntentData() {
        val bundle = arguments
        if (bundle != null) {
            // A missing key becomes an empty string, and that still goes into the query.
            name = bundle.getString("name") ?: ""
            roomId = bundle.getString("roomId") ?: ""
        }
    }
    
    private fun initView() {
        binding.refreshLayout.setColorSchemeColors(
            -0x2b3a4, -0x56c0, -0xff0001, -0xffff01
        )
        
        binding.refreshLayout.setOnRefreshListener {
            getDataFromServer()
        }
        
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The whole list comes from one request, so loading more is turned off.
        binding.recyclerView.setEnabledLoadMore(false)
        
        // onClickListener is declared further down, but it is a property initialized at
        // construction, so it is already set when this runs.
        adapter = ListAdapter(data, onClickListener)
        binding.recyclerView.adapter = adapter
    }
    
    /**
     * Opens the rule dialog with whatever intro text the last successful load stored.
     */
    fun clickRule() {
        RankRuleDialog(context, introName, intro).show()
    }
    
    private fun getDataFromServer() {
        val url = ApiUtils.getApiRankList("&type=income&name=$name&room_id=$roomId")
        
        val jsonObjectRequest = JsonObjectRequest(
            url,
            null,
            Response.Listener<JSONObject> { response ->
                try {
                    // When showErrorCode returns true, nothing in this block runs, so the list,
                    // the intro text and the summary keep their previous values.
                    if (!MySingleton.showErrorCode(activity, response)) {
                        data.clear()
                        // data was cleared before parsing, so if fromJSON throws, the catch
                        // refreshes the adapter and the list shows empty.
                        val model = JSONUtil.fromJSON(response, Model::class.java)
                        intro = model.intro
                        introName = model.intro_name
                        
                        // the last entry of the list is not shown
                        if (model.list.isNotEmpty()) {
                            // For example, 11 received entries show as 10, and a list with a
                            // single entry shows nothing.
                            model.list.removeAt(model.list.size - 1)
                        }
                        data.addAll(model.list)
                        adapter.notifyDataSetChanged()
                        
                        // A rank made only of digits is wrapped in the ranked label format; any
                        // other rank text is shown unchanged.
                        val strRank = if (TextUtils.isDigitsOnly(model.user.rank)) {
                            "第${model.user.rank}名"
                        } else {
                            model.user.rank
                        }
                        val text = if (TextUtils.isEmpty(model.user.text)) "" else model.user.text
                        // The summary is the rank label and the user's text joined by one space.
                        binding.text.text = "$strRank $text"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    adapter.notifyDataSetChanged()
                }
                // Runs whether or not an error code was shown or parsing failed, so the refresh
                // spinner always stops.
                binding.refreshLayout.isRefreshing = false
                binding.recyclerView.loadingComplete()
            },
            Response.ErrorListener { error ->
                MySingleton.showVolleyError(activity, error)
                binding.refreshLayout.isRefreshing = false
                binding.recyclerView.loadingComplete()
            }
        )
        // The backoff multiplier of 1 doubles the timeout on each retry, so the attempts wait
        // 5000, 10000, 20000 and then 40000 ms.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest)
    }
    
    /**
     * Both the row root and btnStatus carry their ItemViewHolder as tag, so either view leads to
     * the model that was last bound.
     */
    private val onClickListener = View.OnClickListener { view ->
        val viewHolder = view.tag as ItemViewHolder
        val model = viewHolder.model
        
        when {
            // The button checks live status first and enters the user's own room by uid. Next it
            // checks in_room and enters that room. Otherwise it opens the homepage. A room equal
            // to the current roomId is not entered again, but onDismiss still runs.
            view.id == R.id.btnStatus -> {
                when {
                    model.is_live == "1" -> {
                        if (!TextUtils.equals(roomId, model.uid)) {
                            RoomController.getInstance().startVoiceRoom(activity, model.uid)
                        }
                    }
                    model.in_room != "0" -> {
                        if (!TextUtils.equals(roomId, model.in_room)) {
                            RoomController.getInstance().startVoiceRoom(activity, model.in_room)
                        }
                    }
                    else -> {
                        // toInt requires uid to be a decimal integer string, or it throws.
                        HomepageActivity.toHomepage(activity, model.uid.toInt())
                    }
                }
            }
            else -> HomepageActivity.toHomepage(activity, model.uid.toInt())
        }
        onDismiss?.invoke()
    }
    
    /**
     * Reads the fragment's list directly and never copies it or changes it.
     */
    class ListAdapter(
        val data: List<Model.ListBean>,
        val onClickListener: View.OnClickListener
    ) : RecyclerView.Adapter<ItemViewHolder>() {
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val itemBinding = ItemRoomRankListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ItemViewHolder(itemBinding, onClickListener)
        }
        
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val model = data[position]
            holder.model = model
            
            // Ranks "1" to "3" show a badge drawable and no text. Other ranks show their text and
            // clear the background, which removes a badge a recycled holder may still carry from
            // an earlier row.
            when (model.rank) {
                "1" -> {
                    holder.binding.rank.text = ""
                    holder.binding.rank.setBackgroundResource(R.drawable.icon_paiming_1)
                }
                "2" -> {
                    holder.binding.rank.text = ""
                    holder.binding.rank.setBackgroundResource(R.drawable.icon_paiming_2)
                }
                "3" -> {
                    holder.binding.rank.text = ""
                    holder.binding.rank.setBackgroundResource(R.drawable.icon_paiming_3)
                }
                else -> {
                    holder.binding.rank.text = model.rank
                    holder.binding.rank.background = null
                }
            }
            
            holder.binding.avatar.setImageURI(OtherUtils.getFileUrl(model.avatar))
            holder.binding.nickname.text = model.nickname
            holder.binding.genderAgeView.setGenderAge(model.gender.toString(), model.age, 1)
            // The level is capped at the table's last index, so level 50 with a 20-entry table
            // uses index 19. Negative levels are not capped.
            holder.binding.liveLevel.setImageResource(
                ImageRes.imageLiveLevelRes[min(model.live_level, ImageRes.imageLiveLevelRes.size - 1)]
            )
            holder.binding.wealthLevel.setImageResource(
                ImageRes.imageWealthRes[min(model.wealth_level, ImageRes.imageWealthRes.size - 1)]
            )
            holder.binding.text.text = model.text
            
            // The icon follows the same order as the button handling in onClickListener: live
            // first, then in a room, otherwise the third icon.
            when {
                TextUtils.equals("1", model.is_live) -> {
                    holder.binding.btnStatus.setImageResource(R.drawable.bd_fzhibo_ing)
                }
                !TextUtils.equals("0", model.in_room) -> {
                    holder.binding.btnStatus.setImageResource(R.drawable.bd_fangjian_ing)
                }
                else -> {
                    holder.binding.btnStatus.setImageResource(R.drawable.bd_hetasiliao)
                }
            }
        }
        
        override fun getItemCount(): Int {
            return data.size
        }
    }
    
    /**
     * Sets itself as tag on its root and btnStatus so that the shared listener can find the row
     * model from the clicked view.
     */
    class ItemViewHolder(
        val binding: ItemRoomRankListBinding,
        val onClickListener: View.OnClickListener
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Assigned on every bind, so after a view is recycled it points to the row now shown.
         */
        lateinit var model: Model.ListBean
        
        init {
            binding.root.setOnClickListener(onClickListener)
            binding.root.tag = this
            binding.rank.typeface = FontsUtil.getDINCondensedBoldWoff()
            binding.btnStatus.setOnClickListener(onClickListener)
            binding.btnStatus.tag = this
        }
    }
    
    /**
     * Target of JSONUtil.fromJSON for the whole response. Only intro, intro_name, list and user
     * are read here. user has the same ListBean shape as the rows, and only its rank and text feed
     * the summary line.
     */
    data class Model(
        val type: String,
        val name: String,
        val intro_name: String,
        val intro: String,
        val click_link: String,
        val show_level: String,
        val list: MutableList<ListBean> = ArrayList(),
        val inner_link: String,
        val user: ListBean
    ) {
        data class ListBean(
            val uid: String,
            val rank: String,
            val avatar: String,
            val nickname: String,
            val gender: Int = 0,
            val age: String,
            val wealth_level: Int = 0,
            val live_level: Int = 0,
            val vip_level: String,
            val text: String,
            val button_text: String,
            val button_click: String,
            val is_live: String,
            val in_room: String
        )
    }
}
