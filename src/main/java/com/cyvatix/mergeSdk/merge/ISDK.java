/*
 * Declares the calls a game makes on one channel SDK, from init through login, pay and role data
 * to exit; DemoActivity drives an implementation through them. Every method returns void, so any
 * outcome has to reach the game through a listener such as ISDKListener, not as a return value.
 */
package com.cyvatix.mergeSdk.merge;

import android.content.Context;

import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;

/**
 * 渠道SDK接口，每个渠道实现一个
 */
public interface ISDK {

    void init(Context context);

    void login();

    void loginCustom(String customData);

    void switchLogin();

    void logout();

    void pay(PayParams params);

    void submitExtendData(UserExtraData extraData);

    void showAccountCenter();

    void postGiftCode(String code);

    void share(ShareParams shareParams);

    void realNameRegister();

    void queryAntiAddiction();

    void exit();
}
