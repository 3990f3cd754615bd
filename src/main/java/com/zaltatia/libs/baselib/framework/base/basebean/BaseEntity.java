/*
 * The data field takes whatever payload type T each endpoint uses.
 */
package com.zaltatia.libs.baselib.framework.base.basebean;

/**
 * The server's envelope: {"code":200,"message":"...","data":...}.
 */
public class BaseEntity<T> {
    public int code;
    public String message;
    public T data;
}
