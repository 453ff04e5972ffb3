/*
 * Drives DemoActivity under Robolectric and checks both the demo's text log and what the UC game
 * SDK receives. Each test first clears the instance fields of UCSDK, absImpl and UCGameSdk through
 * reflection, because these singletons would otherwise carry login state from one test into the
 * next. Taps go through performClick, and results are read back from the text view. The parameters
 * the SDK got are read from the lines it logs under the UCGameSdk tag.
 */
package com.lorbenia.jljy.w6kw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import cn.uc.gamesdk.UCGameSdk;

import com.cyvatix.channel.uc.UCSDK;
import com.cyvatix.mergeSdk.merge.absImpl;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Permission;
import java.util.TreeSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {
    private ActivityController<DemoActivity> controller;
    private DemoActivity activity;

    /** Starts the app as in a new process: no singleton from an earlier test. */
    private void start(Intent intent) throws Exception {
        // Each listed class must declare a static field named instance, or getDeclaredField throws
        // NoSuchFieldException; set(null, null) works only because the fields are static.
        for (Class<?> type : new Class<?>[]{UCSDK.class, absImpl.class, UCGameSdk.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // setup() runs create, start, postCreate, resume and visible, so onCreate's init calls
        // have happened when this returns.
        controller = Robolectric.buildActivity(DemoActivity.class, intent).setup();
        activity = controller.get();
    }

    private String tap(int id) {
        activity.findViewById(id).performClick();
        return text();
    }

    private String text() {
        return activity.<TextView>findViewById(R.id.text).getText().toString();
    }

    /** Logs in and gives the sid of the login result on the text. */
    private String login() throws Exception {
        String[] lines = tap(R.id.button_login).split("\n");
        assertTrue(lines[1], lines[1].startsWith("login "));
        return new JSONObject(lines[1].substring(6)).getJSONObject("data").getString("sid");
    }

    /** The parameters of the last call that reached the game SDK, from its log. */
    private JSONObject received(String call) throws Exception {
        // Takes the first entry under the tag; init and login log nothing there, so it is the
        // submit or pay call the test makes.
        String msg = ShadowLog.getLogsForTag("UCGameSdk").get(0).msg;
        assertTrue(msg, msg.startsWith(call + " "));
        // The message is the call name, a space, then the parameters as JSON, so the name's length
        // plus one is cut off.
        return new JSONObject(msg.substring(call.length() + 1));
    }

    @Test
    public void startInitsTheChannel() throws Exception {
        start(null);
        assertEquals("init\n", text());
    }

    @Test
    public void loginHandsOnTheSid() throws Exception {
        start(null);
        assertFalse(login().isEmpty());
    }

    @Test
    public void submitSendsTheRoleAfterLogin() throws Exception {
        start(null);
        login();
        // A successful submit adds no result line to the text.
        assertFalse(tap(R.id.button_submit).contains("result"));
        JSONObject role = received("submitRoleData");
        assertEquals("1001", role.getString("roleId"));
        // getLong also parses a numeric string, so this passes whether the level arrives as 10 or
        // as "10".
        assertEquals(10, role.getLong("roleLevel"));
        assertEquals("1", role.getString("zoneId"));
    }

    @Test
    public void paySendsASignedOrderOfTheSignedInUser() throws Exception {
        start(null);
        String sid = login();
        tap(R.id.button_pay);
        JSONObject order = received("pay");
        assertEquals(sid, order.getString("accountId"));
        assertEquals("6", order.getString("amount"));
        // The signature source is rebuilt from all keys except sign and signType, sorted, as
        // key=value pairs with no separator, then a fixed key string; e.g. accountId=x and
        // amount=6 give accountId=xamount=6 followed by that string.
        TreeSet<String> keys = new TreeSet<String>();
        order.keys().forEachRemaining(keys::add);
        StringBuilder source = new StringBuilder();
        for (String key : keys) {
            if (!key.equals("sign") && !key.equals("signType"))
                source.append(key).append('=').append(order.getString(key));
        }
        source.append("sample-api-key");
        byte[] md5 = MessageDigest.getInstance("MD5").digest(source.toString().getBytes(StandardCharsets.UTF_8));
        // %032x pads the unsigned hash to 32 hex digits, so it matches a lowercase MD5 that keeps
        // its leading zeros.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), order.getString("sign"));
        // One pay tap should leave exactly one entry under each of these tags.
        assertEquals(1, ShadowLog.getLogsForTag("pay order").size());
        assertEquals(1, ShadowLog.getLogsForTag("pay close").size());
    }

    @Test
    public void logoutSignsOutAndRoleDataIsRefusedAfterIt() throws Exception {
        start(null);
        login();
        assertTrue(tap(R.id.button_logout).endsWith("logout\n"));
        assertTrue(tap(R.id.button_submit).endsWith("result -40: the user not logined.\n"));
    }

    @Test
    public void submitAndLogoutBeforeLoginReportErrors() throws Exception {
        start(null);
        assertTrue(tap(R.id.button_submit).endsWith("result -40: the user not logined.\n"));
        assertTrue(tap(R.id.button_logout).endsWith("result 14: 登出失败\n"));
    }

    @Test
    public void loginWithoutNetworkReportsMinus30() throws Exception {
        start(null);
        // With the active network set to null, getActiveNetworkInfo returns null for the rest of
        // this test.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(tap(R.id.button_login).endsWith("result -30: 网络异常\n"));
    }

    @Test
    public void exitHandsOnAndEndsTheProcess() throws Exception {
        start(null);
        // A one-element array, because the anonymous class can only write into an effectively
        // final variable.
        int[] status = {-1};
        SecurityManager old = System.getSecurityManager();
        // Throwing in checkExit stops System.exit from ending the test JVM and records the status,
        // while the empty checkPermission allows everything else; on Java 18 and later this needs
        // -Djava.security.manager=allow, or setSecurityManager throws
        // UnsupportedOperationException.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            // The SecurityException may arrive wrapped, for example by UCGameSdk's reflective
            // dispatch, which turns invoke failures into RuntimeException; RuntimeException covers
            // both cases.
            assertThrows(RuntimeException.class, () -> tap(R.id.button_exit));
        } finally {
            // Restored in finally, so later tests run without the exit guard even if the assertion
            // fails.
            System.setSecurityManager(old);
        }
        assertTrue(text().endsWith("exit\n"));
        assertEquals(0, status[0]);
    }

    @Test
    public void broughtToFrontFinishesWithoutInit() throws Exception {
        start(new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        assertTrue(activity.isFinishing());
        assertEquals("", text());
    }

    @Test
    public void noEventReachesTheChannelAfterDestroy() throws Exception {
        start(null);
        controller.pause().stop().destroy();
        UCSDK.getInstance().login();
        assertEquals("init\n", text());
    }
}
