/*
 * Declares the platform services the shared game code calls. These cover buying and checking the
 * no-ads option, showing and hiding banner and interstitial ads, opening links, rating, sharing,
 * leaderboards and achievements.
 */
package com.miravio.onetultimate;

public interface Connect {

    /****************
     * Beginning of no ads
     ****************/

    void buyNoAds(Listener listener);

    void hasNoAds(Listener listener);

    void hideBannerAds();

    /****************
     * End of no ads / purchases
     ****************/

    boolean isConnected();

    void loadInterstitialAds(int i);

    void openURL(final String url);

    void rating();

    void sharing(String content);

    void showAchievements();

    void showBannerAds();

    void showInterstitialAds();

    void showLeaderBoards();

    void submitScore(long score);

    void unlockAchievement(int achievement);

}
