/*
 * Drives HykbV2GameArchives against the test server. It covers saving, listing, reading through
 * the local copy under the cache folder, and the failure codes for an empty title, missing
 * content, a signed-out player, no network and repeated calls. Some tests reach into package
 * state: ArchiveOperation.lastRequestTimes is the static map of last request times per id that the
 * 3 s throttle reads, and ArchiveLockManager holds a read-write lock per id. Clearing the map
 * between calls on one id keeps the throttle from refusing them.
 */
package com.m3839.sdk.archives;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;

import com.m3839.sdk.SdkTest;
import com.m3839.sdk.archives.v2.HykbV2GameArchives;
import com.m3839.sdk.archives.v2.listener.HykbV2AllArchivesListener;
import com.m3839.sdk.archives.v2.listener.HykbV2ArchivesListener;
import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.encrypt.Md5Utils;
import com.m3839.sdk.common.env.ApiConfig;
import com.m3839.sdk.common.util.FileUtils;
import com.m3839.sdk.stubs.SignInStandIn;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Lock;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ArchivesV2Test extends SdkTest {

    final HykbV2ArchivesListener recorder = new HykbV2ArchivesListener() {
        @Override
        public void onSuccess(HykbV2GameArchives archives) {
            // A null content prints as "null", which shows when a save was given bytes instead of
            // a string.
            answers.add("ok " + archives.getArchivesTitle() + " " + archives.getArchivesContent());
        }

        @Override
        public void onFailed(int code, String msg) {
            answers.add("failed " + code);
        }
    };

    static HykbV2GameArchives archive(int id, String title, String content) {
        HykbV2GameArchives archives = new HykbV2GameArchives();
        archives.setArchivesId(id);
        archives.setArchivesTitle(title);
        archives.setArchivesContent(content);
        return archives;
    }

    @Test
    public void savedArchivesAreListedWithTitlesAndTimes() {
        archive(11, "一", "string content").saveArchive(recorder);
        assertEquals("ok 一 string content", answer(1));
        HykbV2GameArchives fromBytes = archive(12, "二", null);
        fromBytes.setArchivesContentBytes(new byte[]{1, 2, 3});
        fromBytes.saveArchive(recorder);
        // Content given as bytes leaves the string content null in the answer.
        assertEquals("ok 二 null", answer(2));

        final List<HykbV2GameArchives> listed = new ArrayList<>();
        new HykbV2GameArchives().queryAllArchive(new HykbV2AllArchivesListener() {
            @Override
            public void onSuccess(List<HykbV2GameArchives> archives) {
                listed.addAll(archives);
                answers.add("listed");
            }

            @Override
            public void onFailed(int code, String msg) {
                answers.add("failed " + code);
            }
        });
        assertEquals("listed", answer(3));
        List<String> seen = new ArrayList<>();
        for (HykbV2GameArchives archives : listed) {
            // Update times come as text in the form yyyy-MM-dd HH:mm:ss.
            assertTrue(archives.getUpdateTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            seen.add(archives.getArchivesId() + " " + archives.getArchivesTitle());
        }
        // contains is used because the list may also hold archives saved by other tests on the
        // same server.
        assertTrue(seen.toString(), seen.contains("11 一") && seen.contains("12 二"));
    }

    @Test
    public void readComesFromTheLocalCopyThenFromTheDownload() {
        archive(13, "三", "level 3").saveArchive(recorder);
        assertEquals("ok 三 level 3", answer(1));
        // Cleared so that the read of id 13 right after the save is not refused as too frequent.
        ArchiveOperation.lastRequestTimes.clear();
        // Marks the local copy, so that the read shows where its content came from.
        File copy = new File(ArchivePaths.getArchiveDir(13), ArchivePaths.buildArchiveFileName(13, Md5Utils.md5("level 3")));
        FileUtils.write("local".getBytes(StandardCharsets.UTF_8), copy);
        archive(13, null, null).readArchive(recorder);
        // The title comes from the server and the content from the local file. The read trusts a
        // copy whose name matches the content's hash and does not hash its bytes again.
        assertEquals("ok 三 local", answer(2));

        // With the cache folder gone, the read downloads the content again and writes it back to
        // the same path, as the next lines show.
        deleteTree(activity.getCacheDir());
        ArchiveOperation.lastRequestTimes.clear();
        archive(13, null, null).readArchive(recorder);
        assertEquals("ok 三 level 3", answer(3));
        assertArrayEquals("level 3".getBytes(StandardCharsets.UTF_8), FileUtils.getBytesByFile(copy.getPath()));
    }

    @Test
    public void failuresCarryTheirCodes() {
        archive(14, "四", "a").saveArchive(recorder);
        // The same id twice at once: the second save is refused with 103 right away, and the first
        // save's success arrives later as answer 4.
        archive(14, "四", "a").saveArchive(recorder);
        assertEquals("failed 103", answer(1));
        // An empty title gives 20001, and null content with no bytes set gives 20002.
        archive(15, "", "a").saveArchive(recorder);
        assertEquals("failed 20001", answer(2));
        archive(16, "六", null).saveArchive(recorder);
        assertEquals("failed 20002", answer(3));
        assertEquals("ok 四 a", answer(4));

        // After sign-out, both save and read fail with 20003.
        SignInStandIn.signOut(activity);
        archive(17, "七", "a").saveArchive(recorder);
        assertEquals("failed 20003", answer(5));
        archive(17, null, null).readArchive(recorder);
        assertEquals("failed 20003", answer(6));

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives 102.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        archive(18, "八", "a").saveArchive(recorder);
        assertEquals("failed 102", answer(7));

        // A game without hykb_archive.ini in its assets.
        CommonMananger.getInstance().init(new ContextWrapper(activity) {
            @Override
            public Context getApplicationContext() {
                // Returns the wrapper itself, so code that asks init's context for its application
                // context still gets the empty assets.
                return this;
            }

            @Override
            public AssetManager getAssets() {
                // A new AssetManager with nothing added, so opening the config file fails.
                return new AssetManager();
            }
        }, "10001", new ApiConfig(HOST + "/", HOST));
        // This read only shows a toast and never calls the listener, so answers stays at 7.
        archive(19, null, null).readArchive(recorder);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("找不到该功能的配置文件，请查看SDK的接入文档", ShadowToast.getTextOfLatestToast());
        assertEquals(7, answers.size());
    }

    @Test
    public void throttleHoldsAcrossCallsAndARefusedCallDoesNotMoveIt() {
        long now = System.currentTimeMillis();
        // 2500 ms is under 3 s, so the read is refused, and the refusal leaves the stored time
        // unchanged.
        ArchiveOperation.lastRequestTimes.put(20, now - 2500);
        assertTrue(new ArchiveReadOperation(archive(20, null, null)).isRequestTooFrequent(20, recorder));
        assertEquals(now - 2500, (long) ArchiveOperation.lastRequestTimes.get(20));
        // Exactly 3000 ms is let through and stores a new time, so the read just after is refused.
        // Save and read share one time per id.
        ArchiveOperation.lastRequestTimes.put(20, now - 3000);
        assertFalse(new ArchiveSaveOperation(archive(20, null, null)).isRequestTooFrequent(20, recorder));
        assertTrue(new ArchiveReadOperation(archive(20, null, null)).isRequestTooFrequent(20, recorder));
    }

    @Test
    public void saveKeepsOnlyTheCurrentCopyInTheArchivesFolder() {
        // A file for id 21 whose name carries a hash that matches no content.
        File stale = new File(ArchivePaths.getArchiveDir(21), ArchivePaths.buildArchiveFileName(21, "old"));
        FileUtils.write(new byte[]{1}, stale);
        archive(21, "廿一", "new content").saveArchive(recorder);
        assertEquals("ok 廿一 new content", answer(1));
        String[] names = new File(ArchivePaths.getArchiveDir(21)).list();
        assertEquals(1, names.length);
        // The save removed the old file and left only the copy named for its own content's MD5.
        assertEquals(ArchivePaths.buildArchiveFileName(21, Md5Utils.md5("new content")), names[0]);
    }

    @Test
    public void readWhileASaveHoldsTheLockIsDropped() throws Exception {
        // Another thread holds the write lock for id 22, as a save in progress would.
        final Lock writeLock = ArchiveLockManager.getInstance().getLock(22).writeLock();
        final CountDownLatch held = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(1);
        new Thread(() -> {
            writeLock.lock();
            held.countDown();
            try {
                done.await();
            } catch (InterruptedException ignored) {
            }
            writeLock.unlock();
        }).start();
        held.await();
        // The read cannot get the lock for id 22 and gives up instead of waiting, so the listener
        // is never called.
        archive(22, null, null).readArchive(recorder);
        long until = System.currentTimeMillis() + 500;
        // waitFor keeps running the main looper for 500 ms, so any answer that had been posted
        // would be delivered.
        waitFor(() -> System.currentTimeMillis() > until);
        // Lets the other thread unlock and end.
        done.countDown();
        assertTrue(answers.isEmpty());
    }

    static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        // Children are deleted first, because a folder that still holds files cannot be deleted.
        file.delete();
    }
}
