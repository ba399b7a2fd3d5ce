package com.huawei.partner360phone.util

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.huawei.partner360library.mvvmbean.RealResAttrInfo
import com.huawei.partner360library.mvvmbean.VideoResourceAttrInfo
import com.huawei.partner360library.util.LanguageUtil
import org.json.JSONObject

/**
 * Shared parts of the resource pages: the video content JSON ({"adapt": video url, "jpg": cover
 * url}), the players and the attribute tabs.
 */
object ProductPageHelper {
    /**
     * Track selector of the last player built by initExoPlayer; the quality menu works on it.
     */
    var trackSelector: DefaultTrackSelector? = null
        private set

    /**
     * "" when there is no content yet (a page opened by id only); content that is not JSON throws
     * JSONException.
     */
    fun getVideoPlayUrl(content: String?): String =
        if (content.isNullOrBlank()) "" else JSONObject(content).optString("adapt")

    fun getVideoCoverUrl(content: String?): String =
        if (content.isNullOrBlank()) "" else JSONObject(content).optString("jpg")

    /**
     * Builds and prepares the main player on the view. A web url is played through the video
     * cache of cacheKey (one folder per resource); a local path is read directly.
     */
    fun initExoPlayer(
        context: Context,
        playerView: PlayerView,
        url: String,
        cacheKey: String,
        listener: Player.Listener,
        stateListener: OnPlayerStateListener?,
        autoPlay: Boolean,
        isLoop: Boolean
    ): ExoPlayer {
        var dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(context)
        val cache = if (url.startsWith("http")) VideoCache.getSimpleCache(context, cacheKey) else null
        if (cache != null) {
            dataSourceFactory = CacheDataSource.Factory().setCache(cache)
                .setUpstreamDataSourceFactory(dataSourceFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }
        val selector = DefaultTrackSelector(context)
        trackSelector = selector
        val player = ExoPlayer.Builder(context)
            .setTrackSelector(selector)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .build()
        player.repeatMode = if (isLoop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        return startPlayer(playerView, player, url, listener, stateListener, autoPlay)
    }

    /**
     * Builds and prepares the second ("digital") player that runs beside the main one.
     */
    fun initDigitalPlayer(
        context: Context,
        playerView: PlayerView,
        url: String,
        listener: Player.Listener,
        autoPlay: Boolean
    ): ExoPlayer = startPlayer(playerView, ExoPlayer.Builder(context).build(), url, listener, null, autoPlay)

    private fun startPlayer(
        playerView: PlayerView,
        player: ExoPlayer,
        url: String,
        listener: Player.Listener,
        stateListener: OnPlayerStateListener?,
        autoPlay: Boolean
    ): ExoPlayer {
        playerView.player = player
        player.addListener(listener)
        if (stateListener != null) {
            player.addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    stateListener.onPlayError(error)
                }
            })
        }
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.playWhenReady = autoPlay
        stateListener?.onLoadStart()
        return player
    }

    /**
     * One entry per attribute tab, in the resource's language (langId "" or 1 Chinese, 2 English,
     * other ids from the language JSON, then English): the tab name as title, the first model's
     * template type, the models' texts as description and their file paths (image urls, or the
     * resource ids of product, solution and brochure tabs). Tabs with nothing in them are left out.
     */
    fun getRealAttrInfo(attrList: List<VideoResourceAttrInfo>, langId: String): MutableList<RealResAttrInfo> {
        val id = langId.toIntOrNull() ?: 1
        fun pick(cn: String?, en: String?, json: String?): String? = when (id) {
            1 -> cn
            2 -> en
            else -> LanguageUtil.getLangNameFromJson(json, id) ?: en ?: cn
        }
        val result = mutableListOf<RealResAttrInfo>()
        for (attr in attrList) {
            val models = attr.modelList.orEmpty()
            val texts = models.mapNotNull { pick(it.text, it.textEn, it.langTextJson) }.filter { it.isNotBlank() }
            val paths = models.flatMap {
                val cnPaths = it.filePathList.orEmpty() + listOfNotNull(it.filePath)
                val enPaths = it.filePathEnList.orEmpty() + listOfNotNull(it.filePathEn)
                if (id == 1 || enPaths.isEmpty()) cnPaths else enPaths
            }.filter { it.isNotBlank() }
            val info = RealResAttrInfo(
                templateType = models.firstNotNullOfOrNull { it.templateType },
                attrTitle = pick(attr.tabName, attr.tabNameEn, attr.langTabNameJson),
                attrDesc = texts.joinToString("\n"),
                attrImageUrlList = paths,
                productResInfoList = mutableListOf()
            )
            if (!info.isEmpty()) {
                result.add(info)
            }
        }
        return result
    }

    interface OnPlayerStateListener {
        fun onLoadStart()

        fun onPlayError(error: PlaybackException)
    }
}
