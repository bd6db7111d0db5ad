package com.solreria.dbwzl.gamecenter.mi;

import static org.junit.Assert.assertEquals;

import com.android.common.SDKUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyGamePluginTest {
    final Launch app = new Launch();

    @Before
    public void start() {
        app.start(false);
    }

    @Test
    public void echoSendsTheMessageBack() {
        // A reply gives the length of the rest, then S or F with the keep-callback flag and
        // status, the callback id and the typed payload; "S01 cb1 shi" has 11 characters.
        assertEquals("11 S01 cb1 shi", app.exec("echo", "[\"hi\"]"));
        assertEquals("48 F09 cb2 sExpected one non-empty string argument.", app.exec("echo", "[\"\"]"));
    }

    @Test
    public void playAdSucceedsOnlyWhenTheRewardIsEarned() {
        // Ready and watched gives success with the number 0; unwatched ends with onRewardHidden as
        // an error, and an unready video fails with onRewardLoadedFail and a toast.
        assertEquals("10 S01 cb1 n0", app.exec("playAd", "[]"));
        SDKUtils.videoWatched = false;
        assertEquals("23 F09 cb2 sonRewardHidden", app.exec("playAd", "[]"));
        SDKUtils.videoReady = false;
        assertEquals("27 F09 cb3 sonRewardLoadedFail", app.exec("playAd", "[]"));
        assertEquals("广告未准备好", ShadowToast.getTextOfLatestToast());
        // The flags are static, so they are set back to their defaults for any later test.
        SDKUtils.videoReady = SDKUtils.videoWatched = true;
    }

    @Test
    public void playInstAdAsksTheSdkForAnInterstitial() {
        assertEquals("10 S01 cb1 n0", app.exec("playInstAd", "[]"));
        // Index 3 follows init, onCreate and onResume from start.
        assertEquals("showAd true", ShadowLog.getLogsForTag("SDKUtils").get(3).msg);
    }

    @Test
    public void unknownActionGetsCordovasInvalidActionError() {
        // Cordova itself answers with status 7 and the text Invalid action, unlike the plugin's
        // own errors, which carry status 9.
        assertEquals("23 F07 cb1 sInvalid action", app.exec("nosuch", "[]"));
    }
}
