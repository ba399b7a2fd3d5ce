/*
 * Feeds a RecyclerView with up to two product pages, a video player page and a static image page,
 * both taken from JSON content strings. setData merges the remote VideoResourceDetail content with
 * the local JSON passed to the constructor. It fills two SparseArrays keyed 0 for video and 1 for
 * image, and these drive the item count, view types and cover lookup. The video holder sets up a
 * VideoPlayView and registers itself with the ProductVideoActivity context, which can then play,
 * pause, rotate or destroy the player through the listener interface. The image holder loads the
 * image URL and opens LargeImageActivity on a debounced tap.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvmbean.VideoResourceDetail
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360library.view.PartnerLoadingView
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.activity.LargeImageActivity
import com.huawei.partner360phone.mvvmApp.activity.ProductVideoActivity
import com.huawei.partner360phone.mvvmApp.event.LargeImageEvent
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.ProductPageHelper
import com.huawei.partner360phone.util.ScreenAdapterUtil
import com.huawei.partner360phone.view.VideoPlayView

import org.json.JSONException
import org.json.JSONObject

/**
 * 产品视频适配器
 */
class ProductVideoAdapter(private val context: Context,
                          /**
                           * 本地Video
                           */
                          private val mContent: String?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TAG = "ProductVideoAdapter"

        /**
         * Used both as the JSON key for the video content and as the value stored in mSparseArray
         * under key 0, which onPause and onProductPageChanged compare against.
         */
        private const val VIDEO = "video"

        private const val IMAGE = "image"

        /**
         * ViewType-视频
         */
        private const val PRODUCT_TYPE_VIDEO = 0

        /**
         * ViewType-图片
         */
        private const val PRODUCT_TYPE_IMAGE = 1
    }

    /**
     * Video and image strings from the local mContent JSON, used only as fallbacks when the remote
     * content lacks that key; they are not reset between setData calls.
     */
    private var mVideoContent: String? = null
    private var mImageContent: String? = null
    /**
     * Key 0 maps to VIDEO and key 1 to IMAGE when that page exists, so its size (0, 1 or 2) is the
     * item count.
     */
    private val mSparseArray = SparseArray<String>()
    /**
     * Uses the same keys as mSparseArray but holds the cover URL: the video cover for key 0 and
     * the image URL itself for key 1.
     */
    private val mCoverImgSa = SparseArray<String>()
    /**
     * Watermark view of the most recently bound video holder, exposed through getWatermarkView.
     */
    private var mIvWatermark: ImageView? = null
    /**
     * Video JSON content and image URL chosen in setData; holders read them when created or bound.
     */
    private var mVideoContentObj: String = ""
    private var mImageUrl: String = ""

    /**
     * 解析本地content中的视频与图片数据
     */
    private fun initLocalContent() {
        // A null or blank local string returns early, leaving any earlier fallback values in
        // place.
        if (mContent.isNullOrBlank()) {
            return
        }
        PhX.log().d(TAG, "localContent:$mContent")
        try {
            // Malformed JSON throws here and is only logged, so neither fallback field changes.
            val jsonObject = JSONObject(mContent)
            val videoContent = jsonObject.optString(VIDEO)
            // Each field is updated only for a non-blank value, because optString returns an empty
            // string for a missing key.
            if (!videoContent.isNullOrBlank()) {
                mVideoContent = videoContent
            }
            val imageContent = jsonObject.optString(IMAGE)
            if (!imageContent.isNullOrBlank()) {
                mImageContent = imageContent
            }
        } catch (e: JSONException) {
            PhX.log().e(TAG, "initLocalContent json error:${e.message}")
        }
    }

    /**
     * 获取位置上的视频封面
     */
    fun getCoverImageByPosition(position: Int): String? {
        // With one entry, the cover is looked up by that entry's real key. With only an image,
        // mSparseArray is {1: image} and keyAt(0) is 1, so mCoverImgSa[1] is returned. With two
        // entries, position 0 or 1 is used directly as the key; with none, the check fails and the
        // result is null.
        val coverImageUrl = if (mSparseArray.size() == 1) {
            mCoverImgSa[mSparseArray.keyAt(0)]
        } else { // 视频和图片都有展示时，取对应位置的数据
            if (position < mCoverImgSa.size()) {
                mCoverImgSa[position]
            } else null
        }
        PhX.log().d(TAG, "CoverImageUrl:$coverImageUrl")
        return coverImageUrl
    }

    override fun getItemCount(): Int {
        return mSparseArray.size()
    }

    override fun getItemViewType(position: Int): Int {
        // 只有一项数据时，按已有数据的类型返回
        if (mSparseArray.size() == 1) {
            // Here the lookup uses the keys 0 and 1, not the position. A lone image page sits at
            // position 0 but under key 1, so it still gets the image type.
            if (!mSparseArray[0].isNullOrBlank()) return PRODUCT_TYPE_VIDEO
            if (!mSparseArray[1].isNullOrBlank()) return PRODUCT_TYPE_IMAGE
        }
        // With both pages present, position equals the key, so position 0 is the video and
        // position 1 is the image.
        return when (mSparseArray[position]) {
            VIDEO -> PRODUCT_TYPE_VIDEO
            IMAGE -> PRODUCT_TYPE_IMAGE
            else -> super.getItemViewType(position)
        }
    }

    /**
     * 获取水印View
     */
    fun getWatermarkView(): ImageView? {
        return mIvWatermark
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoProductViewHolder) {
            // Remembered on every bind, so getWatermarkView returns the watermark of the last
            // bound video page.
            mIvWatermark = holder.videoPlayView.ivHwWatermark
            // reload does nothing when the content matches what the holder already loaded at
            // construction.
            holder.reload(mVideoContentObj)
        } else if (holder is ImageProductViewHolder) {
            holder.mIvImageProduct.loadImage(mImageUrl)
            holder.mIvImageProduct.setOnClickListener {
                val nowTime = System.currentTimeMillis()
                // 500毫秒内的重复点击不处理
                val isFastClick = lastClickTime != 0L && nowTime - lastClickTime < 500L
                lastClickTime = nowTime
                if (isFastClick) {
                    return@setOnClickListener
                }
                holder.toLargeImage(position)
            }
        }
    }

    /**
     *
     * 创建视图view
     *
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        PhX.log().d(TAG, "viewType:$viewType")
        return when (viewType) {
            PRODUCT_TYPE_VIDEO -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_video_play_view, parent, false)
                VideoProductViewHolder(itemView)
            }
            PRODUCT_TYPE_IMAGE -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_product_image, parent, false)
                ImageProductViewHolder(itemView)
            }
            else -> super.createViewHolder(parent, viewType)
        }
    }

    /**
     * 视频ViewHolder
     *
     */
    inner class VideoProductViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView), OnProductVideoPageListener {
        /**
         * 播放视图
         */
        val videoPlayView: VideoPlayView = itemView.findViewById(R.id.rv_play_view)
        /**
         * 播放加载页View
         */
        private val mVideoLoading: PartnerLoadingView =
            videoPlayView.findViewById(R.id.partner_dialog_loading_view)
        /**
         * Current page index reported by onProductPageChanged, starting at the first page; onPause
         * uses it to decide whether the video is on screen.
         */
        private var mIndicatorPos = 0
        /**
         * Snapshot of the content the player was set up with, so the first bind after creation
         * does not reload it.
         */
        private var mLoadedContent = mVideoContentObj

        init {

            videoPlayView.setOnPlayViewCallback(object : VideoPlayView.VideoPlayViewListener {
                override fun showLoading() {
                    // Visibility is changed only when it differs from the requested state.
                    if (mVideoLoading.visibility != View.VISIBLE) {
                        mVideoLoading.visibility = View.VISIBLE
                    }
                }

                override fun hideLoading() {
                    if (mVideoLoading.visibility != View.GONE) {
                        mVideoLoading.visibility = View.GONE
                    }
                }

                override fun onFullPlayerClick() {
                    // The context must be a ProductVideoActivity, or this cast throws. The click
                    // flips the requested orientation: portrait becomes landscape, and any other
                    // orientation becomes portrait.
                    val activity = context as ProductVideoActivity
                    activity.requestedOrientation =
                        if (Configuration.ORIENTATION_PORTRAIT == activity.resources.configuration.orientation) {
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        } else {
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                }
            })

            // 视频播放地址加载异常
            if (mVideoContentObj.isEmpty()) {
                // Empty content means setData found no video, so the player shows its address
                // error and is not set up.
                videoPlayView.showAddressError()
            } else {
                videoPlayView.hideAddressError()
                init(mVideoContentObj)
            }
        }

        private fun init(content: String) {
            (context as ProductVideoActivity).setOnProductVideoPageListener(this)
            ScreenAdapterUtil.setWatermarkParams(videoPlayView.ivHwWatermark, false)
            try {
                val videoUrl = ProductPageHelper.getVideoPlayUrl(content)
                val coverUrl = ProductPageHelper.getVideoCoverUrl(content)

                videoPlayView.initListener()
                // The play and cover URLs both come from ProductPageHelper parsing the same
                // content; a JSONException there skips player set-up and is only logged at debug
                // level.
                videoPlayView.initPlayer(videoUrl, "", coverUrl, false)
            } catch (e: JSONException) {
                PhX.log().d(TAG, "product video viewHolder json error:${e.message}")
            }
        }

        /**
         * 内容变化时加载新的视频与封面
         */
        fun reload(content: String) {
            // Content is compared by value, so binding with unchanged content keeps the current
            // playback.
            if (content == mLoadedContent) return
            mLoadedContent = content
            try {
                videoPlayView.findViewById<ImageView>(R.id.iv_video_cover)
                    .loadImage(ProductPageHelper.getVideoCoverUrl(content))
                // Loads the new cover directly into the cover image, then hands the new play URL
                // to the existing player instead of building a new one.
                videoPlayView.onNewIntent(ProductPageHelper.getVideoPlayUrl(content), "", true)
            } catch (e: JSONException) {
                PhX.log().d(TAG, "product video viewHolder json error:${e.message}")
            }
        }

        /**
         * 设备方向改变回调
         *
         * @param newConfig 设备方向
         * @param isFullScreen 是否全屏
         */
        override fun onConfigureChanged(newConfig: Configuration, isFullScreen: Boolean) {
            videoPlayView.configurationChanged(isFullScreen)
        }

        /**
         * 返回销毁回调
         */
        override fun onDestroy() {
            videoPlayView.onDestroy()
            // This clears the adapter's shared page map. Afterwards getItemCount is 0, onPause no
            // longer finds a video page, and onProductPageChanged ignores every index.
            mSparseArray.clear()
        }

        /**
         * 恢复回调
         */
        override fun onResume() {

        }

        /**
         * 暂停回调
         */
        override fun onPause() {
            // Pauses only when the page last reported by onProductPageChanged is the video page.
            if (VIDEO == mSparseArray[mIndicatorPos]) {
                videoPlayView.play(false)
            }
        }

        /**
         * 产品页滑动切页
         */
        override fun onProductPageChanged(indicatorPos: Int) {
            // Indexes past the last page are ignored and leave mIndicatorPos unchanged. An index
            // is looked up as a key, so with only an image page, index 0 finds no VIDEO entry and
            // the player is paused.
            if (indicatorPos >= mSparseArray.size()) {
                return
            }
            mIndicatorPos = indicatorPos

            if (VIDEO == mSparseArray[indicatorPos]) {
                // 切换到视频
                videoPlayView.play(true)
            } else {
                videoPlayView.play(false)
            }
        }
    }

    /**
     * 图片ViewHolder
     *
     */
    inner class ImageProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mIvImageProduct: ImageView = itemView.findViewById(R.id.iv_image_cover)

        fun toLargeImage(position: Int) {
            PhX.log().d(TAG, "clickProduct pos:$position")
            // Only the stored mImageUrl is sent, not anything tied to the clicked position. The
            // event is posted before LargeImageActivity is started.
            val item = LargeImageEvent.ImageInfo(1, mImageUrl, null)
            PhX.events().send(LargeImageEvent(item))
            ActivityManager.start(LargeImageActivity::class.java)
        }
    }

    /**
     * VideoProductViewHolder implements this and registers itself with ProductVideoActivity in its
     * init, so calls on the activity side reach the player.
     */
    interface OnProductVideoPageListener {
        /**
         * 更改设备方向回调
         *
         * @param newConfig 设备方向
         * @param isFullScreen 是否全屏
         */
        fun onConfigureChanged(newConfig: Configuration, isFullScreen: Boolean)

        /**
         * 返回销毁回调
         */
        fun onDestroy()

        /**
         * 恢复回调
         */
        fun onResume()

        /**
         * 暂停回调
         */
        fun onPause()

        /**
         * 产品页滑动切页
         */
        fun onProductPageChanged(indicatorPos: Int)
    }

    /**
     * 设置视频数据
     *
     * @param videoDetail 视频数据
     */
    fun setData(videoDetail: VideoResourceDetail) {
        // Both maps are cleared first so pages from an earlier call do not survive when the new
        // data lacks them.
        mSparseArray.clear()
        mCoverImgSa.clear()

        // 视频与封面数据
        val remoteContent = videoDetail.content?.takeIf { it.isNotBlank() } ?: "{}"
        // A blank remote content is parsed as an empty object, so local data fills both arrays.
        // 优先解析远程content，无则取本地数据
        initLocalContent()

        // Remote values win and local values fill only the keys the remote JSON lacks. Remote
        // {"image":"u"} with local video "v" gives both pages, an item count of 2, and video at
        // position 0.
        try {
            PhX.log().d(TAG, "remoteContent:$remoteContent")
            val jsonObject = JSONObject(remoteContent)
            var videoContent = jsonObject.optString(VIDEO)
            if (videoContent.isEmpty()) {
                videoContent = mVideoContent ?: ""
            }
            if (videoContent.isNotEmpty()) {
                // The page entry is recorded before the cover URL is parsed; a JSONException from
                // the helper lands in the catch below.
                mSparseArray.put(0, VIDEO)
                mVideoContentObj = videoContent
                val videoUrl = ProductPageHelper.getVideoCoverUrl(videoContent)
                mCoverImgSa.put(0, videoUrl)
            }
            var imageUrl = jsonObject.optString(IMAGE)
            if (imageUrl.isEmpty()) {
                imageUrl = mImageContent ?: ""
            }
            if (imageUrl.isNotEmpty()) {
                // For the image page the image URL doubles as its own cover in mCoverImgSa.
                mSparseArray.put(1, IMAGE)
                mImageUrl = imageUrl
                mCoverImgSa.put(1, imageUrl)
            }
            PhX.log().d(TAG, "SparseArray:$mSparseArray,CoverImgSa:$mCoverImgSa")
        } catch (e: JSONException) {
            PhX.log().e(TAG, "videoContent json error:${e.message}")
        }
        // 更新adapter
        notifyDataSetChanged()
    }
}
