/*
 * Request body that streams a file as application/octet-stream and calls its observer with the
 * running byte count after each chunk.
 */
package com.data.yjh.http.upload;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * The file as a request body that tells its observer how much of it has been written.
 */
public class UploadRequestBody extends RequestBody {
    private final File file;
    private final FileUploadObserver<ResponseBody> observer;

    public UploadRequestBody(File file, FileUploadObserver<ResponseBody> observer) {
        this.file = file;
        this.observer = observer;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long written = 0;
        // The try block closes the file source even if writing fails.
        try (Source source = Okio.source(file)) {
            // Each pass moves up to 8192 bytes and flushes before reporting. A 20000-byte file
            // read in full chunks reports 40, 81 and 100, and an empty file reports nothing.
            for (long read; (read = source.read(sink.getBuffer(), 8192)) != -1; ) {
                written += read;
                sink.flush();
                observer.onProgressChange(written, contentLength());
            }
        }
    }
}
