/*
 * Shows a bottom popup that tracks one download through the DownloadTaskListener callbacks.
 * onPreStart must come first: it reads the context, name and length from the task, picks an icon
 * pair by suffix, builds the views through createSwitcherContainer, whose ViewSwitcher factory
 * calls createContent and so fills the view fields, and then shows the popup. onProgressChanged
 * updates the bar and size text, while onDownloadFinished and onDownlodFailed set the button's
 * text and click action and reset the bar. A static Listener shared by all instances hears each
 * show and dismiss.
 */
package com.huawei.safebrowser.download;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.utils.Utils;

import java.text.DecimalFormat;

public class FileOpenView implements DownloadTaskListener {
    /**
     * Each icon pair holds the in-progress icon at index 0, set by onPreStart, and the finished
     * icon at index 1, set by onDownloadFinished.
     */
    public static final int[] defaultFileIcId = new int[] {
            R.drawable.browser_ic_default_grey, R.drawable.browser_ic_default_downloaded};

    public static final int[] docIcId = new int[] {
            R.drawable.browser_ic_doc_grey, R.drawable.browser_ic_doc_downloaded};

    /**
     * View id of the file icon, which createLinearLayoutZero uses to place the text column to its
     * right.
     */
    public static final int FILEICON = 10001;

    /**
     * Static, so one listener serves every instance and setListener replaces it for all; it
     * receives the instance being shown or dismissed.
     */
    public static Listener listener;

    public static final int[] pptIcId = new int[] {
            R.drawable.browser_ic_ppt_grey, R.drawable.browser_ic_ppt_downloaded};

    public static final int[] txtIcId = new int[] {
            R.drawable.browser_ic_txt_grey, R.drawable.browser_ic_txt_downloaded};

    public static final int[] xlsIcId = new int[] {
            R.drawable.browser_ic_xls_grey, R.drawable.browser_ic_xls_downloaded};

    public int[] mCurrentFileIcId;

    public String mDownloadFileName;

    public TextView mErrHint;

    public ImageView mFileIcon;

    public TextView mFileName;

    public TextView mFileOperate;

    public TextView mFileSize;

    public Context mContext;

    /**
     * Total size in bytes from the task; zero or less means unknown, which shows the looping
     * animation instead of the bar and drops the total from the size text.
     */
    public long mContentLenth;

    /**
     * Cached "/total" suffix of the size text, built on the first getProgressString call.
     */
    public String mProgressStringPart;

    public ProgressBar mProgressBar;

    public ImageView mProgressBarUnknow;

    public ViewSwitcher mSwitch;

    /**
     * Root of the popup content; non-null only once onPreStart has built the views.
     */
    public View mSwitcherContainer;

    public PopupWindow popupWindow;

    /**
     * Starts with no context or views; all of them are set by onPreStart.
     */
    public FileOpenView() {
        mSwitch = null;
        mProgressBar = null;
        mProgressBarUnknow = null;

        mFileIcon = null;
        mFileOperate = null;
        mFileName = null;
        mFileSize = null;
        mErrHint = null;

        mSwitcherContainer = null;
        mContext = null;

        mCurrentFileIcId = null;
        mDownloadFileName = null;
        mProgressStringPart = null;
        mContentLenth = 0;

        popupWindow = null;
    }

    /**
     * Create a content view.
     */
    private View createContent() {
        // Create a root view
        RelativeLayout mainLayout = createRelativeLayoutContainer();
        // Runs once per switcher child, each run overwriting the view fields, so they end up
        // pointing at the views of the last child built.
        mFileIcon = createImageViewFileIcon();
        LinearLayout mainLayoutContainer = createLinearLayoutZeroLevel();
        mFileOperate = createTextViewFileOperate();
        mainLayout.addView(mFileIcon);
        mainLayout.addView(mainLayoutContainer);
        mainLayout.addView(mFileOperate);
        // The bar and the animation share the bottom edge; exactly one of them is visible at a
        // time.
        mainLayout.addView(mProgressBarUnknow = createUnknowProgressBar());
        mainLayout.addView(mProgressBar = createProgressBar());
        if (mContentLenth <= 0) {
            mProgressBar.setVisibility(View.GONE);
            mProgressBarUnknow.setVisibility(View.VISIBLE);
        }
        return mainLayout;
    }

    /**
     * Create ImageView, the file icon
     *
     * @return ImageView
     */
    private ImageView createImageViewFileIcon() {
        ImageView fileIcon = new ImageView(mContext);
        RelativeLayout.LayoutParams fileIconParams = new RelativeLayout.LayoutParams(
                Utils.dip2px(mContext, 50.0f),
                Utils.dip2px(mContext, 65.0f));
        fileIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        fileIconParams.leftMargin = Utils.dip2px(mContext, 8.0f);
        fileIcon.setLayoutParams(fileIconParams);
        fileIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        fileIcon.setId(FILEICON);
        return fileIcon;
    }

    /**
     * The second level layout contains file name.
     */
    private LinearLayout createLinearLayoutOne() {
        LinearLayout linearLayoutOne = new LinearLayout(mContext);
        LinearLayout.LayoutParams linearLayoutOneParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        // Height 0 with weight 1, like the size row, so the two rows share the column's height
        // equally after margins.
        linearLayoutOneParams.weight = 1;
        linearLayoutOne.setLayoutParams(linearLayoutOneParams);
        linearLayoutOne.setGravity(Gravity.CENTER_VERTICAL);

        mFileName = new TextView(mContext);
        LinearLayout.LayoutParams fileNameParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        fileNameParams.gravity = Gravity.CENTER_VERTICAL;
        mFileName.setLayoutParams(fileNameParams);
        mFileName.setSingleLine(true);
        mFileName.setTextColor(Color.parseColor("#373737"));
        mFileName.setTextSize(11.0f);
        mFileName.getPaint().setFakeBoldText(true);
        linearLayoutOne.addView(mFileName);
        return linearLayoutOne;
    }

    /**
     * Create the main layout.
     */
    private LinearLayout createLinearLayoutZero() {
        LinearLayout linearLayoutZero = new LinearLayout(mContext);
        RelativeLayout.LayoutParams linearLayoutZeroParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutZeroParams.leftMargin = Utils.dip2px(mContext, 10.0f);
        linearLayoutZeroParams.rightMargin = Utils.dip2px(mContext, 10.0f);
        linearLayoutZeroParams.topMargin = Utils.dip2px(mContext, 10.0f);
        // Sits right of the icon with 10 dp margins; the vertical column stacks the name row over
        // the size row.
        linearLayoutZeroParams.addRule(RelativeLayout.RIGHT_OF, FILEICON);
        linearLayoutZero.setOrientation(LinearLayout.VERTICAL);
        linearLayoutZero.setGravity(Gravity.CENTER_VERTICAL);
        linearLayoutZero.setLayoutParams(linearLayoutZeroParams);
        return linearLayoutZero;
    }

    /**
     * The main layout contains two sub layouts.
     */
    private LinearLayout createLinearLayoutZeroLevel() {
        LinearLayout mainLayout = createLinearLayoutZero();
        LinearLayout subLayout = createLinearLayoutOne();
        RelativeLayout subLayoutTwo = createRelativeLayoutOne();
        mainLayout.addView(subLayout);
        mainLayout.addView(subLayoutTwo);
        return mainLayout;
    }

    /**
     * Create the progress bar.
     */
    private ProgressBar createProgressBar() {
        ProgressBar progressBar =
                new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        RelativeLayout.LayoutParams progressBarLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                Utils.dip2px(mContext, 2.0f));
        progressBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The range 0 to 100 matches the percentage that onProgressChanged computes.
        progressBar.setMax(100);
        progressBar.setProgress(0);
        progressBar.setLayoutParams(progressBarLayoutParams);
        progressBar.setVisibility(View.VISIBLE);
        return progressBar;
    }

    /**
     * Create main layout.
     */
    private RelativeLayout createRelativeLayoutContainer() {
        RelativeLayout mainLayout = new RelativeLayout(mContext);
        mainLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        mainLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        mainLayout.setVisibility(View.VISIBLE);
        return mainLayout;
    }

    /**
     * Create the first level layout, this layout contains two textview.
     */
    private RelativeLayout createRelativeLayoutOne() {
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        layoutParams.topMargin = Utils.dip2px(mContext, 8.0f);
        layoutParams.weight = 1;
        relativeLayout.setLayoutParams(layoutParams);

        mErrHint = new TextView(mContext);
        RelativeLayout.LayoutParams errHintLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        errHintLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mErrHint.setLayoutParams(errHintLayoutParams);
        mErrHint.setVisibility(View.GONE);
        mErrHint.setTextColor(Color.parseColor("#ff8e2c"));
        mErrHint.setSingleLine(true);
        mErrHint.setTextSize(11.0f);
        mErrHint.setText(R.string.browser_download_failed);
        relativeLayout.addView(mErrHint);

        mFileSize = new TextView(mContext);
        // Shares the error hint's layout params, so both texts sit at the same spot and only one
        // is visible: the hint starts hidden and onDownlodFailed swaps them.
        mFileSize.setLayoutParams(errHintLayoutParams);
        mFileSize.setVisibility(View.VISIBLE);
        mFileSize.setTextColor(Color.parseColor("#929292"));
        mFileSize.setSingleLine(true);
        mFileSize.setTextSize(11.0f);
        relativeLayout.addView(mFileSize);
        return relativeLayout;
    }

    /**
     * Create a switcher container, which contains a split view, and a viewSwitcher.
     */
    private LinearLayout createSwitcherContainer() {
        LinearLayout switchContainer = new LinearLayout(mContext);
        switchContainer.setOrientation(LinearLayout.VERTICAL);
        View boundary = new View(mContext);
        // A 2-pixel divider, sized in raw pixels unlike the dp sizes elsewhere, drawn above the
        // switcher.
        boundary.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
        boundary.setBackgroundColor(Color.parseColor("#dadada"));
        switchContainer.addView(boundary);

        mSwitch = createViewSwitcher();
        switchContainer.addView(mSwitch);
        return switchContainer;
    }

    /**
     * Create textview fileOperate
     *
     * @return TextView
     */
    private TextView createTextViewFileOperate() {
        TextView fileOperate = new TextView(mContext);
        RelativeLayout.LayoutParams fileOperateParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        fileOperateParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        fileOperateParams.addRule(RelativeLayout.CENTER_VERTICAL);
        fileOperateParams.rightMargin = Utils.dip2px(mContext, 8.0f);
        fileOperate.setTextColor(Color.parseColor("#157EFB"));
        fileOperate.setSingleLine(true);
        fileOperate.setTextSize(18.0f);
        fileOperate.setLayoutParams(fileOperateParams);
        return fileOperate;
    }

    /**
     * Create unknown progress bar
     *
     * @return ImageView
     */
    private ImageView createUnknowProgressBar() {
        ImageView unknownProgressBar = new ImageView(mContext);
        RelativeLayout.LayoutParams progressBarUnknowLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                Utils.dip2px(mContext, 2.0f));
        progressBarUnknowLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        unknownProgressBar.setLayoutParams(progressBarUnknowLayoutParams);

        AnimationDrawable progressAnimationDraw = new AnimationDrawable();
        // Ten frames of 50 ms each, looping, so one cycle lasts 500 ms.
        progressAnimationDraw.setOneShot(false);
        progressAnimationDraw.addFrame(mContext.getDrawable(
                R.drawable.browser_unknow_progress_icon0), 50);
        progressAnimationDraw.addFrame(mContext.getDrawable(
                R.drawable.browser_unknow_progress_icon1), 50);
        progressAnimationDraw.addFrame(mContext.getDrawable(
                R.drawable.browser_unknow_progress_icon2), 50);
        progressAnimationDraw.addFrame(mContext.getDrawable(
                R.drawable.browser_unknow_progress_icon3), 50);
        progressAnimationDraw.addFrame(mContext.getDrawable(
                R.drawable.browser_unknow_progress_icon4), 50);
        progressAnimationDraw.addFrame(mContext.getDrawable(
                R.drawable.browser_unknow_progress_icon5), 50);
        progressAnimationDraw.addFrame(mContext.getDrawable(
                R.drawable.browser_unknow_progress_icon6), 50);
        progressAnimationDraw.addFrame(mContext.getDrawable(
                R.drawable.browser_unknow_progress_icon7), 50);
        progressAnimationDraw.addFrame(mContext.getDrawable(
                R.drawable.browser_unknow_progress_icon8), 50);
        progressAnimationDraw.addFrame(mContext.getDrawable(
                R.drawable.browser_unknow_progress_icon9), 50);
        unknownProgressBar.setBackgroundDrawable(progressAnimationDraw);
        // Started here but hidden; createContent makes it visible only when the length is unknown.
        progressAnimationDraw.start();
        unknownProgressBar.setVisibility(View.GONE);
        return unknownProgressBar;
    }

    /**
     * Create a view switcher.
     */
    private ViewSwitcher createViewSwitcher() {
        ViewSwitcher viewSwitcher = new ViewSwitcher(mContext);
        // setFactory calls makeView right away for both children of the switcher, so createContent
        // runs twice and mContext must already be set.
        viewSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                View view = createContent();
                // Mode 0 is MeasureSpec.UNSPECIFIED, letting the content measure at its natural
                // size.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, 0),
                        View.MeasureSpec.makeMeasureSpec(0, 0));
                view.requestLayout();
                return view;
            }
        });
        return viewSwitcher;
    }

    /**
     * Get current fileIc according to the file suffix
     */
    private void getCurrentFileIC() {
        // No name, like an unrecognised suffix, gets the default icon pair.
        if (mDownloadFileName == null) {
            mCurrentFileIcId = defaultFileIcId;
            return;
        }
        // Suffix matching ignores case, so "Report.DOCX" gets the doc icons; a name without a dot
        // yields the whole name and falls to the default.
        String suffix = DownloadUtil.getSuffix(mDownloadFileName);
        if (suffix.equalsIgnoreCase("doc") || suffix.equalsIgnoreCase("docx")) {
            mCurrentFileIcId = docIcId;
        } else if (suffix.equalsIgnoreCase("txt")) {
            mCurrentFileIcId = txtIcId;
        } else if (suffix.equalsIgnoreCase("ppt") || suffix.equalsIgnoreCase("pptx")) {
            mCurrentFileIcId = pptIcId;
        } else if (suffix.equalsIgnoreCase("xls") || suffix.equalsIgnoreCase("xlsx")) {
            mCurrentFileIcId = xlsIcId;
        } else {
            mCurrentFileIcId = defaultFileIcId;
        }
    }

    /**
     * Get progress string
     *
     * @param length The downloaded length
     */
    private String getProgressString(long length) {
        // Built once and cached: "" when the length is unknown, else "/" plus the formatted total,
        // so a later change of mContentLenth is not reflected.
        if (mProgressStringPart == null) {
            if (mContentLenth <= 0) {
                mProgressStringPart = "";
            } else {
                mProgressStringPart = "/" + getShwoNumber(mContentLenth);
            }
        }
        // E.g. 3072 of 5000000 bytes gives "3.00KB/4.77MB".
        return getShwoNumber(length) + mProgressStringPart;
    }

    /**
     * Change float number to string
     *
     * @param size The size
     */
    private String getShwoNumber(float size) {
        // Up to 2048 bytes prints whole bytes; above that KB up to 2^20 bytes, MB up to 2^30, then
        // GB, each with two decimals: 5000000 / 1048576 = 4.768 prints "4.77MB".
        DecimalFormat decimalFormat = new DecimalFormat(".00");
        if (size > 2048.0f && size <= 1048576.0f) {
            return decimalFormat.format(size / 1024.0f) + "KB";
        }
        if (size > 1048576.0f && size <= 1.0737418E9f) {
            return decimalFormat.format(size / 1048576.0f) + "MB";
        }
        if (size <= 2048.0f) {
            return Integer.toString((int) size) + "B";
        }
        return decimalFormat.format(size / 1.0737418E9f) + "GB";
    }

    /**
     * Set the progressBar dismiss when start to open the file
     */
    private void setDismissProgress() {
        // Empties the bar and, when the length is unknown, replaces the running animation with
        // that empty bar, so both finish and failure end on a still 0% bar.
        mProgressBar.setProgress(0);
        if (mContentLenth <= 0) {
            mProgressBarUnknow.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public static void setListener(Listener pListener) {
        listener = pListener;
    }

    /**
     *  Show the fileOpenView
     */
    private void show() {
        // mContext must be an Activity here; the popup is anchored to its window's decor view.
        showPopupWindow((ViewGroup) ((Activity) mContext).getWindow().getDecorView());
        // The factory built two children and the view fields point at the second, so showNext
        // switches to the one the callbacks update.
        mSwitch.showNext();
        // The static listener, if set, is told after the popup appears.
        if (listener != null) {
            listener.onShow(this);
        }
    }

    /**
     * Show the pop window.
     */
    private void showPopupWindow(View ParentLayout) {
        // Full width, 76 dp high, at the bottom centre of the parent; the content is the switcher
        // container built in onPreStart.
        popupWindow = new PopupWindow(mContext);
        View window = mSwitcherContainer;
        popupWindow.setAnimationStyle(R.style.Browser_PopAnim);
        popupWindow.setContentView(window);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F5F5F5")));
        popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(Utils.dip2px(mContext, 76.0f));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        popupWindow.showAtLocation(ParentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Dismiss the fileOpenView
     */
    public void dismiss() {
        // Closing is skipped if the popup is absent or already hidden, but the listener hears
        // onDismiss either way, so repeated calls notify it repeatedly.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    /**
     * The callback method after file download finished
     *
     * @param downloadTask The downloadTask
     */
    @Override
    public void onDownloadFinished(DownloadTask downloadTask) {
        // Nothing happens unless onPreStart built the views.
        if (mSwitcherContainer != null) {
            mFileOperate.setText(R.string.browser_download_open);
            // The task is kept for the click handler, which opens the file and then closes the
            // popup.
            final DownloadTask task = downloadTask;
            mFileOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    task.openFile();
                    dismiss();
                }
            });
            // Switches to the finished icon of the pair chosen at start.
            mFileIcon.setImageResource(mCurrentFileIcId[1]);
            setDismissProgress();
        }
    }

    /**
     * The callback method after file download failed
     *
     * @param downloadTask The download task
     */
    @Override
    public void onDownlodFailed(DownloadTask downloadTask) {
        // After a failure the button only closes the popup, unlike the start-time handler that
        // also cancels the task; this needs the views from onPreStart.
        mFileOperate.setText(R.string.browser_cancel);
        mFileOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The size text gives way to the error hint, which occupies the same spot.
        mFileSize.setVisibility(View.GONE);
        mErrHint.setVisibility(View.VISIBLE);
        setDismissProgress();
    }

    /**
     * Callback method once when a new task is created, before downloading
     *
     * @param downloadTask The download task
     */
    @Override
    public void onPreStart(final DownloadTask downloadTask) {
        // A null task is logged and ignored, so no views are built and no popup appears.
        if (downloadTask == null) {
            Log.e("SDK", "on prestart task is null");
            return;
        }
        // Context, name and length are read first because the icon choice, the view builders and
        // the progress text all use them.
        mContext = downloadTask.getContext();
        mDownloadFileName = downloadTask.getFileName();
        mContentLenth = downloadTask.getContentLent();

        getCurrentFileIC();
        // Builds the views and sets the field references that the text and icon calls below depend
        // on.
        mSwitcherContainer = createSwitcherContainer();
        mFileName.setText(mDownloadFileName);
        mFileIcon.setImageResource(mCurrentFileIcId[0]);
        mFileOperate.setText(R.string.browser_cancel);
        // While downloading, the button cancels the task and closes the popup.
        mFileOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadTask.cancel();
                dismiss();
            }
        });
        show();
    }

    /**
     * Callback method during download process
     *
     * @param length The downloaded length
     */
    @Override
    public void onProgressChanged(long length) {
        if (mContentLenth > 0) {
            // Multiplying the long before dividing keeps precision: 2500000 of 5000000 gives 50;
            // with an unknown length the bar is left alone.
            int progress = (int) ((length * 100) / mContentLenth);
            mProgressBar.setProgress(progress);
        }
        // The size text is refreshed on every call, even when the bar is not.
        mFileSize.setText(getProgressString(length));
    }

    /**
     * Define a listener, including show listener and dismiss listener.
     */
    public interface Listener {
        /**
         * Receives the FileOpenView concerned, from dismiss and show respectively.
         */
        void onDismiss(FileOpenView param);

        void onShow(FileOpenView param);
    }
}
