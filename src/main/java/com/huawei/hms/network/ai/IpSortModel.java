/*
 * Learns per-address connect times from finished requests and uses them to reorder the candidate
 * addresses for a host. Each successful request is handled on TaskExecutor: recordSuccess counts
 * consecutive successes per host and address, recordConnectTimes spreads connect time over the
 * addresses tried, and saveIfExpired persists the maps through IpModelCache. sortAddresses reads
 * the same concurrent maps to put under-sampled addresses first and the rest fastest first, then
 * rotateIfOverused breaks long runs on one address. init swaps in cached maps on a background
 * task, so sorting before that finishes sees the constructor's empty maps.
 */
package com.huawei.hms.network.ai;

import android.text.TextUtils;

import com.huawei.hms.network.inner.api.RequestContext;

import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IpSortModel implements RequestObserver {
    public IpModelCache cache;

    public long lastUpdateTime;

    /**
     * Host address to a two-element array: [0] smoothed connect time in ms, [1] number of samples.
     */
    public Map<String, int[]> ipTimeStats;

    public float smoothFactor;

    public long cacheExpireMillis;

    /**
     * Host name to (address of its last success, consecutive successes on that address).
     */
    public Map<String, AbstractMap.SimpleEntry<String, Integer>> hostSuccessMap;

    /**
     * Address to the streak count last written by recordSuccess, or 1 after rotateIfOverused.
     */
    public Map<String, Integer> ipSuccessCount;

    /**
     * A first address whose streak reaches this count gets rotated out of first place.
     */
    public int switchThreshold;

    public SecureRandom random;

    /**
     * Addresses with fewer samples than this are placed ahead of those ordered by time.
     */
    public int minSamples;

    /**
     * Time assumed for each failed attempt when splitting one connect duration over several
     * addresses.
     */
    public static final int TIME_STEP_MS = 500;

    /**
     * Added per list position to the reported time difference.
     */
    public static final int RANK_PENALTY_MS = 1000;

    public static final String MODEL_NAME = "ipsort";

    public IpSortModel(IpModelCache cache) {
        this.switchThreshold = 20;
        this.lastUpdateTime = System.currentTimeMillis();
        this.random = new SecureRandom();
        this.smoothFactor = 0.62f;
        this.minSamples = 3;
        this.cache = cache;
        ipTimeStats = new ConcurrentHashMap<>();
        hostSuccessMap = new ConcurrentHashMap<>();
        ipSuccessCount = new ConcurrentHashMap<>();
    }

    // Moves an overused first address to the end and puts a random one in front
    public boolean rotateIfOverused(List<InetAddress> addresses) {
        // Requires a non-empty list; the only caller passes the non-empty result of sorting.
        String ip = addresses.get(0).getHostAddress();
        int count = ipSuccessCount.containsKey(ip)
                ? ipSuccessCount.get(ip)
                : 0;
        if (count >= switchThreshold) {
            if (addresses.size() > 1) {
                InetAddress first = addresses.get(0);
                addresses.remove(0);
                addresses.add(first);
            }
            if (addresses.size() > 2) {
                // Picks from positions 0 to size-2, so the address just moved to the end is never
                // brought back to the front.
                int randomPos = random.nextInt(addresses.size() - 1);
                InetAddress addr = addresses.get(randomPos);
                addresses.remove(randomPos);
                addresses.add(0, addr);
            }
            // Resetting to 1 lets recordSuccess recognise that a rotation happened, since a real
            // streak past the threshold is never 1.
            ipSuccessCount.put(ip, 1);
            return true;
        }
        return false;
    }

    private void recordSuccess(RequestContext ctx) {
        String hostName = ctx.requestFinishedInfo().getHost();
        String currentIp = ctx.requestFinishedInfo().getMetrics().getSuccessIp();
        if (!hostSuccessMap.containsKey(hostName)) {
            hostSuccessMap.put(hostName,
                    new AbstractMap.SimpleEntry<>(currentIp, 1));
            ipSuccessCount.put(currentIp, 1);
        } else {
            // A success on a different address than last time restarts the streak at 1.
            int n = 1;
            if (hostSuccessMap.get(hostName).getKey().equals(currentIp)) {
                n = Math.min(hostSuccessMap.get(hostName).getValue() + 1,
                        Integer.MAX_VALUE);
            }
            // Restarts a streak that passed the threshold after a rotation; with threshold 20,
            // successes on A run 1..20, sorting then rotates and sets A's count to 1, and the next
            // success on A computes 21 but stores 1.
            if (n > switchThreshold && ipSuccessCount.get(currentIp) != null
                    && ipSuccessCount.get(currentIp) == 1) {
                n = 1;
            }
            hostSuccessMap.put(hostName,
                    new AbstractMap.SimpleEntry<>(currentIp, n));
            ipSuccessCount.put(currentIp, n);
        }
    }

    // Splits the total connect time over the addresses tried before the successful one
    private void recordConnectTimes(RequestContext ctx) {
        String successIp = ctx.requestFinishedInfo().getMetrics().getSuccessIp();
        if (TextUtils.isEmpty(successIp)) {
            return;
        }
        List<String> ipsInOrder = ctx.requestFinishedInfo().getMetrics().getConnectIps();
        if (ipsInOrder.isEmpty()) {
            return;
        }
        long totalConnectTime = ctx.requestFinishedInfo().getMetricsTime().getConnectEndTime()
                - ctx.requestFinishedInfo().getMetricsTime().getConnectStartTime();
        // Only one address was needed, so it receives the whole duration.
        if (ipsInOrder.get(0).equals(successIp)) {
            updateConnectTime(successIp, totalConnectTime);
            return;
        }
        // Each failed address is charged the remaining time, which then drops by TIME_STEP_MS; for
        // tries [A, B, C] with C succeeding after 1700 ms, A gets 1700, B gets 1200, and C gets
        // min(700, 500) = 500.
        long timeout = totalConnectTime;
        for (final String ip : ipsInOrder) {
            // Stops at the successful address, or once the remaining time would be 500 ms or less,
            // leaving that remainder for the successful address.
            if (ip.equals(successIp) || timeout <= TIME_STEP_MS) {
                break;
            } else {
                updateConnectTime(ip, timeout);
                timeout -= TIME_STEP_MS;
            }
        }
        updateConnectTime(successIp,
                timeout > TIME_STEP_MS ? TIME_STEP_MS : timeout);
    }

    private void updateConnectTime(String ip, long connectTime) {
        if (!ipTimeStats.containsKey(ip)) {
            // The first sample is stored as is, with no smoothing.
            ipTimeStats.put(ip, new int[] { (int) connectTime, 1 });
        } else {
            int lastConnectTime = ipTimeStats.get(ip)[0];
            // Exponential smoothing weighted toward history: old 1000 ms and new 500 ms give
            // 0.62*1000 + 0.38*500 = 810 ms.
            int smoothedAverage = (int) (smoothFactor * lastConnectTime
                    + (1 - smoothFactor) * connectTime);
            int connectTimes = ipTimeStats.get(ip)[1] + 1;
            // A fresh array replaces the entry instead of changing the shared one that readers may
            // hold.
            ipTimeStats.put(ip, new int[] { smoothedAverage, connectTimes });
        }
    }

    private void insertByConnectCount(InetAddress addr,
            List<InetAddress> ipsInOrder) {
        // Keeps the list in ascending sample count: addr goes before the first entry with more
        // samples than it; entries without stats are passed over, and an addr without stats counts
        // as 0 samples.
        for (int i = 0; i < ipsInOrder.size(); i++) {
            int connectTimes = 0;
            if (ipTimeStats.containsKey(addr.getHostAddress())) {
                connectTimes = ipTimeStats.get(addr.getHostAddress())[1];
            }
            if (ipTimeStats.containsKey(ipsInOrder.get(i).getHostAddress())) {
                if (connectTimes < ipTimeStats.get(ipsInOrder.get(i).getHostAddress())[1]) {
                    ipsInOrder.add(i, addr);
                    return;
                }
            }
        }
        ipsInOrder.add(addr);
    }

    private void insertByConnectTime(InetAddress addr,
            List<InetAddress> ipsInOrder) {
        // Keeps the list ascending by smoothed time, with ties placed after the existing entries;
        // both addr and every list entry must have stats, which sortAddresses ensures.
        for (int i = 0; i < ipsInOrder.size(); i++) {
            if (ipTimeStats.get(addr.getHostAddress())[0] < ipTimeStats.get(ipsInOrder.get(i).getHostAddress())[0]) {
                ipsInOrder.add(i, addr);
                return;
            }
        }
        ipsInOrder.add(addr);
    }

    private void saveIfExpired() {
        long nowTime = System.currentTimeMillis();
        // cacheExpireMillis is 0 until init sets it, so before then each call saves.
        if (nowTime - lastUpdateTime < cacheExpireMillis) {
            return;
        }
        lastUpdateTime = nowTime;
        cache.saveConnectStats(ipTimeStats);
        cache.saveHostSuccess(hostSuccessMap);
    }

    @Override
    public void init() {
        lastUpdateTime = System.currentTimeMillis();
        // Saves at most once every three minutes.
        cacheExpireMillis = 1000 * 60 * 3;
        switchThreshold = 20;
        // Loading runs on the init task, and the loaded maps replace whole the ones built in the
        // constructor.
        TaskExecutor.getInstance().executeInitTask(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                ipTimeStats = (Map<String, int[]>) cache.loadConnectStats();
                hostSuccessMap = cache.loadHostSuccess();
                ipSuccessCount = cache.loadIpSuccessCount();
            }
        });
    }

    @Override
    public void getCache() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void onEvent(NetworkEvent event) {
    }

    private boolean isInvalidTime(RequestContext ctx) {
        long connectedTime = ctx.requestFinishedInfo().getMetricsTime().getConnectEndTime()
                - ctx.requestFinishedInfo().getMetricsTime().getConnectStartTime();
        // Rejects non-positive durations and ones that would not fit the int stored in
        // ipTimeStats.
        return connectedTime <= 0 || connectedTime > Integer.MAX_VALUE;
    }

    private void log(final RequestContext ctx) {
        if (isInvalidTime(ctx)) {
            return;
        }
        // Order matters only for persistence: both maps are updated before saveIfExpired may write
        // them.
        recordSuccess(ctx);
        recordConnectTimes(ctx);
        saveIfExpired();
    }

    @Override
    public void onRequestFinished(final RequestContext ctx) {
        // Failed requests contribute nothing; only successes update the stats.
        if (ctx.throwable() != null) {
            return;
        }
        // The recording work runs on TaskExecutor, not on the thread that reports the finished
        // request.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                log(ctx);
            }
        });
    }

    public int compareByConnectTime(InetAddress addr1, InetAddress addr2) {
        if (ipTimeStats.containsKey(addr1.getHostAddress())
                && ipTimeStats.containsKey(addr2.getHostAddress())) {
            // Returns 1 when addr1 has the smaller smoothed time and 0 when it does not.
            return (ipTimeStats.get(addr1.getHostAddress())[0] - ipTimeStats.get(addr2.getHostAddress())[0]) < 0 ? 1 : 0;
        }
        // Either address without stats gives -1.
        return -1;
    }

    public List<InetAddress> sortAddresses(List<InetAddress> addresses) {
        boolean insufficientSamples = false;
        List<InetAddress> netAddressList = new LinkedList<>();
        List<InetAddress> qeAddressList = new LinkedList<>();
        for (InetAddress addr : addresses) {
            // Addresses with at least minSamples samples are ordered by time; the others are
            // ordered by sample count and placed first, so they keep being tried until they gain
            // samples.
            if (ipTimeStats.containsKey(addr.getHostAddress())
                    && ipTimeStats.get(addr.getHostAddress())[1] >= minSamples) {
                insertByConnectTime(addr, qeAddressList);
            } else {
                insertByConnectCount(addr, netAddressList);
                insufficientSamples = true;
            }
        }
        // Result is under-sampled addresses, then timed ones fastest first; e.g. X (1 sample), A
        // (500 ms), B (300 ms) become [X, B, A].
        netAddressList.addAll(qeAddressList);
        boolean rotated = rotateIfOverused(netAddressList);
        reportSortResult(addresses, netAddressList, rotated, insufficientSamples);
        return netAddressList;
    }

    private void reportSortResult(final List<InetAddress> originalList,
            final List<InetAddress> sortedIpList, final boolean isRotated, final boolean isSamplesInsufficient) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Reports only when the order came purely from timing, so every address in
                // originalList has stats for the lookups below.
                boolean canReport = !isRotated
                        && !isSamplesInsufficient
                        && ipTimeStats != null
                        && originalList != null && originalList.size() > 0;
                if (!canReport) {
                    return;
                }
                boolean isDiff = false;
                int difConnectTime = 0;
                // Finds the first position whose times differ and reports original minus sorted
                // time there plus i*1000 ms; original [A 800, B 300] sorted [B, A] gives 500 at
                // position 0.
                for (int i = 0; i < originalList.size(); i++) {
                    String ip1 = originalList.get(i).getHostAddress();
                    String ip2 = sortedIpList.get(i).getHostAddress();
                    if (!isDiff && ip1 != null && !ip1.equals(ip2)) {
                        isDiff = true;
                    }
                    difConnectTime = ipTimeStats.get(ip1)[0]
                            - ipTimeStats.get(ip2)[0];
                    if (difConnectTime != 0) {
                        difConnectTime += i * RANK_PENALTY_MS;
                        break;
                    }
                    // Addresses differ but have equal times, so the difference stays 0.
                    if (ip1 != null && !ip1.equals(ip2)) {
                        break;
                    }
                }
                // Nothing is reported when the sort kept the original order.
                if (isDiff) {
                    Map<String, String> map = new HashMap<>();
                    map.put("model_type", MODEL_NAME + ".model");
                    map.put("sorted_ip", joinAddresses(sortedIpList));
                    map.put("dif_connect_time", String.valueOf(difConnectTime));
                    SortReporter.report(map);
                }
            }
        });
    }

    /**
     * Joins addresses with ";" and drops the trailing separator, so [A, B] gives "A;B".
     */
    public String joinAddresses(List<InetAddress> sortedIpList) {
        StringBuffer sbIps = new StringBuffer();
        for (InetAddress addre : sortedIpList) {
            sbIps.append(addre.getHostAddress());
            sbIps.append(";");
        }
        return sbIps.substring(0, sbIps.length() - 1);
    }
}
