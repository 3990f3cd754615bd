package com.data.yjh.logincart;

import com.data.yjh.TestServer;
import com.data.yjh.http.ShopApi;
import com.data.yjh.http.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void scratch() throws Exception {
        TestServer.start();
        String token = TestServer.login("13800000901");
        CartTest.addAddress(token);
        try {
            System.out.println("RAW " + ApiConfig.getIns().getService().getDefaultAddress().blockingFirst().data);
        } catch (Throwable t) { t.printStackTrace(System.out); }
        try {
            System.out.println("ADDR " + ShopApi.getInstance().getDefaultAddress().blockingFirst());
        } catch (Throwable t) { t.printStackTrace(System.out); }
    }
}
