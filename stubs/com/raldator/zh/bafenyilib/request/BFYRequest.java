// Stand-in for the maker's app SDK (config requests): there is no server, so every request fails at once.
package com.raldator.zh.bafenyilib.request;

public class BFYRequest {

    public static void getTimeStamp(BFYRequestListener.TimeStampResult result) {
        result.onResult(false, "");
    }

    public static void getParams(String timeStamp, String lastUpdateTime, BFYRequestListener.GetParamsResult result) {
        result.onResult(false);
    }
}
