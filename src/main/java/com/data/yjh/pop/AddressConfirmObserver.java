/*
 * Handles a successful response for a ConfimAddressPop. It uses the popup's needRefresh flag,
 * context and token to either finish a login or finish a binding, then closes the popup.
 */
package com.data.yjh.pop;

import com.data.yjh.MainActivity;
import com.data.yjh.http.LoadingObserver;
import com.data.yjh.tools.AppPreferences;
import com.data.yjh.ui.login.EditInviteCodeActivity;
import com.zaltatia.libs.ui.ToastUtils;

class AddressConfirmObserver extends LoadingObserver<Object> {
    final ConfimAddressPop pop;

    AddressConfirmObserver(ConfimAddressPop pop) {
        this.pop = pop;
    }

    @Override
    public void _onNext(Object o) {
        // On the login path the token is saved as the session id before MainActivity starts; the
        // binding path passes the token on to the invite-code screen instead.
        if (pop.needRefresh) {
            ToastUtils.show("登录成功");
            AppPreferences.getInstence(pop.context).putSeesionId(pop.token);
            MainActivity.start(pop.context);
        } else {
            ToastUtils.show("绑定成功");
            EditInviteCodeActivity.start(pop.context, pop.token);
        }
        // This runs after either branch, so the popup always closes once a success arrives.
        pop.dismiss();
    }

}
