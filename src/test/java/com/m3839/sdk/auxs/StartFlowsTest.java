/*
 * Runs the start-up flows and the code check against the local SdkServerStandIn and asserts what
 * their listeners receive. Each flow reports through finish(), which stores the result object and
 * a "code msg" line, so assertions compare that line with REFUSED or with the server's other
 * replies. Dialogs are read and clicked through Robolectric's ShadowDialog, and the update offer
 * held in SdkServerStandIn's static state is cleared after every test.
 */
package com.m3839.sdk.auxs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.widget.TextView;

import com.m3839.sdk.SdkTest;
import com.m3839.sdk.common.flow.SimpleFlowFinishListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.util.ConditionUtils;
import com.m3839.sdk.stubs.SdkServerStandIn;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

public class StartFlowsTest extends SdkTest {

    /**
     * Equals the line finish() builds from the server's fixed reply to /game/forceSdk/check: code
     * 2001, a space, then its message.
     */
    static final String REFUSED = "2001 start refused: the stand-in lets no player start the game";

    final List<Object> results = new ArrayList<>();

    <T> SimpleFlowFinishListener<T> finish() {
        return new SimpleFlowFinishListener<T>() {
            @Override
            public void onFlowFinish(T result, int code, String msg) {
                results.add(result);
                answers.add(code + " " + msg);
            }
        };
    }

    @After
    public void offerNoUpdate() throws JSONException {
        SdkServerStandIn.setUpdate(0, null, null, null, null);
    }

    /**
     * Joins title, content, confirm and cancel texts with "|", so an empty title leaves a leading
     * "|", as in the update dialog's expected string.
     */
    static String texts(Dialog dialog) {
        List<CharSequence> texts = new ArrayList<>();
        for (int id : new int[]{R.id.title_txt, R.id.content_txt, R.id.confirm_txt, R.id.cancel_txt}) {
            texts.add(((TextView) dialog.findViewById(id)).getText());
        }
        return String.join("|", texts);
    }

    static void click(Dialog dialog, int id) {
        // Zeroes the last click time kept in ConditionUtils, so each click is judged with no
        // earlier click on record.
        ConditionUtils.lastClickTime = 0;
        dialog.findViewById(id).performClick();
    }

    static int showing() {
        int showing = 0;
        // getShownDialogs also lists dialogs that were since dismissed, so only those still
        // showing are counted.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            showing += dialog.isShowing() ? 1 : 0;
        }
        return showing;
    }

    @Test
    public void startFlowGoesToTheStartCheckAndFinishesWithItsAnswer() {
        new CheckFlow(activity, finish()).start();
        assertEquals(REFUSED, answer(1));
        assertFalse(((CheckFlowResult) results.get(0)).passed);
    }

    @Test
    public void offlineTheStartFlowShowsTheNetworkTip() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the real network can be restored before the second confirm.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        new CheckFlow(activity, finish()).start();
        assertEquals("网络提示|当前网络不可用，请检查设备联网状态后重试。|确定|取消", texts(ShadowDialog.getLatestDialog()));
        // Confirming while still offline leaves exactly one dialog showing.
        click(ShadowDialog.getLatestDialog(), R.id.confirm_txt);
        assertEquals(1, showing());

        // Back online, confirm lets the flow reach the start check, which answers REFUSED and
        // leaves no dialog showing.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(ShadowDialog.getLatestDialog(), R.id.confirm_txt);
        assertEquals(REFUSED, answer(1));
        assertEquals(0, showing());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        new CheckFlow(activity, finish()).start();
        // Cancel on the tip finishes the activity and kills the process.
        click(ShadowDialog.getLatestDialog(), R.id.cancel_txt);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void anUpdateIsOfferedBeforeTheStartCheck() throws JSONException {
        SdkServerStandIn.setUpdate(1, "发现新版本", "以后再说", "立即更新", "https://update.example/game.apk");
        new CheckFlow(activity, finish()).start();
        // The update offer comes from an asynchronous config request, so the dialog is awaited
        // instead of read at once.
        waitFor(() -> showing() == 1);
        Dialog offer = ShadowDialog.getLatestDialog();
        // The offer has no title; setUpdate's confirmText lands on confirm_txt and its cancelText
        // on cancel_txt.
        assertEquals("|发现新版本|立即更新|以后再说", texts(offer));
        click(offer, R.id.confirm_txt);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://update.example/game.apk", opened.getAction() + " " + opened.getDataString());

        new CheckFlow(activity, finish()).start();
        waitFor(() -> showing() == 1);
        // Declining the update closes the dialog and lets the flow go on to the start check.
        click(ShadowDialog.getLatestDialog(), R.id.cancel_txt);
        assertEquals(0, showing());
        assertEquals(REFUSED, answer(1));
    }

    @Test
    public void startCheckAnswersTheFinishListener() {
        new ForceSdkFlow(this.<Boolean>finish()).start();
        assertEquals(REFUSED, answer(1));
        assertEquals(Boolean.FALSE, results.get(0));
    }

    @Test
    public void pageTurnGivesTheServersPage() {
        PageTurnFlow flow = new PageTurnFlow(finish());
        flow.start();
        // Code 100 arrives with an empty message; the server only sends 100 when the flow's md5
        // sign matches, and otherwise sends 2003.
        assertEquals("100 ", answer(1));
        assertEquals(SdkServerStandIn.page, ((PageTurnResult) results.get(0)).pageIndex);
        assertEquals(SdkServerStandIn.page, flow.pageIndex);
    }

    @Test
    public void checkCodeHandsOnTheServersRefusalForAnyCode() {
        OnRequestListener<CheckCodeResult> callback = new OnRequestListener<CheckCodeResult>() {
            @Override
            public void loadSuccess(CheckCodeResult result) {
                answers.add("accepted " + result.giftbagName);
            }

            @Override
            public void loadFailure(int code, String msg) {
                answers.add(code + " " + msg);
            }
        };
        new CheckCodeRequest().requestCheckCode("GIFT2026", 1, callback);
        // An empty code gets the same refusal as a real one, because the server answers checkCode
        // with 2002 for any request.
        new CheckCodeRequest().requestCheckCode("", 2, callback);
        // Both requests answer asynchronously, and since the two answers are identical their order
        // does not affect the assertion.
        waitFor(() -> answers.size() == 2);
        assertEquals("[2002 code refused: the stand-in accepts no code, 2002 code refused: the stand-in accepts no code]",
                answers.toString());
    }
}
