package com.pelvonor.chat.modules.me.teenager

import android.content.Intent
import android.os.Bundle
import com.pelvonor.chat.R
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.databinding.ActivityTeenagerBinding

/**
 * 青少年模式开启后的锁定页：只能查看说明，退出须输入监护密码；返回键不能回到应用其他页面。
 */
class TeenagerActivity : BaseActivity() {

    private lateinit var binding: ActivityTeenagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeenagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.title.text = getString(R.string.turn_on_teen_mode)
        binding.webView.loadDataWithBaseURL(
            null,
            "<html><body style='padding:16px;line-height:1.6'><h3>青少年模式已开启</h3>" +
                    "<p>在青少年模式中，直播、聊天、充值、打赏等功能均无法使用。</p>" +
                    "<p>如需退出，请由监护人输入监护密码。</p></body></html>",
            "text/html", "utf-8", null
        )
        binding.exit.setOnClickListener {
            startActivity(Intent(this, TeenagerPwdActivity::class.java)
                .putExtra(TeenagerPwdActivity.TYPE, TeenagerPwdActivity.EXIT_TEENAGER_MODEL))
        }
    }

    override fun onBackPressed() {
        moveTaskToBack(true)
    }
}
