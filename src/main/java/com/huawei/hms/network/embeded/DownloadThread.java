package com.huawei.hms.network.embeded;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;
import com.huawei.cbg.phoenix.callback.ProgressCallback;
import com.huawei.cbg.phoenix.log.PxOidManager;
import com.huawei.cbg.phoenix.util.PhxSDCardUtils;
import com.huawei.cbg.phoenix.util.PxMapUtils;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Single background worker that takes DownloadRequests from a priority queue and downloads them
 * one at a time through the dispatcher.
 */
public class DownloadThread extends Thread {
    public static final DownloadThread INSTANCE = new DownloadThread();

    // queue for cache downloadRequest
    public final PriorityBlockingQueue<DownloadRequest> queue;

    // Maps the taskId of a request to the corresponding pause request
    public final Map<String, DownloadRequest> pausedRequests;

    /**
     * Set by run() while a request is being downloaded and null between requests; pause and cancel
     * read it from other threads.
     */
    public volatile DownloadRequest currentRequest;

    // Used to tell if the thread is started.
    public volatile boolean started = false;

    // used to lock when start thread.
    public final Object startLock = new Object();

    // performs and cancels the downloads
    public final DownloadDispatcher dispatcher;

    public static final String TAG = "phx:core:PhxDownloadThread";

    public DownloadThread() {
        queue = new PriorityBlockingQueue<>();
        pausedRequests = new ConcurrentHashMap<>();
        dispatcher = new DownloadDispatcherImpl();
    }

    public static DownloadThread getInstance() {
        return INSTANCE;
    }

    /**
     * build a predicate matching the downloadRequest with the given taskId
     *
     * @param taskId taskId
     * @return predicate
     */
    public static TaskPredicate taskIdPredicate(final String taskId) {
        // This match is case-sensitive, while cancelCurrent compares task ids ignoring case.
        return task -> PxMapUtils.getString(task.getHeaders(), "taskId").equals(taskId);
    }

    /**
     * enqueue a downloadRequest in queue
     *
     * @param url       url
     * @param params    params
     * @param callback  callback
     * @return its taskId
     */
    public String enqueue(String url, Map<String, Object> params,
                          ProgressCallback<File> callback) {
        DownloadRequest downloadRequest = buildRequest(url, params, callback);
        enqueueRequest(downloadRequest);
        ensureStarted();
        // The returned id is the caller's taskId header if one was given, otherwise the UUID from
        // buildHeaders.
        return PxMapUtils.getString(downloadRequest.getHeaders(),
                "taskId");
    }

    public final void enqueueRequest(final DownloadRequest downloadRequest) {
        // contains uses equals, so a request equal to one already queued is dropped.
        if (!queue.contains(downloadRequest)){
            queue.add(downloadRequest);
        }
    }

    /**
     * enqueueFirst a downloadRequest in queue
     *
     * @param url       url
     * @param params    params
     * @param callback  callback
     * @return its taskId
     */
    public String enqueueFirst(String url, Map<String, Object> params,
                               ProgressCallback<File> callback) {

        DownloadRequest downloadRequest = buildRequest(url, params, callback);
        // Set before adding, because the priority queue places an element by its ordering when it
        // is inserted, not when it is later changed.
        downloadRequest.setFirst(true);
        if (!queue.contains(downloadRequest)) {
            queue.add(downloadRequest);
        }
        ensureStarted();
        return PxMapUtils.getString(downloadRequest.getHeaders(),
                "taskId");
    }

    /**
     * clear current task.
     */
    public final void clearCurrent(){
        currentRequest = null;
    }

    /**
     * ensure start the thread
     */
    public final void ensureStarted() {
        // Double-checked on the volatile flag so Thread.start runs at most once; a second start
        // would throw IllegalThreadStateException.
        if (!started) {
            synchronized (startLock) {
                if (!started) {
                    start();
                    started = true;
                }
            }
        }
    }

    /**
     * build download request.
     *
     * @param url              url
     * @param params           params
     * @param progressCallback callback
     * @return DownloadRequest
     */

    public final DownloadRequest buildRequest(String url,
                                         Map<String, Object> params, ProgressCallback<File> progressCallback) {
        DownloadRequest downloadRequest = new DownloadRequest();
        downloadRequest.url = url;
        downloadRequest.body = PxMapUtils.getObject(params, "body");
        downloadRequest.fileName = PxMapUtils.getString(params, "fileName");
        // A null or empty path falls back to the disk cache directory.
        downloadRequest.path = resolveDownloadPath(PxMapUtils.getString(params, "path"));
        Map<String, String> headers = buildHeaders(params);
        downloadRequest.headers = headers;
        downloadRequest.priority = PxMapUtils.removeInt(headers, "priority");
        downloadRequest.callback = progressCallback;
        // Only the exact string "true" enables base64; null or any other value leaves it false.
        downloadRequest.base64 = "true".equals(PxMapUtils.getString(params, "base64"));
        downloadRequest.className = PxMapUtils.getString(params, "className");
        downloadRequest.methodName = PxMapUtils.getString(params, "methodName");
        downloadRequest.startTime = PxMapUtils.getLong(params, "startTime");
        downloadRequest.phoenixOid = PxMapUtils.getString(params, "phoenixOid");

        return downloadRequest;
    }

    public final String resolveDownloadPath(String path) {
        return PxStringUtils.isEmpty(path) ? PhxSDCardUtils.getDiskCacheDirOfLark(PhX.getApplicationContext())
                .getPath() : path;
    }

    /**
     * build headers
     *
     * @param params params
     * @return headers
     */
    public final Map<String, String> buildHeaders(Map<String, Object> params) {
        Map<String, String> headers = PxMapUtils.getMap(params,
                "header");
        if (headers == null) {
            headers = new HashMap<>();
        }
        //  default value is true
        headers.put("needCookie", PxMapUtils.getString(params, "needCookie", "true"));
        // A caller-supplied taskId is kept so pause, resume and cancel can address the request by
        // a known id.
        if (!headers.containsKey("taskId")) {
            headers.put("taskId", UUID.randomUUID().toString());
        }
        // Always overwrites any Range header the caller passed.
        headers.put("Range", "bytes=0-1");
        return headers;
    }

    /**
     * cancel downloadRequest which match taskId
     *
     * @param taskId taskId
     */
    public void cancel(final String taskId) {
        /*
         cancel all downloadRequest which in queue if it match taskId
        */
        cancelMatching(taskIdPredicate(taskId));

        /*
         * cancel the current downloadRequest
         */
        cancelCurrent(taskId);

        /*
         delete downloadRequest in pausedRequests if it match taskId.
         */
        deleteDownloadFiles(taskId);
        // The dispatcher is told to cancel as well, after queued and current requests are flagged.
        dispatcher.cancel(taskId);
        PhX.log().i(TAG, PxStringUtils.formatWithDefault("cancel download:", taskId));
    }

    @FunctionalInterface
    public interface TaskPredicate {
        boolean matches(DownloadRequest task);
    }

    /**
     *
     * cancel the current downloadRequest if it matches taskId
     */
    public final void cancelCurrent(final String taskId){
        DownloadRequest current = currentRequest;
        if (current != null && taskId.equalsIgnoreCase(PxMapUtils.getString(current.getHeaders(),
                "taskId"))  ) {
            // Status 1 is what cancel sets; pause leaves a request at 1 unchanged.
            current.setStatus(1);
        }
    }

    /**
     * shared the rule to do predicate
     *
     * @param predicate predicate
     */
    public final void cancelMatching(TaskPredicate predicate ) {
        // The PriorityBlockingQueue iterator works on a snapshot. Matching requests are flagged,
        // not removed, so run() still takes them.
        for (DownloadRequest task : queue) {
            if (predicate.matches(task)) {
                PhX.log().i(TAG, "DownloadDispatcher.cancel cancel downloadRequest");
                task.setStatus(1);
            }
        }
    }

    /**
     * delete files downloading
     *
     * @param taskId taskId
     */
    public final void deleteDownloadFiles(String taskId) {
        // Only paused requests have files removed here; once removed from the map the request can
        // no longer be resumed.
        DownloadRequest pausedRequest = pausedRequests.remove(taskId);
        if (pausedRequest != null) {
            PhxFileUtils.deleteFile(new File(pausedRequest.getPath(), pausedRequest.getTempFileName() + ".tmp"));
            PhxFileUtils.deleteFile(new File(pausedRequest.getPath(), pausedRequest.getFileName()));
            PxSharedPreferences.remove(PhX.getApplicationContext(), pausedRequest.getPreferenceKey());
        }
    }

    /**
     * pause downloadRequest which match taskId
     *
     * @param taskId taskId
     */
    public void pause(final String taskId) {
        // Only the request run() is currently downloading can be paused; queued requests are left
        // as they are.
        DownloadRequest current = currentRequest;
        if (current != null && taskId.equals(PxMapUtils.getString(
                current.getHeaders(), "taskId"))) {
            if (current.getStatus() != 1) {
                current.setStatus(2);
                pausedRequests.put(taskId, current);
            }
        }
        PhX.log().i(TAG, PxStringUtils.formatWithDefault("pause download:%s", taskId));
    }

    /**
     * resume downloadRequest which match taskId
     *
     * @param taskId   taskId
     * @param callback callback
     */
    public void resume(String taskId, ProgressCallback<File> callback) {
        // No ensureStarted here: a request can only be paused while run() holds it, so the thread
        // is already running. An unknown taskId is only logged.
        DownloadRequest resumeRequest = pausedRequests.remove(taskId);
        if (resumeRequest != null) {
            resumeRequest.setStatus(0);
            resumeRequest.setCallback(callback);
            enqueueRequest(resumeRequest);
        }
        PhX.log().d(TAG, PxStringUtils.formatWithDefault("resume download:"
                + "resumeRequest is ", resumeRequest == null ? "null" : resumeRequest.toString()));
    }

    @Override
    public void run() {
        while (true) {
            try {
                // Blocks until a request is available.
                currentRequest = queue.take();
                currentRequest.getHeaders().put("phoenixOid", currentRequest.getPhoenixOid());
                PxOidManager.getInstance().put(currentRequest.getPhoenixOid());
                if (PhX.environment().isDebug()) {
                    PhX.log().d(TAG, PxStringUtils.formatWithDefault(
                            "PhxDownloadThread.run start:the request is :%s", currentRequest.toString()));
                }

            } catch (InterruptedException e) {
                // We may have been interrupted
                PhX.log().e(TAG, e.getMessage());
                continue;
            }
            dispatcher.download(currentRequest);
            // Cleared once dispatcher.download returns, so later pause or cancel calls do not
            // touch a finished request.
            clearCurrent();
        }
    }
}
