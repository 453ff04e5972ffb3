/*
 * Runs a demo screen that starts the merge core and the UC channel, maps five buttons to channel
 * calls, and prints every listener event as one line of text. onCreate hands the core this
 * activity as its listener before the channel is initialised, so the core already holds the
 * listener and its settings when the channel starts. Each lifecycle callback runs the framework's
 * own handling first and is then forwarded to the core, which passes it to whichever channel
 * adapter is registered.
 */
package com.lorbenia.jljy.w6kw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvatix.channel.uc.UCSDK;
import com.cyvatix.mergeSdk.merge.ISDK;
import com.cyvatix.mergeSdk.merge.ISDKListener;
import com.cyvatix.mergeSdk.merge.absImpl;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;

import java.util.UUID;

/**
 * 演示：启动聚合SDK核心与渠道，按钮调用渠道，文本显示结果
 */
public class DemoActivity extends Activity implements ISDKListener, View.OnClickListener {
    /**
     * Both fields take process-wide singletons, so a recreated activity shares the same core and
     * channel state.
     */
    private final absImpl core = absImpl.getInstance();
    private final ISDK sdk = UCSDK.getInstance();
    private TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_layout);
        text = (TextView) findViewById(R.id.text);
        // One click listener serves all five buttons; onClick tells them apart by view id.
        for (int id : new int[]{R.id.button_login, R.id.button_pay, R.id.button_submit, R.id.button_logout, R.id.button_exit}) {
            findViewById(id).setOnClickListener(this);
        }
        core.init(this, this);
        sdk.init(this);
    }

    @Override
    public void onClick(View v) {
        // A switch on R.id values compiles because resource ids are constants in an app module; in
        // a library module they are not final, and this would need if/else.
        switch (v.getId()) {
            case R.id.button_login:
                sdk.login();
                break;
            case R.id.button_pay:
                sdk.pay(order());
                break;
            case R.id.button_submit:
                sdk.submitExtendData(role());
                break;
            case R.id.button_logout:
                sdk.logout();
                break;
            case R.id.button_exit:
                sdk.exit();
                break;
        }
    }

    /** 演示订单，每次新的订单号 */
    private PayParams order() {
        PayParams params = new PayParams();
        // A random UUID on every call, so repeated taps never reuse an order id.
        params.setOrderID(UUID.randomUUID().toString());
        params.setExtension("demo");
        params.setServerID("1");
        params.setRoleID("1001");
        params.setRoleName("Demo");
        params.setRoleLevel(10);
        params.setPrice(6);
        return params;
    }

    /** 演示角色 */
    private UserExtraData role() {
        UserExtraData data = new UserExtraData();
        data.setRoleID("1001");
        data.setRoleName("Demo");
        data.setRoleLevel("10");
        // Creation time in whole seconds, e.g. 1700000000123 ms becomes 1700000000.
        data.setRoleCTime(System.currentTimeMillis() / 1000);
        data.setServerID(1);
        data.setServerName("S1");
        return data;
    }

    private void show(String line) {
        // Each event adds one newline-terminated line, so the text grows as a log; the tests split
        // it on newlines and compare its ending.
        text.append(line + "\n");
    }

    @Override
    public void onInit() {
        show("init");
    }

    @Override
    public void onResult(int code, String msg) {
        show("result " + code + ": " + msg);
    }

    @Override
    public void onLoginResult(String result) {
        show("login " + result);
    }

    @Override
    public void onLogout() {
        show("logout");
    }

    @Override
    public void onExit() {
        show("exit");
    }

    @Override
    protected void onStart() {
        super.onStart();
        core.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        core.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        core.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        core.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        core.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        core.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        core.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that a channel which started an activity for a result can receive it
        // through its adapter.
        core.onActivityResult(requestCode, resultCode, data);
    }
}
