/*
 * Runs a real-name verification form where the user uploads four photos: ID front, ID back,
 * hand-held ID and settlement bank card. The user also fills or confirms name, ID number and card
 * number and, outside edit mode, picks a province and city. Each upload view reports a server
 * location through its controller callback, and the front-ID and bank-card callbacks also return
 * recognised text. The intent's "type" extra picks the mode: 1 prefills from a sticky
 * BuddydetailBean, locks fields, hides the address row and submits through updateRealNameInfo,
 * while other values submit through realNameVerify. Both submits run validateInput first and show
 * the outcome in a ResultPopup.
 */
package com.galbevo.hckj.ui.my

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galbevo.commonbase.base.BaseActivity
import com.galbevo.commonbase.entity.BuddydetailBean
import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.net.HttpCallback
import com.galbevo.commonbase.util.SpUtil
import com.galbevo.commonbase.widget.CityPickerDialog
import com.galbevo.commonbusiness.entity.CityInfoListBean
import com.galbevo.commonbusiness.entity.ProvinceListBean
import com.galbevo.commonbusiness.entity.UploadImgBackBean
import com.galbevo.commonbusiness.event.UserInfoChangedEvent
import com.galbevo.hckj.R
import com.galbevo.hckj.di.component.DaggerActivityComponent
import com.galbevo.hckj.di.module.ActivityModule
import com.galbevo.hckj.widget.UploadPhotoView.UpLoadPhotoController
import com.galbevo.hckj.widget.UploadPhotoView.UpLoadPhotoView
import com.galbevo.hckj.widget.ResultPopup
import com.lzy.imagepicker.bean.ImageItem
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow
import java.util.ArrayList
import java.util.HashMap

class VerifyRealNameActivity : BaseActivity<VerifyRealNamePresenter>(), UpLoadPhotoView.UpViewClickListener, CityListView {

    lateinit var verifyNamePopup: ResultPopup
    /**
     * Set by onUpViewClick to the upload view last tapped, so onActivityResult knows which view
     * receives the picked image; it stays null until one of the four views is tapped.
     */
    var currentUploadView: UpLoadPhotoView? = null
    /**
     * Copied from the intent's "type" extra in init; 1 means editing existing information, and any
     * other value means a new verification.
     */
    var verifyType = 0
    /**
     * Holds the last BuddydetailBean received by onMessageEvent; init reads it when verifyType is
     * 1.
     */
    var buddyDetail: BuddydetailBean? = null
    /**
     * Becomes 1 only after a successful submit; the popup's dismiss listener then closes the
     * activity.
     */
    var verifyStatus = 0
    lateinit var cityPickerDialog: CityPickerDialog
    /**
     * Assigned together with selectedCity in onAddressSelected, so a non-null selectedCity implies
     * a non-null selectedProvince, which submitVerify relies on.
     */
    private var selectedProvince: ProvinceListBean.ProvinceInfoBean? = null
    private var selectedCity: CityInfoListBean.CityInfoBean? = null

    /**
     * Server locations of the four photos start empty, take the response's location on upload
     * success and return to empty on failure, so validateInput refuses to submit until every
     * upload has succeeded.
     */
    private var frontImageUrl: String? = ""
    private var backImageUrl: String? = ""
    private var handImageUrl: String? = ""
    private var bankCardImageUrl: String? = ""
    /**
     * Text recognised by the upload responses: name and ID number from the front ID photo, card
     * number from the bank card photo; the edit-mode submit sends these values instead of the
     * fields.
     */
    private var realName: String? = ""
    private var idCardNumber: String? = ""
    private var bankCardNumber: String? = ""

    override fun initInjector() {
        DaggerActivityComponent.builder()
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    /**
     * Called by the presenter with the cities of a province requested through getCityList; it
     * replaces the picker's city column.
     */
    override fun showCities(cities: List<CityInfoListBean.CityInfoBean>) {
        cityPickerDialog.setCityData(cities)
    }

    /**
     * A null bean writes empty text into all four fields; the nickname field stays editable.
     */
    fun fillUserInfo(data: BuddydetailBean?) {
        findViewById<TextView>(R.id.etName).text = data?.buddyName
        findViewById<EditText>(R.id.etIdNum).setText(data?.idCardNo)
        findViewById<TextView>(R.id.etBankNum).text = data?.settleBankCardNo
        findViewById<EditText>(R.id.etNikeName).setText(data?.nickName)

        // 姓名、身份证号、银行卡号不可编辑
        findViewById<TextView>(R.id.etName).isEnabled = false
        findViewById<EditText>(R.id.etIdNum).isEnabled = false
        findViewById<TextView>(R.id.etBankNum).isEnabled = false
    }

    fun init() {
        verifyNamePopup = ResultPopup(this)
        initCityPicker()

        verifyType = intent.getIntExtra("type", 0)
        val originPhone = SpUtil.getString("LOGIN_NAME")!!
        //正则表达式
        val regExp = "(\\d{3})\\d{4}(\\d{4})"
        // Masks the middle four digits of an eleven-digit run, so "13812345678" becomes
        // "138****5678"; a string without such a run is shown unchanged.
        val phone = originPhone.replace(regExp.toRegex(), "$1****$2")
        findViewById<TextView>(R.id.tvPhone).text = phone

        // 类型1：回填已有信息并隐藏地址栏
        if (verifyType == 1) {
            // If the sticky event arrived while registering in onCreate, verifyType was still 0
            // then, so onMessageEvent only stored the bean and this call does the filling.
            fillUserInfo(buddyDetail)
            findViewById<RelativeLayout>(R.id.rlAddress).run { visibility = View.GONE }
        }

        findViewById<UpLoadPhotoView>(R.id.frontCertIdCardView).setClickUpViewListener(this)
        findViewById<UpLoadPhotoView>(R.id.backCertIdCardView).setClickUpViewListener(this)
        findViewById<UpLoadPhotoView>(R.id.handCertIdCardView).setClickUpViewListener(this)
        findViewById<UpLoadPhotoView>(R.id.settleFrontBankCardView).setClickUpViewListener(this)

        // On success this stores the recognised name, ID number and image location; only when
        // verifyType is 0 does it also write them into the form, so in mode 1 the locked fields
        // keep the existing values.
        findViewById<UpLoadPhotoView>(R.id.frontCertIdCardView).controller.setCallback(object : UpLoadPhotoController.UploadCallback {
            override fun onUploadFailed() {
                // Clearing the location makes validateInput report this photo as missing.
                frontImageUrl = ""
            }

            override fun onUploadSucceeded(backBean: UploadImgBackBean?) {
                realName = backBean?.name
                idCardNumber = backBean?.idCardNumber
                frontImageUrl = backBean?.uploadLocation

                if (verifyType == 0) {
                    findViewById<TextView>(R.id.etName).text = realName
                    findViewById<EditText>(R.id.etIdNum).setText(backBean?.idCardNumber)
                }
            }
        })

        findViewById<UpLoadPhotoView>(R.id.backCertIdCardView).controller.setCallback(object : UpLoadPhotoController.UploadCallback {
            override fun onUploadFailed() {
                backImageUrl = ""
            }

            override fun onUploadSucceeded(backBean: UploadImgBackBean?) {
                backImageUrl = backBean?.uploadLocation
            }
        })

        findViewById<UpLoadPhotoView>(R.id.handCertIdCardView).controller.setCallback(object : UpLoadPhotoController.UploadCallback {
            override fun onUploadFailed() {
                handImageUrl = ""
            }

            override fun onUploadSucceeded(backBean: UploadImgBackBean?) {
                handImageUrl = backBean?.uploadLocation
            }
        })

        // Stores the recognised card number with the image location and, only when verifyType is
        // 0, shows the number in the card field.
        findViewById<UpLoadPhotoView>(R.id.settleFrontBankCardView).controller.setCallback(object : UpLoadPhotoController.UploadCallback {
            override fun onUploadFailed() {
                bankCardImageUrl = ""
            }

            override fun onUploadSucceeded(backBean: UploadImgBackBean?) {
                bankCardNumber = backBean?.number
                bankCardImageUrl = backBean?.uploadLocation

                if (verifyType == 0) {
                    findViewById<TextView>(R.id.etBankNum).text = bankCardNumber
                }
            }
        })

        // Dismissing after a failed or errored submit leaves the form open for another try; only
        // verifyStatus 1 from a successful submit closes it.
        verifyNamePopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                if (verifyStatus == 1) {
                    finish()
                }
            }
        })
    }

    /**
     * Choosing a province loads its cities through the presenter, and the answer arrives in
     * showCities. Cancel does nothing, and confirming stores the chosen province and city and
     * shows them in the address field.
     */
    fun initCityPicker() {
        cityPickerDialog = CityPickerDialog(this)

        // 设置选项变化监听器
        cityPickerDialog.setOnItemSelectedListener(object : CityPickerDialog.OnItemSelectedListener {
            override fun onItemSelected(position: Int, item: Any?) {
                if (item is ProvinceListBean.ProvinceInfoBean) {
                    val provinceId = item.provinceId
                    presenter.getCityList(provinceId)
                }
            }
        })


        cityPickerDialog.setOnPickerCancelListener(object : CityPickerDialog.OnPickerCancelListener {
            override fun onPickerItemSelected(provinceIndex: Int, cityIndex: Any?) {
            }
        })


        cityPickerDialog.setOnAddressSelectedListener(object : CityPickerDialog.OnAddressSelectedListener {
            override fun onAddressSelected(provinceIndex: Int, provinceData: Any?, cityIndex: Int, cityData: Any?) {
                // The casts assume the picker hands back the bean types given to setProvinceData
                // and setCityData.
                selectedProvince = provinceData as ProvinceListBean.ProvinceInfoBean
                selectedCity = cityData as CityInfoListBean.CityInfoBean

                val provinceName =  selectedProvince!!.pickerViewText
                val cityName =  selectedCity!!.pickerViewText

                // 设置选中的文本
                findViewById<TextView>(R.id.etAddress).run {
                    // The address text switches to the text_dark colour once a choice has been
                    // confirmed.
                    val textColor = ContextCompat.getColor(this@VerifyRealNameActivity, R.color.text_dark)
                    setTextColor(textColor)
                }

                // Equal names are shown once: "A" and "A" give "A", while "A" and "B" give "AB".
                if (provinceName == cityName) {
                    findViewById<TextView>(R.id.etAddress).text = cityName
                } else {
                    findViewById<TextView>(R.id.etAddress).text = "$provinceName$cityName"
                }

            }
        })

    }



    /**
     * New-verification submit: after validateInput it reads the four text fields as displayed,
     * whether typed or filled from recognition. It adds the photo locations and the chosen
     * province and city names, then sends them through presenter.realNameVerify.
     */
    fun submitVerify() {
        if (!validateInput()) {
            return
        }

        val name = findViewById<TextView>(R.id.etName).text.toString()

        val idCardNum = findViewById<EditText>(R.id.etIdNum).text.toString()
        val bankCardNo = findViewById<TextView>(R.id.etBankNum).text.toString()
        val nickName = findViewById<EditText>(R.id.etNikeName).text.toString()

        val map = HashMap<String, Any>()
        map["username"] = name
        map["idcard"] = idCardNum
        map["settleAccountNo"] = bankCardNo
        map["nickName"] = nickName
        // validateInput has already rejected null or empty locations, and outside mode 1 a null
        // selectedCity, so these non-null assertions hold when reached from the new-verification
        // path.
        map["idcardFrontUrl"] = frontImageUrl!!
        map["idcardBackUrl"] = backImageUrl!!
        map["handIdcardUrl"] = handImageUrl!!
        map["settleBankCardUrl"] = bankCardImageUrl!!
        map["businessProvince"] = selectedProvince!!.provinceName
        map["businessCity"] = selectedCity!!.cityName


        presenter.realNameVerify(map, object : HttpCallback<ResponseInfo<*>>() {
            override fun onSuccess(info: ResponseInfo<*>?) {

                // On success it stores REAL_FLAG 1, posts UserInfoChangedEvent(0) for other
                // subscribers, shows a welcome text and marks verifyStatus so dismissing closes
                // the screen. It also records the analytics event "realName"; otherwise the
                // server's message is shown.
                if (info!!.isSuccessResult) {
                    SpUtil.putInt("REAL_FLAG", 1)
                    EventBus.getDefault().post(UserInfoChangedEvent(0))
                    verifyNamePopup.setResultInfo(true, "欢迎加入示例公司团队")
                    verifyStatus = 1
                    // 统计实名成功数
                    MobclickAgent.onEvent(this@VerifyRealNameActivity, "realName")
                } else {
                    verifyNamePopup.setResultInfo(false, info.msg)
                }
                verifyNamePopup.showPopupWindow()
            }

            override fun onError(e: Throwable?) {
                // A request error shows a failure popup with an empty message and leaves
                // verifyStatus unchanged.
                verifyNamePopup.setResultInfo(false, "")
                verifyNamePopup.showPopupWindow()
            }
        })
    }

    /**
     * Edit mode sends the name, ID and card number taken from the upload responses rather than the
     * disabled fields, and sends no address or nickname; a photo that gave none is asked for again.
     */
    fun submitEditedInfo() {
        if (!validateInput()) {
            return
        }
        // Runs after validateInput, so the missing-photo messages take precedence over these
        // recognition checks.
        if (realName.isNullOrEmpty() || idCardNumber.isNullOrEmpty()) {
            showMsg("请上传身份证正面照片")
            return
        }
        if (bankCardNumber.isNullOrEmpty()) {
            showMsg("请上传结算卡照片")
            return
        }
        val map = HashMap<String, Any>()
        map["idcardFrontUrl"] = frontImageUrl!!
        map["idcardBackUrl"] = backImageUrl!!
        map["handIdcardUrl"] = handImageUrl!!
        map["settleBankCardUrl"] = bankCardImageUrl!!

        map["username"] = realName!!
        map["idcard"] = idCardNumber!!
        map["settleAccountNo"] = bankCardNumber!!


        presenter.updateRealNameInfo(map, object : HttpCallback<ResponseInfo<*>>() {
            override fun onSuccess(info: ResponseInfo<*>?) {
                // Unlike submitVerify, success here neither writes REAL_FLAG nor records the
                // analytics event.
                if (info!!.isSuccessResult) {
                    EventBus.getDefault().post(UserInfoChangedEvent(0))
                    verifyNamePopup.setResultInfo(true, "欢迎加入示例公司团队")
                    verifyStatus = 1
                } else {
                    verifyNamePopup.setResultInfo(false, info.msg)
                }
                verifyNamePopup.showPopupWindow()
            }

            override fun onError(e: Throwable?) {
                verifyNamePopup.setResultInfo(false, "")
                verifyNamePopup.showPopupWindow()
            }
        })
    }

    /**
     * Checks run in fixed order and stop at the first failure with one message: the four photo
     * locations, then name, ID number and card number as shown, then the city. TextUtils.isEmpty
     * treats null and empty strings alike.
     */
    fun validateInput(): Boolean {
        if (TextUtils.isEmpty(frontImageUrl)) {
            showMsg("请上传身份证正面照片")
            return false
        }

        if (TextUtils.isEmpty(backImageUrl)) {
            showMsg("请上传身份证反面照片")
            return false
        }

        if (TextUtils.isEmpty(handImageUrl)) {
            showMsg("请上传手持身份证照片")
            return false
        }
        if (TextUtils.isEmpty(bankCardImageUrl)) {
            showMsg("请上传结算卡照片")
            return false
        }

        val name = findViewById<TextView>(R.id.etName)
        if (TextUtils.isEmpty(name.text.toString())) {
            showMsg("请填写姓名")
            return false
        }

        val idCardNum = findViewById<EditText>(R.id.etIdNum)
        if (TextUtils.isEmpty(idCardNum.text.toString())) {
            showMsg("请填写身份证号")
            return false
        }

        val bankNum = findViewById<TextView>(R.id.etBankNum)
        if (TextUtils.isEmpty(bankNum.text.toString())) {
            showMsg("请填写结算银行卡号")
            return false
        }

        // The city is required only outside mode 1, where the address row is visible.
        if (selectedCity == null && verifyType != 1) {
            showMsg("未选择城市")
            return false
        }

        return true
    }

    /**
     * Results without data are ignored. Each request code hands the current upload view's listener
     * a different shape: a "photo" path string, an ImageItem list under "extra_result_items", or
     * the result URI. With currentUploadView null, nothing is delivered.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }

        when (requestCode) {
            100 -> {
                val photoPath = data.getStringExtra("photo")
                currentUploadView?.resultListener?.onImagePathSelected(photoPath)
            }

            101 -> {
                val list = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
                currentUploadView?.resultListener?.onImagesSelected(list)
            }

            102 -> {
                val uri = data.data
                currentUploadView?.resultListener?.onImageUriSelected(uri)
            }
        }
    }

    /**
     * Submit chooses the edit or new-verification path by verifyType; the province selector asks
     * the presenter for provinces, which come back through showProvinces.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.btnSubmit -> {
                if (verifyType == 1) {
                    submitEditedInfo()
                } else {
                    submitVerify()
                }
            }
            R.id.tvProvinceSelect ->
                presenter.getProvinceList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering before setContentView and init lets a sticky BuddydetailBean arrive now
        // while verifyType is still 0, so onMessageEvent only stores it.
        EventBus.getDefault().register(this)
        setContentView(R.layout.activity_verify_real_name)

        setStatusBarColor(R.color.title_bg, true)
        initTitleBar(true, "实名认证")
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops EventBus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Being sticky, a bean posted before this activity started is still received; in mode 1 any
     * later event refills the fields.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(buddyDetail: BuddydetailBean) {
        this.buddyDetail = buddyDetail
        if (verifyType == 1) {
            fillUserInfo(buddyDetail)
        }
    }

    /**
     * Taps on anything other than the four upload views leave currentUploadView unchanged.
     */
    override fun onUpViewClick(view: View?) {
        when (view?.id) {
            R.id.frontCertIdCardView -> {
                currentUploadView = findViewById(R.id.frontCertIdCardView)
            }
            R.id.backCertIdCardView -> {
                currentUploadView = findViewById(R.id.backCertIdCardView)
            }
            R.id.handCertIdCardView -> {
                currentUploadView = findViewById(R.id.handCertIdCardView)
            }
            R.id.settleFrontBankCardView -> {
                currentUploadView = findViewById(R.id.settleFrontBankCardView)
            }
        }
    }

    /**
     * Shows the picker with an empty city column so cities from an earlier province do not linger,
     * then requests cities for the province the picker currently shows; showCities fills them in.
     */
    override fun showProvinces(provinces: List<ProvinceListBean.ProvinceInfoBean>) {
        cityPickerDialog.setProvinceData(provinces)
        val cities = ArrayList<CityInfoListBean.CityInfoBean>() // 设置空的城市数据
        cityPickerDialog.setCityData(cities)
        cityPickerDialog.show()

        // 加载当前省份的城市
        val currentProvince = cityPickerDialog.getCurrentProvince()
        if (currentProvince != null) {
            val provinceItem = currentProvince as ProvinceListBean.ProvinceInfoBean
            presenter.getCityList(provinceItem.provinceId)
        }

    }
}
