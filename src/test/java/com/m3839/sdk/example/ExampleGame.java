/*
 * Runs a game-side walkthrough of the SDK under Robolectric. GameActivity's onCreate starts
 * SdkServerStandIn, initialises the SDK with its address and signs a player in; run() then calls
 * each SDK feature in turn and prints every reply. Each listener ends in print(), which bumps the
 * static answers counter, and await() after each call idles the main looper until that counter
 * grows, so the calls run one after another. All calls share the server's static state, so later
 * steps see what earlier ones saved and the update offer set in between.
 */
package com.m3839.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.m3839.sdk.archives.ArchivesManager;
import com.m3839.sdk.archives.bean.GameArchivesDataBean;
import com.m3839.sdk.archives.listener.HykbLoadArchivesListener;
import com.m3839.sdk.archives.listener.HykbReadArchivesListener;
import com.m3839.sdk.archives.listener.HykbSaveArchivesListener;
import com.m3839.sdk.archives.v2.HykbV2GameArchives;
import com.m3839.sdk.archives.v2.listener.HykbV2AllArchivesListener;
import com.m3839.sdk.archives.v2.listener.HykbV2ArchivesListener;
import com.m3839.sdk.auxs.CheckCodeRequest;
import com.m3839.sdk.auxs.CheckCodeResult;
import com.m3839.sdk.auxs.CheckFlow;
import com.m3839.sdk.auxs.CheckFlowResult;
import com.m3839.sdk.auxs.ForceSdkFlow;
import com.m3839.sdk.auxs.PageTurnFlow;
import com.m3839.sdk.auxs.PageTurnResult;
import com.m3839.sdk.auxs.R;
import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.EncryptHelper;
import com.m3839.sdk.common.env.ApiConfig;
import com.m3839.sdk.common.flow.IFlowFinishListener;
import com.m3839.sdk.common.flow.SimpleFlowFinishListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.stubs.SdkServerStandIn;
import com.m3839.sdk.stubs.SignInStandIn;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The game's part, run under Robolectric: an Activity starts the SDK against the stand-in server
 * and calls it, printing what each call returned. Run with: mvn -B test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /**
     * Count of lines printed so far; await() compares against it, so every listener must answer
     * through print().
     */
    static int answers;

    public static class GameActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The SDK's hosts: here the stand-in server on this machine.
            String host = SdkServerStandIn.start();
            // ApiConfig gets the address both with and without a trailing slash; the game id
            // "10001" is read back by getGameId on the next line.
            CommonMananger.getInstance().init(this, "10001", new ApiConfig(host + "/", host));
            print("init: game " + CommonMananger.getInstance().getGameId() + ", hosts at " + host);
            // SdkServerStandIn answers v2 archive calls for the player named first in the Base64
            // KBU header, and answers 20003 "Illegal user" when that header names no one.
            SignInStandIn.signIn(this, "player1", "Ann");
            print("signed in: player1");
        }
    }

    static void print(String line) {
        // Status lines such as the wait notices count too, which does no harm because await()
        // measures from the count at the moment it is called.
        answers++;
        System.out.println("[game] " + line);
    }

    /**
     * Lets the game's main thread run until the SDK has answered, at most 10 s.
     */
    static void await() {
        // Waits for one answer beyond the count at call time. Idling the main looper runs
        // callbacks posted to it, and the 5 ms sleep gives background request threads time to
        // finish. After 10 s it returns without failing, and an interrupt ends the wait early.
        int expected = answers + 1;
        long deadline = System.currentTimeMillis() + 10000;
        while (answers < expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Prints the string content or, when that is null, the length of the byte content; call labels
     * which step answered.
     */
    static HykbV2ArchivesListener printer(final String call) {
        return new HykbV2ArchivesListener() {
            @Override
            public void onSuccess(HykbV2GameArchives archives) {
                print(call + ": archive " + archives.getArchivesId() + " \"" + archives.getArchivesTitle()
                        + "\", content " + (archives.getArchivesContent() != null ? archives.getArchivesContent()
                        : archives.getArchivesContentBytes().length + " bytes"));
            }

            @Override
            public void onFailed(int code, String msg) {
                print(call + ": failed " + code + " " + msg);
            }
        };
    }

    /**
     * Only id and title are set; reads pass a null title and just the id.
     */
    static HykbV2GameArchives archive(int id, String title) {
        HykbV2GameArchives archives = new HykbV2GameArchives();
        archives.setArchivesId(id);
        archives.setArchivesTitle(title);
        return archives;
    }

    @Test
    public void run() throws Exception {
        // setup() runs onCreate, so the server, the init and the sign-in are ready before the
        // first call.
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();

        IFlowFinishListener<CheckFlowResult> startFlowListener = new IFlowFinishListener<CheckFlowResult>() {
            @Override
            public void onFlowFinish(CheckFlowResult result, int code, String msg) {
                print("start flow: " + (result != null && result.passed ? "may start" : "may not start")
                        + ", " + code + " " + msg);
            }
        };
        // No update is offered yet, so the flow goes straight to the start check, which the server
        // refuses with 2001, and the listener prints "may not start".
        new CheckFlow(game, startFlowListener).start();
        await();
        SdkServerStandIn.setUpdate(1, "发现新版本", "以后再说", "立即更新", "https://update.example/game.apk");
        new CheckFlow(game, startFlowListener).start();
        // Spins the main looper until the update dialog shows; unlike await(), this loop has no
        // time limit.
        while (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_txt);
        TextView cancel = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cancel_txt);
        print("update dialog: " + content.getText() + "; the player taps " + cancel.getText());
        // Tapping cancel declines the update, after which the start check answers the listener.
        cancel.performClick();
        await();
        SdkServerStandIn.setUpdate(0, null, null, null, null);
        new ForceSdkFlow(new SimpleFlowFinishListener<Boolean>() {
            @Override
            public void onFlowFinish(Boolean passed, int code, String msg) {
                print("start check: " + passed + ", " + code + " " + msg);
            }
        }).start();
        await();
        // With a matching sign the server answers 100 and page 3, the default of
        // SdkServerStandIn.page.
        new PageTurnFlow(new IFlowFinishListener<PageTurnResult>() {
            @Override
            public void onFlowFinish(PageTurnResult result, int code, String msg) {
                print("page turn: " + (result == null ? "none" : "page " + result.pageIndex) + ", " + code + " " + msg);
            }
        }).start();
        await();
        new CheckCodeRequest().requestCheckCode("GIFT2026", 1, new OnRequestListener<CheckCodeResult>() {
            @Override
            public void loadSuccess(CheckCodeResult result) {
                print("code check: gift bag " + result.giftbagName);
            }

            @Override
            public void loadFailure(int code, String msg) {
                print("code check: " + code + " " + msg);
            }
        });
        await();

        HykbV2GameArchives first = archive(1, "第一关");
        first.setArchivesContent("{\"level\":1,\"gold\":30}");
        // On save, the server records the id, the title decoded from Base64, the md5, the time and
        // a file URL ending in user, id and md5. It keeps uploaded content only when a PUT path
        // ends in that content's md5.
        first.saveArchive(printer("v2 save, from a string"));
        await();
        HykbV2GameArchives second = archive(2, "第二关");
        second.setArchivesContentBytes("{\"level\":2,\"gold\":75}".getBytes(StandardCharsets.UTF_8));
        second.saveArchive(printer("v2 save, from bytes"));
        await();
        // The server returns the player's records from a TreeMap, so the list comes in archive id
        // order, each with its update_time.
        new HykbV2GameArchives().queryAllArchive(new HykbV2AllArchivesListener() {
            @Override
            public void onSuccess(List<HykbV2GameArchives> list) {
                StringBuilder sb = new StringBuilder("v2 list:");
                for (HykbV2GameArchives archives : list) {
                    sb.append(" [").append(archives.getArchivesId()).append(" \"").append(archives.getArchivesTitle())
                            .append("\" ").append(archives.getUpdateTime()).append("]");
                }
                print(sb.toString());
            }

            @Override
            public void onFailed(int code, String msg) {
                print("v2 list: failed " + code + " " + msg);
            }
        });
        await();
        archive(1, null).readArchive(printer("v2 read at once"));
        await();
        // The 3 s sleep is the gap this line names between two calls on one archive; the reads
        // before and after it both target archive 1.
        print("waits 3 s, the shortest gap between two calls on one archive");
        Thread.sleep(3000);
        archive(1, null).readArchive(printer("v2 read, from the local copy"));
        await();
        // Empties everything under the app's cache folder before the read labelled downloaded.
        for (java.io.File file : CommonMananger.getInstance().getContext().getCacheDir().listFiles()) {
            deleteTree(file);
        }
        print("cleared the app's cache folder; waits 3 s");
        Thread.sleep(3000);
        archive(1, null).readArchive(printer("v2 read, downloaded"));
        await();

        // The server answers save, read and list under /hykb/archive/ with code 1001 in every
        // case, naming either a missing secret or one it cannot open, so these v1 calls are
        // expected to print failures.
        ArchivesManager manager = ArchivesManager.SingletonHolder.instance;
        // Id 3, the title Base64-encoded by EncryptHelper, JSON content and an empty last field.
        GameArchivesDataBean bean = new GameArchivesDataBean(3, EncryptHelper.b64Encode("第三关"), "{\"level\":3}", "");
        manager.save(bean, new HykbSaveArchivesListener() {
            @Override
            public void onSuccess(GameArchivesDataBean result) {
                print("v1 save: archive " + result.getArchivesId());
            }

            @Override
            public void onFailed(int code, String msg) {
                print("v1 save: failed " + code + " " + msg);
            }
        });
        await();
        manager.read(bean, new HykbReadArchivesListener() {
            @Override
            public void onSuccess(GameArchivesDataBean result) {
                print("v1 read: archive " + result.getArchivesId() + ", content " + result.getArchivesContent());
            }

            @Override
            public void onFailed(int code, String msg) {
                print("v1 read: failed " + code + " " + msg);
            }
        });
        await();
        manager.load(bean, new HykbLoadArchivesListener() {
            @Override
            public void onSuccess(List<GameArchivesDataBean> result) {
                print("v1 load: " + result.size() + " archives");
            }

            @Override
            public void onFailed(int code, String msg) {
                print("v1 load: failed " + code + " " + msg);
            }
        });
        await();
    }

    static void deleteTree(java.io.File file) {
        // Deletes depth first because File.delete removes a directory only once it is empty;
        // listFiles returns null for a plain file, which ends the recursion.
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
