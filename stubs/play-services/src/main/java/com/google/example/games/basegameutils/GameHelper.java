/*
 * Sign-in succeeds at once in this stub, unlike BaseGameUtils, whose GameHelper connects to Play
 * games services and can report failure.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for BaseGameUtils' GameHelper: the player signs in when asked, and stays signed in
 * while the activity is started.
 */
public class GameHelper {

    public static final int CLIENT_GAMES = 0x01;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final GoogleApiClient client = new GoogleApiClient();
    private GameHelperListener listener;
    private boolean signedIn, started;

    public GameHelper(Activity activity, int clients) {
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public void onStart(Activity activity) {
        started = true;
    }

    public void onStop() {
        started = false;
    }

    public void onActivityResult(int request, int response, Intent data) {
    }

    public void beginUserInitiatedSignIn() {
        signedIn = true;
        Log.i("Games", "signed in");
        listener.onSignInSucceeded();
    }

    public boolean isSignedIn() {
        return signedIn && started;
    }

    public GoogleApiClient getApiClient() {
        return client;
    }
}
