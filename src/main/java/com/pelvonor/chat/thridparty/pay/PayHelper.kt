/*
 * Starts a VIP purchase by choosing a payment helper from a pay-type code. vipPay copies six
 * fields from the params JSON into a PayTypeListBean, then the when on sys_pay_type picks one
 * helper class and calls its startVipPay with the activity, the amounts converted to Int, and that
 * bean. For wx, aibei_wx, xz_wx, pullmi_wx and xqt2_wx_wap, isWXAppInstalled runs first, and a
 * true result stops the purchase after its toast. Each call builds a new helper instance, so no
 * state carries over between purchases.
 */
package com.pelvonor.chat.thridparty.pay

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import com.pelvonor.chat.R
import com.pelvonor.chat.config.Constants
import com.pelvonor.chat.model.PayTypeListBean
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.common.log.Log
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class PayHelper {

    fun vipPay(activity: Activity, sys_pay_type: String, type_id: String, price: String, number: String, pay_config_id: String,params: JSONObject) {
        Log.d("PayHelper", "vipPay: "+params)

        // The bean holds only values read from params; type_id and the converted amounts reach the
        // helper as separate arguments.
        val sysPayTypeBean = PayTypeListBean()

        sysPayTypeBean.code = params.getString("code")
        sysPayTypeBean.client = params.getString("client")
        sysPayTypeBean.url = params.getString("url")
        sysPayTypeBean.system = params.getString("system")
        sysPayTypeBean.app_id = params.getString("app_id")
        sysPayTypeBean.channel_id = params.getString("channel_id")

        // A sys_pay_type that matches no branch falls through with no helper call and no message,
        // so the purchase silently does nothing.
        when (sys_pay_type) {
            "wx" -> {

                // 微信
                if (isWXAppInstalled(activity)) {
                    // Returning here skips the helper entirely; the user has already seen the
                    // install or update toast from isWXAppInstalled.
                    return
                }
                // price, number and pay_config_id must be whole-number strings: toInt throws
                // NumberFormatException on values like 9.9 or an empty string, before any helper
                // runs.
                WeChatPayHelper().startVipPay(activity, price.toInt(), type_id, number.toInt(), pay_config_id.toInt(), sysPayTypeBean)

            }
            "aibei_wx" -> {
                if (isWXAppInstalled(activity)) {
                    return
                }
                AibeiPayHelper().startVipPay(activity, price.toInt(), type_id, number.toInt(), pay_config_id.toInt(), sysPayTypeBean)
            }
            "xz_wx" -> {
                if (isWXAppInstalled(activity)) {
                    return
                }
                XzPayHelper().startVipPay(activity, price.toInt(), type_id, number.toInt(), pay_config_id.toInt(), sysPayTypeBean)
            }
            "pullmi_wx" -> {
                if (isWXAppInstalled(activity)) {
                    return
                }
                PullMiPayHelper().startVipPay(activity, price.toInt(), type_id, number.toInt(), pay_config_id.toInt(), sysPayTypeBean)
            }
            "qpay" -> {
                // QQ钱包
                QWalletPayHelper().startVipPay(activity, price.toInt(), type_id, number.toInt(), pay_config_id.toInt(), sysPayTypeBean)
            }
            "alipay" -> {
                // 支付宝
                AliPayHelper().startVipPay(activity, price.toInt(), type_id, number.toInt(), pay_config_id.toInt(), sysPayTypeBean)
            }
            "tongle_wx" -> {
                // 同乐微信
                TongLePayHelper().startVipPay(activity, price.toInt(), type_id, number.toInt(), pay_config_id.toInt(), sysPayTypeBean)
            }
            "heli_ali" -> {
                // 合利支付宝
                HeLiPayHelper().startVipPay(activity, price.toInt(), type_id, number.toInt(), pay_config_id.toInt(), sysPayTypeBean)
            }
            "aibei" -> {
                // 爱贝
                AibeiPayHelper().startVipPay(activity, price.toInt(), type_id, number.toInt(), pay_config_id.toInt(), sysPayTypeBean)
            }
            "aibei_qpay","aibei_ali","aibei_jd","aibei_bank","aibei_tenpay" -> {
                // These five codes make the same call as plain aibei; since sys_pay_type is not
                // passed on, the helper can only tell them apart through the bean fields.
                AibeiPayHelper().startVipPay(activity, price.toInt(), type_id, number.toInt(), pay_config_id.toInt(), sysPayTypeBean)
            }
            "qf_wx_qr" -> {
                QfWxPayHelper().startVipPay(activity,price.toInt(), type_id, number.toInt(), pay_config_id.toInt(), sysPayTypeBean)
            }
            "pullmi_ali" -> {
                // Same helper as pullmi_wx, but this branch makes no WeChat check first.
                PullMiPayHelper().startVipPay(activity,price.toInt(), type_id, number.toInt(), pay_config_id.toInt(), sysPayTypeBean)
            }
            "sheng_wx_wap" -> {
                ShengWxPayHelper().startVipPay(activity,price.toInt(), type_id, number.toInt(), pay_config_id.toInt(), sysPayTypeBean)
            }
            "xqt2_wx_wap" -> {
                if (isWXAppInstalled(activity)) {
                    return
                }
                Xqt2PayHelper().startVipPay(activity,price.toInt(), type_id, number.toInt(), pay_config_id.toInt(), sysPayTypeBean)
            }
        }
    }

    /**
     * 是否安装了微信（未安装或版本过低时提示并返回 true）
     */
    private fun isWXAppInstalled(context: Activity): Boolean {
        val wxApi = WXAPIFactory.createWXAPI(context, Constants._WE_CHAT_APP_ID_, true)
        if (!wxApi.isWXAppInstalled) {
            ToastUtils.getInstance().showToast(context, context.getString(R.string.pls_install_wechat_first), 0).show()
            return true
        }
        // The installed WeChat's supported API level is compared with a fixed minimum, and
        // anything lower is treated like a missing app.
        val wxSdkVersion = wxApi.wxAppSupportAPI
        // 判断当前版本是否支持拉起微信支付
        if (wxSdkVersion < 570425345) {
            ToastUtils.getInstance().showToast(context, context.getString(R.string.pls_update_wechat_first), 0).show()
            return true
        }
        // False means WeChat is present and new enough, so the caller goes on to start payment.
        return false
    }
}
