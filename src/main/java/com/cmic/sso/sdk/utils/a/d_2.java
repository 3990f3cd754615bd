/*
 * Drives a block transform over a byte stream. It calls one prefix hook, then reads repeated lines
 * and cuts each into chunks of at most a() bytes, handing every chunk to d and calling a per-line
 * hook after each line. It calls a suffix hook once d signals the end by throwing c_2.
 */
package com.cmic.sso.sdk.utils.a;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * Block-based stream transformer; subclasses supply the block sizes and the handling of each block.
 */
public abstract class d_2 {

    protected abstract int a();

    protected abstract int e();

    protected void c(PushbackInputStream pin, OutputStream out) throws IOException {

    }

    protected void d(PushbackInputStream pin, OutputStream out, int nSize)
            throws IOException {
        throw new c_2();
    }

    protected void f(PushbackInputStream pin, OutputStream out) throws IOException {

    }

    protected int g(PushbackInputStream pin, OutputStream out) throws IOException {
        return e();
    }

    protected void h(PushbackInputStream pin, OutputStream out) throws IOException {

    }

    /**
     * With a() = 3 and a line length of 7, d gets 3, 3 and then 1. With a length of 6 the last
     * chunk takes the equality branch instead, so d is never called with zero bytes.
     */
    public void a(InputStream in, OutputStream out) throws IOException {
        PushbackInputStream pin = new PushbackInputStream(in);
        c(pin, out);
        // d() throws c_2 once the input is exhausted, which ends the loop
        while (true) {
            try {
                int len = g(pin, out);
                int done = 0;
                while ((done + a()) < len) {
                    d(pin, out, a());
                    done += a();
                }
                if ((done + a()) == len) {
                    d(pin, out, a());
                } else {
                    d(pin, out, len - done);
                }
                h(pin, out);
            } catch (c_2 e) {
                break;
            }
        }
        f(pin, out);
    }

    /**
     * The deprecated getBytes overload keeps only the low eight bits of each char, so each
     * character becomes exactly one byte.
     */
    public byte[] a(String s) throws IOException {
        byte[] bytes = new byte[s.length()];
        s.getBytes(0, s.length(), bytes, 0);
        InputStream in = new ByteArrayInputStream(bytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        a(in, out);
        return out.toByteArray();
    }

    /**
     * Fills up to length bytes one read at a time. It returns -1 only when the stream ends before
     * the first byte; otherwise it returns the count read, for example 2 when two of four
     * requested bytes remain.
     */
    protected int b(InputStream in, byte[] data, int offset, int length)
            throws IOException {
        for (int i = 0; i < length; i++) {
            int c = in.read();
            if (c == -1) {
                return (i == 0) ? -1 : i;
            } else {
                data[i + offset] = (byte) c;
            }
        }
        return length;
    }

}
