/*
 * Maps the Rx observer callbacks onto upload terms: onNext becomes onUpLoadSuccess and onError
 * becomes onUpLoadFail, while subscribe and completion do nothing. Progress arrives apart from the
 * stream, from UploadRequestBody.
 */
package com.data.yjh.http.upload;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of an upload: UploadRequestBody reports the bytes written, the answer or the failure
 * arrive as the request ends.
 */
public abstract class FileUploadObserver<T> implements Observer<T> {

    public abstract void onUpLoadSuccess(T t);

    public abstract void onUpLoadFail(Throwable e);

    /**
     * @param progress 0 to 100
     */
    public abstract void onProgress(int progress);

    /**
     * Called on the writing thread for each chunk of the file.
     */
    public void onProgressChange(long bytesWritten, long contentLength) {
        // Math.max keeps a zero length from causing a division by zero. For example, 4096 of 16384
        // bytes gives 409600 / 16384 = 25.
        onProgress((int) (bytesWritten * 100 / Math.max(contentLength, 1)));
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onUpLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
    }

    @Override
    public void onComplete() {
    }
}
