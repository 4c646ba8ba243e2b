/*
 * Wraps a JSON object using ModelApp's parsing and adds no fields or behaviour.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONObject;

public class ModelPublisher extends ModelApp {

    public ModelPublisher(JSONObject jsonObject) {
        super(jsonObject);
    }
}
