/*
 * Bridges JavaScript calls from the Cordova page to native code by dispatching on the action name
 * in execute. "echo" sends its first argument back, "playInstAd" shows an ad on the main thread
 * and reports success at once, and "playAd" shows a rewarded video whose listener answers the
 * callback. Unknown actions return false, which Cordova reports to the page as an invalid action.
 */
package com.solreria.dbwzl.gamecenter.mi;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.android.common.SDKUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

public class MyGamePlugin extends CordovaPlugin {

    /**
     * execute runs on Cordova's bridge thread rather than the UI thread, so playInstAd posts its
     * work through this main-looper handler.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (action.equals("echo")) {
            // getString(0) throws JSONException when no argument is given, and the exception
            // leaves execute.
            String message = args.getString(0);
            this.echo(message, callbackContext);
            return true;
        }else if(action.equals("playAd")){
            playAd(callbackContext);
            return true;
        }else if(action.equals("playInstAd")){
            playInstAd(callbackContext);
            return true;
        }
        return false;
    }

    private void echo(String message, CallbackContext callbackContext) {
        // For example, "hi" comes back as success, while an empty string or null gets the error
        // message.
        if (message != null && message.length() > 0) {
            Log.w("MyPlugin","echo "+message);
            callbackContext.success(message);
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }

    private void playInstAd(CallbackContext callbackContext){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                SDKUtils.showAd(true);
                // Success with 0 is sent as soon as showAd returns, without waiting for the ad to
                // close.
                callbackContext.success(0);
            }
        });
    }

    private void playAd(CallbackContext callbackContext) {
        Log.w("MyPlugin","FXXK showRewardedVideo");
        // Unlike playInstAd, this is called directly on execute's thread, and every listener
        // callback answers the same CallbackContext.
        SDKUtils.showRewardedVideo(new SDKUtils.IRewardVideoListener() {
            @Override
            public void onRewardLoaded() {

            }

            @Override
            public void onRewardLoadedFail() {
                Toast.makeText(cordova.getContext(),"广告未准备好",Toast.LENGTH_SHORT).show();
                callbackContext.error("onRewardLoadedFail");
                Log.w("MyPlugin", "FXXK showRewardedVideo: onRewardLoadedFail");
            }

            @Override
            public void onReward() {
                callbackContext.success(0);
                Log.w("MyPlugin","FXXK showRewardedVideo: onReward");
            }

            @Override
            public void onRewardClicked() {

            }

            @Override
            public void onRewardHidden() {
                // A CallbackContext accepts only its first result, so if onRewardHidden fires
                // after onReward, this error is dropped and the page still sees success.
                callbackContext.error("onRewardHidden");
                Log.w("MyPlugin","FXXK showRewardedVideo: onRewardHidden");
            }
        });
    }
}
