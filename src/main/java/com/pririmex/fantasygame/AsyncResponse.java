/*
 * Declares a callback that takes a response string and returns a string.
 */
package com.pririmex.fantasygame;

public interface AsyncResponse {
    public abstract String processFinish(String response);
}
