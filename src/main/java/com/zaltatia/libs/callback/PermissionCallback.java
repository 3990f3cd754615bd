/*
 * Callback for a permission request: success, or the list of denied permissions.
 */
package com.zaltatia.libs.callback;

import java.util.List;

public interface PermissionCallback {
    void permissionSuccess();

    void permissionDenied(List<String> deniedList);
}
