/*
 * Exercises GenericsCallback against the test backend: one login request is parsed into
 * UserInfoResBean and then kept as a raw String, while an HTML page and a 404 answer both end in
 * onError. The second test stores a refused token and opens a screen whose request fails, then
 * checks that the app logs out, starts the login screen with FLAG_ACTIVITY_CLEAR_TASK and finishes
 * the open activities. Every callback writes into the shared got slot, which await resets and
 * polls.
 */
package com.bridarex.flyhorse_operator;

import android.app.Activity;
import android.content.Intent;

import com.bridarex.flyhorse_operator.bean.dbentity.UserBean;
import com.bridarex.flyhorse_operator.bean.res.BaseResBean;
import com.bridarex.flyhorse_operator.bean.res.UserInfoResBean;
import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.flyhorse_operator.ui.MainActivity;
import com.bridarex.flyhorse_operator.ui.activity.LoginAvtivity;
import com.bridarex.flyhorse_operator.ui.activity.MessageSystemActivity;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.RequestCall;
import com.bridarex.library.Http.callback.GenericsCallback;

import org.junit.Test;

import java.util.concurrent.Callable;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** GenericsCallback parsing, and the refused token sending the user to the login. */
public class HttpCallbackTest extends AppTestBase {

    /** What the last callback got: the parsed result or the error. */
    private final Object[] got = new Object[1];

    private Object await(RequestCall call, GenericsCallback<?> cb) throws Exception {
        // Resetting first keeps a result from the previous call from ending the wait at once; a
        // callback that stored null would make the wait time out.
        got[0] = null;
        call.execute(cb);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got[0] != null;
            }
        });
        return got[0];
    }

    /**
     * A request whose JSON answer has a known shape, logging in with the operator account.
     */
    private static RequestCall login() {
        return OkHttpUtils.post().url("https://app.operator-service.example/app/v1/user/login")
                .addParams("userName", "operator").addParams("password", "123456").build();
    }

    @Test
    public void parsesIntoTheTypeArgument() throws Exception {
        Object bean = await(login(), new GenericsCallback<UserInfoResBean>() {
            public void onError(Call call, Exception e, int id) { got[0] = e; }
            public void onResponse(UserInfoResBean response, int id) { got[0] = response; }
        });
        assertTrue(((UserInfoResBean) bean).isSuccess());
        assertEquals("王师傅", ((UserInfoResBean) bean).getData().getFullname());
        // The numeric user_type must arrive as the int 5, so number fields are checked as well as
        // text.
        assertEquals(5, ((UserInfoResBean) bean).getData().getUser_type());

        // With String as the type argument the body comes through unparsed, so the JSON text
        // itself is searched.
        Object raw = await(login(), new GenericsCallback<String>() {
            public void onError(Call call, Exception e, int id) { got[0] = e; }
            public void onResponse(String response, int id) { got[0] = response; }
        });
        assertTrue(((String) raw).contains("\"fullname\":\"王师傅\""));

        // An HTML page is no JSON bean, a 404 answer is no result: both go to onError.
        GenericsCallback<BaseResBean> base = new GenericsCallback<BaseResBean>() {
            public void onError(Call call, Exception e, int id) { got[0] = e; }
            public void onResponse(BaseResBean response, int id) { got[0] = response; }
        };
        Object html = await(OkHttpUtils.get().url("https://app.operator-service.example/app/v1/signPage/signPage/content")
                .addParams("code", "about").build(), base);
        // Only the outcome is checked: the page cannot be parsed into BaseResBean, so the error
        // path is taken.
        assertTrue(html instanceof Exception);
        Object missing = await(OkHttpUtils.get().url("https://app.operator-service.example/app/v1/nowhere").build(), base);
        // The error message carries the status code, which tells the 404 case apart.
        assertTrue(((Exception) missing).getMessage().contains("404"));
    }

    @Test
    public void refusedTokenGoesToLogin() throws Exception {
        login("tester");
        Activity home = start(MainActivity.class, null);
        UserBean stale = user();
        // Overwriting the saved token makes the next authorised request fail while the app still
        // counts as logged in.
        stale.setToken("expired");
        DBUtils.saveUserInfo(stale);

        Activity messages = start(MessageSystemActivity.class, null);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The logout on refusal runs from a response callback, so the looper is idled
                // until the stored user is gone.
                return !DBUtils.isLogin();
            }
        });
        Intent intent = nextStarted(messages);
        assertEquals(LoginAvtivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(user());
        // Every open screen is closed.
        assertTrue(messages.isFinishing());
        assertTrue(home.isFinishing());
    }
}
