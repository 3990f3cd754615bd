/*
 * Wraps one shared AMap location client: getInstance builds the client with its options, a start
 * method runs a single or continuous locate, and onLocationChanged routes each result to one
 * static callback. The callback is shared by every setter, so whichever was set last gets all
 * results. onDestroy stops and frees the client and clears the instance, so the next getInstance
 * builds a new one.
 */
package com.data.yjh.tools.j;

import android.content.Context;
import android.location.LocationManager;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationHelper implements AMapLocationListener {

    Context context;
    static LocationHelper instance;

    AMapLocationClient client; //定位
    AMapLocationClientOption option;
    private static LocationCallback listener;

    private LocationHelper(Context context) {
        this.context = context;
        client = new AMapLocationClient(context);
        option = new AMapLocationClientOption();
        client.setLocationListener(this);
        setLocationOpt();
    }

    /**
     * Lazily creates the singleton with the first context passed; later contexts are ignored until
     * onDestroy clears the instance.
     */
    public static LocationHelper getInstance(Context context) {
        if (null == instance) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    /**
     * Returns the current instance, which is null if getInstance has not run yet or onDestroy has
     * cleared it.
     */
    public static LocationHelper setListener(LocationCallback listener) {
        LocationHelper.listener = listener;
        return instance;
    }

    /**
     * 获取GPS或网络定位服务是否已经开启
     */
    boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //GPS卫星定位
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //WLAN或移动网络定位
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True if either provider is on, so a device with only network location still counts as
        // enabled.
        return gps || network;
    }

    public void onDestroy() {
        if (client != null && client.isStarted()) {
            client.stopLocation();
        }
        client.onDestroy();
        instance = null;
    }

    @Override
    public void onLocationChanged(@Nullable AMapLocation mapLocation) {
        // Error code 0 means success; any other code goes to onError with the code, info and
        // detail text, and no location at all to onError too.
        if (mapLocation != null && mapLocation.getErrorCode() == 0) {
            // listener is used without a null check, so a callback must be set before any start
            // call.
            listener.onLocation(mapLocation);
        } else if (mapLocation == null) {
            listener.onError("map 定位结果为空");
        } else {
            listener.onError("map 错误码>>> " + mapLocation.getErrorCode() + "\n 错误信息  ErrorInfo = " + mapLocation.getErrorInfo() + "\n 错误信息  LocationDetail = " + mapLocation.getLocationDetail());
        }
    }

    /**
     * 设置定位参数
     */
    public void setLocationOpt() {
        option.setNeedAddress(true);//设置返回地址信息
        option.setOnceLocation(true);//单次定位
        //设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        if (option.isOnceLocationLatest()) {
            option.setOnceLocationLatest(true);
        }
        //主动扫描WIFI
        option.setWifiActiveScan(true);
        //不允许模拟位置
        option.setMockEnable(false);
        // The five-second interval only matters in continuous mode, which startLocation switches
        // on.
        option.setInterval(1000 * 5);
        //最后给定位设置添加设置
        client.setLocationOption(option);
    }

    public void setOnLocationGetListener(LocationCallback listener) {
        LocationHelper.listener = listener;
    }

    /**
     * Each start method changes the once flag and then reapplies the option so the client sees the
     * changed flag.
     */
    public void startLocation (){
        option.setOnceLocation(false);
        client.setLocationOption(option);
        client.startLocation();
    }

    public void startSingleLocate (){
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.startLocation();
    }

    public void startSingleLocate (LocationCallback listener) {
        this.listener = listener;

        // With neither provider enabled, the callback gets "nogps" and the client is not started.
        if (!isGpsEnabled()) {
            this.listener.onError("nogps");
        } else {
            option.setOnceLocation(true);
            client.setLocationOption(option);
            client.startLocation();
        }
    }

    public void stopLocation() {
        if (client != null) client.stopLocation();
    }
}
