/*
 * Two public fields, filled by name from the reply's status and msg.
 */
package com.data.yjh.entity;

/**
 * The oil merchant's answer to an order, not enveloped: status 0 is success, msg says why not.
 */
public class OilOrderMsgEntity {
    public int status;
    public String msg;
}
