/*
 * Wraps the WeChat OpenSDK to share links, text, images and videos. registerApp must run first to
 * create the IWXAPI kept in api. wxShare builds a media object for the requested type, wraps it in
 * a message and request, and sends it. directWebShare is a shortcut that checks installation and
 * builds a logo thumbnail before handing off to wxShare. One instance from getInstance holds api,
 * and unregisterApp clears it.
 */
package com.huawei.partner360phone.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360phone.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXShareManager {
    private var api: IWXAPI? = null

    companion object{
        private const val TAG = "WXShareManager"
        /**
         * Created on the first getInstance call, without any locking.
         */
        private var sharedInstance: WXShareManager? = null
        private const val PKG_WECHAT = "com.tencent.mm"
        fun getInstance(): WXShareManager {
            if (sharedInstance == null) {
                sharedInstance = WXShareManager()
            }
            return sharedInstance!!
        }
    }

    /**
     * Builds a transaction id from the type prefix followed by the current time in milliseconds,
     * such as webPage plus the millis; a null type gives the time alone.
     */
    private fun buildTransaction(type: String?): String? {
        return if (type == null) System.currentTimeMillis()
            .toString() else type + System.currentTimeMillis()
    }

    /**
     * Scans every installed package for the WeChat package name, independent of any registered
     * api.
     */
    private fun checkWxAppInstalled(context: Context): Boolean {
        val packageInfo = context.packageManager.getInstalledPackages(0)
        for (info in packageInfo) {
            if (PKG_WECHAT == info.packageName) {
                return true
            }
        }
        return false
    }

    fun directWebShare(context : Context, webPageUrl: String, scene : Int, shareTitle: String? = null) {
        PhX.log().i(TAG, "QuickShare  webPageUrl:$webPageUrl,scene:$scene,shareTitle:$shareTitle")
        if (!isWxAppInstalled(context)) {
            CommonUtils.showToast(context, R.string.no_share_app, 3500)
            return
        }
        // A null, empty or blank title falls back to the app name string.
        val title = if (shareTitle.isNullOrBlank()) {
            context.resources.getString(R.string.partner_app_name)
        } else {
            shareTitle
        }
        val drawable = BitmapFactory.decodeResource(context.resources, R.drawable.share_logo)
        // The logo is scaled to 150 by 150 for the thumbnail, and the full-size bitmap is recycled
        // once its scaled copy exists.
        val bitmp = Bitmap.createScaledBitmap(drawable, 150, 150, true)
        val imageData = FileUtil.bmpToByteArray(bitmp)
        drawable.recycle()
        wxShare(WXMediaMessage.IMediaObject.TYPE_URL, scene, title, null, null, webPageUrl, null, null, imageData)
    }

    /**
     * Without an api, only the package scan decides. With one, the SDK's own installed check must
     * pass and its supported API level must reach the fixed minimum; otherwise the package scan
     * decides.
     */
    fun isWxAppInstalled(context: Context): Boolean {
        return if (api == null) {
            checkWxAppInstalled(context)
        } else {
            if (api?.isWXAppInstalled == true && api!!.wxAppSupportAPI >= 620756998) true
            else checkWxAppInstalled(context)
        }
    }

    fun registerApp(context: Context) {
        val appId: String = context.resources.getString(R.string.app_id)
        // An existing api is reused, but registerApp is still called on it each time.
        api = api ?: WXAPIFactory.createWXAPI(context, appId, false)
        api?.registerApp(appId)
    }

    fun unregisterApp() {
        api?.unregisterApp()
        api = null
    }

    @Suppress("LongParameterList")
    fun wxShare(
        type: Int = WXMediaMessage.IMediaObject.TYPE_URL,
        scene: Int = SendMessageToWX.Req.WXSceneSession, title: String? = null, text: String? = null,
        description: String? = null, webpageUrl: String? = null, videoUrl: String? = null,
        userOpenId: String? = null, thumbData: ByteArray = ByteArray(0)
    ) {
        // If registerApp has not run, the share is logged and dropped.
        if (api == null) {
            PhX.log().e(TAG, "Share failure, api is null")
            return
        }
        // Types not listed below keep this empty web page object and a webPage transaction.
        var mediaObject: WXMediaMessage.IMediaObject = WXWebpageObject()
        var transaction = buildTransaction("webPage")
        when (type) {
            WXMediaMessage.IMediaObject.TYPE_TEXT -> {
                mediaObject = WXTextObject()
                mediaObject.text = text
                transaction = buildTransaction("text")
            }
            WXMediaMessage.IMediaObject.TYPE_IMAGE -> {
                // No image data is set on this object here.
                mediaObject = WXImageObject()
                transaction = buildTransaction("img")
            }
            WXMediaMessage.IMediaObject.TYPE_VIDEO -> {
                mediaObject = WXVideoObject()
                transaction = buildTransaction("video")
                mediaObject.videoUrl = videoUrl
            }
            // web page share
            WXMediaMessage.IMediaObject.TYPE_URL -> {
                mediaObject = WXWebpageObject()
                mediaObject.webpageUrl = webpageUrl
                transaction = buildTransaction("webPage")
            }
        }
        val msg = WXMediaMessage(mediaObject)
        if (title != null) {
            msg.title = title
        }
        if (description != null) {
            msg.description = description
        }
        // The default empty thumbData leaves the message thumbnail unset.
        if (thumbData.isNotEmpty()) {
            msg.thumbData = thumbData
        }
        val req = SendMessageToWX.Req()
        req.transaction = transaction
        req.message = msg
        req.scene = scene
        // userOpenId is set on the request only when one is given.
        if (userOpenId != null) {
            req.userOpenId = userOpenId
        }
        api!!.sendReq(req)
    }

}
