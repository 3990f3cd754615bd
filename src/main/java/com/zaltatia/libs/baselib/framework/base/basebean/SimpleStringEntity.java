package com.zaltatia.libs.baselib.framework.base.basebean;

/**
 * Payload of the video upload (ApiService.uploadVideo). No caller reads a field of it.
 */
public class SimpleStringEntity {
}
