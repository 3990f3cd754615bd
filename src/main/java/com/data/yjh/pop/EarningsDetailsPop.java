package com.data.yjh.pop;

import android.content.Context;

import com.data.yjh.R;
import com.data.yjh.view.BubbleLayout;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScrollScaleAnimator;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class EarningsDetailsPop extends AttachPopupView {
    BubbleLayout topBubble,bottomBubble;
    public EarningsDetailsPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_earnings_details;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Animation direction follows isShowUpToTarget(): from the bottom when true, from the top otherwise. This
        // matches the bubble chosen in doAttach().
        return isShowUpToTarget()? new ScrollScaleAnimator(getPopupContentView(), PopupAnimation.ScrollAlphaFromBottom)
                :new ScrollScaleAnimator(getPopupContentView(), PopupAnimation.ScrollAlphaFromTop);

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        topBubble = findViewById(R.id.top_bubble);
        bottomBubble = findViewById(R.id.bottom_bubble);
    }

    @Override
    protected void doAttach() {
        super.doAttach();
        // Exactly one bubble is shown, picked by the same isShowUpToTarget() test as the animation. Both fields
        // must be set in onCreate() first, or this throws.
        if (isShowUpToTarget()) {
            bottomBubble.setVisibility(VISIBLE);
            topBubble.setVisibility(GONE);
        }else{
            bottomBubble.setVisibility(GONE);
            topBubble.setVisibility(VISIBLE);
        }
    }
}
