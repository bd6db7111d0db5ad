/*
 * Drives the main activity under Robolectric and replays a script against it. start builds and
 * resumes the activity and keeps the web view and the media player it creates. step turns one
 * script line into a lifecycle change, a key press or a plugin call, and reports what follows.
 * exec plays the page's side of the Cordova prompt bridge through prompt. The other test classes
 * reuse these methods, and each needs start first.
 */
package com.solreria.dbwzl.gamecenter.mi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.JsPromptResult;

import org.apache.cordova.engine.SystemWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The app's start under Robolectric, which plays Android. This plays the device's media player and the page, whose
 * cordova.exec goes through the web view's prompt bridge, and carries out the -Dsteps file. mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    ActivityController<MainActivity2> controller;
    MainActivity2 activity;
    SystemWebView webView;
    MediaPlayer player;
    /**
     * Bridge secret from gap_init, fetched once by the first exec; every later gap: and gap_poll:
     * prompt carries it.
     */
    String secret;
    /**
     * Counts exec calls so each gets a new callback id, cb1 then cb2, which reappears in the
     * bridge's reply.
     */
    int callbacks;

    @Test
    public void run() throws Exception {
        // Boolean.getBoolean is true only when -Dbackground=true is set.
        start(Boolean.getBoolean("background"));
        System.out.println("moved to back: " + shadowOf(activity).isTaskMovedToBack() + ", loaded: "
                + shadowOf(webView).getLastLoadedUrl() + ", music: " + shadowOf(player).getState());
        // Needs -Dsteps naming a file; each line is echoed, then its result is printed.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
            System.out.println("> " + line);
            System.out.println(step(line));
        }
    }

    void start(boolean background) {
        // Gives every data source a 3000 ms duration and no preparation delay, so the shadow
        // player knows any source the activity sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Keeps the last player created, which shadowOf(player) later reports on.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class);
        // setup() runs the activity through create, start and resume before returning.
        controller = Robolectric.buildActivity(MainActivity2.class, intent.putExtra("cdvStartInBackground", background)).setup();
        activity = controller.get();
        webView = activity.findViewById(100);
    }

    String step(String line) {
        // The limit of 3 keeps any spaces in the third word, so exec's JSON args stay whole.
        String[] words = line.trim().split(" ", 3);
        switch (words[0]) {
            case "exec":
                return exec(words[1], words[2]);
            case "key":
                int code = Integer.parseInt(words[1]);
                // Each dispatch returns whether the activity handled it; for example, key 4 gives
                // down true and a finishing activity.
                boolean down = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                boolean up = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                return "down " + down + ", up " + up + ", finishing " + activity.isFinishing();
            case "pause":
                controller.pause();
                break;
            case "resume":
                controller.resume();
                break;
            case "restart":
                // onRestart follows only a stop, so the activity is stopped first and resumed
                // after.
                controller.stop().restart().resume();
                break;
            case "destroy":
                controller.destroy();
                break;
            default:
                return "unknown step";
        }
        // Lifecycle steps report the player's shadow state, such as PAUSED after pause.
        return "music: " + shadowOf(player).getState();
    }

    /** The page's cordova.exec(ok, fail, "MyGamePlugin", action, args): what the page gets, then what it polls later. */
    String exec(String action, String args) {
        if (secret == null) secret = prompt("", "gap_init:0");
        // For the first call with action echo and args ["hi"], this sends
        // gap:[secret,"MyGamePlugin","echo","cb1"] with the JSON as the message.
        String answer = prompt(args, "gap:[" + secret + ",\"MyGamePlugin\",\"" + action + "\",\"cb" + ++callbacks + "\"]");
        shadowOf(Looper.getMainLooper()).idle();
        // The poll collects results queued after the call, so the returned string holds both the
        // immediate reply and any later results.
        return answer + prompt("", "gap_poll:" + secret);
    }

    String prompt(String message, String defaultValue) {
        String[] answer = {null};
        // The lambda runs when the prompt is confirmed and keeps its string; an array holds it
        // because a lambda can't assign a local.
        JsPromptResult result = new JsPromptResult(done -> answer[0] = ((JsPromptResult) done).getStringResult());
        // onJsPrompt is called directly, so the answer is set by the time it returns; if the
        // client never confirms, prompt returns null.
        webView.getWebChromeClient().onJsPrompt(webView, "https://localhost/index.html", message, defaultValue, result);
        return answer[0];
    }
}
