/*
 * An intro screen for real-name verification. Its start button opens VerifyRealNameActivity and
 * finishes this screen, so Back from the next screen does not return here.
 */
package com.galbevo.hckj.ui.my

import android.content.Intent
import android.os.Bundle
import com.galbevo.commonbase.base.BaseActivity
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.hckj.R

/**
 * Says what real-name verification needs, then leads on to VerifyRealNameActivity.
 */
class VerifyNameBeforeActivity : BaseActivity<BasePresenter>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_before)
        initTitleBar(true, "实名认证")
        findViewById<android.view.View>(R.id.btnStartVerify).setOnClickListener {
            startActivity(Intent(this, VerifyRealNameActivity::class.java))
            finish()
        }
    }
}
