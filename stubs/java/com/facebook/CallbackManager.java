/*
 * Stand-in for the Facebook SDK's CallbackManager (stubs/). The real one routes the login
 * activity's result to the registered callbacks; here the LoginManager stand-in answers the
 * callback itself, so this is only the handle that ties a callback to a caller.
 */
package com.facebook;

public interface CallbackManager {

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
