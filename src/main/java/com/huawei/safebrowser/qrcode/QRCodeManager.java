/*
 * Reads a QR code from an image on a background task and, if a result comes back, offers it in a
 * bottom sheet on the activity. startParseQRCodeTask runs ParseQRCodeTask, whose background step
 * calls getQRCode only for types 5 and 8. getQRCode turns the content into an image file path,
 * either from a URL or from a base64 string, and then parses that file. onPostExecute shows the
 * sheet on the activity's root layout when the result is non-empty and Utils.isBadToken reports
 * false; dismiss closes the sheet that was shown last.
 */
package com.huawei.safebrowser.qrcode;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.utils.ImageUtil;
import com.huawei.safebrowser.utils.Utils;
import com.huawei.safebrowser.view.SheetView;

public class QRCodeManager {
    public static final String TAG = "QRCodeManager";
    public Activity mContext;
    public SheetView sheetView;

    public QRCodeManager(Activity activity) {
        this.mContext = activity;
    }

    private String getQRCode(String content) {
        String imagePath;
        String qrUrl = "";
        // Returns an empty string rather than null here; onPostExecute treats both the same
        // through TextUtils.isEmpty.
        if (Utils.isBadToken(this.mContext)) {
            return qrUrl;
        }
        if (!TextUtils.isEmpty(content)) {
            // Any content starting with "http", which includes https, is treated as a URL;
            // everything else is taken as base64 image data.
            if (content.startsWith("http")) {
                imagePath = ImageUtil.getFileFromURL(this.mContext, content);
            } else {
                imagePath = ImageUtil.base64StrToFilePath(this.mContext, content);
            }
            if (!TextUtils.isEmpty(imagePath)) {
                qrUrl = BrowserSDK.qrCodeAPI().parseQRCodeToUrl(imagePath);
            }
        }
        return qrUrl;
    }

    private void showDialog(View view, final String result) {
        this.sheetView = new SheetView(this.mContext);
        // A single item; tapping it passes the parsed result and a fixed package-name string to
        // the QR code API.
        this.sheetView.addSheetItem(Utils.getResourceText(this.mContext, R.string.browser_qrcode), SheetView.SheetItemColor.Black, new SheetView.OnSheetItemClickListener() {
            @Override
            public void onClick(int i) {
                BrowserSDK.qrCodeAPI().parseQRCodeResult(QRCodeManager.this.mContext, result, "com.huawei.works.browser");
            }
        });
        this.sheetView.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.sheetView.showAtLocation(view, 81, 0, 0);
    }

    public void dismiss() {
        // Each showDialog call replaces this field, so only the most recent sheet gets dismissed.
        SheetView sheetView = this.sheetView;
        if (sheetView != null) {
            sheetView.dismiss();
        }
    }

    public void startParseQRCodeTask(String content, int type) {
        new ParseQRCodeTask(content, type).execute(new Void[0]);
    }

    public class ParseQRCodeTask extends AsyncTask<Void, Void, String> {
        public String content;
        public int type;

        public ParseQRCodeTask(String content, int type) {
            this.content = content;
            this.type = type;
        }

        @Override
        public String doInBackground(Void... voids) {
            int type = this.type;
            // Any other type returns null, so no sheet is shown.
            if (type == 5 || type == 8) {
                return QRCodeManager.this.getQRCode(this.content);
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread; the activity is checked again because the background step
            // can take a while.
            if (!TextUtils.isEmpty(result) && !Utils.isBadToken(QRCodeManager.this.mContext)) {
                QRCodeManager manager = QRCodeManager.this;
                manager.showDialog(manager.mContext.findViewById(R.id.root_layout), result);
            }
        }
    }
}
