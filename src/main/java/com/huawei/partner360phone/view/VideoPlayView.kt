/*
 * Wraps a main ExoPlayer and an optional second "digital" player in a FrameLayout and keeps the
 * two in step: play, pause, speed and seeks go to both. initPlayer builds the players through
 * ProductPageHelper and passes them two Player.Listener objects. Their state callbacks combine
 * per-player flags into videoIsBuffering and videoIsReady, whose observers toggle the spinner and,
 * once every present player is ready, read the duration and install the gesture handler. The first
 * tracks callback builds the quality list and the item-click handler, and the speed, quality and
 * language lists share one panel and adapter. initPlayer and setLanguageList read resourceId, so
 * setResourceId comes first; onDestroy releases the players and receivers, and onNewIntent resets
 * per-video state and rebuilds the players.
 */
package com.huawei.partner360phone.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Tracks
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.listener.PartnerVolumeChangeObserver
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.LanguageBean
import com.huawei.partner360library.mvvmbean.VideoFeatureBean
import com.huawei.partner360library.util.GsonUtil
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.Partner360OrientationDetector
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360library.util.onClick
import com.huawei.partner360library.util.setExpandTouchDelegate
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.adapter.VideoSpeedAndQualityAdapter
import com.huawei.partner360phone.mvvmApp.listener.ExoPlayerTouchListener
import com.huawei.partner360phone.util.ProductPageHelper
import com.huawei.partner360phone.util.VideoCache
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.Util
import java.util.ArrayList
import java.util.Formatter
import java.util.Locale
import kotlin.properties.Delegates

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * created from code or inflated from XML.
 */
class VideoPlayView @JvmOverloads constructor(context: Context,
                    attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The feature types tag each VideoFeatureBean, so one shared adapter can hold speed, quality
     * or language items and the item click can tell them apart.
     */
    companion object {
        private const val SPEED_FEATURE_TYPE = 0
        private const val QUALITY_FEATURE_TYPE = 1
        private const val LANGUAGE_FEATURE_TYPE = 2
        private const val VIDEO_LATEST_CACHE_TIME = 3000
        private const val TAG = "VideoPlayView"
    }

    /**
     * This one adapter backs the shared choice panel, and the speed, quality and language click
     * handlers replace its data with setData.
     */
    private val videoSpeedAndQualityAdapter by lazy { VideoSpeedAndQualityAdapter() }
    /**
     * onTracksChanged fills this once per loaded video, with one entry per track of the first
     * track group plus a trailing automatic entry; onNewIntent clears it.
     */
    private val qualityList = ArrayList<VideoFeatureBean>()
    private val languageList = ArrayList<VideoFeatureBean>()
    private val mContext = context
    private var mExoPlayer: ExoPlayer? = null
    private var mDigitalExoPlayer: ExoPlayer? = null
    private var mVolumeChangeObserver: PartnerVolumeChangeObserver? = null
    private var mOrientationDetector: Partner360OrientationDetector? = null
    /**
     * This is read only once, at construction, and setVideoQuality applies this value rather than
     * qualityMessage, so a quality picked later in the panel is stored for views built afterwards.
     */
    private val videoQualityMessage = PhxShareUtil.getShareValue("KEY_RESOURCE_QUALITY", "")
    private var languageMessage = ""
    private var speedMessage = context.getString(R.string.video_speed_1_0X)
    private var qualityMessage = ""
    private var resourceId = ""
    private var videoUrl = ""
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * This flag guards onTracksChanged so the quality list and the click handler are built once
     * per load; onNewIntent sets it back to false.
     */
    private var isInitQuality = false
    /**
     * These are per-player flags written by the two Player listeners and the click handlers;
     * videoIsBuffering and videoIsReady are derived from both sets, so the UI follows whichever
     * player is behind.
     */
    private var mIsPlaying = false
    private var mIsBuffering = false
    private var mIsReady = false
    private var mDigitalIsPlaying = false
    private var mDigitalIsBuffering = false
    private var mDigitalIsReady = false
    /**
     * STATE_ENDED sets this and play(true) clears it; while it is set, onResume does not restart
     * playback, so a finished video stays on its cover.
     */
    private var mIsPlayEnd = false
    private var isShowSpeed = false
    private var isShowQuality = false
    private var isShowLanguage = false
    /**
     * This holds the main player position captured when a language is picked; onNewIntent zeroes
     * it only when resetProgress is true.
     */
    private var videoProgress = 0L
    private var listener: VideoPlayViewListener? = null
    private var mRotationAnimation: Animation
    private var mPlayerPause: ImageButton
    private var mPlayerSpeed: TextView
    private var mPlayerQuality: TextView
    private var mPlayerView: MyPlayView
    private var mPlayerDigitalView: MyPlayView
    private var ivVideoBufferLoading: ImageView
    private var flVideoBigPause: FrameLayout
    private var ivVideoCover: ImageView
    var ivHwWatermark: ImageView
    private var flChangeSpeedOrQuality: FrameLayout
    private var mPlayerDigital: ImageButton
    private var mPlayerLanguage: TextView
    private var mPlayerMute: ImageButton
    private var mPlayerFull: ImageButton
    private var timeTv: TextView
    private var timeProgress: ProgressBar
    private var tvVideoAddressError: TextView
    private var llVideoTimeChange: LinearLayout
    private var rvChangeSpeedOrQuality: RecyclerView
    private var ivDoubleSpeed: ImageView

    /**
     * This is the duration in ms, cached when videoIsReady turns true; it stays 0 until then, and
     * onMove reports progress 0 while it is 0.
     */
    private var totalTime = 0L

    /**
     * This is the milliseconds per pixel of drag. A 360000 ms video on a 1080 px wide screen gives
     * 333, so an indexDelay of 300 moves 99900 ms. Integer division makes it 0 when the duration
     * in ms is smaller than the width in pixels, and drags then move nothing.
     */
    private var unitLength = 0L

    /**
     * The observer runs on every assignment, even when the value does not change. On true it
     * caches the duration in totalTime, which the seek gesture uses for progress and clamping, and
     * in unitLength the milliseconds one pixel of drag moves, so a drag across the screen spans it;
     * then it attaches the tap, long press and drag gestures to the player view.
     */
    var videoIsReady: Boolean by Delegates.observable(false) { _, _, isReady ->
        if (isReady) {
            totalTime = mExoPlayer?.duration ?: 0L
            unitLength = totalTime / resources.displayMetrics.widthPixels
            setPlayerTouchListener()
            listener?.hideLoading()
        }
    }

    /**
     * This follows the combined buffering state of both players: true shows and spins the loading
     * image, and false stops the animation before hiding the image.
     */
    var videoIsBuffering: Boolean by Delegates.observable(false) { _, _, isBuffering ->
        if (isBuffering) {
            ivVideoBufferLoading.visibility = View.VISIBLE
            ivVideoBufferLoading.startAnimation(mRotationAnimation)
        } else {
            ivVideoBufferLoading.clearAnimation()
            ivVideoBufferLoading.visibility = View.GONE
        }
    }

    /**
     * The list is ordered fastest first. The item click compares featureMessages against these
     * same string resources to choose the rate.
     */
    private val speedList = arrayListOf(
        VideoFeatureBean(SPEED_FEATURE_TYPE, context.getString(R.string.video_speed_2_0X)),
        VideoFeatureBean(SPEED_FEATURE_TYPE, context.getString(R.string.video_speed_1_5X)),
        VideoFeatureBean(SPEED_FEATURE_TYPE, context.getString(R.string.video_speed_1_0X)),
        VideoFeatureBean(SPEED_FEATURE_TYPE, context.getString(R.string.video_speed_0_5X)))

    init {
        mRotationAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_anim)

        // The button shows the stored quality label, or the automatic label when nothing has been
        // stored under that key.
        qualityMessage = videoQualityMessage
        if (videoQualityMessage == "") qualityMessage = context.getString(
            R.string.video_quality_automatic)

        // The layout is inflated with this view as its parent and attached, so every findViewById
        // below searches the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_video_content, this)
        mPlayerPause = findViewById(R.id.exo_play_pause)
        mPlayerDigital = findViewById(R.id.exo_digital_human)
        mPlayerLanguage = findViewById(R.id.exo_language)
        mPlayerSpeed = findViewById(R.id.exo_speed)
        mPlayerQuality = findViewById(R.id.exo_quality)
        mPlayerMute = findViewById(R.id.exo_mute)
        mPlayerFull = findViewById(R.id.exo_full)
        timeTv = findViewById(R.id.tv_video_time_change)
        timeProgress = findViewById(R.id.progress_video_time_change)
        mPlayerView = findViewById(R.id.play_view)
        mPlayerDigitalView = findViewById(R.id.play_view_digital_human)
        ivVideoBufferLoading = findViewById(R.id.iv_video_buffer_loading)
        tvVideoAddressError = findViewById(R.id.tv_video_address_error)
        flVideoBigPause = findViewById(R.id.fl_video_big_pause)
        ivVideoCover = findViewById(R.id.iv_video_cover)
        llVideoTimeChange = findViewById(R.id.ll_video_time_change)
        ivHwWatermark = findViewById(R.id.iv_hw_watermark)
        ivDoubleSpeed = findViewById(R.id.iv_double_speed)
        flChangeSpeedOrQuality = findViewById(R.id.fl_change_speed_or_quality)
        rvChangeSpeedOrQuality = findViewById(R.id.rv_change_speed_or_quality)
        rvChangeSpeedOrQuality.layoutManager =
            LinearLayoutManager(rvChangeSpeedOrQuality.context, RecyclerView.VERTICAL, false)
        rvChangeSpeedOrQuality.adapter = videoSpeedAndQualityAdapter
        rvChangeSpeedOrQuality.setHasFixedSize(true)
        mPlayerQuality.text = qualityMessage

        // Every control is wired once here. The handlers read the player fields when clicked, so
        // they act on players created later by initPlayer.
        setPauseOrPlayClick()
        setDigitalClick()
        setLanguageClick()
        setSpeedClick()
        setQualityClick()
        setBigPauseClick()
        mPlayerFull.setExpandTouchDelegate(10)
        mPlayerFull.onClick {
            listener?.onFullPlayerClick()
        }
        mPlayerMute.onClick {
            // Mute is toggled on the music stream, and the mute state is then read back from
            // AudioManager rather than inverting the icon, so the icon follows the system state.
            val audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_TOGGLE_MUTE, 0)
            setMuteImage(audioManager.isStreamMute(AudioManager.STREAM_MUSIC))
        }
    }

    private fun setBigPauseClick() {
        flVideoBigPause.onClick {
            play(true)
        }
    }

    private fun setDigitalClick() {
        mPlayerDigital.onClick {
            // This only shows or hides the second player's view; nothing here changes that
            // player's playback.
            if (mPlayerDigitalView.visibility == View.VISIBLE) {
                mPlayerDigitalView.visibility = View.GONE
            } else {
                mPlayerDigitalView.visibility = View.VISIBLE
            }
        }
    }

    private fun setLanguageClick() {
        mPlayerLanguage.onClick {
            // The three panel buttons share flChangeSpeedOrQuality. A second click on the same
            // button hides the panel, and a click on another button swaps the adapter data and
            // marks only that list as shown. The visibility check covers a panel that a tap or
            // rotation has hidden while the flag is still true, and in that case the panel
            // reopens.
            if (isShowLanguage && flChangeSpeedOrQuality.visibility == View.VISIBLE) {
                flChangeSpeedOrQuality.visibility = View.GONE
                isShowLanguage = false
            } else {
                videoSpeedAndQualityAdapter.setData(languageList)
                flChangeSpeedOrQuality.visibility = View.VISIBLE
                isShowLanguage = true
                isShowSpeed = false
                isShowQuality = false
            }
        }
    }

    private fun setMuteImage(isMute: Boolean) {
        if (isMute) {
            mPlayerMute.setBackgroundResource(R.drawable.mute)
        } else {
            mPlayerMute.setBackgroundResource(R.drawable.unmuted)
        }
    }

    private fun setPauseOrPlayClick() {
        mPlayerPause.onClick {
            // mIsPlaying is refreshed from the player at click time before toggling. With no
            // player it counts as paused, so the click calls play(true).
            mIsPlaying = mExoPlayer?.isPlaying ?: false
            play(!mIsPlaying)
        }
    }

    private fun setQualityClick() {
        mPlayerQuality.onClick {
            // This follows the same toggle rule as the language button, with the quality list.
            if (isShowQuality && flChangeSpeedOrQuality.visibility == View.VISIBLE) {
                flChangeSpeedOrQuality.visibility = View.GONE
                isShowQuality = false
            } else {
                videoSpeedAndQualityAdapter.setData(qualityList)
                flChangeSpeedOrQuality.visibility = View.VISIBLE
                isShowQuality = true
                isShowSpeed = false
                isShowLanguage = false
            }
        }
    }

    private fun setSpeedClick() {
        mPlayerSpeed.onClick {
            // This follows the same toggle rule as the language button, with the fixed speed list.
            if (isShowSpeed && flChangeSpeedOrQuality.visibility == View.VISIBLE) {
                flChangeSpeedOrQuality.visibility = View.GONE
                isShowSpeed = false
            } else {
                videoSpeedAndQualityAdapter.setData(speedList)
                flChangeSpeedOrQuality.visibility = View.VISIBLE
                isShowSpeed = true
                isShowQuality = false
                isShowLanguage = false
            }
        }
    }

    /**
     * The quality stored at construction becomes an override on renderer 0, group 0, of
     * mappedTrackInfo: 360P picks track 0, 480P track 1, 720P track 2 and 1080P track 3, so the
     * track order decides which stream each label gets. Any other label, including automatic, only
     * clears overrides. Without a trackSelector nothing is applied.
     */
    private fun setVideoQuality(mappedTrackInfo: TrackGroupArray) {
        val parametersBuilder = trackSelector?.buildUponParameters()
        val qualityMessage = videoQualityMessage
        val selectionOverride = when (qualityMessage) {
            mContext.getString(R.string.video_quality_360P) -> DefaultTrackSelector.SelectionOverride(0, 0)
            mContext.getString(R.string.video_quality_480P) -> DefaultTrackSelector.SelectionOverride(0, 1)
            mContext.getString(R.string.video_quality_720P) -> DefaultTrackSelector.SelectionOverride(0, 2)
            mContext.getString(R.string.video_quality_1080P) -> DefaultTrackSelector.SelectionOverride(0, 3)
            else -> {
                null
            }
        }
        // Overrides are cleared first, so an override left from an earlier video does not survive
        // next to the new one.
        parametersBuilder?.clearSelectionOverrides()
        if (selectionOverride != null) {
            parametersBuilder?.setSelectionOverride(0,
                mappedTrackInfo,
                selectionOverride)
        }
        if (parametersBuilder != null) {
            trackSelector?.setParameters(parametersBuilder)
        }
    }

    /**
     * Any open choice panel is closed. Landscape hides the speed and quality buttons and portrait
     * shows them again, while the full-screen button changes its drawable to match.
     */
    fun configurationChanged(landscape: Boolean) {
        if (flChangeSpeedOrQuality.visibility != View.GONE) {
            flChangeSpeedOrQuality.visibility = View.GONE
        }
        if (landscape) {
            mPlayerFull.setBackgroundResource(R.drawable.landscape)
            if (mPlayerSpeed.visibility != View.GONE) mPlayerSpeed.visibility = View.GONE
            if (mPlayerQuality.visibility != View.GONE) mPlayerQuality.visibility = View.GONE
        } else {
            mPlayerFull.setBackgroundResource(R.drawable.portrait)
            if (mPlayerSpeed.visibility != View.VISIBLE) mPlayerSpeed.visibility = View.VISIBLE
            if (mPlayerQuality.visibility != View.VISIBLE) mPlayerQuality.visibility = View.VISIBLE
        }
    }

    fun getIvWatermark(): ImageView {
        return ivHwWatermark
    }

    fun getSpeedList(): ArrayList<VideoFeatureBean> {
        return speedList
    }

    /**
     * This is the counterpart of showAddressError: the player surface comes back and the error
     * text is hidden.
     */
    fun hideAddressError() {
        if (mPlayerView.visibility != View.VISIBLE) mPlayerView.visibility = View.VISIBLE
        if (tvVideoAddressError.visibility != View.GONE) tvVideoAddressError.visibility = View.GONE
    }

    /**
     * This registers the volume receiver and enables the orientation detector. Both are created
     * only when null, so repeated calls reuse the same objects, and onDestroy unregisters and
     * nulls them. The context must be an Activity, or the cast throws ClassCastException.
     */
    fun initListener() {
        if (mVolumeChangeObserver == null) {
            mVolumeChangeObserver = PartnerVolumeChangeObserver(mContext)
        }
        mVolumeChangeObserver?.apply {
            setVolumeChangeListener { volume ->
                PhX.log().d(TAG, "VolumeChange volume-->$volume")
                setMuteImage(volume <= 0)
            }
        }
        var currentMusicVolume = 0
        mVolumeChangeObserver?.apply { currentMusicVolume = getCurrentMusicVolume() }
        mVolumeChangeObserver?.registerReceiver()
        // The icon is set from the volume read just before, with 0 or less counted as muted, the
        // same rule the change listener applies.
        setMuteImage(currentMusicVolume <= 0)
        if (mOrientationDetector == null) {
            mOrientationDetector = Partner360OrientationDetector(mContext as Activity)
        }
        if (mOrientationDetector?.canDetectOrientation() == true) {
            mOrientationDetector?.enable()
        } else {
            mOrientationDetector?.disable()
        }
    }

    /**
     * A null url keeps the previous videoUrl. The cover and the second player are set up only for
     * non-empty strings, so a call without digitalUrl leaves mDigitalExoPlayer as it was.
     * resourceId is passed to the player helper, and trackSelector is taken from ProductPageHelper
     * after initExoPlayer returns.
     */
    fun initPlayer(
        url: String?,
        digitalUrl: String?,
        coverUrl: String? = "",
        autoPlay: Boolean = true,
    ) {
        if (url != null) {
            videoUrl = url
        }
        if (coverUrl != null && coverUrl.isNotEmpty()) ivVideoCover.loadImage(coverUrl)
        if (digitalUrl != null && digitalUrl.isNotEmpty()) {
            mDigitalExoPlayer = ProductPageHelper.initDigitalPlayer(mContext,
                mPlayerDigitalView,
                digitalUrl,
                mDigitalPlayerListener,
                autoPlay)
        }
        mExoPlayer = ProductPageHelper.initExoPlayer(mContext,
            mPlayerView,
            videoUrl,
            resourceId,
            mPlayerListener,
            null,
            autoPlay,
            false)
        trackSelector = ProductPageHelper.trackSelector
    }

    /**
     * Both players are released and nulled, so later calls on this view fall through the safe
     * calls. The volume receiver is then unregistered and the orientation detector disabled.
     */
    fun onDestroy() {
        VideoCache.releaseCache()
        mExoPlayer?.release()
        mExoPlayer = null
        mDigitalExoPlayer?.release()
        mDigitalExoPlayer = null
        mVolumeChangeObserver?.unregisterReceiver()
        mVolumeChangeObserver = null
        mOrientationDetector?.disable()
        mOrientationDetector = null
    }

    /**
     * All per-video state is reset before the new URLs load: the quality list, the ready flags,
     * the panel, and the second player's button icon and view. Setting videoIsReady to false runs
     * its observer, which does nothing for false. When both players exist and have playWhenReady
     * true, it goes straight to initPlayer. Otherwise, including when there is no second player,
     * it releases both players first.
     */
    fun onNewIntent(url: String?, digitalUrl: String?, resetProgress: Boolean) {
        if (url != null) {
            videoUrl = url
        }
        if (resetProgress) videoProgress = 0
        mPlayerDigital.setBackgroundResource(R.mipmap.ic_video_digital)
        if (mPlayerDigitalView.visibility != View.GONE) mPlayerDigitalView.visibility = View.GONE
        qualityList.clear()
        isInitQuality = false
        mIsReady = false
        mDigitalIsReady = false
        videoIsReady = false
        if (flChangeSpeedOrQuality.visibility == View.VISIBLE) {
            flChangeSpeedOrQuality.visibility = View.GONE
        }
        if (mExoPlayer?.playWhenReady == true && mDigitalExoPlayer?.playWhenReady == true) {
            initPlayer(videoUrl, digitalUrl)
            return
        }
        mExoPlayer?.release()
        mExoPlayer = null
        mDigitalExoPlayer?.release()
        mDigitalExoPlayer = null
        initPlayer(videoUrl, digitalUrl)
    }

    fun onResume() {
        // Playback resumes only if it was not playing and has not reached the end.
        if (!mIsPlaying && !mIsPlayEnd) play(true)
    }

    /**
     * With true, each player whose playWhenReady is false is prepared and set to play before
     * play() is called. A null player yields true from the elvis operator, so it skips that step
     * and the safe calls do nothing. The button gets the play drawable while playing and the pause
     * drawable while paused, and the big pause overlay shows only when paused.
     */
    fun play(boolean: Boolean) {
        if (boolean) {
            mIsPlayEnd = false
            val isTwoEnd = mDigitalExoPlayer?.playWhenReady ?: true
            if (!isTwoEnd) {
                mDigitalExoPlayer?.prepare()
                mDigitalExoPlayer?.playWhenReady = true
            }
            val isOneEnd = mExoPlayer?.playWhenReady ?: true
            if (!isOneEnd) {
                mExoPlayer?.prepare()
                mExoPlayer?.playWhenReady = true
            }
            mExoPlayer?.play()
            mDigitalExoPlayer?.play()
            mPlayerPause.setBackgroundResource(R.drawable.play)
        } else {
            mExoPlayer?.pause()
            mDigitalExoPlayer?.pause()
            mPlayerPause.setBackgroundResource(R.drawable.pause)
        }
        flVideoBigPause.visibility = if (!boolean) View.VISIBLE else View.GONE
    }

    /**
     * One click handler serves all three lists. groups is the single-group array built in
     * onTracksChanged and serves as renderer 0's track groups for quality overrides. It is
     * installed only from that callback, so the list items get this handler after the first tracks
     * callback.
     */
    fun setAdapterItemClick(groups: TrackGroupArray) {
        videoSpeedAndQualityAdapter.setOnItemClickListener(object :
            BindingRecyclerViewAdapter.OnItemClickListener<VideoFeatureBean> {
            override fun onItemClick(view: View, position: Int, t: VideoFeatureBean) {
                if (flChangeSpeedOrQuality.visibility != View.GONE) {
                    flChangeSpeedOrQuality.visibility = View.GONE
                }
                when (t.featureType) {
                    SPEED_FEATURE_TYPE -> {
                        speedMessage = t.featureMessages
                        // Both players get the same rate. Choosing 1.0X puts the plain speed label
                        // on the button instead of a rate.
                        when (t.featureMessages) {
                            context.getString(R.string.video_speed_2_0X) -> {
                                mExoPlayer?.setPlaybackParameters(PlaybackParameters(2f))
                                mDigitalExoPlayer?.setPlaybackParameters(PlaybackParameters(2f))
                                mPlayerSpeed.text = context.getString(R.string.video_speed_2_0X)
                            }

                            context.getString(R.string.video_speed_1_5X) -> {
                                mExoPlayer?.setPlaybackParameters(PlaybackParameters(1.5f))
                                mDigitalExoPlayer?.setPlaybackParameters(PlaybackParameters(1.5f))
                                mPlayerSpeed.text = context.getString(R.string.video_speed_1_5X)
                            }

                            context.getString(R.string.video_speed_1_0X) -> {
                                mExoPlayer?.setPlaybackParameters(PlaybackParameters(1f))
                                mDigitalExoPlayer?.setPlaybackParameters(PlaybackParameters(1f))
                                mPlayerSpeed.text = context.getString(R.string.video_speed)
                            }

                            context.getString(R.string.video_speed_0_5X) -> {
                                mExoPlayer?.setPlaybackParameters(PlaybackParameters(0.5f))
                                mDigitalExoPlayer?.setPlaybackParameters(PlaybackParameters(0.5f))
                                mPlayerSpeed.text = context.getString(R.string.video_speed_0_5X)
                            }
                        }

                    }

                    QUALITY_FEATURE_TYPE -> {
                        qualityMessage = t.featureMessages
                        mPlayerQuality.text = t.featureMessages
                        PhxShareUtil.putShareValue("KEY_RESOURCE_QUALITY", t.featureMessages)
                        val parametersBuilder = trackSelector?.buildUponParameters()
                        parametersBuilder?.clearSelectionOverrides()
                        // The last item is the automatic quality option
                        if (position == videoSpeedAndQualityAdapter.itemCount - 1) {
                            // Automatic clears every override and turns off forcing the highest
                            // bitrate, which leaves the choice to the track selector.
                            parametersBuilder?.setForceHighestSupportedBitrate(false)
                        } else {
                            // Position n maps to track n of group 0 because onTracksChanged added
                            // one entry per track in order. With tracks labelled 360P and 720P,
                            // the list is 360P, 720P, automatic: position 1 overrides with track
                            // 1, and position 2 only clears overrides.
                            val selectionOverride = DefaultTrackSelector.SelectionOverride(0, position)
                            parametersBuilder?.setSelectionOverride(0, groups, selectionOverride)
                        }
                        parametersBuilder?.let {
                            trackSelector?.setParameters(it)
                        }
                    }

                    LANGUAGE_FEATURE_TYPE -> {
                        languageMessage = t.featureMessages
                        // The current position is saved, and the chosen language bean is stored as
                        // JSON. A boolean string resource decides whether it goes under one shared
                        // key or under this resourceId. The language id is then sent as a local
                        // broadcast; this handler does not reload the video itself.
                        videoProgress = mExoPlayer?.getCurrentPosition() ?: 0
                        if (mContext.getString(R.string.user_unified_language).toBoolean()) {
                            PhxShareUtil.putShareValue("KEY_RESOURCE_LANGUAGE",
                                GsonUtil.beanToString(t.languageBean))
                        } else {
                            PhxShareUtil.putShareValue(resourceId, GsonUtil.beanToString(t.languageBean))
                        }
                        val intent = Intent("com.huawei.partner360.CHANGE_LANGUAGE")
                        intent.putExtra("LANGUAGE_ID", t.languageBean?.langId)
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
                    }

                    else -> {}
                }
            }
        })
    }

    /**
     * languageList is rebuilt, and the label to show is chosen in three steps: the language stored
     * for resourceId, else a bean chosen from the system locale, else the first entry. Names come
     * from langNameCn on a Chinese system and from langNameEn otherwise. The last step reads index
     * 0, so the list must not be empty when neither earlier step matches.
     */
    fun setLanguageList(languages: List<LanguageBean>) {
        val localLanguageBean = PhxShareUtil.getLocalLanguage(resourceId)
        languageList.clear()
        var isFindLocalLanguage = false
        val isChinese = LanguageUtil.isSystemChinese()
        languages.forEach {
            val languageName = if (isChinese) it.langNameCn else it.langNameEn
            if (localLanguageBean.langId == it.langId) {
                isFindLocalLanguage = true
                languageMessage = languageName
                mPlayerLanguage.text = languageName
            }
            val languageBean = VideoFeatureBean(LANGUAGE_FEATURE_TYPE, languageName, it)
            languageList.add(languageBean)
        }
        if (!isFindLocalLanguage) {
            val systemLanguage = LanguageUtil.getLocaleName()
            // Only langId is used from this fallback bean, and it is matched against the given
            // list, whose own name fields are shown. simple_chinese and es map to fixed beans, and
            // every other locale maps to an English bean.
            val languageBean = when (systemLanguage) {
                "simple_chinese" -> LanguageBean(1, "简体中文", "简体中文")
                "es" -> LanguageBean(6, "Español", "Español")
                else -> LanguageBean(2, "English", "English")
            }
            languages.forEach {
                if (languageBean.langId == it.langId) {
                    isFindLocalLanguage = true
                    val languageName = if (isChinese) it.langNameCn else it.langNameEn
                    languageMessage = languageName
                    mPlayerLanguage.text = languageName
                }
            }
            if (!isFindLocalLanguage) {
                val defaultName = if (isChinese) {
                    languages[0].langNameCn
                } else {
                    languages[0].langNameEn
                }
                languageMessage = defaultName
                mPlayerLanguage.text = defaultName
            }
        }
    }

    fun setOnPlayViewCallback(videoListener: VideoPlayViewListener) {
        this.listener = videoListener
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setPlayerTouchListener() {
        var moveMillisecond: Long? = 0
        mPlayerView.setOnTouchListener(ExoPlayerTouchListener
            .ExoPlayerTouchListener(object : ExoPlayerTouchListener.PlayViewTouchCallback {
                override fun onClick() {
                    if (flChangeSpeedOrQuality.visibility == View.VISIBLE) {
                        flChangeSpeedOrQuality.visibility = View.GONE
                    }
                }

                // A double tap only pauses; it never resumes playback.
                override fun onDoubleClick() {
                    mIsPlaying = this@VideoPlayView.mExoPlayer?.isPlaying ?: false
                    if (mIsPlaying) play(false)
                }

                // The 2x badge is shown, but the speed doubles only while playing. With a second
                // player, both must be playing, so the two never run at different rates.
                override fun onLongClick() {
                    if (ivDoubleSpeed.visibility != VISIBLE) ivDoubleSpeed.visibility = VISIBLE
                    mIsPlaying = mExoPlayer?.isPlaying ?: false
                    mDigitalIsPlaying = mDigitalExoPlayer?.isPlaying ?: false
                    if (mDigitalExoPlayer == null) {
                        if (mIsPlaying) mExoPlayer?.setPlaybackParameters(PlaybackParameters(2f))
                    } else {
                        if (mIsPlaying && mDigitalIsPlaying) {
                            mExoPlayer?.setPlaybackParameters(PlaybackParameters(2f))
                            mDigitalExoPlayer?.setPlaybackParameters(PlaybackParameters(2f))
                        }
                    }
                }

                // Both players return to 1x, not to a rate picked from the speed list.
                override fun onLongClickEnd() {
                    if (ivDoubleSpeed.visibility != GONE) ivDoubleSpeed.visibility = GONE
                    mExoPlayer?.setPlaybackParameters(PlaybackParameters(1f))
                    mDigitalExoPlayer?.setPlaybackParameters(PlaybackParameters(1f))
                }

                override fun onMove(indexDelay: Int) {
                    if (llVideoTimeChange.visibility != VISIBLE) llVideoTimeChange.visibility = VISIBLE
                    // The target is the current position plus indexDelay times unitLength. At
                    // 60000 ms with unitLength 333 and indexDelay 300, it is 159900 ms; for a
                    // 360000 ms video, progress is 159900*100/360000 = 44. A target outside
                    // 0..totalTime only changes the text, and onMoveEnd does the clamping.
                    val millisecondDelay = unitLength * indexDelay
                    if (mExoPlayer != null) {
                        moveMillisecond = mExoPlayer?.getCurrentPosition()?.plus(millisecondDelay)
                        timeProgress.progress = if (totalTime > 0) moveMillisecond?.times(100)?.div(totalTime)?.toInt()!! else 0
                        val mFormatBuilder = StringBuilder()
                        val mFormatter = Formatter(mFormatBuilder, Locale.getDefault())
                        val currentPosition =
                            Util.getStringForTime(mFormatBuilder, mFormatter, moveMillisecond!!)
                        val endPosition = Util.getStringForTime(mFormatBuilder, mFormatter, totalTime)
                        if (moveMillisecond != null) {
                            // Below 0 the start text is shown, past the end the end text with the
                            // duration twice, and otherwise the target and duration.
                            if (moveMillisecond!! < 0) timeTv.text =
                                String.format(mContext.getString(R.string.video_time_start), endPosition)
                            else if (moveMillisecond!! > totalTime)
                                timeTv.text = String.format(
                                    mContext.getString(R.string.video_time_end),
                                    endPosition,
                                    endPosition)

                            else
                                timeTv.text = String.format(mContext.getString(R.string.video_time_changing),
                                    currentPosition,
                                    endPosition)
                        }
                    }
                }

                // The target is clamped into 0..totalTime before both players seek, so -5000 seeks
                // to 0 and totalTime+2000 seeks to totalTime. The players then go back to 1x and
                // the 2x badge is hidden, which also ends a long press that overlapped the drag.
                override fun onMoveEnd() {
                    if (llVideoTimeChange.visibility != GONE) llVideoTimeChange.visibility = GONE
                    if (moveMillisecond != null && moveMillisecond!! < 0) {
                        mExoPlayer?.seekTo(0)
                        mDigitalExoPlayer?.seekTo(0)
                    } else if (moveMillisecond != null &&
                        moveMillisecond!! > totalTime) {
                        mExoPlayer?.seekTo(totalTime)
                        mDigitalExoPlayer?.seekTo(totalTime)
                    } else {
                        moveMillisecond?.let {
                            mExoPlayer?.seekTo(it)
                            mDigitalExoPlayer?.seekTo(it)
                        }
                    }
                    mExoPlayer?.setPlaybackParameters(PlaybackParameters(1f))
                    mDigitalExoPlayer?.setPlaybackParameters(PlaybackParameters(1f))
                    if (ivDoubleSpeed.visibility != GONE) ivDoubleSpeed.visibility = GONE
                }
            }))
    }

    fun setResourceId(resourceId: String) {
        this.resourceId = resourceId
    }

    /**
     * The player surface is removed from layout and the address error text is shown;
     * hideAddressError reverses this.
     */
    fun showAddressError() {
        if (mPlayerView.visibility != View.GONE) mPlayerView.visibility = View.GONE
        if (tvVideoAddressError.visibility != View.VISIBLE) tvVideoAddressError.visibility = View.VISIBLE
    }

    fun visibleOrGoneLanguageView(boolean: Boolean) {
        mPlayerLanguage.visibility = if (boolean) View.VISIBLE else View.GONE
    }

    /**
     * Host callbacks cover full-screen clicks and loading state; hideLoading is called when
     * videoIsReady becomes true.
     */
    interface VideoPlayViewListener {
        fun onFullPlayerClick()
        fun showLoading()
        fun hideLoading()
    }

    /**
     * Properties initialize in declaration order, so this is still null while init runs;
     * initPlayer passes it to the player and must run only after construction.
     */
    private val mPlayerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    PhX.log()
                        .d(TAG,
                            "mPlayerListener onPlaybackStateChanged ===> playbackState: STATE_BUFFERING")
                    mIsBuffering = true
                    // The flag is ORed with the other player's flag, so the spinner stays until
                    // neither player is buffering.
                    videoIsBuffering = mIsBuffering || mDigitalIsBuffering
                }

                Player.STATE_READY -> {
                    PhX.log()
                        .d(TAG,
                            "mPlayerListener onPlaybackStateChanged ===> playbackState: STATE_READY")
                    mIsBuffering = false
                    mIsReady = true
                    videoIsBuffering = mIsBuffering || mDigitalIsBuffering
                    // Ready requires this player and also the second player, unless there is none.
                    // Main ready with the second player buffering gives false, and the second
                    // player's own READY later gives true.
                    videoIsReady = mIsReady && (mDigitalIsReady || mDigitalExoPlayer == null)
                }

                // Only the main player's end is handled: the cover and the big pause overlay come
                // back, and mIsPlayEnd stops onResume from restarting.
                Player.STATE_ENDED -> {
                    mIsPlayEnd = true
                    mPlayerPause.setBackgroundResource(R.drawable.pause)
                    if (ivVideoCover.visibility != VISIBLE) ivVideoCover.visibility = VISIBLE
                    if (flVideoBigPause.visibility != VISIBLE) flVideoBigPause.visibility = VISIBLE

                }

                // ExoPlayer enters STATE_IDLE after an error or a stop; both players are prepared
                // again and play is forced.
                Player.STATE_IDLE -> {
                    mExoPlayer?.prepare()
                    mDigitalExoPlayer?.prepare()
                    play(true)
                }
            }
        }

        override fun onTracksChanged(tracksInfo: Tracks) {
            // This runs once per load. Only the first group of tracksInfo is wrapped, so the outer
            // loop runs once. Each track's bitrate is bucketed: 8500000 / 1048576 = 8 gives 1080P.
            // A bucket other than 1, 2, 6 or 8, for example 5000000 giving 4, reuses the previous
            // label, which starts as automatic. The automatic entry is appended last, and then the
            // stored quality and the click handler are applied.
            if (!isInitQuality) {
                val mappedTrackInfo = TrackGroupArray(tracksInfo.groups[0].mediaTrackGroup)
                var qualityMessage = mContext.getString(R.string.video_quality_automatic)
                var qualityEntity: VideoFeatureBean?
                for (rendererIndex in 0 until mappedTrackInfo.length) {
                    val trackGroups = mappedTrackInfo.get(rendererIndex)
                    for (index in 0 until trackGroups.length) {
                        val format = trackGroups.getFormat(index)
                        // Bitrate bucketed in units of 1024 * 1024 to pick the quality label
                        val bandwidthMegabyte: Int = format.bitrate / 1048576
                        when (bandwidthMegabyte) {
                            8 -> qualityMessage = mContext.getString(R.string.video_quality_1080P)
                            6 -> qualityMessage = mContext.getString(R.string.video_quality_720P)
                            2 -> qualityMessage = mContext.getString(R.string.video_quality_480P)
                            1 -> qualityMessage = mContext.getString(R.string.video_quality_360P)
                        }
                        qualityEntity = VideoFeatureBean(QUALITY_FEATURE_TYPE, qualityMessage)
                        qualityList.add(qualityEntity)
                    }
                }
                qualityMessage = mContext.getString(R.string.video_quality_automatic)
                qualityEntity = VideoFeatureBean(QUALITY_FEATURE_TYPE, qualityMessage)
                qualityList.add(qualityEntity)
                isInitQuality = true
                setVideoQuality(mappedTrackInfo)
                setAdapterItemClick(mappedTrackInfo)
            }
            super.onTracksChanged(tracksInfo)
        }
    }

    /**
     * The second player only feeds buffering and readiness; its end and idle states are not
     * handled here.
     */
    private val mDigitalPlayerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    PhX.log()
                        .d(TAG,
                            "mDigitalPlayerListener onPlaybackStateChanged ===> playbackState: STATE_BUFFERING")
                    mDigitalIsBuffering = true
                    videoIsBuffering = mIsBuffering || mDigitalIsBuffering
                }

                Player.STATE_READY -> {
                    PhX.log()
                        .d(TAG,
                            "mDigitalPlayerListener onPlaybackStateChanged ===> playbackState: STATE_READY")
                    mDigitalIsBuffering = false
                    mDigitalIsReady = true
                    videoIsBuffering = mIsBuffering || mDigitalIsBuffering
                    videoIsReady = mIsReady && (mDigitalIsReady || mDigitalExoPlayer == null)
                }
            }
        }
    }
}
