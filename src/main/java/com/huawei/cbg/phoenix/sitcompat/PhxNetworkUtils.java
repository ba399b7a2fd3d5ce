/*
 * Sets up TLS on an HMS network HttpClient.Builder so that it trusts only certificate files that
 * ship in the app assets or sit in the app cache directory. tryTrustCerHttps gathers input streams
 * into one map keyed by lowercased file name. It reads the cache subdirectory first and the assets
 * subdirectory second, and addCer keeps the first stream for each name and closes any later
 * duplicate. Each stream is parsed as X.509 into a new KeyStore, which backs a TrustManagerFactory
 * and a TLSv1.2 SSLContext that are set on the builder. The streams in the map are closed in a
 * finally block whether or not setup succeeds.
 */
package com.huawei.cbg.phoenix.sitcompat;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.huawei.hms.network.httpclient.HttpClient;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PhxNetworkUtils {
    private static final String TAG = "phx:sit:PhxNetworkUtils";
    /**
     * Subdirectory name used both inside the app assets and under the app cache directory.
     */
    private static final String CER_DIR = "phx_sit_cer";

    private PhxNetworkUtils() {
    }

    /**
     * Keeps the first stream seen for a key and closes any later stream with the same key, so
     * every stream that is opened is either stored in the map or closed at once. A null stream is
     * only logged.
     */
    private static void addCer(HashMap<String, InputStream> inputStreamMap, String key,
                               InputStream inputStream) {
        if (null == inputStream) {
            Log.e(TAG, "addCer InputStream is null");
            return;
        }
        if (!inputStreamMap.containsKey(key)) {
            Log.i(TAG, "add cer : " + key);
            inputStreamMap.put(key, inputStream);
        } else {
            Log.w(TAG, "repeat cer and drop : " + key);
            try {
                inputStream.close();
            } catch (IOException e) {
                Log.e(TAG, "addCer close error", e);
            }
        }
    }

    private static void closeInputStreamMap(HashMap<String, InputStream>
                                                    certificates) {
        // Each close error is logged on its own, so one failing stream does not stop the others
        // from closing.
        for (Map.Entry<String, InputStream> entry : certificates.entrySet()) {
            InputStream inputStream = entry.getValue();
            try {
                inputStream.close();
            } catch (IOException e) {
                Log.e(TAG, "closeInputStreamMap error", e);
            }
        }
    }

    private static void loadCersFromAssets(Context context, HashMap<String, InputStream> certificates) throws IOException {
        AssetManager manager = context.getAssets();
        // Every entry under the assets directory is opened, with no .cer filter like the one the
        // cache loader applies.
        String[] certs = manager.list(CER_DIR);
        Log.i(TAG, "loadCersFromAssets " + CER_DIR);
        if (null != certs) {
            for (String certFileName : certs) {
                InputStream inputStream = context.getAssets().open(CER_DIR + "/" + certFileName);
                // The name is lowercased before it becomes the key, so "CA.cer" in the cache and
                // "ca.cer" in assets collide and the one added first is kept.
                addCer(certificates, certFileName.toLowerCase(Locale.getDefault()), inputStream);
            }
        } else {
            Log.e(TAG, "assets cers is null");
        }
    }

    private static void loadCersFromCacheDir(Context context, HashMap<String, InputStream> certificates) throws IOException {
        File certsDir = new File(context.getCacheDir(), CER_DIR);
        Log.i(TAG, "loadCersFromCacheDir " + certsDir);
        // listFiles returns null when the directory is missing or unreadable, which takes the
        // warning branch. Names pass the filter only if they end in ".cer" after lowercasing.
        File[] certFiles = certsDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                String name = file.getName().toLowerCase(Locale.getDefault());
                return name.endsWith(".cer");
            }
        });

        if (null != certFiles) {
            for (File certFile : certFiles) {
                // A FileNotFoundException here ends the loop; streams already in the map are still
                // closed by the caller's finally block.
                InputStream inputStream = new FileInputStream(certFile);
                addCer(certificates, certFile.getName().toLowerCase(Locale.getDefault()), inputStream);
            }
        } else {
            Log.w(TAG, "cache dir cers is null");
        }
    }

    public static void tryTrustCerHttps(HttpClient.Builder builder, Context context) {
        Log.i(TAG, "tryTrustCerHttps ...");
        HashMap<String, InputStream> certificates = new HashMap<>();
        try {
            // Cache is read before assets, so a cached file replaces an asset that has the same
            // lowercased name.
            loadCersFromCacheDir(context, certificates);
            loadCersFromAssets(context, certificates);

            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty keystore, so the only trust anchors are the certificates
            // added below.
            keyStore.load(null);
            for (Map.Entry<String, InputStream> entry : certificates.entrySet()) {
                // A file that is not valid X.509 throws a CertificateException, which is caught
                // below and leaves the builder unchanged.
                Certificate ca = cf.generateCertificate(entry.getValue());
                keyStore.setCertificateEntry(entry.getKey(), ca);
            }

            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            // The SSL settings are applied only when the factory returns exactly one
            // X509TrustManager. Otherwise the IllegalStateException is not caught by the catch
            // clause below, which handles only IO and security exceptions, though the finally
            // block still runs.
            if (trustManagers.length == 1 && trustManagers[0] instanceof X509TrustManager) {
                X509TrustManager trustManager = (X509TrustManager)trustManagers[0];
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                // Passing null key managers means no client certificate is offered; only the
                // server is checked against the loaded certificates.
                sslContext.init(null, trustManagers, null);
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            } else {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            Log.i(TAG, "tryTrustCerHttps over");
        } catch (IOException | GeneralSecurityException exception) {
            Log.e(TAG, "tryTrustCerHttps error", exception);
        } finally {
            // Runs on every exit path, including the uncaught IllegalStateException, so no opened
            // stream stays open.
            closeInputStreamMap(certificates);
        }
    }
}
