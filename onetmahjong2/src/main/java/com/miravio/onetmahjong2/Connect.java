/*
 * Platform services the shared game code calls without touching Android types; results for
 * purchase calls come back through a Listener.
 */
package com.miravio.onetmahjong2;

public interface Connect {
	boolean isConnected();
	void rating();
	void loadInterstitialAds(int interstitialCode);
	void showInterstitialAds();
	void buyNoAds(Listener l);
	void hasNoAds(Listener l);
	void sharing(String content);
	void openURL(String websiteURL);
	void submitScore(long score);
	void showLeaderBoards();
	void unlockAchievement(int achievement);
	void showAchievements();
}
