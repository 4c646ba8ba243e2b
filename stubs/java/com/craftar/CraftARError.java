package com.craftar;

/**
 * Stand-in for the CraftAR SDK's error: why a collection could not be set.
 */
public class CraftARError extends Exception {
    public CraftARError(String message) {
        super(message);
    }
}
