/*
 * Pairs a use action and a send action read from the "cta_Use" and "cta_Send" sub-objects,
 * building both eagerly in the constructor, with no setters.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONObject;

public class ModelCallToAction {
    ModelCtaUse ctaUse;

    public ModelCtaUse getCtaUse() {
        return ctaUse;
    }

    public ModelCtaSend getCtaSend() {
        return ctaSend;
    }

    ModelCtaSend ctaSend;

    public ModelCallToAction(JSONObject jsonObject){
        this.ctaUse = new ModelCtaUse(jsonObject.optJSONObject("cta_Use"));
        this.ctaSend = new ModelCtaSend(jsonObject.optJSONObject("cta_Send"));
    }
}
