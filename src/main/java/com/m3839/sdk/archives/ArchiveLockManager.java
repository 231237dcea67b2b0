package com.m3839.sdk.archives;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ArchiveLockManager {
    public static volatile ArchiveLockManager instance;
    public ConcurrentMap<Integer, ReentrantReadWriteLock> locks = new ConcurrentHashMap<>();

    public static synchronized ArchiveLockManager getInstance() {
        if (instance == null) {
            synchronized (ArchiveLockManager.class) {
                if (instance == null) {
                    instance = new ArchiveLockManager();
                }
            }
        }
        return instance;
    }

    /**
     * One lock per archive id, created on first use. putIfAbsent gives racing callers the same
     * instance; the loser's new lock is dropped. Entries are never removed.
     */
    public ReentrantReadWriteLock getLock(int archiveId) {
        ReentrantReadWriteLock lock = locks.get(archiveId);
        if (lock == null) {
            lock = new ReentrantReadWriteLock();
            ReentrantReadWriteLock existingLock = locks.putIfAbsent(archiveId, lock);
            if (existingLock != null) {
                lock = existingLock;
            }
        }
        return lock;
    }

    public static final String TAG = "ArchiveLockManager";
}
