package com.brivonex.commonlib;

import org.json.JSONObject;

public class LLWApi {
    /** Result of an SDK call: code 1 for success, -1 for failure. */
    public interface LLWCallback {
        void onFinished(int code, JSONObject result);
    }
}
