package com.veldanor.service.settings;

/**
 * Retry callback of NoInternetDialog; called with the connectivity found at the tap.
 */
public interface UtilResponse {
    /**
     * Public and abstract are implicit for interface methods; implementers need only the
     * signature.
     */
    public abstract boolean checkFinish(boolean connected);
}
