/*
 * Calls SDKUtils.init with the application when the process starts, before any activity is
 * created.
 */
package com.solreria.dbwzl.gamecenter.mi;

import android.app.Application;
import android.util.Log;

import com.android.common.SDKUtils;

public class MyGameApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SDKUtils.init(this);
        Log.d("MyGameApp","MyGameApp App onCreate");
    }
}
