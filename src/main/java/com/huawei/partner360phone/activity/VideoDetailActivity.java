/*
 * Plays one video resource with ExoPlayer and shows its name, keyword chips and a set of attribute
 * tabs below the player. initData reads a resource id and optional content JSON from the intent,
 * then requests the detail and the attributes; their callbacks fill mResourceInfo and
 * mResourceAttributeInfo and drive initContent and initAttribute. The player is built at once when
 * the intent carries content, otherwise only after the detail arrives. A state listener swaps the
 * loading views, play() keeps player, button icon and overlay in step, and lifecycle callbacks
 * pause and resume it. Fullscreen follows orientation: the full button requests a rotation, and
 * the resulting configuration change runs setFullScreen, which flips isFullScreen.
 */
package com.huawei.partner360phone.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.util.PhxDisplayInfo;
import com.huawei.cit.widget.tablayout.CITBottomTabBar;
import com.huawei.cit.widget.tablayout.entity.TabEntity;
import com.huawei.cit.widget.tablayout.listener.CustomTabEntity;
import com.huawei.cit.widget.tablayout.listener.OnTabSelectListener;
import com.huawei.partner360library.activity.BaseActivity;
import com.huawei.partner360library.bean.ResourceAttributeInfo;
import com.huawei.partner360library.bean.ResourceDetailInfo;
import com.huawei.partner360library.bean.VideoContent;
import com.huawei.partner360library.listener.PartnerVolumeChangeObserver;
import com.huawei.partner360library.util.GsonUtil;
import com.huawei.partner360library.util.NetWorkUtil;
import com.huawei.partner360library.util.Partner360OrientationDetector;
import com.huawei.partner360library.util.UIUtils;
import com.huawei.partner360library.view.HeaderView;
import com.huawei.partner360library.view.LoadingView;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.adapter.KeywordsListAdapter;
import com.huawei.partner360phone.fragment.ResourceAttributeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Video detail activity.
 */
public class VideoDetailActivity extends BaseActivity
        implements PartnerVolumeChangeObserver.PartnerVolumeChangeListener {
    private static final String TAG = VideoDetailActivity.class.getName();

    private RecyclerView mKeywordsRecyclerView;

    private HeaderView mTitle;

    private RelativeLayout mPause;

    private LinearLayout mVideoDetail;

    private ImageView mBufferingImg;

    private TextView mPlayerTitle;

    /**
     * One ResourceAttributeFragment per attribute; the index of each matches its tab in
     * mTabEntityList and its page in mViewPager.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private CITBottomTabBar mResourceAttributeBar;

    private ArrayList<CustomTabEntity> mTabEntityList = new ArrayList<>();

    private ViewPager2 mViewPager;

    private Animation mLoadingAnimation;

    private ImageView mPlayerSurface;

    private RelativeLayout mResourceAttributeContainer;

    private RelativeLayout mNoData;

    private LoadingView mLoadingView;

    private LoadingView mLoadingViewAttribute;

    private TextView mPlayViewNull;

    private PartnerVolumeChangeObserver mPartnerVolumeChangeObserver;

    private PlayerView mPlayView;

    private Partner360OrientationDetector orientationEventListener;

    /**
     * Null until initPlayer runs and again after onDestroy releases it.
     */
    private ExoPlayer mPlayer;

    /**
     * Turns true on the first STATE_READY and never back, so only the initial buffering uses the
     * full loading view and later rebuffering uses the small rotating image.
     */
    private boolean isReady = false;

    private List<ResourceAttributeInfo> mResourceAttributeInfo;

    private ResourceDetailInfo mResourceInfo;

    /**
     * Holds the mode before the next setFullScreen call; that method reads it and then inverts it.
     */
    private boolean isFullScreen;

    /**
     * Set on STATE_ENDED and recomputed by play(); when true, a play tap seeks to 0 before
     * playing.
     */
    private boolean isPlayEnd;

    /**
     * True only when the user's own tap paused a playing video; onResume reads it so it does not
     * restart a video the user stopped.
     */
    private boolean isUserPause;

    /**
     * Raw content JSON, from the intent or, failing that, from the fetched detail; parsed into
     * VideoContent by initPlayer.
     */
    private String content;

    private String mSurfaceUrl;

    private int mPlayerHeight;

    private String mVideoUrl;

    private ImageButton mPlayBtn;

    private ImageButton mMuteBtn;

    private ImageButton mFullBtn;

    private RelativeLayout mPlayerContainer;

    @Override
    public int getContentView() {
        return R.layout.activity_video_detail;
    }

    @Override
    public boolean needNetworkListener() {
        return false;
    }

    @Override
    public boolean needHandler() {
        return false;
    }

    @Override
    public boolean handleHandlerMessage(@NonNull Message message) {
        return false;
    }

    /**
     * Uses mLoadingViewAttribute, mPlayViewNull and mNoData, so the views must already be bound by
     * initView.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        String resourceId = intent.getStringExtra("RESOURCE_PARAM");
        content = intent.getStringExtra("RESOURCE_CONTENT");
        // With content in the intent playback starts before any network reply; otherwise
        // initContent starts the player once the detail has arrived.
        if (content != null) {
            initPlayer();
        }
        NetWorkUtil.setOnResourceDetailListener(new NetWorkUtil.onResourceDetailListener() {
            @Override
            public void onSuccessDetail(ResourceDetailInfo resourceInfo) {
                mResourceInfo = resourceInfo;
                initContent();
            }

            @Override
            public void onSuccessAttributeDetail(List<ResourceAttributeInfo> resourceAttributeInfo) {
                mResourceAttributeInfo = resourceAttributeInfo;
                initAttribute();
            }

            @Override
            public void onFailedDetail(String errorCode) {
                // The not-playable notice appears only when no intent content exists, since with
                // intent content the player is already running.
                if (content == null || content.equals("")) {
                    mPlayViewNull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailedAttributeDetail(String errorCode) {
                mNoData.setVisibility(View.VISIBLE);
                mResourceAttributeContainer.setVisibility(View.GONE);
                mLoadingViewAttribute.showLoading(false);
            }
        });

        // Both requests use the same id; each answers through its own success or failure callback
        // above.
        NetWorkUtil.getResourceDetail(this, resourceId);
        NetWorkUtil.getResourceAttribute(this, resourceId);
        // The attribute spinner is hidden again by initAttribute on success or by
        // onFailedAttributeDetail on failure.
        mLoadingViewAttribute.showLoading(true);
    }

    @Override
    public void initEvent() {
        mPartnerVolumeChangeObserver = new PartnerVolumeChangeObserver(this);
        mPartnerVolumeChangeObserver.setVolumeChangeListener(this);
        int currentVolume = mPartnerVolumeChangeObserver.getCurrentMusicVolume();
        // A music volume of 0 shows the mute icon; onVolumeChanged keeps the icon current
        // afterwards.
        mMuteBtn.setBackgroundResource(currentVolume == 0 ? R.drawable.mute : R.drawable.unmuted);

        mPlayBtn.setOnClickListener(this);
        mMuteBtn.setOnClickListener(this);
        mFullBtn.setOnClickListener(this);
        mPause.setOnClickListener(this);

        int orientation = getResources().getConfiguration().orientation;
        // When the activity opens in landscape, isFullScreen is still false, so setFullScreen
        // enters fullscreen and leaves the flag true.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mPlayerHeight = (int) PhxDisplayInfo.getDisplayWidth(this);
            setFullScreen();
        }

        //set front fullScreen listener
        orientationEventListener = new Partner360OrientationDetector(this);
        // The detector is enabled only on devices that can report orientation.
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    @Override
    public void initView() {
        UIUtils.showTopBackground(this, R.color.color_2783FC);
        mTitle = findViewById(R.id.app_title);
        mPause = findViewById(R.id.big_pause);
        mVideoDetail = findViewById(R.id.video_detail);
        mBufferingImg = findViewById(R.id.buffering_img);
        mPlayerTitle = findViewById(R.id.player_title);
        mKeywordsRecyclerView = findViewById(R.id.keywords_rv);
        mResourceAttributeContainer = findViewById(R.id.resource_attribute_container);
        mNoData = findViewById(R.id.no_data);
        mPlayViewNull = findViewById(R.id.player_null);
        mPlayView = findViewById(R.id.playerView);
        mLoadingView = findViewById(R.id.loading_video_view);
        mLoadingView.setLoadingView(2, this);
        mLoadingViewAttribute = findViewById(R.id.loading_view_attribute);
        mLoadingViewAttribute.setLoadingView(2, this);
        mPlayBtn = findViewById(R.id.exo_play_pause);
        mMuteBtn = findViewById(R.id.exo_mute);
        mFullBtn = findViewById(R.id.exo_full);
        mPlayerContainer = findViewById(R.id.player_container);
        // Gives the player a 16:9 box across the display width; for example a width of 1080 gives
        // 1080 * 0.5625 = 607.5, truncated to 607. Dividing by 16.0 keeps this floating-point,
        // since 9 / 16 in ints is 0.
        mPlayerHeight = (int) (PhxDisplayInfo.getDisplayWidth(this) * (9 / 16.0));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mPlayerHeight);
        mPlayerContainer.setLayoutParams(params);
        mViewPager = findViewById(R.id.fragment_attribute_vp);
        mResourceAttributeBar = findViewById(R.id.cit_top_bar);
        mPlayerSurface = findViewById(R.id.player_surface);
        mLoadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_anim);
        // Enlarges the tappable area of each small control button by 10 through UIUtils.
        UIUtils.setTouchDelegate(mPlayBtn, 10);
        UIUtils.setTouchDelegate(mMuteBtn, 10);
        UIUtils.setTouchDelegate(mFullBtn, 10);
    }

    private void initPlayer() {
        PhX.log().d(TAG, "Start init player");
        DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();
        // ExoPlayer order is min buffer 500 ms, max buffer 20000 ms, 500 ms buffered to start
        // playback and 500 ms to resume after a rebuffer, so playback begins on little data.
        builder.setBufferDurationsMs(500, 20000, 500, 500);
        DefaultLoadControl loadControl = builder.build();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this)
                .build();
        // Adaptive selection waits 1000 ms of buffer before switching quality up, switches down
        // below 10000 ms, keeps 25000 ms after discarding, and budgets 0.7 of the estimated
        // bandwidth.
        AdaptiveTrackSelection.Factory adFactory = new AdaptiveTrackSelection.Factory(1000, 10000, 25000, 0.7F);

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, adFactory);
        mPlayer = new ExoPlayer.Builder(this)
                .setLoadControl(loadControl)
                .setBandwidthMeter(bandwidthMeter)
                .setTrackSelector(trackSelector)
                .build();
        mPlayer.addAnalyticsListener(new NewAnalyticsListener());
        mPlayView.setPlayer(mPlayer);

        // Only reached with empty content when called from initContent, where mResourceInfo has
        // already been set by the detail callback.
        if (content == null || content.equals("")) {
            content = mResourceInfo.getContent();
        }
        mVideoUrl = "";
        mSurfaceUrl = "";
        if (content != null) {
            // The content JSON yields the media URI from getAdapt and the cover image URL from
            // getJpg.
            VideoContent videoContent = GsonUtil.stringToBean(content, VideoContent.class);
            mVideoUrl = videoContent.getAdapt();
            mSurfaceUrl = videoContent.getJpg();
            MediaItem mediaItem = MediaItem.fromUri(mVideoUrl);
            mPlayer.setMediaItem(mediaItem);
            // The state listener is attached before prepare so the first buffering and ready
            // transitions reach it.
            addPlayerListener();
            mPlayer.prepare();
            mPlayer.setPlayWhenReady(true);
            mPlayer.play();
        } else {
            mPlayViewNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The type New analytics listener.
     */
    public static class NewAnalyticsListener implements AnalyticsListener {
        private NewAnalyticsListener() {
        }

        @Override
        public void onRenderedFirstFrame(AnalyticsListener.EventTime eventTime, Object output, long renderTimeMs) {
            PhX.log().d(VideoDetailActivity.TAG, "onRenderedFirstFrame:" + renderTimeMs);
        }

        @Override
        public void onDownstreamFormatChanged(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {
            PhX.log().d(VideoDetailActivity.TAG, "onDownstreamFormatChanged:" + mediaLoadData.trackFormat);
        }
    }

    private void addPlayerListener() {
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                switch (state) {
                    case Player.STATE_BUFFERING:
                        // First buffering shows the full loading view; any buffering after the
                        // first ready state shows the smaller rotating image instead.
                        if (isReady) {
                            showBufferingLoading(true);
                        } else {
                            mLoadingView.showLoading(true);
                        }
                        PhX.log().d(TAG, "Start buffering");
                        break;
                    case Player.STATE_READY:
                        isReady = true;
                        // Hides the cover image once frames can be shown and clears both loading
                        // indicators.
                        mPlayerSurface.setVisibility(View.GONE);
                        showBufferingLoading(false);
                        mLoadingView.showLoading(false);
                        break;
                    case Player.STATE_ENDED:
                        // At the end the pause icon and the large overlay appear, so a tap on the
                        // overlay restarts from the beginning through onViewClick.
                        isPlayEnd = true;
                        mPlayBtn.setBackgroundResource(R.drawable.pause);
                        mPause.setVisibility(View.VISIBLE);
                        break;
                    default:
                }
            }
        });
    }

    /**
     * mPlayer is null until initPlayer runs and after onDestroy, so lifecycle calls do nothing
     * then. Every call sets isPlayEnd from the player's state, and the big overlay is shown exactly while paused.
     */
    private void play(boolean play) {
        if (mPlayer == null) {
            return;
        }
        isPlayEnd = mPlayer.getPlaybackState() == Player.STATE_ENDED;
        if (play) {
            mPlayer.play();
            // The play drawable marks the playing state and the pause drawable the paused state,
            // the same convention STATE_ENDED uses.
            mPlayBtn.setBackgroundResource(R.drawable.play);
        } else {
            mPlayer.pause();
            mPlayBtn.setBackgroundResource(R.drawable.pause);
        }
        mPause.setVisibility(play ? View.GONE : View.VISIBLE);
    }

    private void initContent() {
        List<String> keywords = new ArrayList<>();
        mTitle.setTitle(mResourceInfo.getName());
        mPlayerTitle.setText(mResourceInfo.getName());
        // A null keyword list leaves an empty list, so the adapter is never given null.
        if (mResourceInfo.getKeyword() != null) {
            keywords = mResourceInfo.getKeyword();
        }
        KeywordsListAdapter adapter = new KeywordsListAdapter(keywords);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mKeywordsRecyclerView.setLayoutManager(layoutManager);
        mKeywordsRecyclerView.setAdapter(adapter);
        // The player is built here only when the intent brought no content, which initData
        // skipped.
        if (content == null || content.equals("")) {
            initPlayer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
        if (mPartnerVolumeChangeObserver != null) {
            mPartnerVolumeChangeObserver = null;
        }
        // Releasing and nulling the player makes any later play() call return at once.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void initViewPagerEvent() {
        // The adapter hands out the fragments prebuilt in mFragments rather than creating new ones
        // per position.
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragments.size();
            }
        });

        // Tab selection moves the pager and page selection below moves the tab, keeping both in
        // step in either direction.
        mResourceAttributeBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mResourceAttributeBar.setCurrentTab(position);
                // With several pages the pager height is fitted to the shown page, since attribute
                // pages can differ in height; a page whose view is not yet created is skipped.
                if (mFragments.size() > 1) {
                    final View targetView = mFragments.get(position).getView();
                    if (targetView != null) {
                        updatePagerHeightForChild(targetView, mViewPager);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    private void initAttribute() {
        mLoadingViewAttribute.showLoading(false);
        // Clearing first means a repeated attribute callback rebuilds the tabs rather than
        // appending duplicates; for example three attributes always give three fragments and three
        // tabs.
        mFragments.clear();
        mTabEntityList.clear();
        for (int i = 0; i < mResourceAttributeInfo.size(); i++) {
            Fragment fragment = new ResourceAttributeFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("RESOURCE_ATTRIBUTE", mResourceAttributeInfo.get(i));
            fragment.setArguments(bundle);
            mFragments.add(fragment);
            mTabEntityList.add(new TabEntity(mResourceAttributeInfo.get(i).getTabName(), 0, 0));
        }
        // An empty attribute list shows the no-data view and keeps the tab bar hidden.
        if (mTabEntityList.size() > 0) {
            mResourceAttributeBar.setVisibility(View.VISIBLE);
        } else {
            mNoData.setVisibility(View.VISIBLE);
        }

        // A lone tab is not stretched to fill the bar.
        if (mTabEntityList.size() == 1) {
            mResourceAttributeBar.setTabSpaceEqual(false);
        }

        // Keeps one page on each side of the current one created, so a neighbouring page's view
        // tends to exist when it is selected.
        mViewPager.setOffscreenPageLimit(1);
        mResourceAttributeBar.setTabData(mTabEntityList);
        mResourceAttributeBar.setCurrentTab(0);
        // The pager adapter is set only after mFragments is filled, so getItemCount reports the
        // full count.
        initViewPagerEvent();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs on every configuration change delivered here, and each call switches the mode once.
        setFullScreen();
    }

    private void setFullScreen() {
        mTitle.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
        mVideoDetail.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
        mFullBtn.setBackgroundResource(isFullScreen ? R.drawable.landscape : R.drawable.portrait);
        // Leaving fullscreen restores the title, details, status bar and the 16:9 height; entering
        // it hides them and gives the player the real screen height.
        if (isFullScreen) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (PhxDisplayInfo.getDisplayWidth(this) * (9 / 16.0)));
            mPlayerContainer.setLayoutParams(params);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    PhxDisplayInfo.getRealScreenHeight());
            mPlayerContainer.setLayoutParams(params);
        }
        // Inverted last so the branch above acts on the mode that was current before this call.
        isFullScreen = !isFullScreen;
    }

    @Override
    public void onViewClick(int id) {
        switch (id) {
            case R.id.big_pause:
                // After the video ended, playback is rewound to 0 before play(true) resumes it.
                if (isPlayEnd) {
                    mPlayer.seekTo(0);
                    mPlayer.setPlayWhenReady(true);
                }
                play(true);
                isUserPause = false;
                break;
            case R.id.exo_play_pause:
                if (mPlayer == null) {
                    break;
                }
                // Records true only when this tap pauses a playing video; resuming or restarting
                // clears it.
                isUserPause = mPlayer.isPlaying();
                if (mPlayer.isPlaying()) {
                    play(false);
                } else if (isPlayEnd) {
                    mPlayer.seekTo(0);
                    mPlayer.setPlayWhenReady(true);
                    play(true);
                } else {
                    play(true);
                }
                break;
            case R.id.exo_mute:
                if (mPlayer == null) {
                    break;
                }
                // Toggles device mute and reads the state back to choose the icon rather than
                // assuming the toggle took effect.
                mPlayer.setDeviceMuted(!mPlayer.isDeviceMuted());
                mMuteBtn.setBackgroundResource(mPlayer.isDeviceMuted() ? R.drawable.mute : R.drawable.unmuted);
                break;
            case R.id.exo_full:
                int orientation = getResources().getConfiguration().orientation;
                // Only a rotation is requested here; the configuration change it causes calls
                // setFullScreen.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The volume receiver is registered only between onResume and onPause.
        mPartnerVolumeChangeObserver.unregisterReceiver();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Pausing here leaves isUserPause unchanged, so onResume plays again unless the user had
        // paused.
        play(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPartnerVolumeChangeObserver.registerReceiver();
        // The screen stays on only while the activity is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!isUserPause) {
            play(true);
        }
    }

    @Override
    public void onVolumeChanged(int volume) {
        // A volume of 0 shows the mute icon and any positive volume the unmuted one.
        mMuteBtn.setBackgroundResource(volume > 0 ? R.drawable.unmuted : R.drawable.mute);
    }

    @Override
    public void onBackPressed() {
        int orientation = getResources().getConfiguration().orientation;
        // In landscape, back first rotates to portrait, which leaves fullscreen; only a back press
        // in portrait closes the screen.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void showBufferingLoading(boolean show) {
        mBufferingImg.setVisibility(show ? View.VISIBLE : View.GONE);
        // The rotating animation runs only while the image is visible and is cleared when hidden.
        if (show) {
            mBufferingImg.startAnimation(mLoadingAnimation);
        } else {
            mBufferingImg.clearAnimation();
        }
    }

    private void updatePagerHeightForChild(View child, ViewPager2 pager) {
        // Posted so the child already has its laid-out width; it is measured at exactly that width
        // with unbounded height, and the pager is resized only when the heights differ, for
        // example from 600 to 800 pixels.
        child.post(() -> {
            child.measure(View.MeasureSpec.makeMeasureSpec(child.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (pager.getLayoutParams().height != child.getMeasuredHeight()) {
                ViewGroup.LayoutParams params = pager.getLayoutParams();
                params.height = child.getMeasuredHeight();
                pager.setLayoutParams(params);
            }
        });
    }
}
