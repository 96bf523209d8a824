/*
 * Stand-in for the Facebook SDK's GraphResponse (stubs/): the raw answer of a Graph request,
 * handed to the callback beside the parsed JSON object.
 */
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
