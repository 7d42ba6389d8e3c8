// Stand-in for vivo's ad SDK (not the real one): why a splash ad could not be had.
package com.vivo.ad.model;

public class AdError {
    private final String adId;
    private final int errorCode;
    private final String errorMsg;

    public AdError(String adId, int errorCode, String errorMsg) {
        this.adId = adId;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getADID() {
        return adId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
