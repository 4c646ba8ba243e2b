package com.craftar;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for CraftAR's cloud image recognition. A collection is the folder
 * stubs/craftar/TOKEN, one reference picture per item, named by the item's uuid; a camera frame
 * matches an item when its bytes equal that item's picture.
 */
public class CraftARCloudRecognition {
    private static final CraftARCloudRecognition INSTANCE = new CraftARCloudRecognition();

    private final Map<String, byte[]> collection = new HashMap<>();

    public static CraftARCloudRecognition Instance() {
        return INSTANCE;
    }

    public void setCollection(String token, ImageRecognition.SetCollectionListener listener) {
        collection.clear();
        File[] pictures = new File("stubs/craftar", token).listFiles();
        try {
            if (pictures == null || pictures.length == 0)
                throw new IOException("No collection for token " + token);
            for (File picture : pictures) {
                collection.put(picture.getName().replaceFirst("\\.[^.]*$", ""), Files.readAllBytes(picture.toPath()));
            }
        } catch (IOException e) {
            collection.clear();
            listener.setCollectionFailed(new CraftARError(e.getMessage()));
            return;
        }
        listener.collectionReady();
    }

    /**
     * The uuid of the collection item the frame shows, or null when it shows none.
     */
    public String search(byte[] frame) {
        for (Map.Entry<String, byte[]> item : collection.entrySet()) {
            if (Arrays.equals(item.getValue(), frame))
                return item.getKey();
        }
        return null;
    }
}
