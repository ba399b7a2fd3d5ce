package com.huawei.anyoffice.sdk.doc.fileprovider;

import static org.xmlpull.v1.XmlPullParser.END_DOCUMENT;
import static org.xmlpull.v1.XmlPullParser.START_TAG;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.huawei.anyoffice.sdk.log.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * &lt;专用类对外提供接口,并处理对应的业务逻辑&gt;<br>
 * 
 */
public final class FileProviderHelper {
    
    /**
     * Strategies keyed by authority; reads and writes go through getPathStrategy while holding
     * this map's lock.
     */
    public static HashMap<String, PathStrategy> sCache = new HashMap<String, PathStrategy>();
    
    /**
     * Base directory for "root-path" entries.
     */
    public static final File DEVICE_ROOT = new File("/");
    
    /**
     * Appends each non-null segment as a child path, so a null segment leaves the base unchanged;
     * for example base "/" with segments ("sdcard", null) gives "/sdcard".
     */
    public static File buildPath(File base, String... segments) {
        File cur = base;
        for (String segment : segments) {
            if (segment != null) {
                cur = new File(cur, segment);
            }
        }
        return cur;
    }
    
    /**
     * Two-way mapping between file paths and content URIs for one authority.
     */
    public interface PathStrategy {
        
        Uri getUriForFile(String file);
        
        File getFileForUri(Uri uri);
    }
    
    /**
     * Builds a strategy at most once per authority; the lock keeps two threads from parsing the
     * same meta-data at the same time, and XML or I/O errors are rethrown as
     * IllegalArgumentException.
     */
    public static PathStrategy getPathStrategy(Context context, String authority) {
        PathStrategy strat;
        synchronized (sCache) {
            strat = sCache.get(authority);
            if (strat == null) {
                try {
                    strat = parsePathStrategy(context, authority);
                } catch (IOException e) {
                    throw new IllegalArgumentException(
                        "Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
                } catch (XmlPullParserException e) {
                    throw new IllegalArgumentException(
                        "Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
                }
                // Only reached when parsing succeeded, so a failed parse is not cached and the
                // next call tries again.
                sCache.put(authority, strat);
            }
        }
        return strat;
    }
    
    public static Uri getUriForFile(Context context, String authority, String file) {
        final PathStrategy strategy = getPathStrategy(context, authority);
        return strategy.getUriForFile(file);
    }
    
    /**
     * Delegates to the androidx FileProvider with the authority "<applicationId>.fileprovider".
     */
    @TargetApi(24)
    public static Uri getUriFromFile(Context context, String applicationId, File file) {
        return FileProvider.getUriForFile(context, applicationId + ".fileprovider", file);
    }
    
    /**
     * Same authority as the File overload, but resolved through this class's own parsing and
     * cache.
     */
    @TargetApi(24)
    public static Uri getUriFromFile(Context context, String applicationId, String file) {
        return getUriForFile(context, applicationId + ".fileprovider", file);
    }
    
    /**
     * Each START_TAG of type root-path, files-path, cache-path or external-path adds a root named
     * by its "name" attribute, with "path" appended to the matching base directory; any other tag
     * is skipped.
     */
    public static PathStrategy parsePathStrategy(Context context, String authority)
        throws IOException, XmlPullParserException {
        final SimplePathStrategy strat = new SimplePathStrategy(authority);
        
        final ProviderInfo info = context.getPackageManager().resolveContentProvider(authority,
            PackageManager.GET_META_DATA);
        final XmlResourceParser in = info.loadXmlMetaData(context.getPackageManager(),
            "android.support.FILE_PROVIDER_PATHS");
        // A provider without this meta-data entry cannot map any file, so it fails at once.
        if (in == null) {
            throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data");
        }
        
        try {
            int type;
            while ((type = in.next()) != END_DOCUMENT) {
                if (type == START_TAG) {
                    final String tag = in.getName();
                    
                    final String name = in.getAttributeValue(null, "name");
                    // A missing "path" attribute is null, and buildPath then uses the base
                    // directory itself.
                    final String path = in.getAttributeValue(null, "path");
                    
                    File target = null;
                    
                    if ("root-path".equals(tag)) {
                        target = buildPath(DEVICE_ROOT, path);
                    } else if ("files-path".equals(tag)) {
                        target = buildPath(context.getFilesDir(), path);
                    } else if ("cache-path".equals(tag)) {
                        target = buildPath(context.getCacheDir(), path);
                    } else if ("external-path".equals(tag)) {
                        target = buildPath(Environment.getExternalStorageDirectory(), path);
                    }
                    
                    // Unknown tags leave target null and add no root.
                    if (target != null) {
                        strat.addRoot(name, target);
                    }
                }
            }
        } finally {
            // Closes the parser even when addRoot throws partway through the document.
            in.close();
        }
        
        return strat;
    }
    
    /**
     * Holds root names mapped to canonical directories for one authority; a later root with the
     * same name replaces the earlier one.
     */
    public static class SimplePathStrategy implements PathStrategy {
        public final String mAuthority;
        public final HashMap<String, File> mRoots = new HashMap<String, File>();
        
        public SimplePathStrategy(String authority) {
            mAuthority = authority;
        }
        
        public void addRoot(String name, File root) {
            if (TextUtils.isEmpty(name)) {
                throw new IllegalArgumentException("Name must not be empty");
            }
            
            try {
                // Roots are stored canonical because getUriForFile and getFileForUri compare them
                // by string prefix with canonical file paths.
                root = root.getCanonicalFile();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + root, e);
            }
            
            mRoots.put(name, root);
        }
        
        @Override
        public Uri getUriForFile(String path) {
            Log.i("getUriForFile", "path ->" + path);
            
            try {
                // Canonicalising resolves "..", "." and symbolic links before the prefix match.
                path = new File(path).getCanonicalPath();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + path, e);
            }
            
            // Pick the root with the longest path that prefixes the file path
            Map.Entry<String, File> mostSpecific = null;
            for (Map.Entry<String, File> root : mRoots.entrySet()) {
                final String rootPath = root.getValue().getPath();
                if (path.startsWith(rootPath) && (mostSpecific == null || rootPath.length() > mostSpecific
                    .getValue()
                    .getPath()
                    .length())) {
                    mostSpecific = root;
                }
            }
            
            if (mostSpecific == null) {
                throw new IllegalArgumentException("Failed to find configured root that contains " + path);
            }
            
            final String mostSpecificPath = mostSpecific.getValue().getPath();
            final String subPath;
            // A root ending in "/" (the device root) is cut as-is; any other root also drops the
            // separator after it, e.g. root "/data/files" and path "/data/files/a/b.txt" give
            // "a/b.txt".
            if (mostSpecificPath.endsWith("/")) {
                subPath = path.substring(mostSpecificPath.length());
            } else {
                subPath = path.substring(mostSpecificPath.length() + 1);
            }
            
            final String pathEncoded = Uri.encode(mostSpecific.getKey()) + '/'
                + Uri.encode(subPath, "/");
            return new Uri.Builder().scheme("content")
                .authority(mAuthority)
                .encodedPath(pathEncoded)
                .build();
        }
        
        @Override
        public File getFileForUri(Uri uri) {
            final String path = uri.getEncodedPath();
            
            // The builder made the path absolute, so the root name lies between the leading "/"
            // and the next "/".
            final int splitIndex = path.indexOf('/', 1);
            final String tag = Uri.decode(path.substring(1, splitIndex));
            final String subPath = Uri.decode(path.substring(splitIndex + 1));
            
            final File root = mRoots.get(tag);
            if (root == null) {
                throw new IllegalArgumentException("Unable to find configured root for " + uri);
            }
            
            File file = new File(root, subPath);
            try {
                file = file.getCanonicalFile();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
            }
            
            // The canonical result must still begin with the root's path, so a sub-path such as
            // "../x" that leaves the root raises SecurityException.
            if (!file.getPath().startsWith(root.getPath())) {
                throw new SecurityException("Resolved path jumped beyond configured root");
            }
            
            return file;
        }
    }
}
