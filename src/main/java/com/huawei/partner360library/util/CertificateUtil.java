/*
 * Keeps certificate metadata lists as JSON in the "certificate_sp" preference store, with one key
 * for the locally active list and one for the list last fetched online. When no local list is
 * saved, it falls back to a bundled raw JSON resource, production or beta as chosen by
 * Partner360LibraryApplication.isIsPro(). isDownloadCertificate compares the local list with the
 * online one to decide whether a download is needed, and isLoadRawCertificate compares the local
 * list with the bundled one. Downloads go through DownloadUtil into the "UpdateCertificate/"
 * directory as "<name>.cer", and getInputLocalCertificateStream reopens a file there by the same
 * naming rule.
 */
package com.huawei.partner360library.util;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PhxSharedPreference;
import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.R;
import com.huawei.partner360library.mvvmbean.CertificateInfoData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class CertificateUtil {
    public static final String CERTIFICATE_SP = "certificate_sp";

    public static final String ONLINE_CERTIFICATE = "online_certificate";

    public static final String LOCAL_CERTIFICATE = "local_certificate";

    private static final String TAG = "CertificateUtil";

    private static final String UPDATE_CERTIFICATE_SUFFIX = ".cer";

    private static final String UPDATE_CERTIFICATE_FILE_PATH_NAME = "UpdateCertificate/";

    /**
     * Returns the saved local list; the bundled resource for the current flavor is read only when
     * nothing is saved under LOCAL_CERTIFICATE.
     */
    public static List<CertificateInfoData> getLocalCertificateInfoSp() {
        String fileName = PhxSharedPreference.getInstance(CERTIFICATE_SP).
                getString(LOCAL_CERTIFICATE, "");
        String hasLocalCertificateInfo = "";
        if (TextUtils.isEmpty(fileName)) {
            if (Partner360LibraryApplication.isIsPro()) {
                hasLocalCertificateInfo = getRawCertificateInfo(R.raw.local_certificate_info);
            } else {
                hasLocalCertificateInfo = getRawCertificateInfo(R.raw.local_certificate_beta_info);
            }
        }
        // Either the saved JSON or the bundled JSON is parsed; if both are empty, the parser
        // receives an empty string.
        fileName = TextUtils.isEmpty(fileName) ? hasLocalCertificateInfo : fileName;
        return GsonUtil.stringToCertificateInfoDataList(fileName);
    }

    /**
     * Overwrites the stored local list; storing a list equal to the saved online one makes
     * isDownloadCertificate report that no download is needed.
     */
    public static void setLocalCertificateInfoSp(List<CertificateInfoData> localCertificateInfoDataList) {
        PhxSharedPreference.getInstance(CERTIFICATE_SP).
                put(LOCAL_CERTIFICATE, GsonUtil.beanToString(localCertificateInfoDataList));
    }

    public static void setOnlineCertificateInfoSp(List<CertificateInfoData> onlineCertificateInfoDataList) {
        PhxSharedPreference.getInstance(CERTIFICATE_SP).
                put(ONLINE_CERTIFICATE, GsonUtil.beanToString(onlineCertificateInfoDataList));
    }

    /**
     * Parses whatever setOnlineCertificateInfoSp last stored; an empty string is passed when
     * nothing has been stored.
     */
    public static List<CertificateInfoData> getOnlineCertificateInfoSp() {
        return GsonUtil.stringToCertificateInfoDataList(PhxSharedPreference.getInstance(CERTIFICATE_SP).
                getString(ONLINE_CERTIFICATE, ""));
    }

    /**
     * Skips the saved value entirely and parses the bundled resource, choosing production or beta
     * by the same flag as getLocalCertificateInfoSp.
     */
    public static List<CertificateInfoData> getRawCertificateInfoSp() {
        return Partner360LibraryApplication.isIsPro() ? GsonUtil.stringToCertificateInfoDataList(getRawCertificateInfo(R.raw.local_certificate_info)) : GsonUtil.stringToCertificateInfoDataList(getRawCertificateInfo(R.raw.local_certificate_beta_info));
    }

    /**
     * Reads the whole raw resource as UTF-8 text; on any exception it logs and returns the empty
     * string, so callers receive "" rather than an error.
     */
    public static String getRawCertificateInfo(int rawResId) {
        String Result = "";
        try (InputStream ins = PhX.getApplicationContext().getResources().openRawResource(rawResId);
             StringWriter sw = new StringWriter();
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(ins, StandardCharsets.UTF_8))) {
            char[] tmp = new char[ins.available()];
            int i = 0;
            // Each chunk is appended as it is read, so the text is complete even when one read
            // returns fewer characters than the buffer holds.
            while ((i = bufferedReader.read(tmp)) != -1) {
                sw.write(tmp, 0, i);
            }
            Result = sw.toString();
        } catch (Exception e) {
            PhX.log().e(TAG, "load json error");
        }
        return Result;
    }

    /**
     * Checks the inputs, resolves the download directory, rewrites the URL through
     * CommonUtils.checkToUmagUrl and hands the job to DownloadUtil with the file name
     * certificateName + ".cer". On a null context, an empty URL or an unresolved directory, it
     * logs and returns without calling the listener.
     */
    public static void startDownloadCertificate(Context context, String certificateUrl, String certificateName,
                                                DownloadUtil.OnDownloadListener onDownloadListener) {
        if (null == context || TextUtils.isEmpty(certificateUrl)) {
            PhX.log().e(TAG, "Download certificate failed,context or certificateUrl error");
            return;
        }
        String certificateUpdateFilePath = null;
        try {
            certificateUpdateFilePath = PortalConstant.getFilePath(context, UPDATE_CERTIFICATE_FILE_PATH_NAME);
        } catch (IOException e) {
            PhX.log().e(TAG, e.getMessage());
        }

        // An IOException leaves the path null, so this one check covers both a failed lookup and a
        // null result.
        if (certificateUpdateFilePath == null) {
            PhX.log().e(TAG, "Download certificate failed,download filePath is null.");
            return;
        }

        String downloadUrl = CommonUtils.checkToUmagUrl(certificateUrl);
        DownloadUtil.get()
                .download(downloadUrl, certificateUpdateFilePath, getUpdateCertificateFileName(certificateName),
                        onDownloadListener);
    }

    /**
     * True when the local and online lists differ, and also when either is missing or empty,
     * because the comparison returns false in those cases.
     */
    public static boolean isDownloadCertificate() {
        return !comparisonCertificateList(getLocalCertificateInfoSp(), getOnlineCertificateInfoSp());
    }

    /**
     * True when no local list exists, or when the local list matches the bundled one. Because
     * getLocalCertificateInfoSp itself falls back to the bundle, an empty saved value makes this
     * compare the bundle with itself.
     */
    public static boolean isLoadRawCertificate() {
        List<CertificateInfoData> certificateInfoData = getLocalCertificateInfoSp();
        if (null == certificateInfoData || certificateInfoData.isEmpty()) {
            return true;
        }
        return comparisonCertificateList(certificateInfoData, getRawCertificateInfoSp());
    }

    /**
     * Opens the downloaded "<fileName>.cer" from the update directory and throws
     * FileNotFoundException when it is absent. If the directory lookup fails, filePath stays null
     * and the File constructor treats the child name alone as the path.
     */
    public static InputStream getInputLocalCertificateStream(String fileName)
            throws FileNotFoundException {
        String filePath = null;
        try {
            filePath = PortalConstant.getFilePath(PhX.getApplicationContext(), UPDATE_CERTIFICATE_FILE_PATH_NAME);
        } catch (IOException e) {
            PhX.log().e(TAG, e.getMessage());
        }
        File localCertificateFile = new File(filePath,
                getUpdateCertificateFileName(fileName));
        return new FileInputStream(localCertificateFile);
    }

    private static String getUpdateCertificateFileName(String fileName) {
        return fileName + UPDATE_CERTIFICATE_SUFFIX;
    }

    /**
     * Returns true only when both lists are non-empty, have the same size, and each left element
     * equals some right element, in any order. For example, [A,B] against [B,A] gives true, while
     * [A,B] against [A,C] stops at B and gives false.
     */
    private static boolean comparisonCertificateList(List<CertificateInfoData> certificateInfoDataListLeft, List<CertificateInfoData> certificateInfoDataListRight) {
        if (null == certificateInfoDataListLeft || certificateInfoDataListLeft.isEmpty() || null == certificateInfoDataListRight || certificateInfoDataListRight.isEmpty()) {
            PhX.log().e(TAG, "certificateInfoDataListLeft or certificateInfoDataListRight is empty.");
            return false;
        }

        if (certificateInfoDataListLeft.size() != certificateInfoDataListRight.size()) {
            return false;
        }
        // 比较时不考虑顺序
        boolean isSameList = false;
        for (int i = 0; i < certificateInfoDataListLeft.size(); i++) {
            CertificateInfoData certificateInfoLeft = certificateInfoDataListLeft.get(i);
            // Reset for each left element so that a match found for an earlier element does not
            // carry over.
            isSameList = false;
            for (int j = 0; j < certificateInfoDataListRight.size(); j++) {
                CertificateInfoData certificateInfoRight = certificateInfoDataListRight.get(j);
                if (certificateInfoLeft.equals(certificateInfoRight)) {
                    isSameList = true;
                    break;
                }
            }

            if (!isSameList) {
                return isSameList;
            }
        }
        return isSameList;
    }
}
