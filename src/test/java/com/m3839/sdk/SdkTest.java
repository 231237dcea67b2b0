package com.m3839.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.env.ApiConfig;
import com.m3839.sdk.stubs.SdkServerStandIn;
import com.m3839.sdk.stubs.SignInStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the SDK as a game does, against the stand-in server, with a signed-in player.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {

    protected static final String HOST = SdkServerStandIn.start();

    protected Activity activity;

    /**
     * What the listeners under test were told, in order.
     */
    protected final List<String> answers = new ArrayList<>();

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonMananger.getInstance().init(activity, "10001", new ApiConfig(HOST + "/", HOST));
        SignInStandIn.signIn(activity, "player1", "Ann");
    }

    /**
     * Runs the main thread until the condition holds; fails after 10 s.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Waits until the listeners under test have been told n things, and gives the last.
     */
    protected String answer(int n) {
        waitFor(() -> answers.size() >= n);
        return answers.get(n - 1);
    }
}
