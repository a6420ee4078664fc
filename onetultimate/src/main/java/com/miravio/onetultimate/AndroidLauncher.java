/*
 * Hosts the LinkTwo game in an Android activity and serves the Connect calls the game makes for
 * ads, sharing, store pages, purchases and the games-services leaderboard and achievements.
 * onCreate sets up the GameHelper and the interstitial, builds the game view and stacks a banner
 * over its bottom edge, so every later hook finds those objects ready. The helper follows the
 * activity lifecycle through onStart, onStop and onActivityResult, and each games call checks
 * isSignedIn first, the screen-opening ones starting sign-in instead. Calls that touch ad views or
 * start sign-in are posted with runOnUiThread, as libGDX runs the game on its own render thread.
 * Purchase state reaches the game only through hasNoAds, which stores its listener and answers
 * from a fresh purchase query.
 */
package com.miravio.onetultimate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

/**
 * Android host for the game: implements the platform hooks in Connect on top of the games-services
 * helper and the ads SDK.
 */
public class AndroidLauncher extends AndroidApplication implements Connect, GameHelper.GameHelperListener {

	/**
	 * Created in onCreate and asked for its api client by every games call, so none of those hooks
	 * may run before onCreate.
	 */
	GameHelper gameHelper;
    /**
     * Used for both the leaderboard and the achievements screens; results reach gameHelper through
     * onActivityResult.
     */
    int REQUEST_CODE_GPGS = 9001;
    /**
     * Set by hasNoAds to the caller's listener, replacing any earlier one.
     */
    Listener listener;
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // CLIENT_GAMES asks the helper for the games API, the one the leaderboard and achievement
        // calls below use.
        gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
        GameHelper.GameHelperListener gameHelperListener = new GameHelper.GameHelperListener() {
            @Override
            public void onSignInFailed() {

            }

            @Override
            public void onSignInSucceeded() {

            }
        };

        // The anonymous listener with empty callbacks is the one registered, so this activity's
        // own onSignInFailed and onSignInSucceeded are not called by the helper.
        gameHelper.setup(gameHelperListener);
    	// Must exist before the showInterstitialAds call below, which reads it; the ad unit id
    	// comes from the interstitial_id string and is set before any load request.
    	interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        // Set once here and kept for every later load of this same InterstitialAd object.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            // Keeps one interstitial ready: each dismissal starts the next load, so the following
            // showInterstitialAds call can show at once.
            @Override
            public void onAdClosed() {
                // Request the next interstitial once the current one is dismissed.
                AdRequest interstitialRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(interstitialRequest);
            }
        });
        // No interstitial is loaded yet at this point, so this first call only starts a load (when
        // online) and shows nothing.
        showInterstitialAds();

    	AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // The banner is added after the game view, so it is drawn on top of it; the game view
        // keeps the full screen and is not resized around the ad.
        View gameView = initializeForView(new LinkTwo(this, getPackageName()), config);
    	// Must run before bannerAd is added to the layout below, or a null view would be added.
    	setupAds();
    	// A RelativeLayout lets the banner overlap the game view and be placed by the bottom rule
    	// below.
    	RelativeLayout layout = new RelativeLayout(this);
        // MATCH_PARENT both ways keeps the game view full screen whether the banner is shown or
        // hidden.
        layout.addView(gameView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the banner to the bottom edge; WRAP_CONTENT height lets the smart banner size
        // itself.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // The banner goes in still hidden from setupAds; afterwards showBannerAds and
        // hideBannerAds only change its visibility and load ads.
        layout.addView(bannerAd, params);
    	setContentView(layout);
    }

    @Override
    protected void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        // Forwards every result, including sign-in resolution and the REQUEST_CODE_GPGS screens,
        // so the helper can finish connecting after the user returns.
        gameHelper.onActivityResult(request, response, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects the games client while the activity is visible; onStop disconnects it, so
        // isSignedIn reads false while stopped.
        gameHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        gameHelper.onStop();
    }

    @Override
    public boolean isConnected() {
        // Checked fresh on each call: with no active network getActiveNetworkInfo returns null,
        // which reads as offline; otherwise the answer is that network's connected flag.
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            return true;
        } else return false;
    }

    @Override
    public void rating() {
        try {
            // The market: link opens the store app; where no app handles it, startActivity throws
            // ActivityNotFoundException and the catch opens the web store page for the same
            // package instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName())));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Same store-app-then-web fallback as rating(), for the publisher search page.
     */
    public void more() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Dev+Team")));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/search?q=pub:Sample+Dev+Team")));
        }
    }

    @Override
    public void sharing(String content) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The text is content, then the app_url string, then the package name, joined with no
        // separator, so any space or line break has to come from content or the resource.
        sendIntent.putExtra(Intent.EXTRA_TEXT, content+getResources().getString(R.string.app_url)+getPackageName());
        sendIntent.setType("text/plain");
        // A chooser titled with the app name is shown every time, so no default share target is
        // reused.
        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.app_name)));
    }

    @Override
    public void showInterstitialAds() {
        // Offline nothing happens, neither show nor load. Online, a call shows a loaded ad or else
        // only requests one; in sequence, the first call loads, the second shows, and closing it
        // starts the next load through onAdClosed.
        if (isConnected()) {
            try {
                // Posted to the UI thread because InterstitialAd must be used on the main thread,
                // and isLoaded and show are then read and called together there.
                runOnUiThread(new Runnable()
                {
                    public void run() {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        // A fresh AdRequest on each miss; the same InterstitialAd object is reused
                        // for every load.
                        AdRequest interstitialRequest = new AdRequest.Builder().build();
                        interstitialAd.loadAd(interstitialRequest);
                    }
                    }});
            }	catch (Exception e) {

            }
        }
    }

    /**
     * The helper's sign-in call is posted to the UI thread; the catch covers only the posting, not
     * failures inside run().
     */
    public void signIn() {
        try {
            runOnUiThread(new Runnable()
            {
                public void run() {
                    gameHelper.beginUserInitiatedSignIn();
                }});
        } catch (Exception e) {
            Gdx.app.log("Error SignIn", e.getMessage());
        }
    }

    public boolean isSignedIn() {
        // Follows the helper's connection, so it reads false before onStart, after onStop and
        // until sign-in completes.
        return gameHelper.isSignedIn();
    }

    @Override
    public void submitScore(long score) {
        // Both checks must pass; otherwise the score is not sent, and nothing in this class keeps
        // it for a later try.
        if (isSignedIn() && isConnected()) {
            // Every score goes to the one leaderboard named by the leaderboard_leaderboard string.
            Games.Leaderboards.submitScore(gameHelper.getApiClient(),
                    getString(R.string.leaderboard_leaderboard),
                    score);
        }
    }

    @Override
    public void unlockAchievement(int achievement) {
        // Unlike submitScore, only sign-in is checked here, not the network state.
        if (isSignedIn()) {
        // Each number picks one achievement id string: 1-8 candy_boost_1 to _8, 9-28
        // gem_of_fortune_(n - 8), 29-49 mission_accomplished with roman numerals i to xxi for n -
        // 28, and 50-72 the medal_of_honor steps from 10k to 8m; for example 30 unlocks
        // mission_accomplished_ii and 58 medal_of_honor_1m.
        switch (achievement) {
            case 1 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_candy_boost_1));
                break;

            case 2 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_candy_boost_2));
                break;

            case 3 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_candy_boost_3));
                break;

            case 4 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_candy_boost_4));
                break;

            case 5 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_candy_boost_5));
                break;

            case 6 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_candy_boost_6));
                break;

            case 7 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_candy_boost_7));
                break;

            case 8:
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_candy_boost_8));
                break;

            // From here the index is n - 8, so case 28 reaches gem_of_fortune_20.
            case 9 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_gem_of_fortune_1));
                break;

            case 10 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_gem_of_fortune_2));
                break;
            case 11 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_gem_of_fortune_3));
                break;

            case 12 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_gem_of_fortune_4));
                break;

            case 13 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_gem_of_fortune_5));
                break;
            case 14 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_gem_of_fortune_6));
                break;

            case 15 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_gem_of_fortune_7));
                break;

            case 16 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_gem_of_fortune_8));
                break;
            case 17 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_gem_of_fortune_9));
                break;

            case 18 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_gem_of_fortune_10));
                break;

            case 19 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_gem_of_fortune_11));
                break;
            case 20 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_gem_of_fortune_12));
                break;

            case 21 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_gem_of_fortune_13));
                break;

            case 22 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_gem_of_fortune_14));
                break;
            case 23 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_gem_of_fortune_15));
                break;

            case 24 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_gem_of_fortune_16));
                break;

            case 25 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_gem_of_fortune_17));
                break;
            case 26 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_gem_of_fortune_18));
                break;

            case 27 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_gem_of_fortune_19));
                break;

            case 28 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_gem_of_fortune_20));
                break;

            case 29 :
                // From here the numeral is n - 28, so case 49 reaches xxi.
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_mission_accomplished_i));
                break;

            case 30 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_mission_accomplished_ii));
                break;
            case 31 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_mission_accomplished_iii));
                break;

            case 32 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_mission_accomplished_iv));
                break;

            case 33 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_mission_accomplished_v));
                break;

            case 34:
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_mission_accomplished_vi));
                break;

            case 35:
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_mission_accomplished_vii));
                break;
            case 36 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_mission_accomplished_viii));
                break;

            case 37 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_mission_accomplished_ix));
                break;

            case 38 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_mission_accomplished_x));
                break;
            case 39 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_mission_accomplished_xi));
                break;

            case 40 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_mission_accomplished_xii));
                break;

            case 41 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_mission_accomplished_xiii));
                break;
            case 42 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_mission_accomplished_xiv));
                break;

            case 43 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_mission_accomplished_xv));
                break;

            case 44 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_mission_accomplished_xvi));
                break;
            case 45 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_mission_accomplished_xvii));
                break;

            case 46 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_mission_accomplished_xviii));
                break;

            case 47 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_mission_accomplished_xix));
                break;
            case 48 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_mission_accomplished_xx));
                break;

            case 49 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_mission_accomplished_xxi));
                break;

            case 50:
                // The medal steps are uneven: 10k, 20k, 50k, then 100k to 800k, then 1m up to 8m
                // in half-million steps.
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_10k));
                break;

            case 51 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_20k));
                break;
            case 52 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_50k));
                break;

            case 53 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_100k));
                break;

            case 54 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_200k));
                break;

            case 55:
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_400k));
                break;

            case 56:
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_600k));
                break;
            case 57 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_800k));
                break;

            case 58 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_1m));
                break;

            case 59 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_1_5m));
                break;

            case 60 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_2m));
                break;

            case 61:
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_2_5m));
                break;

            case 62:
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_3m));
                break;
            case 63 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_3_5m));
                break;

            case 64 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_4m));
                break;

            case 65 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_4_5m));
                break;

            case 66 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_5m));
                break;

            case 67:
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_5_5m));
                break;

            case 68:
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_6m));
                break;
            case 69 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_6_5m));
                break;

            case 70 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_7m));
                break;

            case 71 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_7_5m));
                break;

            case 72 :
                Games.Achievements.unlock(gameHelper.getApiClient(),
                        getResources().getString(R.string.achievement_medal_of_honor_8m));
                break;
            // Numbers outside 1 to 72 fall through silently.
            default:
                break;
        }
        }
    }

    @Override
    public void showLeaderBoards() {
        if (isSignedIn()) {
            startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(gameHelper.getApiClient()), REQUEST_CODE_GPGS);
        } else {
            // Signed out, the call only starts sign-in; the leaderboard screen is not opened
            // afterwards, so the player has to ask again.
            signIn();
        }
    }

    @Override
    public void showAchievements() {
        if (isSignedIn()) {
            startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), REQUEST_CODE_GPGS);

        } else {
            // Same as showLeaderBoards: signed out, only sign-in starts, and the achievements
            // screen opens on a later call.
            signIn();
        }
    }

	@Override
	public void openURL(String url) {
		// A url that no installed app can open makes startActivity throw; nothing here catches it.
		startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
	}
	
    /****************
     * Beginning of no ads
     ****************/
    boolean queue;
    /**
     * Created with the activity object, before onCreate runs, and queried afresh by each
     * restorePurchases.
     */
    BillingClient billing = new BillingClient();
    /**
     * Null until setupAds runs in onCreate; the banner hooks rely on that having happened.
     */
    AdView bannerAd;

    /**
     * Created in onCreate; the listener set there reloads it after each close.
     */
    InterstitialAd interstitialAd;

    /**
     * Always reports that ads are enabled.
     */
    public boolean noADS() {
        return false;
    }

    @Override
    public void buyNoAds(Listener listener) {

    }

    public void restorePurchases() {
        // Each call overwrites queue, so a later query without "noads" clears an earlier true.
        queue = billing.queryPurchases().contains("noads");
    }

    @Override
    public void loadInterstitialAds(int x) {

    }

    @Override
    public void hasNoAds(Listener listener) {
        // The listener is stored before the query, so it is kept even when no purchase is found.
        this.listener = listener;
        restorePurchases();
        // Only a found purchase gets an answer, the value 1; with none, the listener is not called
        // from here.
        if (queue) {
            listener.OnQueryPurchasesFinished(1);
        }
    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {

    }

    public void setupAds() {
        // Each call builds a new AdView; onCreate calls this once, before the banner is added to
        // the layout.
        bannerAd = new AdView(this);
        // Starts hidden and transparent; nothing is requested until showBannerAds makes it visible
        // and loads an ad.
        bannerAd.setVisibility(View.INVISIBLE);
        bannerAd.setBackgroundColor(Color.TRANSPARENT);
        bannerAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // SMART_BANNER lets the ad take the screen width with a height chosen by the SDK.
        bannerAd.setAdSize(AdSize.SMART_BANNER);
    }


    @Override
    public void hideBannerAds() {
        // Posted to the UI thread since view changes must happen there; the loaded ad stays in the
        // view, only hidden, and this runs whether online or not.
        runOnUiThread(new Runnable() {
            public void run() {
                bannerAd.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void showBannerAds() {
        // Offline the banner keeps its current state. Online, each call makes it visible and sends
        // a new ad request, so repeated calls reload the banner every time.
        if (isConnected()) {
            runOnUiThread(new Runnable() {
                public void run() {
                    bannerAd.setVisibility(View.VISIBLE);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    bannerAd.loadAd(adRequest);
                }
            });
        }
    }
	/****************
	 * End of no ads / purchases
	 ****************/	
}
