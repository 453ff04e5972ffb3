/*
 * Receives channel outcomes in the game; absImpl calls it, and DemoActivity implements it by
 * printing one line per event.
 */
package com.cyvatix.mergeSdk.merge;

/**
 * 游戏接收渠道结果的监听器
 */
public interface ISDKListener {

    void onInit();

    void onResult(int code, String msg);

    void onLoginResult(String result);

    void onLogout();

    void onExit();
}
