// Stand-in for the China Mobile one-key login SDK's AuthThemeConfig (no login page is shown, so the settings are not kept).
package com.cmic.sso.sdk;

public class AuthThemeConfig {
    public static class Builder {
        public Builder setNumberColor(int color) { return this; }

        public Builder setNumberSize(int size) { return this; }

        public Builder setNumFieldOffsetY(int y) { return this; }

        public Builder setLogBtnText(String text, int color, int size) { return this; }

        public Builder setLogBtnImgPath(String path) { return this; }

        public Builder setLogBtn(int width, int height) { return this; }

        public Builder setLogBtnOffsetY(int y) { return this; }

        public Builder setPrivacyAlignment(String text, String name1, String url1, String name2, String url2) { return this; }

        public Builder setPrivacyText(int size, int color, int linkColor, boolean center) { return this; }

        public Builder setPrivacyOffsetY_B(int y) { return this; }

        public Builder setPrivacyState(boolean checked) { return this; }

        public AuthThemeConfig build() { return new AuthThemeConfig(); }
    }
}
