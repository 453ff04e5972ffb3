/*
 * Gives every activity lifecycle callback an empty body, so a channel subclasses it and overrides
 * only the hooks it needs; absImpl forwards the game activity's lifecycle calls to the one
 * instance set on it.
 */
package com.cyvatix.mergeSdk.merge;

import android.content.Intent;

/**
 * activity生命周期回调适配器，渠道只重写需要的方法
 */
public class ActivityCallbackAdapter {

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onNewIntent(Intent newIntent) {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onStart() {
    }

    public void onDestroy() {
    }
}
