/*
 * Builds one plain-text ACTION_SEND intent and shows it in a chooser; the SHARE_MEDIA value only
 * supplies the chooser's title.
 */
package com.galbevo.commonbase.util

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

/**
 * Shares a web link through the system share sheet.
 */
class ShareUtil(private val activity: FragmentActivity) {

    /** The sheet carries title, content and url as text; its chooser is titled by media. */
    fun shareWeb(title: String, content: String, url: String, icon: UMImage?, media: SHARE_MEDIA) {
        // The text puts title, content and url on three lines in that order, and the title also
        // goes in EXTRA_SUBJECT.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, "$title\n$content\n$url")
        activity.startActivity(Intent.createChooser(send, media.name))
    }
}
