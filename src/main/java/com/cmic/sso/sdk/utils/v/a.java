/*
 * Callback that receives the Context in which a click is handled.
 */
package com.cmic.sso.sdk.utils.v;

import android.content.Context;

public interface a {

	void onClick(Context ctx);
}
