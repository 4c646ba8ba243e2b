/*
 * Wraps a JSON object using ModelApp's parsing and adds nothing of its own.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONObject;

public class ModelDeveloper extends ModelApp {

    public ModelDeveloper(JSONObject jsonObject) {
        super(jsonObject);
    }
}
