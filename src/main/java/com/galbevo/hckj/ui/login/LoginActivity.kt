/*
 * Posts the phone and password as a raw body to the login API, tied to this activity through
 * RxUtil.subscribe. On success it stores the session in SpUtil and leaves. The loading indicator
 * shown before the call is hidden in onNext.
 */
package com.galbevo.hckj.ui.login

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.galbevo.commonbase.base.BaseActivity
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.net.RequestBuilder
import com.galbevo.commonbase.net.ResponseObserver
import com.galbevo.commonbase.util.RxUtil
import com.galbevo.commonbase.util.SpUtil
import com.galbevo.hckj.R
import com.galbevo.hckj.entity.LoginBean
import com.galbevo.hckj.net.ApiServices
import com.galbevo.hckj.ui.main.MainActivity

/**
 * Login with phone and password. On success the token, partner number, phone and use type are
 * stored, and the app goes on by use type as the splash does.
 */
class LoginActivity : BaseActivity<BasePresenter>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        findViewById<android.view.View>(R.id.btnLogin).setOnClickListener { login() }
    }

    private fun login() {
        // The phone is trimmed but the password is taken as typed, so spaces in a password count.
        val phone = findViewById<EditText>(R.id.etPhone).text.toString().trim()
        val password = findViewById<EditText>(R.id.etPassword).text.toString()
        // The check runs before showLoading, so an empty field never leaves the indicator showing.
        if (phone.isEmpty() || password.isEmpty()) {
            showMsg("请输入手机号和密码")
            return
        }
        showLoading()
        val body = RequestBuilder.mapToRawBody(mapOf("phone" to phone, "password" to password))
        RxUtil.subscribe(ApiServices.getLoginApi().login(body), this, object : ResponseObserver<ResponseInfo<LoginBean>>(this@LoginActivity) {
            override fun onNext(t: ResponseInfo<LoginBean>) {
                // Hidden before any branch, so a failed answer also clears the indicator.
                hideLoading()
                val bean = t.data
                // A success flag with null data also counts as failure, and t.msg is shown in both
                // cases.
                if (!t.isSuccessResult || bean == null) {
                    showMsg(t.msg)
                    return
                }
                SpUtil.putString("TOKEN", bean.token)
                SpUtil.putString("BUDDY_NO", bean.buddyNo)
                // Stores the trimmed phone from the form, under both PHONE and LOGIN_NAME, rather
                // than bean.phone.
                SpUtil.putString("PHONE", phone)
                SpUtil.putString("LOGIN_NAME", phone)
                SpUtil.putInt("USETYPE", bean.useType)
                // A useType of 1 opens MainActivity and 2 opens the /helperUnion/main route. Any
                // other value returns before finish, so the user stays here with the session
                // already stored.
                when (bean.useType) {
                    1 -> startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    2 -> ARouter.getInstance().build("/helperUnion/main").navigation()
                    else -> return
                }
                finish()
            }
        })
    }
}
