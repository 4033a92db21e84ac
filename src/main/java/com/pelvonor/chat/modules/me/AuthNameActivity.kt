/*
 * Real-name verification screen: on open it fetches the card auth page and shows either the
 * already-verified details or the entry form, and submitting the form sends name and ID number and
 * swaps to a result panel. Three panels share one layout: clRealName (form), clRealNameAlready
 * (verified details) and clRealNameState (submit result), and the response handlers hide panels
 * before showing the one that applies. isRealNameSuccess is set only by the submit response and
 * read by the confirm button to decide between leaving and going back to the form. Both requests
 * show PopLoading and hide it in their success and error listeners.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.PreferenceManager2
import com.pelvonor.chat.R
import com.pelvonor.chat.UserHelper
import com.pelvonor.chat.databinding.ActivityAuthRealNameBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.AuthPage
import com.pelvonor.chat.modules.me.withdraw.BaseEditWithdrawWayActivity
import com.pelvonor.chat.modules.me.withdraw.OnTextChange
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.IdcardValidator
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.common.log.Log

import org.json.JSONObject
import java.net.URLEncoder

class AuthNameActivity : BaseEditWithdrawWayActivity() {
  private var authPage: AuthPage?=null
  /**
   * Assigned in onCreate before initView, and every listener reads views through it, so nothing
   * may touch it earlier.
   */
  private lateinit var binding:ActivityAuthRealNameBinding
  private  var isRealNameSuccess = false  //实名认证是否已成功

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityAuthRealNameBinding.inflate(layoutInflater)
    setContentView(binding.root)

    initView()
    initData()
    OtherUtils.onEvent("实名认证界面","auth_name_page")
  }

  private fun initView() {
    binding.llBack.setOnClickListener { onBackPressed() }
    binding.llCustomerService.setOnClickListener { toCustomService() }

    binding.tvBtnSubmit.setOnClickListener { realNameAuthSubmit() }
    binding.metName.onTextChange = (object :OnTextChange {
      override fun onTextChange(text: String?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        setSubmitBtnEnabled()
      }
    })
    binding.metIdcard.onTextChange = (object :OnTextChange{
      override fun onTextChange(text: String?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        setSubmitBtnEnabled()
        //输入增加时自动添加空格
        if(lengthAfter>lengthBefore){
          // Only when text grows, so deleting characters does not call autoBlank.
          autoBlank(binding.metIdcard.input)
        }
      }
    })
    // Confirm button of the result panel: after a success it closes the screen; after a card_error
    // failure it hides the result panel and shows the form again with the entered values still in
    // place.
    binding.tvConfirm.setOnClickListener {
      if(isRealNameSuccess){
        onBackPressed()
      }else{
        binding.clRealNameState.visibility=View.GONE
        binding.clRealName.visibility=View.VISIBLE
      }
    }

    initAgreement(binding.tvAgreement)

    setIdCardInputType(binding.metIdcard.input)
    setNameInputType(binding.metName.input)
  }



  /**
   * 设置提交按钮的状态。
   * 姓名不为空且身份证号长度为15或18时启用提交按钮，否则禁用。
   */
  private fun setSubmitBtnEnabled() {
    binding.tvBtnSubmit.setEnabled(binding.metName.inputText.length > 0 && (binding.metIdcard.inputText.length == 15 || binding.metIdcard.inputText.length == 18));
  }

  private fun initData() {
    PopLoading.setText(getString(R.string.pop_loading)).show(this)
    val url=ApiUtils.getApiAuthPage("card")

    // Asks for the "card" auth page; with a null request body Volley sends this as a GET.
    val request =JsonObjectRequest(url,null,
      Response.Listener<JSONObject> { jsonObject ->
        PopLoading.hide()
        // On a reported error this returns before the panels below are touched, so they keep their
        // layout visibility.
        if (MySingleton.showErrorCode(this@AuthNameActivity, jsonObject)) {
          return@Listener
        }
        //仅在认证成功时，将已认证界面的布局显示出来
        binding.clRealNameAlready.visibility=View.GONE
        binding.clRealName.visibility = View.GONE

        // If parsing yields null, both panels stay hidden because they were hidden just above.
        authPage = JSONUtil.fromJSON(jsonObject, AuthPage::class.java)

        if (authPage == null) {
          return@Listener
        }
        // TextUtils.equals is null-safe, so a missing auth_state falls through to the form.
        if(TextUtils.equals(authPage?.auth_state, "1")){    //实名认证状态（1成功）
          binding.clRealNameAlready.visibility=View.VISIBLE

          authPage?.let {
            binding.tvAlready.text = it.suc_title
            binding.tvRealNameValue.text=it.card_name_text
            binding.tvIdcardValue.text=it.card_id_text
            binding.tvTip.text=it.suc_notice
          }
        }else{    //认证未成功，显示表单录入界面
          binding.tvLookOutRealName.text=authPage?.auth_tips
          binding.clRealName.visibility=View.VISIBLE


          //自动弹出键盘
          binding.metName.input.requestFocus()
        }
      },
      Response.ErrorListener { volleyError ->
        MySingleton.showVolleyError(this@AuthNameActivity, volleyError)
        PopLoading.hide()
      })
    // 5000 ms timeout, 3 retries, multiplier 1: Volley grows the timeout by itself times 1 on each
    // retry, so the four attempts wait 5, 10, 20 and 40 s.
    request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
    MySingleton.getInstance().addToRequestQueue(request)
  }
  private fun realNameAuthSubmit() {
    // The name is checked first; on failure a toast names the field, focus moves there and the
    // cursor goes to the end of the text.
    if (!checkIdCardName(binding.metName.inputText)) {
      ToastUtils.getInstance().showToast(this, getString(R.string.pls_input_real_name))
      binding.metName.input.requestFocus()
      binding.metName.input.setSelection(binding.metName.inputText.length)
      return
    }
    if (!IdcardValidator.isValidatedAllIdcard(binding.metIdcard.inputText)) {
      ToastUtils.getInstance().showToast(this, getString(R.string.pls_input_right_id_num))
      binding.metIdcard.input.requestFocus()
      binding.metIdcard.input.setSelection(binding.metIdcard.inputText.length)
      return
    }
    PopLoading.setText(getString(R.string.submitting)).show(this)
    // Both values are URL-encoded as UTF-8 so non-ASCII names and spaces stay intact, and are
    // passed as a query fragment that starts with "&".
    val url = ApiUtils.getApiRealName("&card_name=" + URLEncoder.encode(binding.metName.inputText, "UTF-8") + "&card_id=" + URLEncoder.encode(binding.metIdcard.inputText, "UTF-8"))
    val request = JsonObjectRequest(url, null,
      Response.Listener<JSONObject> { jsonObject ->
        PopLoading.hide()
        Log.d("实名认证",jsonObject.toString())

        // Both panels are hidden first; each branch below shows exactly one of clRealNameState or
        // clRealName.
        binding.clRealName.visibility=View.GONE
        binding.clRealNameState.visibility=View.GONE

        // Absent keys become "" because getString throws on a missing key; an empty status falls
        // to the failure branch.
        val err_code = if (jsonObject.has("err_code")) jsonObject.getString("err_code") else ""
        val err_msg = if (jsonObject.has("err_msg")) jsonObject.getString("err_msg") else ""
        val status = if(jsonObject.has("status")) jsonObject.getString("status") else "";
        val msg = if(jsonObject.has("msg")) jsonObject.getString("msg") else "";

        //实名认证提交成功
        if (status == "ok") {
          OtherUtils.onEvent("实名认证界面提交成功","auth_name_page_save_success")
          if(jsonObject.has("gender")){
            //这里修改下用户性别，以及首充相关
            val gender = jsonObject.optInt("gender", 0)
            if(gender == 1 || gender == 2){
              if(gender != PreferenceManager.getInstance().getUserGender()){
                PreferenceManager.getInstance().setUserGender(gender);
                PreferenceManager2.getInstance().setFirstPayClose(false);
                UserHelper.sendReloadMenuConfigReceive();
              }
            }
          }
          UserHelper.getInstance().refreshUserInfo()

          binding.clRealNameState.visibility=View.VISIBLE
          // Makes tvConfirm close the screen instead of reopening the form.
          isRealNameSuccess=true

          binding.ivState.setImageResource(R.drawable.icon_real_name_success)
          binding.tvState.text=getString(R.string.real_name_success)
          binding.tvConfirm.text=getString(R.string.i_know)
          binding.tvStateDec.text=msg
        }
        else{
          isRealNameSuccess=false

          //实名认证失败，需要返回编辑
          if (err_code == "card_error") {
            // The failure panel is shown; since isRealNameSuccess is false, tvConfirm will reopen
            // the form.
            binding.clRealNameState.visibility=View.VISIBLE

            binding.ivState.setImageResource(R.drawable.icon_real_name_error)
            binding.tvState.text=getString(R.string.real_name_failed)
            binding.tvConfirm.text=getString(R.string.back_to_edit)
            binding.tvStateDec.text=err_msg
          } else {
            //其他原因，需要返回再提交
            binding.clRealName.visibility=View.VISIBLE
            ToastUtils.getInstance().showToast(this, err_msg)
          }
        }
      },
      Response.ErrorListener { volleyError ->
        MySingleton.showVolleyError(this@AuthNameActivity, volleyError)
        PopLoading.hide()
      })
    // No retries, so the submission is sent once with a 5 s timeout.
    request.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
    MySingleton.getInstance().addToRequestQueue(request)
  }


}
