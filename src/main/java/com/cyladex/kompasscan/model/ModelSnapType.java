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
     * Nested models are always built, even when a key is absent; optJSONObject then passes null to
     * their constructors.
     */
    public ModelSnapType(JSONObject jObject) {
        this.image = new ModelImage(jObject.optJSONObject("image"));
        this.qrCode = new ModelQrCode(jObject.optJSONObject("qrcode"));
        this.barCode = new ModelBarCode(jObject.optJSONObject("barcode"));
    }
}
