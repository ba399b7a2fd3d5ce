/*
 * Hosts the downloads screen: a RecyclerView of recent downloads with swipeable rows, plus five
 * category buttons that each open CommonFileActivity for one file type. On creation it binds
 * DownloadService, and once connected it sends an MSG_BIND message carrying a Messenger for
 * mHandler. The service can then post start, progress, finish, pause, fail and delete messages,
 * which mHandler forwards to FileRecycleAdapter by download id. A local broadcast with action
 * "dlmanager" also removes a row by id. onDestroy undoes both the binding and the receiver
 * registration made in onCreate.
 */
package com.huawei.safebrowser.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.dlmanager.DownloadFileInfo;
import com.huawei.safebrowser.dlmanager.DownloadManager;
import com.huawei.safebrowser.dlmanager.DownloadService;
import com.huawei.safebrowser.dlmanager.DownloadTask;
import com.huawei.safebrowser.dlmanager.FileRecycleAdapter;
import com.huawei.safebrowser.utils.Utils;
import com.huawei.safebrowser.view.SwipeItemLayout;
import com.huawei.safebrowser.view.TitlebarView;
import com.huawei.safebrowser.view.menu.MenuItemView;

import java.util.List;

public class DownloadActivity extends Activity implements MenuItemView.OnClickListener {
    public TitlebarView mTitleView;

    public RelativeLayout mEmptyView;

    public RecyclerView mRecyclerView;

    public FileRecycleAdapter mAdapter;

    /**
     * The same instance is registered in initBroadCastReceiver and unregistered in onDestroy.
     */
    public LocalReceiver localReceiver;

    public LocalBroadcastManager localBroadcastManager;

    public MenuItemView documentButton;

    public MenuItemView imageButton;

    public MenuItemView videoButton;

    public MenuItemView audioButton;

    public MenuItemView zipButton;

    /**
     * Channel to the service; it stays null until onServiceConnected sets it.
     */
    public Messenger mServiceMessenger;

    /**
     * initView runs before the bind, so mAdapter already exists when the connection callback and
     * the service's messages arrive on the main thread.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Utils.isPad(this)) {
            // 设置为竖屏模式
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Utils.initStatusBar(this);
        // 禁止截屏
        BrowserSDK.MDMApi().disableScreenShot(this);
        setContentView(R.layout.browser_download_activity);
        initView();
        initBroadCastReceiver();

        // 绑定Service
        Intent bindIntent = new Intent(this, DownloadService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running; the result of the
        // connection is delivered to sc.
        bindService(bindIntent, sc, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Mirrors onCreate by unbinding sc and unregistering localReceiver, both of which were set up
     * there.
     */
    @Override
    public void onDestroy() {
        unbindService(sc);
        localBroadcastManager.unregisterReceiver(localReceiver);
        super.onDestroy();
    }

    private void initBroadCastReceiver() {
        localReceiver = new LocalReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("dlmanager");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(this.localReceiver, intentFilter);
    }

    /**
     * Reads the id from "delete_file_id"; a missing extra gives 0, and that 0 is still passed to
     * the adapter.
     */
    public class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra("delete_file_id", 0);
            if (mAdapter != null) {
                mAdapter.deleteDownload(id);
            }
        }
    }

    private void initView() {
        mTitleView = findViewById(R.id.download_title);
        mTitleView.setOnTitleBarClickEvent(new TitlebarView.OnTitleBarClickEvent() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onMoreClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }

            @Override
            public void onTitleClick(View v) {
            }
        });
        mEmptyView = findViewById(R.id.empty_view);
        List<DownloadFileInfo> downloadFileList = DownloadManager.getRecentDownloadList();
        mAdapter = new FileRecycleAdapter(this, downloadFileList);
        // Keeps the empty view in step with the item count whenever the adapter reports a full
        // data change; the check after setAdapter covers the initial state.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mAdapter.getItemCount() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        });
        mRecyclerView = findViewById(R.id.download_recycler_view);
        // A zero change duration stops the item animator from cross-fading a row each time its
        // progress changes.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        mRecyclerView.setAdapter(mAdapter);
        if (mAdapter.getItemCount() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }

        documentButton = findViewById(R.id.menu_document);
        // Each of the five category buttons gets the same spacing, text colour and click listener.
        documentButton.setSpacing(4);
        documentButton.setTextColor(getResources().getColor(R.color.browser_color_FF343745));
        documentButton.setOnClickListener(this);

        imageButton = findViewById(R.id.menu_picture);
        imageButton.setSpacing(4);
        imageButton.setTextColor(getResources().getColor(R.color.browser_color_FF343745));
        imageButton.setOnClickListener(this);

        videoButton = findViewById(R.id.menu_video);
        videoButton.setSpacing(4);
        videoButton.setTextColor(getResources().getColor(R.color.browser_color_FF343745));
        videoButton.setOnClickListener(this);

        audioButton = findViewById(R.id.menu_audio);
        audioButton.setSpacing(4);
        audioButton.setTextColor(getResources().getColor(R.color.browser_color_FF343745));
        audioButton.setOnClickListener(this);

        zipButton = findViewById(R.id.menu_zip);
        zipButton.setSpacing(4);
        zipButton.setTextColor(getResources().getColor(R.color.browser_color_FF343745));
        zipButton.setOnClickListener(this);
    }

    /**
     * fileType starts as ZIP_FILE, so a click on any view other than the four other ids opens the
     * zip list. The chosen type travels in the "type" extra that CommonFileActivity reads.
     */
    @Override
    public void onClick(View v) {
        // 按点击的分类打开对应的文件列表页面
        int fileType = CommonFileActivity.ZIP_FILE;
        if (v.getId() == R.id.menu_document) {
            fileType = CommonFileActivity.TEXT_FILE;
        } else if (v.getId() == R.id.menu_picture) {
            fileType = CommonFileActivity.IMG_FILE;
        } else if (v.getId() == R.id.menu_video) {
            fileType = CommonFileActivity.VIDEO_FILE;
        } else if (v.getId() == R.id.menu_audio) {
            fileType = CommonFileActivity.MUSIC_FILE;
        } else if (v.getId() == R.id.menu_zip) {
            fileType = CommonFileActivity.ZIP_FILE;
        }

        Intent intent = new Intent();
        intent.setClass(DownloadActivity.this, CommonFileActivity.class);
        intent.putExtra("type", fileType);
        startActivity(intent);
    }

    /**
     * Nothing is done on disconnect, so mServiceMessenger keeps its last value.
     */
    public ServiceConnection sc = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 连接成功后，Activity把自己的Messenger发给Service
            // 相当于构造了一个专线，用来传递消息
            mServiceMessenger = new Messenger(service);
            Message msg = new Message();
            // MSG_BIND hands the service this activity's reply Messenger, so the service can send
            // the status messages handled in mHandler.
            msg.what = DownloadTask.MSG_BIND;

            // msg.replyTo 用于Service回传消息给Activity
            msg.replyTo = new Messenger(mHandler);
            try {
                if (mServiceMessenger != null) {
                    mServiceMessenger.send(msg);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    // 处理Service回传的下载状态消息
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        // Runs on the looper of the thread that created the activity, so adapter updates happen
        // there. Each case reads the download from msg.obj, except MSG_UPDATE, which carries "id"
        // and "finished" in its Bundle. Unknown codes fall to default.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DownloadTask.MSG_START: {
                    DownloadFileInfo downloadFileInfo = (DownloadFileInfo)msg.obj;
                    mAdapter.startDownload(downloadFileInfo.getId(), downloadFileInfo.getFileSize());
                    break;
                }
                case DownloadTask.MSG_UPDATE: {
                    Bundle getBundle = msg.getData();
                    // Both entries must be stored as Long values, because any other type makes the
                    // cast fail.
                    Long finished = (Long)getBundle.get("finished");
                    Long id = (Long)getBundle.get("id");
                    mAdapter.updateProgress(id, finished);
                    break;
                }
                case DownloadTask.MSG_FINISH:{
                    DownloadFileInfo downloadFileInfo = (DownloadFileInfo)msg.obj;
                    long fileSize = downloadFileInfo.getFileSize();
                    // When the size recorded at start is unknown (0 or less), the completed byte
                    // count is used instead; for example, a fileSize of 0 with 2048 bytes
                    // completed reports 2048.
                    if (fileSize <= 0) {
                        fileSize = downloadFileInfo.getCompleteSize();
                    }
                    mAdapter.finishDownload(downloadFileInfo.getId(), fileSize);
                    break;
                }
                case DownloadTask.MSG_PAUSE:{
                    DownloadFileInfo downloadFileInfo = (DownloadFileInfo)msg.obj;
                    mAdapter.pauseDownload(downloadFileInfo.getId());
                    break;
                }
                case DownloadTask.MSG_FAIL:{
                    DownloadFileInfo downloadFileInfo = (DownloadFileInfo)msg.obj;
                    long id = downloadFileInfo.getId();
                    mAdapter.errorDownload(id);
                    break;
                }
                case DownloadTask.MSG_DELETE:{
                    DownloadFileInfo downloadFileInfo = (DownloadFileInfo)msg.obj;
                    long id = downloadFileInfo.getId();
                    mAdapter.deleteDownload(id);
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
