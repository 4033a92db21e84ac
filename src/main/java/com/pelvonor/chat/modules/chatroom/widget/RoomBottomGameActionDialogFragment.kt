package com.pelvonor.chat.modules.chatroom.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvonor.chat.R
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.databinding.DialogFragmentRoomBottomGameActionBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.main.MiniGameList
import com.pelvonor.chat.modules.main.QuickGameDialogFragment
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil

/**
 * 房间底部“游戏”面板：列出小游戏，有链接的打开网页，否则按游戏类型打开快捷游戏。
 */
class RoomBottomGameActionDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: DialogFragmentRoomBottomGameActionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentRoomBottomGameActionBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setDimAmount(0f)
        dialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.background =
            ResourcesCompat.getDrawable(resources, R.drawable.shape_corners_radius_top_16_solid_black90, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("mini_game_list"), null, Response.Listener { response ->
            if (!isAdded || MySingleton.showErrorCode(activity, response)) return@Listener
            val games = JSONUtil.fromJson2List(response.optString("mini_game_list"), MiniGameList::class.java) ?: return@Listener
            binding.recyclerView.adapter = MenuAdapter({ onGameClick(it, games) }, games)
        }, Response.ErrorListener { error -> MySingleton.showVolleyError(activity, error) })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    private fun onGameClick(linkOrType: String, games: List<MiniGameList>) {
        val fragmentManager = parentFragmentManager
        dismiss()
        if (games.any { it.link == linkOrType }) {
            H5.url(linkOrType)
        } else {
            QuickGameDialogFragment.newInstance(linkOrType).show(fragmentManager, "QuickGameDialogFragment")
        }
    }
}
