/*
 * Base for archive read and save operations. It holds the target archives object and a per-archive
 * request throttle. isRequestTooFrequent keeps the last accepted request time per archive ID in a
 * static map, and rejects a further request for the same ID within 3000 ms.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.archives.v2.HykbV2GameArchives;
import com.m3839.sdk.archives.v2.listener.HykbV2ArchivesListener;

import java.util.HashMap;
import java.util.Map;

public abstract class ArchiveOperation {
    public HykbV2GameArchives archives;
    // 用于记录每次请求的时间戳; shared by all operations, as every call makes a new one
    public static Map<Integer, Long> lastRequestTimes = new HashMap<>();

    public ArchiveOperation(HykbV2GameArchives archives) {
        this.archives = archives;
    }

    /**
     * 通用请求频率检测逻辑
     *
     * @param archivesId 归档 ID
     * @param listener   用于通知操作失败
     *
     * @return true 表示请求过于频繁，不应继续执行；false 表示可以继续操作
     */
    public boolean isRequestTooFrequent(int archivesId, HykbV2ArchivesListener listener) {
        long currentTime = System.currentTimeMillis();
        Long lastTime;
        long lastRequestTime;
        // With no entry for the ID, the last time counts as 0, so the first request passes.
        if (lastRequestTimes.containsKey(archivesId)
                && (lastTime = lastRequestTimes.get(archivesId)) != null) {
            lastRequestTime = lastTime;
        } else {
            lastRequestTime = 0L;
        }
        // For example, after a request accepted at 10000 ms, a call at 12500 fails with code 103
        // and a call at 13000 passes. Rejected calls leave the stored time unchanged.
        if (currentTime - lastRequestTime < 3000) {
            if (listener != null) {
                listener.onFailed(103, "操作过于频繁");
            }
            return true;
        }
        lastRequestTimes.put(archivesId, currentTime);
        return false;
    }
}
