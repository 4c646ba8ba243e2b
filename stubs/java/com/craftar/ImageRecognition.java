package com.craftar;

/**
 * Stand-in for the CraftAR SDK's recognition callbacks.
 */
public class ImageRecognition {
    public interface SetCollectionListener {
        void collectionReady();

        void setCollectionFailed(CraftARError error);
    }
}
