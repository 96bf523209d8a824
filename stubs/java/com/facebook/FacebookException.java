/*
 * Stand-in for the Facebook SDK's FacebookException (stubs/): the error given to onError.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
}
