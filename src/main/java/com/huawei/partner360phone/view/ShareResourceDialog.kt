/*
 * Shows a share sheet pinned to the bottom of the screen. It holds a card with a title, a cover
 * image, keyword chips and a QR code of the share URL. It offers three actions: send the URL
 * through WXShareManager to a chat session, send it to the timeline, or save a snapshot of the
 * card to the gallery. Callers must use the setters before the dialog is first shown, because
 * onCreate reads those fields once to fill the views. The save and both share taps share one
 * imported lastClickTime value for a 500 ms repeat-tap guard.
 */
package com.huawei.partner360phone.view

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.QRCodeUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.adapter.ResKeywordAdapter
import com.huawei.partner360phone.util.FileUtil
import com.huawei.partner360phone.util.ScreenAdapterUtil
import com.huawei.partner360phone.util.WXShareManager
import com.huawei.partner360phone.widget.FlowViewLayoutManager
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

class ShareResourceDialog(context: Context) : Dialog(context) {

    private var mShareTitle: String? = null // 分享标题
    private var mShareCoverUrl: String? = null // 分享封面
    private var mShareKeywordList: List<String>? = null // 分享标签
    /**
     * Used for both the QR code and the share taps unless setShareWebUrl replaces it.
     */
    private var mShareWebUrl: String = ShareResourceDialog.DEFAULT_SHARE_URL // 分享地址
    private var mShareContainer: FrameLayout? = null

    // 分享内容viewItem
    private lateinit var mShareCardContainer: LinearLayout
    private lateinit var mQrcodeIv: ImageView
    private lateinit var mTitleTv: TextView
    /**
     * Nullable because setShareViewUrl may run before onCreate has looked it up; in that case only
     * the URL is stored, and onCreate loads it later.
     */
    private var mShareCoverIv: ImageView? = null
    private lateinit var mKeywordRv: RecyclerView
    private lateinit var mShareSceneSessionView: LinearLayout
    private lateinit var mShareTimeLineView: LinearLayout
    private lateinit var mShareSavePictureView: LinearLayout

    /**
     * Lazy, so the adapter is built only when onCreate finds a non-empty keyword list.
     */
    private val mKeywordAdapter by lazy {
        ResKeywordAdapter(context)
    }

    companion object {
        private const val DEFAULT_SHARE_URL = "https://share.example/"
    }

    fun setShareKeyword(shareKeywordList: List<String>?) {
        mShareKeywordList = shareKeywordList
    }

    fun setShareCoverUrl(shareCoverUrl: String?) {
        mShareCoverUrl = shareCoverUrl
    }

    /**
     * A change made after onCreate reaches the share taps, which read this field on each click,
     * but not the QR image, which is drawn once in onCreate.
     */
    fun setShareWebUrl(webUrl: String) {
        mShareWebUrl = webUrl
    }

    fun setShareTitle(shareTitle: String?) {
        mShareTitle = shareTitle
    }

    /**
     * A null or blank URL is ignored and the previous cover stays. Unlike setShareCoverUrl, this
     * also reloads the cover at once if onCreate has already found the view.
     */
    fun setShareViewUrl(currentShareUrl: String?) {
        if (!currentShareUrl.isNullOrBlank()) {
            mShareCoverUrl = currentShareUrl
            mShareCoverIv?.apply {
                this.loadImage(currentShareUrl, ImageOptions().apply {
                    cornersRadius = 20
                    placeholder = R.drawable.default_resource
                })
            }
        }
    }

    /**
     * Snapshots the card container into a bitmap and passes it to FileUtil.saveImage2Gallery, with
     * mShareTitle as the title. The permission check applies only below Android Q; from Q on, the
     * save runs directly.
     */
    internal fun saveCardView() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
            // Without the permission this only asks for it with request code 19, and nothing is
            // saved on this call. The dialog's context is a theme wrapper; the Activity the dialog
            // was built with is its base and asks.
            ActivityCompat.requestPermissions((context as ContextWrapper).baseContext as Activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 19)
        } else {
            // post queues the drawing on the view's message queue, so it runs after the current
            // click handling. The card must have a nonzero width and height by then, because
            // createBitmap rejects a zero size.
            mShareSavePictureView.post {
                // Gives the card an opaque white fill so its transparent areas come out white in
                // the ARGB_8888 image. The on-screen card keeps this background afterwards.
                mShareCardContainer.background = context.getDrawable(R.color.all_white)
                // 如果要得到一个要在画布上绘制的屏幕(某一个ViewGroup)的快照那么可以使用下面这种方式
                // 先创建一个空的位图(宽高与快照的大小一致)，再把它添加到一个到空画布上，这样就会自动将所有要在画布绘制的内容绘制到位置上
                val bitmap = Bitmap.createBitmap(mShareCardContainer.width, mShareCardContainer.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // 为使图片参数有效，还需确保ShareCardContainer有大小，所以用measure、layout方法来获取它（获取当前容器的大小）
                mShareCardContainer.measure(View.MeasureSpec.makeMeasureSpec(mShareCardContainer.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(mShareCardContainer.height, View.MeasureSpec.EXACTLY))
                // 将容器摆放在它的父容器的正确位置中
                mShareCardContainer.layout(mShareCardContainer.x.toInt(),
                        mShareCardContainer.y.toInt(),
                        (mShareCardContainer.x + mShareCardContainer.measuredWidth).toInt(),
                        (mShareCardContainer.y + mShareCardContainer.measuredHeight).toInt())
                // draw renders the container and all its children into the bitmap through the
                // canvas.
                mShareCardContainer.draw(canvas)
                FileUtil.saveImage2Gallery(context, bitmap, mShareTitle)
                // The bitmap is freed as soon as saveImage2Gallery returns, so nothing may hold on
                // to it past that call.
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
        }
    }

    /**
     * Needs mShareContainer, which is set only in onCreate; called earlier, it passes null to
     * adapterShareDialog.
     */
    fun adapterUi() {
        ScreenAdapterUtil.initDeviceConfig(context)
        ScreenAdapterUtil.adapterShareDialog(mShareContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window changes below come after setContentView, which installs the dialog's decor.
        setContentView(R.layout.share_resource_dialog)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // 设置 Dialog 背景透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 调整 Dialog 的位置和大小
        window?.attributes?.gravity = Gravity.BOTTOM // 底部显示
        // Full width with content height. Together with BOTTOM gravity, this makes the dialog sit
        // as a sheet along the bottom edge.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        mShareCardContainer = findViewById(R.id.card_container)
        mQrcodeIv = findViewById(R.id.iv_qrcode)
        mTitleTv = findViewById(R.id.tv_share_title)
        mKeywordRv = findViewById(R.id.rv_share_keyword)
        mShareCoverIv = findViewById(R.id.iv_share_cover)
        mShareSceneSessionView = findViewById(R.id.ll_share_scene_session)
        mShareTimeLineView = findViewById(R.id.ll_share_time_line)
        mShareSavePictureView = findViewById(R.id.ll_share_save_picture)
        mShareContainer = findViewById(R.id.ll_share_view)
        adapterUi()
        // With no keywords, the list is hidden and neither the adapter nor the layout manager is
        // attached.
        if (mShareKeywordList.isNullOrEmpty()){
            if (mKeywordRv.visibility != View.GONE) {
                mKeywordRv.visibility = View.GONE
            }
        } else {
            val flowLayoutManager = FlowViewLayoutManager(context)
            // Keyword chips wrap like text but are cut off after two rows.
            flowLayoutManager.setMaxShowLine(2)
            mKeywordRv.adapter = mKeywordAdapter
            mKeywordRv.layoutManager = flowLayoutManager
            mKeywordAdapter.setData(mShareKeywordList)

            if (mKeywordRv.visibility != View.VISIBLE) {
                mKeywordRv.visibility = View.VISIBLE
            }
        }

        // A null or blank title hides the title view instead of showing an empty line.
        if (mShareTitle.isNullOrBlank()){
            if (mTitleTv.visibility != View.GONE) {
                mTitleTv.visibility = View.GONE
            }
        } else {
            mTitleTv.text = mShareTitle

            if (mTitleTv.visibility != View.VISIBLE){
                mTitleTv.visibility = View.VISIBLE
            }
        }
        // If getQrCodeBitmap returns null, the placeholder drawable is shown in place of a QR
        // code.
        QRCodeUtil.getQrCodeBitmap(mShareWebUrl)?.also {
            mQrcodeIv.setImageBitmap(it)
        } ?: mQrcodeIv.setImageResource(R.drawable.default_resource)

        // Uses the same corner radius and placeholder as setShareViewUrl, so both paths show the
        // cover alike.
        mShareCoverIv?.loadImage(mShareCoverUrl, ImageOptions().apply {
            cornersRadius = 20
            placeholder = R.drawable.default_resource
        })

        findViewById<ImageView>(R.id.iv_dismiss).setOnClickListener {
            dismiss()
        }

        // 500ms 内的重复点击不响应
        mShareSavePictureView.setOnClickListener {
            // lastClickTime is updated even when a tap is rejected. For example, taps at 0, 300
            // and 700 ms: only the first acts, because 700 − 300 = 400 < 500. Since the value is
            // shared, a save tap also blocks a share tap within 500 ms.
            val currentTimeMillis = System.currentTimeMillis()
            val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (canClick) {
                // saveCardView only posts its drawing, so dismiss() runs before the snapshot is
                // taken. Without permission, the dialog closes right after the request is made.
                saveCardView()
                dismiss()
            }
        }

        mShareSceneSessionView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (canClick) {
                // WXSceneSession sends the URL to a single chat.
                WXShareManager.getInstance().directWebShare(context, mShareWebUrl, SendMessageToWX.Req.WXSceneSession)
            }
        }

        mShareTimeLineView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (canClick) {
                // WXSceneTimeline posts the same URL to the timeline instead of a chat.
                WXShareManager.getInstance().directWebShare(context, mShareWebUrl, SendMessageToWX.Req.WXSceneTimeline)
            }
        }

        // A long press saves without the 500 ms guard and keeps the dialog open. Returning true
        // consumes the press, so no click follows.
        mShareCardContainer.setOnLongClickListener {
            saveCardView()
            true
        }
    }
}
