/*
 * Stand-in for the Facebook SDK's AccessToken (stubs/): the token of a signed-in user. Here it
 * carries only the user's id and name, which the GraphRequest stand-in answers "/me" with; the
 * LoginManager stand-in makes it.
 */
package com.facebook;

public final class AccessToken {
    final String userId;
    final String name;

    public AccessToken(String userId, String name) {
        this.userId = userId;
        this.name = name;
    }
}
