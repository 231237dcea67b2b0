package com.m3839.sdk.archives;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps, for the v1 calls, when the last request of each kind was sent.
 */
public class ArchivesControllerImpl implements ArchivesController {

    public final ArchivesView view;

    public final ArchiveUrlContract api = new ArchiveUrls();

    public final Map<Integer, Long> saveTimes = new HashMap<>();

    public final Map<Integer, Long> readTimes = new HashMap<>();

    public long lastLoadTime;

    public ArchivesControllerImpl(ArchivesView view) {
        this.view = view;
    }

    /**
     * @return when a request for the archive id was last sent, 0 for an id never seen
     */
    public long getLastTime(Map<Integer, Long> times, int archivesId) {
        Long time = times.get(archivesId);
        return time == null ? 0L : time;
    }
}
