package com.huawei.partner360library.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.huawei.cbg.phoenix.PhX;

import java.lang.ref.WeakReference;

/**
 * partner volume change observer
 *
 */
public class PartnerVolumeChangeObserver {
    private static final String TAG = PartnerVolumeChangeObserver.class.getName();

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    private Context mContext;

    private PartnerVolumeBroadcastReceiver mPartnerVolumeBroadcastReceiver;

    private PartnerVolumeChangeListener mPartnerVolumeChangeListener;

    private AudioManager mPartnerAudioManager;

    private boolean mRegistered = false;

    /**
     * Volume Change Listener, which is notified when the system media volume
     * changes, not including the ring and alarm volume settings.
     *
     */
    public interface PartnerVolumeChangeListener {
        /**
         * Media volume changed callback
         *
         * @param volume Current media volume
         */
        void onVolumeChanged(int volume);
    }

    /**
     * Constructor method
     *
     * @param context App context
     */
    public PartnerVolumeChangeObserver(Context context) {
        mContext = context;
        mPartnerAudioManager = (AudioManager) context.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Get the current volume value of the media
     *
     * @return Current media volume
     */
    public int getCurrentMusicVolume() {
        return mPartnerAudioManager != null ? mPartnerAudioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
    }

    /**
     * Get the maximum value of media volume
     *
     * @return Maximum value of media volume
     */
    public int getMaxMusicVolume() {
        return mPartnerAudioManager != null ? mPartnerAudioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15;
    }

    /**
     * Get the media volume change listener
     *
     * @return Media volume change listener
     */
    public PartnerVolumeChangeListener getVolumeChangeListener() {
        return mPartnerVolumeChangeListener;
    }

    /**
     * register volume change receiver
     */
    public void registerReceiver() {
        mPartnerVolumeBroadcastReceiver = new PartnerVolumeBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(VOLUME_CHANGED_ACTION);
        mContext.registerReceiver(mPartnerVolumeBroadcastReceiver, filter);
        mRegistered = true;
    }

    /**
     * Set the media volume change listener
     *
     * @param listener Media volume change listener
     */
    public void setVolumeChangeListener(PartnerVolumeChangeListener listener) {
        mPartnerVolumeChangeListener = listener;
    }

    /**
     * Unregister the broadcast monitoring
     */
    public void unregisterReceiver() {
        if (mRegistered) {
            try {
                mContext.unregisterReceiver(mPartnerVolumeBroadcastReceiver);
                mPartnerVolumeChangeListener = null;
                mRegistered = false;
            } catch (Exception e) {
                PhX.log().e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Media volume change broadcast monitoring
     */
    public static class PartnerVolumeBroadcastReceiver extends BroadcastReceiver {
        /**
         * Weak reference of the observer
         */
        private WeakReference<PartnerVolumeChangeObserver> mObserverWeakReference;

        /**
         * Constructor method
         *
         * @param observer Volume change observer
         */
        public PartnerVolumeBroadcastReceiver(PartnerVolumeChangeObserver observer) {
            mObserverWeakReference = new WeakReference<>(observer);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                int streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
                if (streamType == AudioManager.STREAM_MUSIC) {
                    PartnerVolumeChangeObserver observer = mObserverWeakReference.get();
                    if (observer != null) {
                        PartnerVolumeChangeListener listener = observer
                                .getVolumeChangeListener();
                        if (listener != null) {
                            int currVolume = observer.getCurrentMusicVolume();
                            if (currVolume >= 0) {
                                listener.onVolumeChanged(currVolume);
                            }
                        }
                    }
                }
            }
        }
    }
}
