// Plain stand-in for the JVerification one-click sign-in (cn.jiguang.verifysdk) service SDK, which can't run here.
package cn.jiguang.verifysdk.api;

import android.view.View;

/**
 * The look of the authorization page. There is no such page here, so the builder takes the
 * settings the app makes and keeps none of them.
 */
public class JVerifyUIConfig {

    public static class Builder {
        public Builder setNavColor(int value) {
            return this;
        }

        public Builder setNavText(String text) {
            return this;
        }

        public Builder setNavTextColor(int value) {
            return this;
        }

        public Builder setNavReturnImgPath(String text) {
            return this;
        }

        public Builder setNavReturnBtnWidth(int value) {
            return this;
        }

        public Builder setNavReturnBtnHeight(int value) {
            return this;
        }

        public Builder setLogoWidth(int value) {
            return this;
        }

        public Builder setLogoHeight(int value) {
            return this;
        }

        public Builder setLogoHidden(boolean on) {
            return this;
        }

        public Builder setLogoImgPath(String text) {
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            return this;
        }

        public Builder setNumberColor(int value) {
            return this;
        }

        public Builder setNumberSize(int value) {
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            return this;
        }

        public Builder setLogBtnText(String text) {
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            return this;
        }

        public Builder setLogBtnImgPath(String text) {
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            return this;
        }

        public Builder setLogBtnTextSize(int value) {
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int color) {
            return this;
        }

        public Builder setUncheckedImgPath(String text) {
            return this;
        }

        public Builder setCheckedImgPath(String text) {
            return this;
        }

        public Builder setSloganTextColor(int value) {
            return this;
        }

        public Builder setSloganOffsetY(int value) {
            return this;
        }

        public Builder setSloganTextSize(int value) {
            return this;
        }

        public Builder setPrivacyState(boolean on) {
            return this;
        }

        public Builder setStatusBarColorWithNav(boolean on) {
            return this;
        }

        public Builder setPrivacyOffsetY(int value) {
            return this;
        }

        /**
         * The view and its callback are dropped, so onClicked is never called here, whereas the
         * SDK places the view on its authorization page and calls back when that view is tapped.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            return this;
        }

        /**
         * The config carries no setting, and setCustomUIWithConfig ignores whatever it is given.
         */
        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }
    }
}
