/*
 * A centred popup, 80% of screen width, for confirming the user's city. onCreate shows the given
 * city, opens ChooseCityActivity from the change-city button, and registers on the EventBus so
 * that chooseAddress can replace the city when a CHOOSE_LOCATION event arrives; onDismiss
 * unregisters. The confirm button sends the current city and the token, prefixed with Bearer, to
 * bindArea and passes the result to AddressConfirmObserver.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.data.yjh.entity.ProvinceBean;
import com.data.yjh.http.ShopApi;
import com.data.yjh.ui.home.activity.ChooseCityActivity;
import com.lxj.xpopup.core.CenterPopupView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ConfimAddressPop extends CenterPopupView {
    TextView hintText;
    TextView cityText;
    TextView confirmButton;
    TextView changeCityButton;
    /**
     * Starts as the constructor's city and is overwritten by chooseAddress, so a confirm after a
     * city change binds the new city.
     */
    String city;
    String token;
    boolean needRefresh;
    Context context;
    public ConfimAddressPop(Context context, String city, String token, boolean needRefresh) {
        super(context);
        this.city = city;
        this.token = token;
        this.needRefresh = needRefresh;
        this.context = context;
    }

    /**
     * Runs on the main thread for events tagged CHOOSE_LOCATION. It writes to the views, so they
     * must already be assigned in onCreate().
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "CHOOSE_LOCATION")
    public void chooseAddress(ProvinceBean province){
        hintText.setText("当前所选城市为");
        city = province.getName();
        cityText.setText(province.getName());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_confim_address;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.close).setOnClickListener(v-> dismiss());
        cityText = findViewById(R.id.city);
        confirmButton = findViewById(R.id.confim);
        changeCityButton = findViewById(R.id.change_city);
        hintText = findViewById(R.id.title);
        cityText.setText(city);
        changeCityButton.setOnClickListener(v-> ChooseCityActivity.start(context,city));
        confirmButton.setOnClickListener(v-> {
            ShopApi.getInstance().bindArea(city, "Bearer " + token).safeSubscribe(new AddressConfirmObserver(this));
        });
        // Registration comes after the views are looked up, so no event can reach chooseAddress
        // before its fields are set; it is paired with the unregister in onDismiss.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        EventBus.getDefault().unregister(this);
    }
}
