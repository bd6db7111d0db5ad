/*
 * Checks the activity's start, how its lifecycle drives the music and the SDK, and its key
 * handling. Each test builds its own activity through Launch.start.
 */
package com.solreria.dbwzl.gamecenter.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    /**
     * JUnit makes a new instance per test, so each test gets its own Launch.
     */
    final Launch app = new Launch();

    @Test
    public void startsAsAndroidStartsIt() {
        app.start(false);
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyGameApp);
        assertEquals("RESUMED", app.activity.getLifecycle().getCurrentState().name());
        assertEquals("https://localhost/index.html", shadowOf(app.webView).getLastLoadedUrl());
        assertTrue(app.webView.getCordovaWebView().getPluginManager().getPlugin("MyGamePlugin") instanceof MyGamePlugin);
        assertTrue(app.player.isPlaying() && app.player.isLooping());
    }

    @Test
    public void startsInTheBackgroundAndStillLoadsThePage() {
        app.start(true);
        assertTrue(shadowOf(app.activity).isTaskMovedToBack());
        assertEquals("https://localhost/index.html", shadowOf(app.webView).getLastLoadedUrl());
    }

    @Test
    public void musicPausesWithTheActivityAndStopsOnDestroy() {
        app.start(false);
        assertEquals("music: PAUSED", app.step("pause"));
        assertEquals("music: STARTED", app.step("resume"));
        // After destroy the shadow player is back in IDLE.
        assertEquals("music: IDLE", app.step("destroy"));
    }

    @Test
    public void backKeyDownGoesToTheSdkAndOtherKeysGoOnToOnKeyDown() {
        app.start(false);
        // Key 24 is not back, so SDKUtils.onKeyDown returns false, both dispatches go unhandled
        // and one FXXK log entry appears.
        assertEquals("down false, up false, finishing false", app.step("key 24"));
        assertEquals(1, ShadowLog.getLogsForTag("FXXK").size());
        // Key 4 is back, so the SDK finishes the activity and claims the down event, while the up
        // event goes unhandled.
        assertEquals("down true, up false, finishing true", app.step("key 4"));
    }

    @Test
    public void onKeyDownGivesTheSdkTheFirstClaim() {
        app.start(false);
        // A null event is enough, since the SDK looks only at the key code.
        assertTrue(app.activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void sdkHearsStartPauseResumeAndRestart() {
        app.start(false);
        app.step("pause");
        app.step("restart");
        List<String> calls = ShadowLog.getLogsForTag("SDKUtils").stream().map(log -> log.msg).toList();
        // init comes from the application, onCreate and onResume from setup; the restart step adds
        // onRestart and onResume, with no SDK entry for the stop.
        assertEquals(List.of("init", "onCreate", "onResume", "onPause", "onRestart", "onResume"), calls);
    }
}
