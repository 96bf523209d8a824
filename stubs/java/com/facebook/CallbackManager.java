/*
 * Stand-in for the Facebook SDK's CallbackManager (stubs/). As the real one does, it hands an
 * activity result to what is registered for its request code; the LoginManager stand-in registers
 * the login screen's, so a login answers only once the activity hands its result on.
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Registry();
        }
    }

    /** Stand-in only: an activity result's handler, registered for a request code. */
    interface ResultHandler {
        void onActivityResult(int resultCode, Intent data);
    }

    /** Stand-in only: the CallbackManager that Factory makes. */
    class Registry implements CallbackManager {
        private final Map<Integer, ResultHandler> handlers = new HashMap<>();

        public void register(int requestCode, ResultHandler handler) {
            handlers.put(requestCode, handler);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            ResultHandler handler = handlers.get(requestCode);
            if (handler == null) {
                return false;
            }
            handler.onActivityResult(resultCode, data);
            return true;
        }
    }
}
