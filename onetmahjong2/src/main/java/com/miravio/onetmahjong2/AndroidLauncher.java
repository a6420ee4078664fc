/*
 * Runs the libgdx game inside an Android activity and implements Connect so the shared game code
 * can reach ads, network state, store links, sharing, purchases and the games services. onCreate
 * builds the sign-in helper, the interstitial, the game view and the banner, then stacks the
 * banner over the full-screen game view in a RelativeLayout. The lifecycle callbacks forward to
 * gameHelper, whose sign-in state is checked by the score, achievement and leaderboard methods
 * before they call the Games API. Work that touches views or ads is posted with runOnUiThread, so
 * it runs on the UI thread whichever thread the game calls from.
 */
package com.miravio.onetmahjong2;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.billingclient.api.BillingClient;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

public class AndroidLauncher extends AndroidApplication implements Connect, GameHelper.GameHelperListener{

	GameHelper gameHelper;
	/**
	 * Request code used when opening the leaderboard and achievement screens; onActivityResult
	 * hands every result to gameHelper whatever its code.
	 */
	int REQUEST_CODE_GPGS = 9001;
	InterstitialAd interstitialAd;
	AdView bannerAd;
	BillingClient billing = new BillingClient();

	@Override
	public void loadInterstitialAds(int regionCode) {}

	@Override
	public void openURL(String websiteURL){
		// Hands the URL to whichever app handles ACTION_VIEW for its scheme.
		startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( websiteURL )) );
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setup must happen here, before onStart calls gameHelper.onStart, and Android always runs
		// onCreate before onStart.
		gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
		// The helper gets this no-op listener, not the activity's own onSignInFailed and
		// onSignInSucceeded further down.
		GameHelper.GameHelperListener gameHelperListener = new GameHelper.GameHelperListener() {

			@Override
			public void onSignInFailed() {}

			@Override
			public void onSignInSucceeded() {}
		};
		gameHelper.setup(gameHelperListener);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			// As soon as an interstitial is closed, the next one is requested, so a later
			// showInterstitialAds call can find it loaded.
			@Override
			public void onAdClosed() {
				AdRequest ad = new AdRequest.Builder().build();
				interstitialAd.loadAd(ad);
			}
		});
		// No ad has been loaded yet at this point, so on a connected device this call takes the
		// loadAd branch and only starts the first request.
		showInterstitialAds();

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// LinkTwo receives this activity as its Connect, along with the package name;
		// initializeForView returns the view rather than setting it as content, so it can be
		// placed in the layout below.
		View gameView = initializeForView(new LinkTwo(this, getPackageName()), config);

		// Must run before the banner is added to the layout, because bannerAd is null until
		// setupAds creates it.
		setupAds();

		// Layout holding the game view and the AdMob view
		RelativeLayout  layout = new RelativeLayout(this);

		// Add the libgdx view
		layout.addView(gameView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		// Add the AdMob view
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout  .LayoutParams.MATCH_PARENT,  RelativeLayout  .LayoutParams.WRAP_CONTENT);
		// The banner spans the full width at the bottom; it is added after the full-size game
		// view, so it draws on top of the game.
		adParams.addRule(RelativeLayout  .ALIGN_PARENT_BOTTOM);
		layout.addView(bannerAd, adParams);

		setContentView(layout);
	}

	@Override
	public void buyNoAds(Listener l) {l.OnPurchaseFinished(billing.purchase("noads") ? 1 : 0);}

	@Override
	public void hasNoAds(Listener l) {l.OnQueryPurchasesFinished(billing.queryPurchases().contains("noads") ? 1 : 0);}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Passes every result on so GameHelper can complete any sign-in flow it started with
		// startActivityForResult.
		gameHelper.onActivityResult(requestCode, resultCode, intent);
	}

	public void restorePurchases(){};

	// GPGS

	@Override
	public void onSignInFailed() {}

	@Override
	public void onSignInSucceeded() {}

	@Override
	protected void onStart() {
		super.onStart();
		// Ties GameHelper's start and stop to the activity's visible lifetime.
		gameHelper.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		gameHelper.onStop();
	}

	@Override
	public boolean isConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager .getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network, and the null check
		// turns that case into false.
		return activeNetwork != null && activeNetwork.isConnected();
	}


	@Override
	public void rating() {
		try {
			// The market: URI needs a store app; if startActivity throws, the web URL is used
			// instead. For package com.miravio.onetmahjong2 the second link ends in
			// details?id=com.miravio.onetmahjong2.
			startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + getPackageName() ) ) );
		} catch ( Exception e ) {
			startActivity( new Intent( Intent.ACTION_VIEW , Uri.parse( "http://play.google.com/store/apps/details?id=" + getPackageName() ) ) );
		}
	}

	/**
	 * Uses the same store-then-web fallback as rating(), but for a publisher search rather than
	 * this app's page.
	 */
	public void more() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( "market://search?q=pub:Example+Games+Studio")));
		} catch (Exception e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( "http://play.google.com/store/apps/search?q=pub:Example+Games+Studio")));
		}
	}

	@Override
	public void sharing(String content) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		// The shared text is content, followed directly by the app_url string and then the package
		// name, with no separator added between them.
		sendIntent.putExtra(Intent.EXTRA_TEXT, content + getResources().getString(R.string.app_url) + getPackageName());
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.app_name)));
	}

	@Override
	public void showInterstitialAds() {
		// Does nothing while offline.
		if(isConnected()){
			try {
				runOnUiThread(new Runnable() {
					public void run() {
						// Shows the ad if one is ready; otherwise it only requests one, so the
						// first call after a miss just prepares the next call.
						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
						} else {
							AdRequest ad = new AdRequest.Builder().build();
							interstitialAd.loadAd(ad);
						}
					}
				});
			} catch (Exception e) {
			}
		}
	}

	public void signIn(){
		try {
			runOnUiThread(new Runnable() {
				public void run() {
					gameHelper.beginUserInitiatedSignIn();
				}
			});
		} catch (Exception e) {
			Gdx.app.log("Error SignIn", e.getMessage());
		}
	}

	public boolean isSignedIn() {
		return gameHelper.isSignedIn();
	}

	@Override
	public void submitScore(long score) {
		// The score is sent only when the player is signed in and online; otherwise it is dropped
		// without notice.
		if(isSignedIn() && isConnected()) Games.Leaderboards.submitScore(gameHelper.getApiClient(), getString(R.string.leaderboard_leaderboard), score);
	}

	@Override
	public void unlockAchievement(int achievement) {
		// Codes 1 to 6 unlock the hidden-boost achievements, 7 to 16 the level ones and 17 to 24
		// the score ones; any other code, or a call while signed out, does nothing. Unlike
		// submitScore, there is no connectivity check.
		if(isSignedIn()){
			switch(achievement){
				case 1: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_found_hidden_boost_1));
					break;
				case 2: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_found_hidden_boost_2));
					break;
				case 3: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_found_hidden_boost_3));
					break;
				case 4: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_found_hidden_boost_4));
					break;
				case 5: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_found_hidden_boost_5));
					break;
				case 6: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_found_hidden_boost_6));
					break;
				case 7: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_reach_level_60));
					break;
				case 8: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_reach_level_120));
					break;
				case 9: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_reach_level_180));
					break;
				case 10: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_reach_level_240));
					break;
				case 11: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_reach_level_300));
					break;
				case 12: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_reach_level_360));
					break;
				case 13: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_reach_level_420));
					break;
				case 14: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_reach_level_500));
					break;
				case 15: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_reach_level_750));
					break;
				case 16: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_reach_level_880));
					break;
				case 17: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_reach_score_10000));
					break;
				case 18: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_reach_score_50000));
					break;
				case 19: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_reach_score_100000));
					break;
				case 20: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_reach_score_200000));
					break;
				case 21: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_reach_score_300000));
					break;
				case 22: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_reach_score_400000));
					break;
				case 23: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_reach_score_500000));
					break;
				case 24: 
					Games.Achievements.unlock(gameHelper.getApiClient(), getResources().getString(R.string.achievement_reach_score_600000));
					break;
			}
		}
	}

	@Override
	public void showLeaderBoards(){
		// When signed out, this starts sign-in instead, and this call does not then open the
		// board, so the player has to ask again after signing in.
		if(isSignedIn()){ startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(gameHelper.getApiClient()), REQUEST_CODE_GPGS);}
		else{ signIn(); }
	}

	@Override
	public void showAchievements(){
		if(isSignedIn()){ startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), REQUEST_CODE_GPGS);}
		else{ signIn(); }
	}

	public boolean noADS(){return false;}

	public void setupAds() {
		// The banner is created hidden and with no ad request; only showBannerAds makes it visible
		// and loads an ad.
		bannerAd = new AdView(this);
		bannerAd.setVisibility(View.INVISIBLE);
		bannerAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		bannerAd.setAdSize( AdSize.SMART_BANNER );
	}

	public void hideBannerAds() {
		// Offline, the banner's visibility stays as it was.
		if(isConnected())
			runOnUiThread(new Runnable() {
				public void run() {
					bannerAd.setVisibility(View.INVISIBLE);
				}
			});
	}

	public void showBannerAds() {
		if(isConnected())
			runOnUiThread(new Runnable() {
				public void run() {
					bannerAd.setVisibility(View.VISIBLE);
					// Every showBannerAds call while online sends a fresh ad request.
					AdRequest ad = new AdRequest.Builder().build();
					bannerAd.loadAd(ad);
				}
			});
	}
}
