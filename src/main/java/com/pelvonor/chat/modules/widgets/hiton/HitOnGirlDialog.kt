package com.pelvonor.chat.modules.widgets.hiton

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.DialogHitOnGirlBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.im.vo.MessageSendCreateIn
import com.pelvonor.chat.refactor.base.DialogStyle
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.base.setWindowAttributes
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ToastUtils
import java.net.URLEncoder

/**
 * 缘分招呼：列出推荐的用户，一键用 content 向全部用户打招呼（coin/fate-accost）。关闭后回调 onDismiss
 */
class HitOnGirlDialog(
    context: Context,
    private val userList: List<HitOnBean>,
    private val content: String,
    tips: String,
    private val onDismiss: () -> Unit
) : AppCompatDialog(context, 0) {
    private val binding = DialogHitOnGirlBinding.inflate(layoutInflater)

    init {
        setWindowAttributes(this, DialogStyle.STYLE_NORMAL_DIALOG)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setDimAmount(0.4f)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        binding.tvTitle.text = tips
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = HitOnGirlAdapter(userList)
        binding.close.onClick { dismiss() }
        binding.hitOn.onClick { hitOn() }
        setOnDismissListener { onDismiss() }
    }

    private fun hitOn() {
        val uids = userList.filter { it.isChecked }.joinToString(",") { it.uid }
        if (uids.isEmpty()) {
            dismiss()
            return
        }
        binding.hitOn.isEnabled = false
        val params = "&uids=$uids&content=${URLEncoder.encode(content, "UTF-8")}&created_in=${MessageSendCreateIn.QUICK_CHAT.value}"
        val request = JsonObjectRequest(ApiUtils.getApiCoinFateAccost(params) + params, null, { response ->
            binding.hitOn.isEnabled = true
            if (!MySingleton.showErrorCode(context, response)) {
                ToastUtils.getInstance().showToast(context.getString(R.string.today_fate_success))
                dismiss()
            }
        }, { error ->
            binding.hitOn.isEnabled = true
            MySingleton.showVolleyError(context, error)
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        MySingleton.getInstance().addToRequestQueue(request)
    }
}
