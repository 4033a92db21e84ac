/*
 * Shows a bottom sheet with up to four mini games loaded from the server, a link to a full list
 * screen and a close button. When the activity is ready, the fragment sizes the sheet, wires the
 * buttons and then requests the list. A successful response stores the whole list and fills a
 * four-column grid with its first four entries. Tapping a game closes the sheet and opens a
 * quick-game dialog for the gid read from the tapped view's tag.
 */
package com.pelvonor.chat.modules.main

import android.content.Intent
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.DialogFragmentMiniGameListBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import org.json.JSONObject

class MiniGameListDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: DialogFragmentMiniGameListBinding
    /**
     * This is set only when a response parses without an error code. It holds every game, while
     * the grid shows at most four.
     */
    private lateinit var miniGameLists: List<MiniGameList>

    companion object {
        fun newInstance() = MiniGameListDialogFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentMiniGameListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setBottomSheetHeight()
        initListener()
        getData()
    }

    private fun setBottomSheetHeight() {
        val dialog = dialog
        val bottomSheet = dialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.layoutParams?.height = OtherUtils.dpToPx(211)
        bottomSheet?.background = context?.resources?.let {
            ResourcesCompat.getDrawable(
                it,
                R.drawable.shape_corners_radius_top_8_solid_white,
                null
            )
        }
        val behavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
        //设置高度
        behavior?.peekHeight = OtherUtils.dpToPx(211)
        // The peek height equals the sheet's own 211 dp height, so in the collapsed state the
        // whole sheet is visible at that size.
        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun initListener() {
        binding.gameMore.setOnClickListener {
            dismiss()
            val intent = Intent(context, MiniGameListActivity::class.java)
            // The full list goes to the next screen, not just the four shown. The cast needs the
            // parsed list to be an ArrayList at runtime.
            intent.putParcelableArrayListExtra("miniGameLists", miniGameLists as ArrayList)
            startActivity(intent)
        }
        binding.close.setOnClickListener { dismiss() }
    }

    private fun getData() {
        val request = JsonObjectRequest(
            ApiUtils.getApiUserInfo("mini_game_list"),
            null,
            Response.Listener<JSONObject> { response ->
                try {
                    // When showErrorCode returns true, nothing more happens here. A parse or
                    // binding exception falls through to the load-error toast instead.
                    if (!MySingleton.showErrorCode(activity, response)) {
                        miniGameLists = JSONUtil.fromJson2List(
                            response.optString("mini_game_list"),
                            MiniGameList::class.java
                        )
                        setData()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showLoadError()
                }
            },
            Response.ErrorListener { showLoadError() })
        // The first timeout is 5000 ms, with up to 3 retries and a backoff multiplier of 1.0. In
        // Volley this doubles the timeout on each retry: 5000, 10000, 20000, then 40000 ms.
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getInstance().requestQueue.add(request)
    }

    private fun showLoadError() {
        // No toast is shown once the fragment no longer has a context.
        context?.let { ToastUtils.getInstance().showToast(it, it.getString(R.string.loading_failed_try_it_later)) }
    }

    private fun setData() {
        // With 6 games, the first 4 are shown and the more link appears. With exactly 4 games, the
        // link stays hidden.
        binding.gameMore.visibility = if (miniGameLists.size <= 4) View.GONE else View.VISIBLE
        binding.gameList.layoutManager = GridLayoutManager(context, 4)
        val adapter = MiniGameListAdapter()
        adapter.onClickListener = View.OnClickListener { view ->
            dismiss()
            // The adapter stored the gid as the root view's tag, so this cast expects gid to be a
            // String.
            val gid = view.tag as String
            QuickGameDialogFragment.newInstance(gid).show(requireFragmentManager(),"QuickGameDialogFragment")
        }
        for (i in 0 until miniGameLists.size) {
            if (i > 3) break
            adapter.miniGameLists.add(miniGameLists[i])
        }
        binding.gameList.adapter = adapter
    }
}
