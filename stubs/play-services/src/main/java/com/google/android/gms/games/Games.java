package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the Google Play games services entry points: leaderboard scores and unlocked
 * achievements are kept in the client, each noted in the log, and the games-services screens are
 * intents of their own actions.
 */
public final class Games {

    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final AchievementsApi Achievements = new AchievementsApi();

    private Games() {
    }

    public static final class LeaderboardsApi {

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Long best = client.scores.get(leaderboardId);
            if (best == null || score > best) client.scores.put(leaderboardId, score);
            Log.i("Games", "score " + score + " submitted to " + leaderboardId);
        }

        public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
        }
    }

    public static final class AchievementsApi {

        public void unlock(GoogleApiClient client, String achievementId) {
            client.achievements.add(achievementId);
            Log.i("Games", "achievement unlocked " + achievementId);
        }

        public Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }
    }
}
