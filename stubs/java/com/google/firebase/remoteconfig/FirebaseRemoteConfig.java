/*
 * Stand-in for Firebase Remote Config (stubs/). Its server holds only what a test's own call puts
 * in published. fetchAndActivate fetches the server's values and, later on the main looper, makes
 * them the active ones; getString reads only active values, and "" for any other key, as the real
 * SDK does for a key with no value and no default.
 */
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    /** Stand-in only: the values on the Remote Config server. A test that publishes clears it after. */
    public static final Map<String, String> published = new ConcurrentHashMap<>();

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Boolean> fetchAndActivate() {
        final Map<String, String> fetched = new HashMap<>(published);
        final TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean changed = !active.equals(fetched);
            active.clear();
            active.putAll(fetched);
            source.setResult(changed);
        });
        return source.getTask();
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
