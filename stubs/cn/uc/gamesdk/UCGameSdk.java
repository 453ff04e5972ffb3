/* Stand-in for the outside UC game SDK: not the real one. */
package cn.uc.gamesdk;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.param.SDKParams;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/**
 * Signs a player in and out and takes pay requests, answering through events to the
 * registered receivers. Nothing is ever paid: pay only makes an order and closes.
 */
public class UCGameSdk {
    private static final String TAG = "UCGameSdk";

    private static UCGameSdk instance = null;

    private final Set<SDKEventReceiver> receivers = new CopyOnWriteArraySet<SDKEventReceiver>();
    private boolean initialized = false;
    /** session token of the player signed in, or null */
    private String sid = null;

    public static UCGameSdk defaultSdk() {
        if (instance == null)
            instance = new UCGameSdk();

        return instance;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null)
            throw new AliLackActivityException("no activity");
        GameParamInfo gameParams = (GameParamInfo) params.get("gameParams");
        initialized = gameParams != null && gameParams.getGameId() > 0;
        if (initialized) {
            send(1, null);
        } else {
            send(2, "gameId must be above 0");
        }
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        // Signs in at once with a random UUID as the sid and shows no login screen, unlike the
        // real UC SDK, which shows its own login UI first.
        sid = UUID.randomUUID().toString();
        send(4, sid);
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        if (sid == null) {
            send(14, "nobody is signed in");
        } else {
            sid = null;
            send(13, null);
        }
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        Log.i(TAG, "pay " + new JSONObject(params));
        // Only logs the request and makes an order with a random id, pay way 1 and the given
        // amount; no payment screen appears and nothing is charged, unlike the real SDK.
        OrderInfo order = new OrderInfo(UUID.randomUUID().toString(), String.valueOf(params.get("amount")), 1, "stand-in");
        send(7, order);
        send(8, order);
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        Log.i(TAG, "submitRoleData " + new JSONObject(params));
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        send(15, null);
    }

    private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
        if (activity == null)
            throw new AliLackActivityException("no activity");
        if (!initialized)
            throw new AliNotInitException("initSdk has not succeeded");
    }

    /** Calls each receiver's methods marked with this event; one that takes an argument gets the value. */
    private void send(int event, Object value) {
        for (SDKEventReceiver receiver : receivers) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event)
                    continue;
                method.setAccessible(true);
                try {
                    method.invoke(receiver, method.getParameterCount() == 0 ? new Object[0] : new Object[]{value});
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
