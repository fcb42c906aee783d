// Stand-in for the maker's ad SDK (splash ad callback).
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnError(boolean isShowTime, String error, int errorCode);

    void OnClick();

    void OnShow(boolean isShow);

    void skipNextPager();
}
