/*
 * A centred popup that reads the buddy detail from the app cache once, when it is built, and fills
 * in the name, partner number and QR code.
 */
package com.galbevo.hckj.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galbevo.commonbase.base.BaseApplication
import com.galbevo.commonbase.entity.BuddydetailBean
import com.galbevo.commonbase.util.ImageLoader
import com.galbevo.hckj.R
import razerdp.basepopup.BasePopupWindow

/**
 * The partner's card: name, partner number and referral QR code, from the cached buddy detail.
 */
class PersonalCardPopup(context: Context) : BasePopupWindow(context) {

    init {
        setPopupGravity(Gravity.CENTER)
        // A missing cache entry gives null. The name is then empty, the number shows only its
        // label, and ImageLoader receives a null address. Detail cached after construction is not
        // seen.
        val buddy = BaseApplication.getInstance().getCache().getObject("BUDDY_DETAIL_KEY") as BuddydetailBean?
        findViewById<TextView>(R.id.tvCardName).text = buddy?.nickName
        // A null buddyNo becomes an empty string, so "null" is never shown after the label.
        findViewById<TextView>(R.id.tvCardNo).text = "展业码：${buddy?.buddyNo ?: ""}"
        ImageLoader.loadImage(buddy?.referenceQrCode, findViewById<ImageView>(R.id.ivCardQr))
        findViewById<View>(R.id.tvCardClose).setOnClickListener { dismiss() }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.popup_personal_card)
}
