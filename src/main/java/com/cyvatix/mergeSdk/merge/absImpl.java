/*
 * Holds one process-wide core that loads the SDK settings from the app's assets, relays channel
 * results to the game's listener, and relays the game activity's lifecycle to a channel's
 * ActivityCallbackAdapter. init must run before any relay, because it stores the listener and
 * every result relay calls that listener without a null check. Likewise each lifecycle relay calls
 * the registered adapter directly, so one must be set before the first lifecycle event arrives.
 * Login results also update the stored sid, which logout clears.
 */
package com.cyvatix.mergeSdk.merge;

import android.content.Context;
import android.content.Intent;

import com.cyvatix.mergeSdk.merge.param.SDKParams;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聚合SDK核心：读取配置，把渠道的结果交给游戏，把activity的生命周期交给渠道
 */
public class absImpl {
    /** assets中的渠道信息，格式同聚合服务器下发 */
    private static final String CHANNEL_INFO_FILE = "channel_info.json";
    /** assets中的SDK参数 */
    private static final String SDK_PARAMS_FILE = "sdk_params.properties";

    /**
     * The tests reset this field through reflection so that each test starts with a fresh core.
     */
    private static absImpl instance = null;

    private SDKParams sdkParams;
    private String channelInfo;
    private ISDKListener listener;
    private ActivityCallbackAdapter activityCallback;
    /** 当前登录用户的sid */
    private String sdkUserID;

    public static absImpl getInstance() {
        if (instance == null)
            instance = new absImpl();

        return instance;
    }

    /**
     * 启动核心：读取配置，记下游戏的监听器
     */
    public void init(Context context, ISDKListener listener) {
        this.listener = listener;
        // Both streams are closed by try-with-resources; if either file is missing, the
        // IOException becomes an IllegalStateException, so a wrongly packaged app fails at start
        // and not at a later call.
        try (InputStream params = context.getAssets().open(SDK_PARAMS_FILE);
             InputStream info = context.getAssets().open(CHANNEL_INFO_FILE)) {
            sdkParams = new SDKParams(params);
            channelInfo = new String(info.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the SDK settings from assets", e);
        }
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    public String getSDKUserID() {
        return sdkUserID;
    }

    /**
     * Only one adapter is kept; a second call replaces the first.
     */
    public void setActivityCallback(ActivityCallbackAdapter callback) {
        activityCallback = callback;
    }

    public void onInit() {
        listener.onInit();
    }

    public void onResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onLoginResult(String result) {
        try {
            // Expects a JSON object whose data object holds a string sid, e.g.
            // {"data":{"sid":"abc"}} gives abc; any other shape, such as a result without data,
            // leaves the sid null, and the listener is told in both cases.
            sdkUserID = new JSONObject(result).getJSONObject("data").getString("sid");
        } catch (JSONException e) {
            sdkUserID = null;
        }
        listener.onLoginResult(result);
    }

    public void onLogout() {
        // Cleared before the listener runs, so the listener already sees no signed-in user.
        sdkUserID = null;
        listener.onLogout();
    }

    public void onExit() {
        listener.onExit();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onPause() {
        activityCallback.onPause();
    }

    public void onResume() {
        activityCallback.onResume();
    }

    public void onNewIntent(Intent newIntent) {
        activityCallback.onNewIntent(newIntent);
    }

    public void onStop() {
        activityCallback.onStop();
    }

    public void onRestart() {
        activityCallback.onRestart();
    }

    public void onStart() {
        activityCallback.onStart();
    }

    public void onDestroy() {
        activityCallback.onDestroy();
    }
}
