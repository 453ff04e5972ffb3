/*
 * Connects the game to the UC channel SDK through the shared ISDK interface, driven by the
 * singleton absImpl that supplies channel configuration and receives every result. init must run
 * first: it reads cpId, gameId, serverId and apiKey from the channel JSON, registers lifecycle
 * forwarding, and then starts the UC SDK. Calls such as login, pay, submitExtendData and exit are
 * passed on to UCGameSdk.defaultSdk(). Their outcomes come back later through the annotated
 * handlers in mEventReceiver, which report to sdkImpl and keep the shared isLogin flag. Payment
 * requests are signed locally with an MD5 over the sorted parameters plus apiKey.
 */
package com.cyvatix.channel.uc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.UCLogLevel;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.cyvatix.mergeSdk.merge.ActivityCallbackAdapter;
import com.cyvatix.mergeSdk.merge.ISDK;
import com.cyvatix.mergeSdk.merge.SDKTools;
import com.cyvatix.mergeSdk.merge.absImpl;
import com.cyvatix.mergeSdk.merge.log.LogUtil;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.cyvatix.mergeSdk.merge.utils.MD5Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UCSDK implements ISDK {
    /** 游戏id */
    private int gameId = 0;
    /** CP id */
    private int cpId = 0;
    /** 游戏服务区id */
    private int serverId = 0;
    /** apikey */
    private String apiKey= "";

    /** 上下文 */
    private Activity mContext;
    /** 横竖屏的方向 */
    private Object mOrientation;

    /**
     * Lazily created by getInstance and then reused, so every caller shares the same login flag
     * and channel configuration.
     */
    private static UCSDK instance = null;
    private absImpl sdkImpl = null;

    /**
     * Set true only by the login-success handler and false only by the logout-success handler;
     * submitExtendData refuses to run while it is false.
     */
    private boolean isLogin = false;
    /** 当前activity是否为重复创建 */
    public boolean mRepeatCreate = false;

    private UCSDK(){
        sdkImpl = absImpl.getInstance();
    }

    public static UCSDK getInstance(){
        if(instance == null)
            instance = new UCSDK();

        return instance;
    }

    @Override
    public void init(Context context) {
        // The context must be an Activity, otherwise this cast throws ClassCastException; the same
        // Activity is passed to every UCGameSdk call.
        mContext = (Activity)context;
        // 获取渠道信息
        parseChannelInfo();
        // 获取屏幕方向
        parseSDKParams(sdkImpl.getSDKParams());
        // 设置activity回调适配器
        sdkImpl.setActivityCallback(mActivityCallbackAdapter);
        // 初始化sdk
        initSDK();
    }

    private void initSDK(){
        // 若当前activity 的intent带有此标记，则finish，而不进行初始化操作
        if ((mContext.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // A relaunch that only brings an existing task to the front finishes at once;
            // mRepeatCreate makes the lifecycle adapter skip unregistering a receiver that this
            // instance never registered.
            LogUtil.e("onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
            mRepeatCreate = true;
            mContext.finish();
            return;
        }
        // 注册SDK事件监听器
        UCGameSdk.defaultSdk().registerSDKEventReceiver(mEventReceiver);
        Intent intent = mContext.getIntent();
        // The launch URI, which may be null, is forwarded as pullup_info so the SDK can see how
        // the game was started.
        String pullupInfo = intent.getDataString();
        GameParamInfo gpi = new GameParamInfo();
        gpi.setGameId(gameId);
        gpi.setEnablePayHistory(true);
        gpi.setEnableUserChange(true);
        // Orientation comes from the activity's current configuration, so any non-landscape value,
        // including undefined, is sent as PORTRAIT.
        if(mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            gpi.setOrientation(UCOrientation.LANDSCAPE);
        }else{
            gpi.setOrientation(UCOrientation.PORTRAIT);
        }
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("logLevel", UCLogLevel.DEBUG);
        sdkParams.put("debugMode", false);
        sdkParams.put("gameParams", gpi);
        sdkParams.put("pullup_info", pullupInfo);
        try {
            // The result arrives asynchronously through onInitSucc or onInitFailed; a
            // missing-activity exception is only printed, and sdkImpl hears nothing.
            UCGameSdk.defaultSdk().initSdk(mContext, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void login() {
        if (!SDKTools.isNetworkAvailable(mContext)) {
            // With no network the SDK is never called, and the failure is reported straight away
            // with the same -30 code the login-failure handler uses.
            sdkImpl.onResult(-30, "网络异常");
        } else {
            try {
                // Success or failure is delivered later to onLoginSucc or onLoginFailed; an
                // uninitialised SDK is reported at once with the exception message.
                UCGameSdk.defaultSdk().login(mContext, null);
            } catch (AliLackActivityException e) {
                e.printStackTrace();
            } catch (AliNotInitException e) {
                e.printStackTrace();
                sdkImpl.onResult(-30, e.getMessage());
            }
        }
    }

    @Override
    public void loginCustom(String customData) {

    }

    @Override
    public void switchLogin() {

    }

    @Override
    public void logout() {
        try {
            // isLogin is cleared only when the logout-success event fires, not here.
            UCGameSdk.defaultSdk().logout(mContext, null);
            LogUtil.e("logout");
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay(PayParams params) {
        // Every value put here is also signed, so adding, renaming or reformatting a key changes
        // the signature the channel will check.
        Map<String, String> paramMap = new HashMap<String, String>();
        // 自定义参数
        paramMap.put("callbackInfo", params.getExtension());
        // 服务器id
        paramMap.put("serverId", params.getServerID());
        // 角色id
        paramMap.put("roleId", params.getRoleID());
        // 角色名
        paramMap.put("roleName", params.getRoleName());
        // 角色等级
        paramMap.put("grade", "" + params.getRoleLevel());
        // 金额
        paramMap.put("amount", "" + params.getPrice());
        // CP的业务订单ID
        paramMap.put("cpOrderId", params.getOrderID());
        // 游戏帐号ID
        paramMap.put("accountId", sdkImpl.getSDKUserID());
        // 签名类型
        paramMap.put("signType", "MD5");
        // The signature is computed before sign itself is added; sign also skips signType, so both
        // are left out of the signed string.
        String sign = sign(paramMap);

        SDKParams sdkParams = new SDKParams();
        // The request holds the same parameters that were signed, plus the sign value.
        sdkParams.putAll(paramMap);
        sdkParams.put("sign", sign);

        try {
            UCGameSdk.defaultSdk().pay(mContext, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitExtendData(UserExtraData extraData) {
        // This only checks the local isLogin flag, which the login-success event sets; before that
        // the call fails with -40 and nothing is sent.
        if(!isLogined()){
            sdkImpl.onResult(-40, "the user not logined.");
        }else{
            SDKParams params = new SDKParams();
            params.put("roleId", extraData.getRoleID());
            params.put("roleName", extraData.getRoleName());
            params.put("roleLevel", Long.valueOf(extraData.getRoleLevel()));
            params.put("roleCTime", extraData.getRoleCTime());
            // zoneId is sent as a string, while roleLevel is boxed as a Long.
            params.put("zoneId", extraData.getServerID() + "");
            params.put("zoneName", extraData.getServerName());
            try {
                LogUtil.e("submitExtendData....");
                UCGameSdk.defaultSdk().submitRoleData(mContext, params);
            } catch (AliNotInitException e) {
                e.printStackTrace();
            } catch (AliLackActivityException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showAccountCenter() {

    }

    @Override
    public void postGiftCode(String code) {

    }

    @Override
    public void share(ShareParams shareParams) {

    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public void queryAntiAddiction() {

    }

    private boolean isLogined(){
        return isLogin;
    }

    @Override
    public void exit() {
        try {
            // Confirmation arrives as onExitSucc, which ends the process, or as onExitCanceled,
            // which only logs.
            UCGameSdk.defaultSdk().exit(mContext, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置ucapi回调适配器
     * */
    ActivityCallbackAdapter mActivityCallbackAdapter = new ActivityCallbackAdapter(){

        /**
         * 回退到ucapi的onDestroy
         * */
        @Override
        public void onDestroy() {
            // A repeat activity returned from initSDK before registering the receiver, so there is
            // nothing to unregister.
            if (mRepeatCreate) {
                LogUtil.e("onDestroy is repeat activity!");
                return;
            }
            // 反注册SDK事件监听器
            UCGameSdk.defaultSdk().unregisterSDKEventReceiver(mEventReceiver);
        }

        /**
         * 回退到ucapi的onActivityResult
         * */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (mRepeatCreate) {
                LogUtil.e("onActivityResult is repeat activity!");
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (mRepeatCreate) {
                LogUtil.e("onPause is repeat activity!");
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (mRepeatCreate) {
                LogUtil.e("onResume is repeat activity!");
            }
        }

        @Override
        public void onNewIntent(Intent newIntent) {
            super.onNewIntent(newIntent);
            if (mRepeatCreate) {
                LogUtil.e("onNewIntent is repeat activity!");
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            if (mRepeatCreate) {
                LogUtil.e("onStop is repeat activity!");
            }
        }

        @Override
        public void onRestart() {
            super.onRestart();
            if (mRepeatCreate) {
                LogUtil.e("onRestart is repeat activity!");
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            if (mRepeatCreate) {
                LogUtil.e("onStart is repeat activity!");
            }
        }

    };

    /**
     * sdk监听事件
     * */
    private SDKEventReceiver mEventReceiver = new SDKEventReceiver() {
        // 初始化成功
        @Subscribe(event = 1)
        private void onInitSucc() {
            Log.e("UC init", "初始化成功");
            // Tells the merge layer that the channel is ready; until this fires, login and pay
            // calls may throw AliNotInitException.
            sdkImpl.onInit();
        }

        // 初始化失败
        @Subscribe(event = 2)
        private void onInitFailed(String desc) {
            Log.e("UC init", "初始化失败");
            sdkImpl.onResult(2, desc);
        }

        // 登录成功回调
        @Subscribe(event = 4)
        private void onLoginSucc(String token) {
            JSONObject data = new JSONObject();
            JSONObject sid = new JSONObject();
            try {
                // Wraps the token as {"data":{"sid":token}}; a JSONException is only printed, and
                // the partly built object is still sent.
                sid.put("sid",token);
                data.put("data",sid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("UC Login SUCCESS", "login succeeded");

            // isLogin is set only after onLoginResult returns, so code run synchronously inside
            // that callback still sees the user as logged out.
            sdkImpl.onLoginResult(data.toString());
            isLogin = true;
        }

        // 登录失败回调
        @Subscribe(event = 5)
        private void onLoginFailed(String desc) {
            Log.e("UC login", "登录失败," + desc);
            sdkImpl.onResult(-30, desc);
        }

        // 订单生成回调
        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            // Only logs the order details and forwards nothing to sdkImpl; the message says
            // payment success must come from the server callback.
            if (orderInfo != null) {
                final StringBuilder s = new StringBuilder();
                s.append(String.format("'orderId':'%s'", orderInfo.getOrderId()));
                s.append(String.format("'orderAmount':'%s'",
                        orderInfo.getOrderAmount()));
                s.append(String.format("'payWay':'%s'", orderInfo.getPayWay()));
                s.append(String.format("'payWayName':'%s'",
                        orderInfo.getPayWayName()));

                Log.i("pay order", "此处为订单生成回调，客户端无支付成功回调，订单是否成功以服务端回调为准: callback orderInfo = " + s);
            }
        }

        // 充值界面关闭
        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            if (orderInfo != null) {
                final StringBuilder s = new StringBuilder();
                s.append(String.format("'orderId':'%s'", orderInfo.getOrderId()));
                s.append(String.format("'orderAmount':'%s'",
                        orderInfo.getOrderAmount()));
                s.append(String.format("'payWay':'%s'", orderInfo.getPayWay()));
                s.append(String.format("'payWayName':'%s'",
                        orderInfo.getPayWayName()));
                Log.i("pay close", "支付界面关闭: callback orderInfo = " + s);
            }
        }

        // 登出动作
        @Subscribe(event = 13)
        private void onLogoutSucc() {
            // The flag is cleared before onLogout runs, so the merge layer's logout handling
            // already sees the user as logged out.
            isLogin = false;
            Log.e("UC logout", "登出成功");
            sdkImpl.onLogout();

        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
            Log.e("UC logout", "登出失败");
            sdkImpl.onResult(14, "登出失败");
        }

        @Subscribe(event = 15)
        private void onExitSucc() {
            Log.e("UC exit", "退出成功");
            sdkImpl.onExit();
            // Terminates the process right after notifying sdkImpl, so nothing queued after onExit
            // will run.
            System.exit(0);
        }

        @Subscribe(event = 16)
        private void onExitCanceled() {
            Log.e("UC exit", "取消退出");
        }
    };

    /**
     * 从所有信息中解析屏幕方向
     * @param params
     */
    private void parseSDKParams(com.cyvatix.mergeSdk.merge.param.SDKParams params) {
        // Stores the merge layer's ORIENTATION integer; initSDK reads the orientation from the
        // activity configuration instead.
        mOrientation = params.getInt("ORIENTATION");
    }

    /**
     * 从渠道信息中解析游戏初始化信息
     * */
    private void parseChannelInfo() {
        String strChannelInfo = sdkImpl.getChannelInfo();
        // Unwraps nested JSON that was sent as escaped strings: "extension":"{\"cpId\":\"1\"}"
        // loses its backslashes and then the quotes around the braces, giving
        // "extension":{"cpId":"1"}. This also strips any backslash or brace-quote pair inside real
        // string values.
        String channelInfoJson = strChannelInfo.replaceAll("\\\\", "")
                .replaceAll("\"\\{", "{")
                .replaceAll("\\}\"", "}");
        try {
            JSONObject obj = new JSONObject(channelInfoJson);
            JSONObject objState = obj.optJSONObject("state");
            // The channel data is used only when state.code is 1; any other code is reported as
            // -10 with the server's msg, and the ids keep their defaults.
            int code = objState.optInt("code");
            if(code != 1){
                sdkImpl.onResult(-10,"初始化时获取渠道信息失败,MSG:"+objState.optString("msg",""));
            }else{
                JSONObject objData = obj.optJSONObject("data");
                JSONObject extension = objData.optJSONObject("extension");
                // cpId and gameId are required: optString returns "" when a key is missing, and
                // Integer.parseInt then throws NumberFormatException, which the JSONException
                // catch does not handle; only serverId falls back to "0".
                cpId = Integer.parseInt(extension.optString("cpId"));
                gameId = Integer.parseInt(extension.optString("gameId"));
                serverId = Integer.parseInt(extension.optString("serverId", "0"));
                apiKey = extension.optString("apiKey","");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交数据的签名
     * */
    private String sign(Map<String, String> paramMap){
        // The TreeMap orders keys alphabetically, so the signature does not depend on HashMap
        // iteration order.
        TreeMap<String,String> paramsSort = new TreeMap<String, String>(paramMap);
        StringBuilder stringBuilder = new StringBuilder(1024);
        for (Map.Entry<String, String> entry : paramsSort.entrySet()) {
            if ("sign".equals(entry.getKey())
                    || "signType".equals(entry.getKey())) {
                continue;
            }
            // Null values are skipped entirely, key included, so a missing field changes the
            // source string rather than adding "key=null".
            if (null == entry.getValue()) {
                continue;
            }
            // Pairs are joined with no separator. For example, amount="6" and grade="10" give
            // "amount=6grade=10", and the apiKey is then appended.
            stringBuilder.append(entry.getKey()).append("=")
                    .append(entry.getValue());
        }

        stringBuilder.append(apiKey);

        // Removing "&" also removes any ampersand inside parameter values, so the server must
        // build its string the same way for the MD5 to match.
        String signSrc = stringBuilder.toString().replaceAll("&", "");
        return MD5Utils.getMD5(signSrc);
    }

}
