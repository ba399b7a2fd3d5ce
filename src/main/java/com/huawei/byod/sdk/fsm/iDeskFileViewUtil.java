/*
 * Implements two IFileViewUtil operations: an HMAC-SHA256 digest of a string under a fixed key,
 * and viewing a local file with an ACTION_VIEW intent. openDocWithSDK takes the MIME type from the
 * file's extension and wraps the file in a FileProvider content URI. A missing viewer becomes a
 * NoRecommendedAppException.
 */
package com.huawei.byod.sdk.fsm;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.huawei.idesk.sdk.exception.NoRecommendedAppException;
import com.huawei.idesk.sdk.fsm.IFileViewUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Opens a document in the app the system chooses for its type, through the app's
 * "&lt;package&gt;.mdm_provider" file provider, read-only, with the option's extras.
 */
public class iDeskFileViewUtil implements IFileViewUtil {
    public static final String KEY_ALGORITHM = "HmacSHA256";

    /**
     * The SDK's key. Encrypting is one-way here (a keyed digest): the results name files and
     * are never decrypted.
     */
    public static final byte[] KEY = "com.huawei.byod.sdk".getBytes(StandardCharsets.UTF_8);

    @Override
    public byte[] encryptString(String text) {
        try {
            Mac mac = Mac.getInstance(KEY_ALGORITHM);
            mac.init(new SecretKeySpec(KEY, KEY_ALGORITHM));
            // The digest is 32 bytes for any input length, and the same text always gives the same
            // bytes.
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            // The method declares no checked exception, so algorithm or key errors are rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void openDocWithSDK(IDeskOpenDocOption option) throws NoRecommendedAppException {
        Context context = option.getContext();
        File file = new File(option.getFilePath());
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        // getUriForFile throws IllegalArgumentException for a file outside the provider's declared
        // paths, and nothing here catches it.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".mdm_provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
        // NEW_TASK lets a context that is not an activity start the viewer.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (option.getExtras() != null) {
            intent.putExtras(option.getExtras());
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new NoRecommendedAppException("no app opens " + file.getName());
        }
    }
}
