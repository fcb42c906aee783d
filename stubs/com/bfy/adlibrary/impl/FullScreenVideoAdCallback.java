// Stand-in for the maker's ad SDK (full-screen ad callback).
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void onRewardSuccessShow();

    void OnClose();

    void error(boolean isShowTime, String error, int errorCode);
}
