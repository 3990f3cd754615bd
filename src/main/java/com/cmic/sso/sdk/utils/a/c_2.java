package com.cmic.sso.sdk.utils.a;

import java.io.IOException;

/**
 * Thrown by d_2's atom decoder when the input stream is exhausted; it ends the decode loop.
 */
public class c_2 extends IOException {
}
