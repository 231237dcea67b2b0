package com.m3839.sdk.example;

import android.app.Activity;
import android.os.Bundle;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.env.ApiConfig;
import com.m3839.sdk.stubs.SdkServerStandIn;
import com.m3839.sdk.stubs.SignInStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's part, run under Robolectric: an Activity starts the SDK against the stand-in server
 * and calls it, printing what each call returned. Run with: mvn -B test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    public static class GameActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The SDK's hosts: here the stand-in server on this machine.
            String host = SdkServerStandIn.start();
            CommonMananger.getInstance().init(this, "10001", new ApiConfig(host + "/", host));
            print("init: game " + CommonMananger.getInstance().getGameId() + ", hosts at " + host);
            SignInStandIn.signIn(this, "player1", "Ann");
            print("signed in: player1");
        }
    }

    static void print(String line) {
        System.out.println("[game] " + line);
    }

    @Test
    public void run() {
        Robolectric.buildActivity(GameActivity.class).setup();
    }
}
