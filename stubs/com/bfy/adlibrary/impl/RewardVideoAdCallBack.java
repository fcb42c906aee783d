// Stand-in for the maker's ad SDK (reward ad callback).
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onErrorRewardVideo(boolean isShowTime, String error, int errorCode, boolean isReward);

    void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

    void onCloseRewardVideo(boolean watchedToEnd);

    void onShowRewardVideo(boolean isShow);
}
