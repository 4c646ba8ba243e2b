package com.cyladex.kompasscan.model;

import org.json.JSONObject;

/**
 * A title with its image, as the about data gives them for the app, its publisher and developer.
 */
public class ModelApp {
    String Title;
    String ImageUrl;

    public ModelApp(JSONObject jsonObject) {
        // optString gives "" for a missing key, never null.
        Title = jsonObject.optString("Title");
        ImageUrl = jsonObject.optString("ImageUrl");
    }

    public String getTitle() {
        return Title;
    }

    public String getImageUrl() {
        return ImageUrl;
    }
}
