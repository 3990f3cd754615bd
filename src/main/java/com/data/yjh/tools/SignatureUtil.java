/*
 * Content and key are encoded as UTF-8, and any failure while setting up the Mac is thrown to the
 * caller.
 */
package com.data.yjh.tools;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs the oil merchant's requests: HMAC-SHA256 of the content with the merchant key, as
 * lower-case hex.
 */
public class SignatureUtil {

    public static String getSignature(String content, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(content.getBytes(StandardCharsets.UTF_8))) {
            // %02x writes each byte as two digits, 10 as "0a" and negative bytes as unsigned, so
            // the 32-byte digest always gives 64 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
