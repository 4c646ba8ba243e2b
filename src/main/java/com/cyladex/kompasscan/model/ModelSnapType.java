/*
 * Groups three nested models, for an image, a QR code and a barcode, each built from its own
 * sub-object of the given JSON. Passing an empty object in place of a missing one means the
 * getters return a model rather than null.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONObject;

public class ModelSnapType {
    ModelImage image;
    ModelQrCode qrCode;
    ModelBarCode barCode;

    public ModelImage getImage() {
        return image;
    }

    public ModelQrCode getQrCode() {
        return qrCode;
    }

    public ModelBarCode getBarCode() {
        return barCode;
    }

    /**
     * Nested models are always built; an absent key gives a model of an empty object.
     */
    public ModelSnapType(JSONObject jObject) {
        this.image = new ModelImage(orEmpty(jObject.optJSONObject("image")));
        // The JSON keys are the lowercase "qrcode" and "barcode", not the field names.
        this.qrCode = new ModelQrCode(orEmpty(jObject.optJSONObject("qrcode")));
        this.barCode = new ModelBarCode(orEmpty(jObject.optJSONObject("barcode")));
    }

    /**
     * Swaps a null from optJSONObject, which means the key is absent or its value is not an
     * object, for a new empty object.
     */
    private static JSONObject orEmpty(JSONObject jObject) {
        return jObject != null ? jObject : new JSONObject();
    }
}
