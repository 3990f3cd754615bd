/*
 * Unwraps server envelopes into their data. Work is subscribed on the IO scheduler and results are
 * delivered on the Android main thread. Each BaseEntity becomes either its data or an error that
 * the observers turn into a message.
 */
package com.data.yjh.http;

import android.accounts.NetworkErrorException;

import com.zaltatia.libs.baselib.framework.base.basebean.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 解析module
 */
public class ResultTransformer {

    /**
     * Example: code 401 with message m yields LoginException(m), and code 500 yields
     * DefaultErrorException(m). Code 200 with null data yields a plain Object, which the unchecked
     * cast lets through until an observer uses it.
     */
    protected  <T> Observable<T> unwrapResult(Observable<BaseEntity<T>> source) {
        return source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<BaseEntity<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseEntity<T> result) throws Exception {
                        if (result == null) {
                            //数据结构化错误
                            return Observable.error(new NetworkErrorException());
                        } else if (result != null && result.code == 200) {
                            if (result.data == null) {//data为null时转成空对象
                                result.data = (T) new Object();
                            }
                            return Observable.just(result.data);
                        } else if (result.code == 401) {
                            //登录
                            return Observable.error(new LoginException(result.message));
                        } else {
                            //服务错误
                            return Observable.error(new DefaultErrorException(result.message));
                        }
                    }
                });
    }
}
