/*
 * Stand-in for Play Games Services' LeaderboardsClient (stubs/). Submitted scores are recorded in
 * submittedScores as "leaderboardId=score" instead of being sent to Google Play; the leaderboards
 * screen is an Intent with the action VIEW_LEADERBOARDS. Tests call reset() when done.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardsClient {
    private static final String VIEW_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";
    public static final List<String> submittedScores = new ArrayList<>();

    LeaderboardsClient() {
    }

    /** Test-facing: forgets the submitted scores. */
    public static void reset() {
        submittedScores.clear();
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Tasks.forResult(new Intent(VIEW_LEADERBOARDS));
    }

    public void submitScore(String leaderboardId, long score) {
        submittedScores.add(leaderboardId + "=" + score);
    }
}
