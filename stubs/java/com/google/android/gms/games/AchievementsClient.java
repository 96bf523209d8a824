/*
 * Stand-in for Play Games Services' AchievementsClient (stubs/). Unlocked achievement ids are
 * recorded in unlocked instead of being sent to Google Play; the achievements screen is an Intent
 * with the action VIEW_ACHIEVEMENTS. Tests call reset() when done.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class AchievementsClient {
    private static final String VIEW_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";
    public static final List<String> unlocked = new ArrayList<>();

    AchievementsClient() {
    }

    /** Test-facing: forgets the unlocked achievements. */
    public static void reset() {
        unlocked.clear();
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent(VIEW_ACHIEVEMENTS));
    }

    public void unlock(String id) {
        unlocked.add(id);
    }
}
