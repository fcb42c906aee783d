// Stand-in for the maker's app SDK (request callbacks).
package com.raldator.zh.bafenyilib.request;

public interface BFYRequestListener {

    interface TimeStampResult {
        void onResult(boolean success, String timeStamp);
    }

    interface GetParamsResult {
        void onResult(boolean success);
    }
}
