// Stand-in for the maker's app SDK (ad state): not in review, ads on.
package com.raldator.zh.bafenyilib;

public class BFYMethod {

    public static boolean isReviewState() {
        return false;
    }

    public static boolean isShowAdState() {
        return true;
    }
}
