/*
 * Checks the HTTP layer against the test server. A call made without a stored session fails with
 * LoginException, and the same call after login returns that member. A non-success code becomes a
 * DefaultErrorException carrying the server's message, and a code 200 envelope without data
 * reaches a PlainObserver as its generic error. Calls run on io threads and their results are
 * taken off the main looper, so await and the manual loop idle that looper and sleep between
 * polls, for up to 300 rounds.
 */
package com.data.yjh.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.data.yjh.TestServer;
import com.data.yjh.tools.AppPreferences;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/** The rules every call rests on: the session token sent, and the envelope's code read. */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void theStoredSessionAuthorizesCalls() {
        AppPreferences preferences = AppPreferences.getInstence(RuntimeEnvironment.getApplication());
        // The session is emptied first, so the failure below comes from the stored session alone.
        preferences.putSeesionId("");
        assertFalse(preferences.isLogin());
        assertTrue(await(ShopApi.getInstance().getUserInfoMsg()).errors().get(0) instanceof LoginException);

        TestServer.login("13900000401");
        assertTrue(preferences.isLogin());
        assertEquals("13900000401", await(ShopApi.getInstance().getUserInfoMsg()).values().get(0).getPhone());
    }

    @Test
    public void anotherCodeGivesTheServersMessage() {
        // The server does not accept this number as a phone, and its message reaches the caller
        // unchanged.
        Throwable error = await(ShopApi.getInstance().getCode("123")).errors().get(0);
        assertTrue(error instanceof DefaultErrorException);
        assertEquals("请输入正确的手机号", error.getMessage());
    }

    @Test
    public void code200WithoutDataReachesATypedObserverAsAnError() {
        BaseEntity<Double> entity = new BaseEntity<>();
        // Code 200 with data left null: the observer must receive an error, never onNext.
        entity.code = 200;
        String[] error = new String[1];
        new ResultTransformer().unwrapResult(Observable.just(entity)).subscribe(new PlainObserver<Double>() {
            @Override
            public void _onNext(Double price) {
                error[0] = "onNext " + price;
            }

            @Override
            public void _onError(String message) {
                error[0] = message;
            }
        });
        // Up to 300 rounds of about 10 ms each, roughly 3 s, for the error to come through the
        // looper.
        for (int i = 0; i < 300 && error[0] == null; i++) {
            idle();
        }
        assertEquals("未连接网络或服务器异常，请稍后再试", error[0]);
    }

    /** Runs the main looper until the call, made on the io threads, has ended. */
    private static <T> TestObserver<T> await(Observable<T> call) {
        TestObserver<T> observer = call.test();
        // Stops at the first value or error. After 300 rounds the observer is returned with
        // neither, and the caller's get(0) then fails.
        for (int i = 0; i < 300 && observer.valueCount() + observer.errorCount() == 0; i++) {
            idle();
        }
        return observer;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // The short sleep gives the io threads time to post their result before the next idle.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
