/*
 * Holds one ExoPlayer SimpleCache for video data in a per-resource folder under the app's video
 * directory, with synchronized creation and release. It also offers a helper that deletes a
 * resource's folder from disk.
 */
package com.huawei.partner360phone.util

import android.content.Context
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.huawei.cbg.phoenix.PhX
import java.io.File
import org.apache.commons.io.FileUtils

object VideoCache {
    var mCache: SimpleCache? = null

    @Synchronized
    fun getSimpleCache(context: Context, resourceId: String): Cache? {
        // Once created, the same cache is returned for any resourceId until releaseCache runs; an
        // empty resourceId with no cache yields null.
        if (mCache == null && resourceId.isNotEmpty()) {
            val videoPath = FileUtil.getVideoFileDir(context).canonicalPath + "/" + resourceId + "/"
            val fileDir = File(videoPath)
            // Least recently used content is evicted once the cache grows past 1 GiB (1024 * 1024
            // * 1024 bytes).
            mCache = SimpleCache(
                FileUtil.createFile(fileDir), LeastRecentlyUsedCacheEvictor(1024 * 1024 * 1024)
            )
        }
        return mCache
    }

    @Synchronized
    fun releaseCache() {
        mCache?.release()
        mCache = null
    }

    /**
     * Deletes the files and subfolders one level down, then the folder itself; it works on disk
     * only and leaves mCache as is, and any exception is logged instead of thrown.
     */
    fun releaseCacheWithResourceId(context: Context, resourceId: String) {
        val fileDir = File(FileUtil.getVideoFileDir(context).canonicalPath + "/" + resourceId + "/")
        if (fileDir.exists()) {
            try {
                if (fileDir.isDirectory) {
                    val children = fileDir.listFiles()
                    for (i in children.indices) {
                        if (children[i].isDirectory) {
                            FileUtils.deleteDirectory(children[i])
                        } else {
                            children[i].delete()
                        }
                    }
                }
                val ret = fileDir.delete()
                PhX.log().d("VideoCache", "delete result:$ret")
            } catch (e : Exception) {
                PhX.log().e("VideoCache", e.message)
            }
        }
    }
}
