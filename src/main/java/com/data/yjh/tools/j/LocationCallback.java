/*
 * Receives one location result, or an error text, from a location request.
 */
package com.data.yjh.tools.j;

import com.amap.api.location.AMapLocation;

/**
 * 描述：定位回调
 */
public interface LocationCallback {

    void onLocation(AMapLocation mapLocation);

    /**
     * @param error 信息
     */
    void onError(String error);

}
