/*
 * Shows a bottom popup where the user picks merchant tags from a flow layout and confirms the
 * choice to a listener. The tag list is fetched with getTagList (tagType 0) and cached in a
 * companion field shared by every instance. Later popups therefore build the adapter straight from
 * the cache without a request. Each tag tap updates an "n/5" counter from the layout's selected
 * positions. On confirm those positions are mapped back to TagInfo objects and handed to the
 * TagSelectListener.
 */
package com.galbevo.pos.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.net.ResponseMapper
import com.galbevo.commonbase.net.ResponseObserver
import com.galbevo.commonbase.net.RequestBuilder
import com.galbevo.commonbase.widget.FlowLayout.BaseFlowLayout
import com.galbevo.commonbase.widget.FlowLayout.TagFlowLayout
import com.galbevo.pos.R
import com.galbevo.pos.adapter.TagAdapter
import com.galbevo.pos.entity.MerchantTagBean
import com.galbevo.pos.entity.TagInfo
import com.galbevo.pos.net.PosApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import razerdp.basepopup.BasePopupWindow

class TagSelectPopup(context: Context) : BasePopupWindow(context), TagFlowLayout.OnTagClickListener,
    View.OnClickListener {

    companion object {
        /**
         * Process-wide cache: it stays null until a request succeeds, so a failed fetch leads the
         * next popup to request again.
         */
        var tagInfos: List<TagInfo>? = null
    }
    /**
     * These views are assigned in init before loadTags(), which reads them.
     */
    lateinit var closeIcon: ImageView
    lateinit var tagLayout: TagFlowLayout
    lateinit var numText: TextView
    
    // 选中的标签列表
    private var selectedTags: List<TagInfo> = ArrayList()

    init {
        setPopupGravity(Gravity.BOTTOM)
        tagLayout = findViewById(R.id.tagFl)
        numText = findViewById(R.id.tvNum)
        closeIcon = findViewById(R.id.ivCancel)
        loadTags()
    }

    // 监听器接口
    interface TagSelectListener {
        fun onTagsSelected(selectedTags: List<TagInfo>)
    }
    
    // 设置监听器
    private var listener: TagSelectListener? = null
    
    fun setListener(listener: TagSelectListener) {
        this.listener = listener
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pos_popup_tag_select)
    }

    private fun loadTags() {
        if (tagInfos != null) {
            refreshAdapter()
        } else {
            requestTags()
        }
        // Listeners are attached at once, even while the tag request is still in flight.
        bindListeners()
    }

    private fun requestTags() {
        val map = HashMap<String, Any>()
        map["tagType"] = 0
        // The request runs on the io scheduler and its result is handled on the main thread.
        // Non-success responses are ignored, so the layout stays empty and the cache stays null.
        PosApiService.getPosApi().getTagList(RequestBuilder.mapToRawBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ResponseMapper())
            .subscribe(object : ResponseObserver<ResponseInfo<MerchantTagBean>>() {
                override fun onNext(t: ResponseInfo<MerchantTagBean>) {
                    if (t.isSuccessResult) {
                        tagInfos = t.data.tagInfoList
                        refreshAdapter()
                    }
                }
            })
    }

    private fun refreshAdapter() {
        // Runs only after tagInfos is set, either from the cache or from a successful response.
        val adapter = TagAdapter(context, tagInfos!!)
        
        // 设置已选中的标签
        if (selectedTags.isNotEmpty()) {
            // Converts selected tags into indices by equality. For example, tagInfos [A,B,C] with
            // selectedTags [C] gives {2}.
            val selectedPositions = mutableSetOf<Int>()
            tagInfos?.forEachIndexed { index, tagInfo ->
                if (selectedTags.contains(tagInfo)) {
                    selectedPositions.add(index)
                }
            }
            adapter.setSelectedList(selectedPositions)
        }
        
        tagLayout.adapter = adapter
    }

    private fun bindListeners() {
        closeIcon.setOnClickListener(this)
        tagLayout.setOnTagClickListener(this)
        findViewById<View>(R.id.rlReset).setOnClickListener(this)
        findViewById<View>(R.id.rlSure).setOnClickListener(this)
    }
    /**
     * 获取选中的标签详细信息
     */
    fun getSelectedTags(): List<TagInfo> {
        val result = mutableListOf<TagInfo>()
        // The positions index into tagInfos, so they match only if the adapter was built from that
        // same list.
        val selectedPositions = tagLayout.selectedList
        for (position in selectedPositions) {
            result.add(tagInfos!![position])
        }
        return result
    }
    
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivCancel -> dismiss()
            R.id.rlReset -> {
                // Reset clears the layout's selection and sets the counter back to zero.
                numText.text = "0/5"
                tagLayout.adapter.reset()
            }
            R.id.rlSure -> {
                // The popup is dismissed first; the listener then receives the tags read from the
                // layout's current selection.
                dismiss()
                listener?.onTagsSelected(getSelectedTags())
            }
        }
    }

    override fun onTagClick(
        view: View,
        position: Int,
        parent: BaseFlowLayout
    ): Boolean {
        // 正确获取实际选中的标签数量
        val count = tagLayout.selectedList.size
        // The count comes from the layout after it handles the tap; the "/5" part is fixed text.
        numText.text = "$count/5"
        return true
    }
}
