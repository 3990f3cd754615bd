package com.zaltatia.libs.ui;

import com.zaltatia.libs.common.util.GetJsonDataUtil;

/**
 * The asset reader under the name AddAddressActivity uses.
 */
public class JsonDataReader extends GetJsonDataUtil {
}
