/*
 * Unchecked exception that makes the observers clear WeChat authorization and open the login
 * screen.
 */
package com.data.yjh.http;

/**
 * 重新登录
 */
public class LoginException extends RuntimeException {
    public LoginException(String msg) {
        super(msg);
    }
}
