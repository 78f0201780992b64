package com.veldanor.service.main;

/**
 * Callback of SendToken; receives the reply text of the push registration.
 */
public interface AsyncResponsePush {
    /**
     * Called on the main thread from onPostExecute; SendToken ignores the value returned.
     */
    public abstract String beginPushResponse(String output);
}
