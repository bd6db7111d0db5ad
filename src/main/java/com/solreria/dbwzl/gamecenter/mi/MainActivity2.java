/*
 * Hosts the Cordova web app and forwards each lifecycle event to SDKUtils, while MusicUtils
 * handles the looping background music. onCreate loads the start page, moves the task to the back
 * if the launch intent asks for it, then hands the activity to SDKUtils and starts the music.
 * Pause and resume pause and restart the music, and destroy stops it. Back presses are caught in
 * dispatchKeyEvent and go to SDKUtils instead of default handling.
 */
package com.solreria.dbwzl.gamecenter.mi;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.android.common.SDKUtils;

import org.apache.cordova.CordovaActivity;

public class MainActivity2 extends CordovaActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 启动cordova应用
        Bundle extras = getIntent().getExtras();
        // The flag defaults to false, so a launch without extras, or without this key, stays in
        // the foreground.
        if (extras != null && extras.getBoolean("cdvStartInBackground", false)) {
            moveTaskToBack(true);
        }
        // launchUrl is filled in by the Cordova base class during super.onCreate, so this load
        // must come after it.
        loadUrl(launchUrl);

        Log.d("MyGameApp","MainActivity2 onCreate");
        SDKUtils.onCreate(this);

        // 背景音乐
        MusicUtils.init(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d("THINKMAN","dispatchKeyEvent: "+event.getKeyCode());
        // Only the down event of Back is consumed, and always with true whatever SDKUtils returns,
        // so Back never reaches onKeyDown or the default finish; the up event still goes to super.
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN) {
            Log.d("THINKMAN","onExit: "+event.getKeyCode());
            SDKUtils.onKeyDown(this, KeyEvent.KEYCODE_BACK, event);
            return true;
        }
        // Every other key goes on to the default dispatch.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("FXXK","onKeyDown");
        // Keys that SDKUtils reports as handled stop here; the rest fall through to Cordova's
        // handling.
        if(SDKUtils.onKeyDown(this, keyCode, event)) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //activity暂停时调用
        SDKUtils.onPause(this);

        // 音乐
        MusicUtils.pauseBGM();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //activity恢复时调用
        SDKUtils.onResume(this);

        // 音乐
        MusicUtils.playBGM();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Activity销毁时调用
        // 音乐
        MusicUtils.stopBGM();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKUtils.onRestart(this);
    }
}
