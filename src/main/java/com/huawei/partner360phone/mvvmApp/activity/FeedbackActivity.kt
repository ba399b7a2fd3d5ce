/*
 * Runs the feedback screen, where the user picks one of four categories, types a description and
 * attaches up to four images. Each chosen image URI is decoded, turned into a
 * content-type-prefixed base64 string and appended to imageBeanList. That list is also handed to
 * the upload adapter, so every add or remove is followed by setData and a counter refresh. The
 * submit button is enabled and disabled by the description's text watcher through isUploadAble.
 * Submission goes through FeedbackViewModel, and a loading dialog stays up until
 * submitFeedbackResult emits.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.BitmapInfo
import com.huawei.partner360library.mvvmbean.UploadImageBean
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.ImageUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.view.LoadingDialog
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityFeedbackBinding
import com.huawei.partner360phone.mvvmApp.adapter.FeedbackTypeAdapter
import com.huawei.partner360phone.mvvmApp.adapter.UploadImageAdapter
import com.huawei.partner360phone.mvvmApp.event.LargeImageEvent
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.FileUtil
import com.huawei.partner360phone.util.ScreenAdapterUtil
import com.huawei.partner360phone.view.ImageChooseDialog
import com.huawei.partner360phone.viewmodel.FeedbackViewModel

class FeedbackActivity : BaseActivity<NewActivityFeedbackBinding>() {

    private val mFeedbackViewModel by viewModels<FeedbackViewModel>()
    private val feedbackTypeAdapter by lazy { FeedbackTypeAdapter(this) }
    private val uploadImageAdapter by lazy { UploadImageAdapter() }

    private var dialog: ImageChooseDialog? = null
    /**
     * Shared with uploadImageAdapter through setData. It holds at most MAX_IMAGE_SIZE entries, a
     * cap that onActivityResult enforces before each add.
     */
    var imageBeanList = ArrayList<UploadImageBean>()
    private var feedbackType = ""
    private var feedbackContent = ""
    /**
     * Becomes true on any edit of the description and false once the text is empty. The submit
     * click sends nothing while it is false.
     */
    private var isUploadAble = false
    private var mUploadDialog: LoadingDialog? = null

    companion object {
        /**
         * The submit handler refuses descriptions longer than this many characters with a toast.
         */
        const val MAX_FEEDBACK_CONTENT_LENGTH = 1024
        const val MAX_IMAGE_SIZE = 4
    }

    override fun layoutResId(): Int = R.layout.new_activity_feedback

    override fun initData() {

    }

    /**
     * Any emission closes the loading dialog, because the result value is not inspected here.
     */
    override fun initEvent() {
        mFeedbackViewModel.submitFeedbackResult.observe(this) {
            mUploadDialog?.dismiss()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView(intent: Intent?) {
        // Picks allowing several images come back in onActivityResult with request code 1. Request
        // code 2 reads its URI from this dialog's imageUri.
        dialog = ImageChooseDialog(this).apply {
            setIsAllowMultiple(true)
        }
        mBinding.tvFeedbackCategory.text =
            Html.fromHtml(getString(R.string.feedback_type))
        mBinding.tvFeedbackDescription.text =
            Html.fromHtml(getString(R.string.feedback_description))
        // The photo counter starts at 0 and is reformatted with imageBeanList.size after every add
        // or remove.
        mBinding.tvUploadImage.text =
            String.format(
                getString(R.string.feedback_photo),
                0
            )
        mBinding.tvFeedbackUpload.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            // Debounce on the shared lastClickTime, which is overwritten even when a tap is
            // rejected. For example, if the last tap was at 1000 ms, taps at 1200 and 1600 are
            // both ignored, since each comes under 500 ms after the one before.
            val clickable = lastClickTime == 0L || nowTime - lastClickTime >= 500L
            lastClickTime = nowTime
            if (clickable) {
                // In tourist mode no checks run and only the unavailable toast is shown.
                if (!touristMode()) {
                    // 获取反馈描述内容
                    val content = mBinding.etFeedbackDescription.text.toString()
                    //检查描述是否超过1024
                    if (content.isNotEmpty() && content.length > MAX_FEEDBACK_CONTENT_LENGTH) {
                        Toast.makeText(
                            PhX.getApplicationContext(),
                            getString(R.string.comment_content_editing_tips),
                            0
                        ).show()
                    } else if (!PxNetworkUtils.hasInternet(PhX.getApplicationContext())) {
                        CommonUtils.showToast(
                            Partner360LibraryApplication.getAppContext(),
                            R.string.app_upload_net_error
                        )
                    } else if (isUploadAble) {
                        // The category sent is the adapter's latest position as text, so the third
                        // chip gives "2". This replaces whatever the item click listener stored in
                        // feedbackType.
                        feedbackType = feedbackTypeAdapter.getLatestPosition().toString()
                        feedbackContent = mBinding.etFeedbackDescription.text.toString()
                        // The dialog is built once on the first submit and reused afterwards.
                        if (mUploadDialog == null) {
                            mUploadDialog = LoadingDialog(this)
                        }
                        mUploadDialog?.setLoadingText(resources?.getString(R.string.feedback_submitting))
                        mUploadDialog?.show()
                        // The loading dialog shown above is closed by the observer registered in
                        // initEvent.
                        mFeedbackViewModel.submitFeedback(feedbackType, feedbackContent, imageBeanList)
                    }
                } else {
                    CommonUtils.showToast(this, resources.getString(R.string.feedback_unavaiable))
                }
            }
        }

        // The adapters get their data before their listeners are attached, and the text watcher is
        // added last.
        initFeedbackType()
        initUploadImage()
        initFeedbackTypeListener()
        initFeedbackEditListener()

    }

    private fun initFeedbackEditListener() {
        mBinding.etFeedbackDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            @SuppressLint("UseCompatLoadingForDrawables")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // onTextChanged runs before afterTextChanged. Clearing the field therefore ends
                // with the button disabled, even though this line enables it first.
                isUploadAble = true
                feedbackContent = s.toString()
                mBinding.tvFeedbackUpload.setTextColor(getColor(R.color.all_white))
                mBinding.tvFeedbackUpload.background =
                    getDrawable(R.drawable.feedback_upload_background)
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    isUploadAble = false
                    mBinding.tvFeedbackUpload.setTextColor(getColor(R.color.all_white_30))
                    mBinding.tvFeedbackUpload.background =
                        getDrawable(R.drawable.feedback_upload_background_unclickable)
                }
            }

        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initFeedbackType() {
        // List order fixes the positions used as the submitted type: 0 app content, 1 features, 2
        // experience, 3 others.
        val data = ArrayList(
            listOf(
                getString(R.string.feedback_type_app_content),
                getString(R.string.feedback_type_app_features),
                getString(R.string.feedback_type_experience),
                getString(R.string.feedback_type_others)
            )
        )

        feedbackTypeAdapter.setData(data)
        mBinding.rvFeedbackType.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = feedbackTypeAdapter
            setHasFixedSize(true)
        }
    }

    private fun initFeedbackTypeListener() {
        feedbackTypeAdapter.setOnItemClickListener(object :
            BindingRecyclerViewAdapter.OnItemClickListener<String> {
            override fun onItemClick(view: View, position: Int, item: String) {
                // Stores the item's display text. The submit handler later overwrites it with the
                // position.
                feedbackType = item
            }
        })
    }

    private fun initUploadImage() {
        uploadImageAdapter.setData(imageBeanList)
        mBinding.rvUploadImage.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = uploadImageAdapter
            setHasFixedSize(true)
        }
        uploadImageAdapter.setOnUploadClickListener(object :
            UploadImageAdapter.OnUploadClickListener {
            override fun onUploadClickListener() {
                // Tapping the adapter's add slot opens the image chooser.
                dialog?.show()
            }
        })
        uploadImageAdapter.setOnImageCheckListener(object: UploadImageAdapter.OnImageCheckListener{
            override fun onImageCheckListener(bitmap: Bitmap) {
                // The bitmap travels to LargeImageActivity as a LargeImageEvent, which is sent
                // before the activity is started.
                PhX.events().send(
                    LargeImageEvent(
                        LargeImageEvent.ImageInfo(
                            2,
                            null,
                            bitmap
                        )
                    )
                )
                ActivityManager.start(LargeImageActivity::class.java)
            }
        })
        uploadImageAdapter.setOnRemoveImageClickListener(object :
            UploadImageAdapter.OnRemoveImageClickListener {
            override fun onRemoveImageClickListener(position: Int) {
                // position indexes the shared list directly. The adapter and counter are then
                // refreshed from the shortened list.
                imageBeanList.removeAt(position)
                uploadImageAdapter.setData(imageBeanList)
                mBinding.tvUploadImage.text = String.format(
                    getString(R.string.feedback_photo),
                    imageBeanList.size
                )
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 needs returned data: a multi-select fills clipData, while a single pick
        // fills data.data.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1) {
                val clipData = data.clipData
                if (clipData != null) {
                    // When the picks would pass the cap, only the free slots are filled, in pick
                    // order. For example, with 1 image held and 4 picked, 1 + 4 > 4, so the loop
                    // takes the first 3 and a toast is shown. addBitmap can skip undecodable URIs,
                    // so fewer may be added.
                    if (imageBeanList.size + clipData.itemCount <= MAX_IMAGE_SIZE) {
                        for (i in 0 until clipData.itemCount) {
                            val imageUri = clipData.getItemAt(i).uri
                            addBitmap(imageUri)
                        }
                    } else {
                        for (i in 0 until MAX_IMAGE_SIZE - imageBeanList.size) {
                            val imageUri = clipData.getItemAt(i).uri
                            addBitmap(imageUri)
                        }
                        CommonUtils.showToast(this, R.string.image_choose_hint)
                    }
                } else {
                    val imageUri = data.data
                    // A single pick is dropped with a toast once four images are held.
                    if (imageBeanList.size < MAX_IMAGE_SIZE) {
                        imageUri?.let { addBitmap(it) }
                    } else {
                        CommonUtils.showToast(this, R.string.image_choose_hint)
                    }
                }
                uploadImageAdapter.setData(imageBeanList)
                mBinding.tvUploadImage.text = String.format(
                    getString(R.string.feedback_photo),
                    imageBeanList.size
                )
            }

        }
        // This branch does not look at data. The URI comes from the dialog, and a null URI adds
        // nothing but still refreshes the list and counter.
        if (resultCode == RESULT_OK && requestCode == 2) {
            if (imageBeanList.size < MAX_IMAGE_SIZE) {
                val imageUri = dialog?.imageUri
                if (imageUri != null) {
                    addBitmap(imageUri)
                }
                uploadImageAdapter.setData(imageBeanList)
                mBinding.tvUploadImage.text = String.format(
                    getString(R.string.feedback_photo),
                    imageBeanList.size
                )
            } else {
                CommonUtils.showToast(this, R.string.image_choose_hint)
            }
        }
    }

    private fun addBitmap(imageUri: Uri) {
        val bitmapResult = FileUtil.getBitmapFormUri(this, imageUri)
        // URIs that FileUtil cannot decode to a bitmap are skipped silently.
        if (bitmapResult != null && bitmapResult.bitmap != null) {
            // GIF URIs are encoded by FileUtil.encodeBase64Uri. Every other type is re-encoded
            // through processBitmap. Either way the stored string is the content type, ";", then
            // the encoded data, such as "image/png;" followed by the JPEG base64 produced by
            // processBitmap.
            val base64Any = if (bitmapResult.contentType.contains("/gif")) {
                bitmapResult.contentType + ";" + FileUtil.encodeBase64Uri(this, imageUri)
            } else {
                bitmapResult.contentType + ";" + processBitmap(bitmapResult)
            }
            val uploadImageBean = UploadImageBean(bitmapResult, base64Any, false)
            imageBeanList.add(uploadImageBean)
        }
    }

    private fun processBitmap(bitmapResult: BitmapInfo): String {
        // Always produces JPEG at quality 40, whatever the source format was.
        return ImageUtil.bmpToBase64(bitmapResult.bitmap, Bitmap.CompressFormat.JPEG, 40)
    }

    /**
     * The layout is re-adapted and the image adapter notified before the superclass handles the
     * new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // 适配横竖屏
        ScreenAdapterUtil.adapterFeedback(this, mBinding)
        uploadImageAdapter.setOnConfigurationChange(this, isOnConfigChanged = true)
        super.onConfigurationChanged(newConfig)
    }
}
