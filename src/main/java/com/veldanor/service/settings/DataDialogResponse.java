package com.veldanor.service.settings;

/**
 * Retry callback of NoDataDialog; called with true when the user taps retry.
 */
public interface DataDialogResponse {
    /**
     * The argument carries the retry choice; what to return is up to the implementation.
     */
    public abstract boolean checkData(boolean downloadData);
}
