/*
 * Plays a local media file in a VideoView with standard playback controls. The path arrives as the
 * "path" intent extra. The activity closes at once if the path is empty, the file is missing, or
 * no content URI results. The file is exposed through the app's FileProvider under the package
 * name plus ".mdm_provider".
 */
package com.huawei.mobile.idesk.mediaplay;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.huawei.mobile.idesk.R;

import java.io.File;

/**
 * 使用VideoView播放媒体文件
 */

public class PlayActivity extends Activity{
    public VideoView videoView;
    public String path;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_paly_media);
        videoView = (VideoView) findViewById(R.id.videoView);
        path = getIntent().getStringExtra("path");
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        File mediaFile = new File(path);
        if (!mediaFile.exists()) {
            finish();
            return;
        }
        // A file outside the provider's configured paths makes getUriForFile throw
        // IllegalArgumentException rather than return null.
        Uri uri = FileProvider.getUriForFile(this, this.getPackageName() + ".mdm_provider", mediaFile);
        if (uri == null) {
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(uri);
        videoView.start();

    }

}
