// Stand-in for vivo's ad SDK (not the real one): a splash ad request.
package com.vivo.mobilead.splash;

import com.vivo.mobilead.model.BackUrlInfo;

public class SplashAdParams {
    public final Builder builder;

    private SplashAdParams(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        final String positionId;
        int fetchTimeout;
        String appTitle;
        String appDesc;
        BackUrlInfo backUrlInfo;
        int orientation;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public void setFetchTimeout(int fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
        }

        public void setAppTitle(String appTitle) {
            this.appTitle = appTitle;
        }

        public void setAppDesc(String appDesc) {
            this.appDesc = appDesc;
        }

        public void setBackUrlInfo(BackUrlInfo backUrlInfo) {
            this.backUrlInfo = backUrlInfo;
        }

        public void setSplashOrientation(int orientation) {
            this.orientation = orientation;
        }

        public SplashAdParams build() {
            return new SplashAdParams(this);
        }
    }
}
