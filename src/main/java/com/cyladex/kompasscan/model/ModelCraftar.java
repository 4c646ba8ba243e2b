/*
 * Holds a management API key model and a recognition token model, built from the
 * "managementapikey" and "recognitiontoken" sub-objects; both fields are private and read-only.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONObject;

public class ModelCraftar {

    private ModelManagementApiKey modelManagementApiKey;
    private ModelRecognitionToken modelRecognitionToken;

    public ModelManagementApiKey getModelManagementApiKey() {
        return modelManagementApiKey;
    }

    public ModelRecognitionToken getModelRecognitionToken() {
        return modelRecognitionToken;
    }

    public ModelCraftar(JSONObject jsonObject){
        this.modelManagementApiKey = new ModelManagementApiKey(jsonObject.optJSONObject("managementapikey"));
        this.modelRecognitionToken = new ModelRecognitionToken(jsonObject.optJSONObject("recognitiontoken"));
    }

}
