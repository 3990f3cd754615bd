/*
 * Stateless cancel listener for XPopup confirm dialogs; cancelling runs no code.
 */
package com.data.yjh.ui.login

import com.lxj.xpopup.interfaces.OnCancelListener

object NoOpCancelListener : OnCancelListener {
    override fun onCancel() {
        // 什么也不做
    }
}
