package com.pelvonor.chat.modules.session.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelvonor.chat.modules.session.gift.action.GiftActionView

/**
 * 礼物面板中的“活动”页，内容由 GiftActionView 分页展示
 */
class ActionFragment : Fragment() {

    companion object {
        fun newInstance(createdIn: String) = ActionFragment().apply {
            arguments = Bundle().apply { putString("createdIn", createdIn) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewPager(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        GiftActionView(requireContext(), view as ViewPager, arguments?.getString("createdIn") ?: "").showGifts()
    }
}
