/*
 * Unchecked exception carrying a server message that the observers show unchanged.
 */
package com.data.yjh.http;

/**
 * 默认异常
 */
public class DefaultErrorException extends RuntimeException {
    public DefaultErrorException(String msg) {
        super(msg);
    }
}
