/*
 * Checks ArchivesManager's save, read and load against the test server. Each request that is sent
 * comes back as the server's refusal naming its endpoint, and Recorder turns that into a line in
 * answers. It also checks the refusals made locally before any request goes out: a repeat of the
 * same kind and id within 3 s gives code 103, an over-long title gives code 101, and no network
 * gives code 102.
 */
package com.m3839.sdk.archives;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.m3839.sdk.SdkTest;
import com.m3839.sdk.archives.bean.GameArchivesDataBean;
import com.m3839.sdk.archives.listener.HykbLoadArchivesListener;
import com.m3839.sdk.archives.listener.HykbReadArchivesListener;
import com.m3839.sdk.archives.listener.HykbSaveArchivesListener;
import com.m3839.sdk.common.EncryptHelper;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

public class ArchivesManagerTest extends SdkTest {

    /**
     * The stand-in's refusal names the endpoint, so each job is seen to reach its own.
     */
    static String refusal(String endpoint) {
        // The failure line Recorder writes for a sent request. The endpoint is save, read or list;
        // load uses list.
        return "failed 1001 cannot open the secret sent to /hykb/archive/" + endpoint
                + ": the stand-in holds no private key for the SDK's public key";
    }

    ArchivesManager manager;

    /**
     * Id 1, with its title passed Base64-encoded.
     */
    final GameArchivesDataBean bean = new GameArchivesDataBean(1, EncryptHelper.b64Encode("第一关"), "{\"gold\":3}", "");

    final Recorder recorder = new Recorder();

    class Recorder implements HykbSaveArchivesListener, HykbReadArchivesListener, HykbLoadArchivesListener {
        @Override
        public void onSuccess(GameArchivesDataBean result) {
            answers.add("ok " + result.getArchivesId());
        }

        @Override
        public void onSuccess(List<GameArchivesDataBean> result) {
            answers.add("ok " + result.size());
        }

        @Override
        public void onFailed(int code, String msg) {
            answers.add("failed " + code + " " + msg);
        }
    }

    @Before
    public void startArchives() {
        manager = new ArchivesManager();
    }

    @Test
    public void saveSendsTheSealedRequest() {
        manager.save(bean, recorder);
        assertEquals(refusal("save"), answer(1));
    }

    @Test
    public void readSendsTheSealedRequest() {
        manager.read(bean, recorder);
        assertEquals(refusal("read"), answer(1));
    }

    @Test
    public void loadSendsTheSealedRequest() {
        manager.load(bean, recorder);
        assertEquals(refusal("list"), answer(1));
    }

    @Test
    public void aRepeatWithin3sIsRefusedPerKindAndId() {
        manager.save(bean, recorder);
        manager.save(bean, recorder);
        manager.read(bean, recorder);
        manager.read(bean, recorder);
        // Id 2 is a different key, so this save is sent even though a save of id 1 was just sent.
        manager.save(new GameArchivesDataBean(2, bean.getArchivesTitle(), "", ""), recorder);
        manager.load(bean, recorder);
        // Of these seven calls, the second save, the second read and the second load are refused,
        // and four requests go out.
        manager.load(bean, recorder);
        // The refusals come at once; the sent requests' answers come later.
        String tooFrequent = "failed 103 操作过于频繁";
        assertEquals(Arrays.asList(tooFrequent, tooFrequent, tooFrequent), answers);
        waitFor(() -> answers.size() == 7);
        // Requests run in parallel, so their answers may come in any order.
        assertEquals(Arrays.asList(refusal("list"), refusal("read"), refusal("save"), refusal("save")),
                answers.subList(3, 7).stream().sorted().collect(Collectors.toList()));
    }

    @Test
    public void titleLengthAndNetworkAreChecked() {
        // The title is 31 characters, three runs of ten plus one, which is one over the limit the
        // message names.
        manager.save(new GameArchivesDataBean(3, EncryptHelper.b64Encode("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一"), "", ""), recorder);
        assertEquals("failed 101 存档标题超出30字符", answer(1));
        // With no active network, each of the three kinds fails at once with 102. The list is
        // checked without waiting, because these refusals are made on the calling thread.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        manager.save(bean, recorder);
        manager.read(bean, recorder);
        manager.load(bean, recorder);
        assertEquals("[failed 101 存档标题超出30字符, failed 102 网络异常, failed 102 网络异常, failed 102 网络异常]", answers.toString());
    }
}
