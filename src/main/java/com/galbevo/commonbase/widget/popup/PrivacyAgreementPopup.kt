/*
 * Shows a centered permission-explanation dialog whose wording is chosen per use case and whose
 * agree and cancel buttons report the user's choice to a stored callback. The views are looked up
 * and the buttons wired in init, so both are ready before any public method runs. showTipsForType
 * fills the texts. setCallback stores the receiver and shows the dialog, so texts set before it
 * are visible when the dialog opens.
 */
package com.galbevo.commonbase.widget.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.galbevo.commonbase.R
import razerdp.basepopup.BasePopupWindow

/**
 * 隐私协议提示弹窗
 */
class PrivacyAgreementPopup(context: Context) : BasePopupWindow(context) {
    
    /**
     * The setter is private, so a callback can only be stored through setCallback, which always
     * calls showPopupWindow() right after storing it.
     */
    var callback: ((Boolean) -> Unit)? = null
        private set
    
    // 权限提示视图
    lateinit var tvPrivacyTitle: TextView
    lateinit var tvPrivacyTitle1: TextView
    lateinit var tvPrivacyContent: TextView
    lateinit var tvStorageTip: TextView
    
    // 操作按钮
    lateinit var tvPrivacyAgree: TextView
    lateinit var tvPrivacyCancel: TextView
    /**
     * Types 3, 4, 6, 7, 9 and 10 hide llSave with GONE. Types 1, 2, 5 and 8 leave it as the layout
     * defines it.
     */
    lateinit var llSave: LinearLayout
    
    init {
        // 设置弹窗居中
        setPopupGravity(Gravity.CENTER)
        
        // Outside taps do not dismiss the dialog, so in this class only the two buttons close it
        // and report a result.
        setOutSideDismiss(false)
        
        // 初始化视图
        tvPrivacyTitle = findViewById(R.id.tvPrivacyTitle)
        tvPrivacyTitle1 = findViewById(R.id.tvPrivacyTitle1)
        tvPrivacyContent = findViewById(R.id.tvPrivacyContent)
        tvStorageTip = findViewById(R.id.tvStorageTip)
        tvPrivacyAgree = findViewById(R.id.tvPrivacyAgree)
        tvPrivacyCancel = findViewById(R.id.tvPrivacyCancel)
        llSave = findViewById(R.id.llSave)
        
        // 设置点击事件
        bindClickListeners()
    }

    fun bindClickListeners() {
        // Each button calls dismiss() before the callback, so the callback runs after dismiss() returns; true
        // means agree, false means cancel, and a null callback is skipped.
        tvPrivacyAgree.setOnClickListener {
            dismiss()
            callback?.invoke(true)
        }
        
        tvPrivacyCancel.setOnClickListener {
            dismiss()
            callback?.invoke(false)
        }
    }
    
    /**
     * 设置回调并显示弹窗
     */
    fun setCallback(callback: ((Boolean) -> Unit)?) {
        // A new callback replaces any earlier one. Passing null still shows the dialog, and the
        // buttons then only dismiss it.
        this.callback = callback
        showPopupWindow()
    }
    
    /**
     * The inflated layout must contain every id that init looks up.
     */
    override fun onCreateContentView(): View = createPopupById(R.layout.common_popup_privacy_agreement)

    /**
     * 根据类型显示不同的提示文本
     */
    fun showTipsForType(type: Int) {
        // Each branch sets only the views it names and never resets the others, so a second call
        // can keep text or a hidden llSave left by the earlier type. Types without a branch, such
        // as 0 or 11, change nothing.
        when (type) {
            1 -> {
                tvPrivacyTitle.text = "为保证给您提供更好的使用体验，设置、上传图片或更新头像，需要获取以下权限："
                tvPrivacyContent.text = "使用相机拍摄时，需要访问您的相机权限"
                tvStorageTip.text = "选择相册缓存照片时，需要访问您的存储权限"
            }

            // Type 2 changes only the title and keeps the layout's default content, storage tip
            // and llSave.
            2 -> tvPrivacyTitle.text =
                "为保证资金安全，需收集银行卡图片信息并上传服务器，确认本人身份情况。需要获取以下权限："

            3 -> {
                // Single-permission types use tvPrivacyTitle1 as a numbered heading. Types 1, 5
                // and 8 fill tvStorageTip instead.
                llSave.visibility = View.GONE
                tvPrivacyTitle.text = "为保证您的隐私安全，扫描设备SN需要获取以下权限："
                tvPrivacyTitle1.text = "1、相机权限"
                tvPrivacyContent.text = "扫描机具背后条形码获取SN号"
            }

            4 -> {
                llSave.visibility = View.GONE
                tvPrivacyTitle.text = "为给您提供更好的使用体验，和解决您遇到的问题，上传图片服务器，需要获取以下权限："
                tvPrivacyTitle1.text = "1、相机相册权限"
                tvPrivacyContent.text = "选择照片需访问您的相机相册权限，更好的帮助我们为您解决问题"
            }

            5 -> {
                tvPrivacyTitle.text =
                    "为保证给您提供更好的使用体验，和解决您遇到的问题，上传图片给客服人员，需要获取以下权限："
                tvPrivacyContent.text = "拍摄照片，需要访问您的相机权限"
                tvStorageTip.text = "上传文件或者录像时，需要访问您的存储权限"
            }

            6 -> {
                llSave.visibility = View.GONE
                tvPrivacyTitle.text = "为保证给您提供更好的使用体验，需要获取以下权限："
                tvPrivacyTitle1.text = "1、存储权限"
                tvPrivacyContent.text = "将收款码保存到手机本地，方便使用"
            }

            7 -> {
                llSave.visibility = View.GONE
                tvPrivacyTitle.text = "为保证给您提供更好的使用体验，需要获取以下权限："
                tvPrivacyTitle1.text = "1、存储权限"
                tvPrivacyContent.text = "将图片存储到手机本地，提供分享使用或保存图片"
            }

            8 -> {
                tvPrivacyTitle.text = "为保证给您提供更好的使用体验，上传店铺照片时需要获取以下权限："
                tvPrivacyContent.text = "拍摄店铺实景，需要访问您的相机权限"
                tvStorageTip.text = "选择相册缓存店铺照片时，需要访问您的存储权限"
            }

            9 -> {
                llSave.visibility = View.GONE
                tvPrivacyTitle.text = "为保证给您提供更好的使用体验，需要获取以下权限："
                tvPrivacyTitle1.text = "1、存储权限"
                tvPrivacyContent.text = "选择本地视频或图片或文件，提供分享使用或上传"
            }

            10 -> {
                llSave.visibility = View.GONE
                tvPrivacyTitle.text = "为保证您的隐私安全，使用相机时需要授权相机权限："
                tvPrivacyTitle1.text = "1、相机权限"
                tvPrivacyContent.text = "使用相机拍摄时，需要访问您的相机权限"
            }
        }
    }
}
