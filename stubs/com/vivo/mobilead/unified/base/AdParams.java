// Stand-in for vivo's ad SDK (not the real one): an ad request for one ad position.
package com.vivo.mobilead.unified.base;

public class AdParams {
    public final String positionId;

    private AdParams(String positionId) {
        this.positionId = positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public AdParams build() {
            return new AdParams(positionId);
        }
    }
}
