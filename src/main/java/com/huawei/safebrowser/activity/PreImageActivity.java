/*
 * Full-screen image viewer that pages through a list of image URLs passed in the launching Intent
 * and shows a "current/total" counter above the pager. Each page first looks in an in-memory
 * LruCache of bitmaps keyed by MD5Util.encrypt32 of the URL. On a miss it shows a progress bar and
 * posts a task that reads the image from an IDeskService file cache, or downloads it over HTTP and
 * writes it there first, then copies the bytes to a temporary file to decode a thumbnail. The
 * result reaches the page through MyHandler, which shows either the zoomable image or a default
 * picture. The cache is built in onStart and released in onDestroy, together with the handler and
 * queued tasks.
 */
package com.huawei.safebrowser.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.LruCache;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.idesk.sdk.IDeskService;
import com.huawei.idesk.sdk.fsm.IFile;
import com.huawei.idesk.sdk.fsm.IFileInputStream;
import com.huawei.idesk.sdk.fsm.IFileOutputStream;
import com.huawei.safebrowser.utils.BrowserAsyncTaskQueue;
import com.huawei.safebrowser.utils.MD5Util;
import com.huawei.safebrowser.utils.Utils;
import com.huawei.safebrowser.view.PagerRelativeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PreImageActivity extends Activity implements ViewPager.OnPageChangeListener {
    public TextView tvCount;

    public ViewPager mViewPager;

    public List<PagerRelativeView> pagerLists;

    public ArrayList<String> imgUrlList;

    public int currentPos = 0;

    public MyHandler uiHandler;

    public LruCache<String, Bitmap> mMemoryCache;

    public Context context;

    public String encryptFilePath;

    public String decryptFilePath;

    /**
     * Sets currentPos to the index of the first list entry whose trimmed text equals the given
     * URL, so with duplicates the earliest one wins; if nothing matches, currentPos keeps its
     * previous value (0 on a fresh activity).
     */
    private void getCurrentPos(String mImageUrl) {
        int size = imgUrlList.size();
        for (int i = 0; i < size; i++) {
            if (mImageUrl.equals(imgUrlList.get(i).trim())) {
                currentPos = i;
                return;
            }
        }
    }

    /**
     * The cache budget is one eighth of the VM heap, measured in KB; for example a 256 MB
     * maxMemory gives 262144 KB >> 3 = 32768 KB. sizeOf also reports KB, so the units match.
     * Calling this again reuses an existing cache.
     */
    private void initLruCache() {
        int maxSize = (int) (Runtime.getRuntime().maxMemory() >> 10) >> 3;
        if (mMemoryCache == null) {
            mMemoryCache = new LruCache<String, Bitmap>(maxSize) {
                @Override
                public int sizeOf(String key, Bitmap value) {
                    return value.getByteCount() >> 10;
                }
            };
        }
    }

    /**
     * Skips null keys or bitmaps, a missing cache (before onStart or after onDestroy) and keys
     * already present, so an existing entry is never replaced.
     */
    private void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        LruCache<String, Bitmap> cache = mMemoryCache;
        if (key == null || cache == null || getBitmapFromMemCache(key) != null
                || bitmap == null) {
            return;
        }
        cache.put(key, bitmap);
    }

    private Bitmap getBitmapFromMemCache(String key) {
        LruCache<String, Bitmap> cache = mMemoryCache;
        if (cache == null || key == null) {
            return null;
        }
        Bitmap bitmap = cache.get(key);
        return bitmap;
    }

    /**
     * Setting the field to null makes the get and add helpers no-ops for any task that finishes
     * after the activity is gone.
     */
    private void clearCache() {
        if (this.mMemoryCache != null) {
            if (this.mMemoryCache.size() > 0) {
                this.mMemoryCache.evictAll();
            }
            this.mMemoryCache = null;
        }
    }

    /**
     * Builds the layout in code: a black frame holding a RelativeLayout with the counter on top
     * and the ViewPager below it. The counter gets id 1 so the pager's BELOW rule can refer to it.
     */
    @SuppressLint("NewApi")
    private View createView(String url) {
        FrameLayout frame = new FrameLayout(context);
        FrameLayout.LayoutParams frp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        frame.setLayoutParams(frp);
        frame.setBackgroundColor(Color.BLACK);
        RelativeLayout relative = new RelativeLayout(context);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relative.setLayoutParams(rlp);
        tvCount = new TextView(context);
        RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp2.topMargin = Utils.dip2px(context, 5);
        rlp2.bottomMargin = Utils.dip2px(context, 5);
        tvCount.setLayoutParams(rlp2);
        tvCount.setTextColor(Color.WHITE);
        tvCount.setTextSize(19);
        tvCount.setId(1);
        relative.addView(tvCount);
        mViewPager = new ViewPager(context);
        // currentPos must be resolved before setCurrentItem below, and imgUrlList must already be
        // set, because both the lookup and the adapter read it.
        getCurrentPos(url);
        RelativeLayout.LayoutParams rlp3 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rlp3.addRule(RelativeLayout.BELOW, 1);
        mViewPager.setLayoutParams(rlp3);
        relative.addView(mViewPager);
        frame.addView(relative);
        MyPagerAdapter pagerAdapter = new MyPagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(currentPos);
        mViewPager.setOnPageChangeListener(this);
        return frame;
    }

    /**
     * The memory cache is created here rather than in onCreate, so pages instantiated during
     * onCreate may find no cache and fall through to loading.
     */
    @Override
    public void onStart() {
        super.onStart();
        initLruCache();
    }

    /**
     * Tear-down order: drop cached bitmaps, cancel pending handler messages and clear the
     * reference so loading tasks skip delivery, detach the pager, then clear queued work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearCache();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        if (mViewPager != null) {
            mViewPager.removeAllViews();
            mViewPager.removeOnPageChangeListener(this);
            mViewPager.setAdapter(null);
            mViewPager.setOnPageChangeListener(null);
        }
        BrowserAsyncTaskQueue asncInstance = BrowserAsyncTaskQueue.getAsncInstance();
        if (asncInstance != null) {
            asncInstance.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait; tablets keep free rotation and rely on
        // onConfigurationChanged to reset zoom.
        if (!Utils.isPad(this)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        context = this;
        uiHandler = new MyHandler(this);
        pagerLists = new ArrayList<PagerRelativeView>();
        // Must run before setContentView, or Android throws when the window feature is requested.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        String diskCacheDir = Utils.getDiskCacheDir(context);
        // Two cache folders under the disk cache dir: one for files written through IDeskService
        // streams, one for short-lived plain copies used only for decoding.
        encryptFilePath = diskCacheDir + "/encript/";
        decryptFilePath = diskCacheDir + "/decript/";
        Intent intent = getIntent();
        imgUrlList = intent.getStringArrayListExtra("urllist");
        View view = createView(intent.getStringExtra("image_url").trim());
        setContentView(view);
        // createView has already moved currentPos to the requested image, so the counter starts at
        // that page.
        setCountText(currentPos);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCountText(position);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.resetZoomImageView();
    }

    /**
     * Resets zoom state on every view added by instantiateItem; pagerLists is only appended to, so
     * recycled views can appear more than once.
     */
    private void resetZoomImageView() {
        for (int i = 0; i < pagerLists.size(); i++) {
            pagerLists.get(i).getPreIvZoom().reSetState();
        }
    }

    @SuppressWarnings("deprecation")
    public final class MyPagerAdapter extends PagerAdapter {
        public final List<WeakReference<PagerRelativeView>> viewList = new ArrayList<WeakReference<PagerRelativeView>>(
                1);

        public MyPagerAdapter() {
        }

        @Override
        public int getCount() {
            return imgUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            PagerRelativeView pagerView = (PagerRelativeView) object;
            if (viewList.size() == 0) {
                viewList.add(new WeakReference<PagerRelativeView>(pagerView));
            }
            Utils.setPagerViewClickFinish(context, pagerView, false);
            // Clearing the bitmap lets a cached or decoded image be released while the page is off
            // screen.
            pagerView.getPreIvZoom().setImageBitmap(null);
            container.removeView(pagerView);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            WeakReference<PagerRelativeView> holder = null;
            PagerRelativeView pagerView = null;
            if (viewList.size() > 0 && viewList.get(0) != null) {
                holder = viewList.get(0);
                pagerView = holder.get();
                viewList.remove(0);
            }
            if (pagerView == null) {
                pagerView = new PagerRelativeView(context);
            }
            Utils.setPagerViewClickFinish(context, pagerView, true);
            String mImgPath = imgUrlList.get(position).trim();
            // Cache key is MD5Util.encrypt32 of the trimmed URL; loadAndGetImage and decriptedFile
            // derive the same key so memory and disk entries line up.
            final String url = MD5Util.encrypt32(mImgPath);
            Bitmap bitmap = getBitmapFromMemCache(url);
            if (bitmap != null) {
                PreImageActivity.showZoomImage(pagerView);
                pagerView.getPreIvZoom().setImageBitmap(bitmap);
            } else {
                showLoadBar(pagerView);
                // A page requested after destruction keeps its progress bar and starts no load.
                if (!isDestroyed()) {
                    loadImage(mImgPath, position, pagerView);
                }
            }
            container.addView(pagerView);
            pagerLists.add(pagerView);
            resetZoomImageView();
            return pagerView;
        }
    }

    /**
     * showZoomImage, showNoBitmap and showLoadBar each make exactly one of the default picture,
     * zoom image and progress bar visible.
     */
    public static void showZoomImage(PagerRelativeView pagerView) {
        pagerView.getRlIvDefaultPic().setVisibility(View.GONE);
        pagerView.getPreIvZoom().setVisibility(View.VISIBLE);
        pagerView.getRlPbBarPic().setVisibility(View.GONE);
    }

    public static void showNoBitmap(PagerRelativeView pagerView) {
        pagerView.getRlIvDefaultPic().setVisibility(View.VISIBLE);
        pagerView.getPreIvZoom().setVisibility(View.GONE);
        pagerView.getRlPbBarPic().setVisibility(View.GONE);
    }

    private void showLoadBar(PagerRelativeView pagerView) {
        if (pagerView != null) {
            pagerView.getRlIvDefaultPic().setVisibility(View.GONE);
            pagerView.getPreIvZoom().setVisibility(View.GONE);
            pagerView.getRlPbBarPic().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The task checks isDestroyed again when it runs, because the activity can finish between
     * posting and execution.
     */
    private void loadImage(final String mImgPath, final int index, final PagerRelativeView pagerView) {
        BrowserAsyncTaskQueue asncInstance = BrowserAsyncTaskQueue.getInstance();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    loadAndGetImage(mImgPath, index, pagerView);
                }
            }
        };
        asncInstance.post(runnable, null);
    }

    /**
     * Finds the disk entry for the URL, trims the cache folder, then either reads the stored file
     * or downloads it, and hands the bitmap (possibly null) plus the target page to uiHandler.
     */
    private void loadAndGetImage(final String mImgPath, final int pos, final PagerRelativeView pagerView) {
        String url = MD5Util.encrypt32(mImgPath);
        IFile iFile = IDeskService.iDeskFile(encryptFilePath + url);
        File parentFile = new File(iFile.getParent());
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        Bitmap bitmap = null;
        // The whole folder is wiped once it passes a size limit: 10 MB when it sits under the
        // /data/user/0/ path, 50 MB elsewhere. For example a 12 MB folder is wiped on the first
        // path but kept on any other.
        double size = Utils.getFilesSizeMB(encryptFilePath);
        File file = new File(encryptFilePath);
        if (encryptFilePath.startsWith("/data/user/0/")) {
            if (size > 10) {
                Utils.deleteAllFile(file);
            }
        } else {
            if (size > 50) {
                Utils.deleteAllFile(file);
            }
        }
        // The existence check comes after the trim, so a wiped entry is downloaded again.
        if (iFile.exists()) {
            bitmap = decriptedFile(url);
        } else {
            bitmap = loadimg(mImgPath, iFile);
        }
        // The field is copied to a local because onDestroy can null it concurrently; if it is
        // already null the result is dropped.
        MyHandler handler = uiHandler;
        if (handler != null) {
            // The page travels in the message Bundle so the handler updates the page that asked,
            // not whichever page is current; what carries the position.
            Message message = handler.obtainMessage();
            message.obj = bitmap;
            message.what = pos;
            Bundle bundle = new Bundle();
            bundle.putSerializable("pagerView", pagerView);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    /**
     * Downloads with a 5000 ms connect timeout and only decodes when the response is HTTP 200. The
     * bitmap is re-encoded as JPEG at quality 100 into the IDeskService output stream for the
     * cache file.
     */
    private Bitmap loadimg(String mImgPath, IFile iFile) {
        IFileOutputStream fos = null;
        InputStream is = null;
        HttpURLConnection connection = null;
        String url = MD5Util.encrypt32(mImgPath);
        try {
            URL realUrl = new URL(mImgPath);
            connection = (HttpURLConnection) realUrl
                    .openConnection();
            Utils.setLoadImageCookie(connection, realUrl);
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                fos = IDeskService.iDeskOutputStream(iFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, (OutputStream) fos);
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Nested finally blocks make sure a failure closing the output stream still closes the
            // input stream and disconnects.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        // Whatever happened above, the result always comes from reading the stored file back, so a
        // failed or non-200 download yields null when no file was written.
        return decriptedFile(url);
    }

    /**
     * Copies the stored file through an IDeskService input stream into a plain file under
     * decryptFilePath, decodes a thumbnail from it with Utils.getImageThumbnail, caches it if
     * large enough, and deletes the plain copy.
     */
    private Bitmap decriptedFile(String url) {
        Bitmap bitmap = null;
        String encFilePath = encryptFilePath + url;
        String decriptedFilePath = decryptFilePath + url;
        IFile plainFile = IDeskService.iDeskFile(encFilePath);
        if (!plainFile.exists()) {
            return null;
        }
        File decriptedFile = new File(decriptedFilePath);
        File parentFile = new File(decriptedFile.getParent());
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        double size = 0;
        // An empty stored file skips the copy, leaving size at 0, so the method returns null.
        if (plainFile.length() > 0) {
            IFileInputStream is = null;
            OutputStream os = null;
            try {
                is = IDeskService.iDeskInputStream(plainFile);
                if (null == is) {
                    return null;
                }
                os = new FileOutputStream(decriptedFile);
                int length = 0;
                // read the file with 1024 * 1024 * 3 size
                byte[] buffer = new byte[1024 * 1024 * 3];
                // Copies in 3 MB chunks (3,145,728 bytes) until read returns -1; a 0-byte read
                // just writes nothing and loops.
                while ((length = is.read(buffer)) > -1) {
                    os.write(buffer, 0, length);
                }
                os.flush();
                bitmap = Utils.getImageThumbnail(context, decriptedFilePath);
                // Size is measured on the plain copy before it is deleted; 0.03 MB is about 31 KB,
                // and smaller files are neither cached nor returned.
                size = Utils.getFilesSizeMB(decriptedFilePath);
                if (size >= 0.03) {
                    addBitmapToMemoryCache(url, bitmap);
                }
                if (decriptedFile.exists()) {
                    decriptedFile.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (os != null) {
                        os.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Callers then get null and the handler shows the default picture, so very small images
        // are treated as missing.
        if (size < 0.03) {
            return null;
        }
        return bitmap;
    }

    @SuppressLint("SetTextI18n")
    private void setCountText(int pos) {
        if (imgUrlList.size() == 0) {
            tvCount.setText("0/0");
        } else {
            tvCount.setText((pos + 1) + "/" + imgUrlList.size());
        }
    }

    /**
     * Holds the activity weakly so queued messages do not keep a finished activity alive. Created
     * in onCreate, it handles messages on the main thread, where the page's views can be changed.
     */
    public static final class MyHandler extends Handler {

        public final WeakReference<PreImageActivity> mPreActivity;

        public MyHandler(PreImageActivity activity) {
            mPreActivity = new WeakReference<PreImageActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mPreActivity == null) {
                return;
            }
            PreImageActivity preActivity = mPreActivity.get();
            if (preActivity == null) {
                return;
            }
            // A null bitmap means the image could not be obtained or was below the size threshold,
            // so the page shows its default picture instead.
            Bitmap bitmap = (Bitmap) msg.obj;
            PagerRelativeView pagerView = (PagerRelativeView) msg.getData()
                    .getSerializable("pagerView");
            if (bitmap != null) {
                PreImageActivity.showZoomImage(pagerView);
                pagerView.getPreIvZoom().setImageBitmap(bitmap);
            } else {
                PreImageActivity.showNoBitmap(pagerView);
            }
        }

    }
}
