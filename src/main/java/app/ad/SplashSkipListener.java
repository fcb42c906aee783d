/*
 * Called by AdManager.showSplashAd when the splash SDK calls skipNextPager.
 */
package app.ad;

public interface SplashSkipListener {
    //跳转到下一个页面。
    void skipNextPager();

}
