/*
 * Holds two on/off flags, IR and QR, that can be set directly, read from JSON, or changed later
 * through the setters.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONObject;

public class ModelSnapMode {

    boolean IR,QR;

    /**
     * Both flags start false.
     */
    public ModelSnapMode(){}

    public ModelSnapMode(boolean IR, boolean QR) {
        this.IR = IR;
        this.QR = QR;
    }

    /**
     * A missing or non-boolean key reads as false.
     */
    public ModelSnapMode(JSONObject jObject) {
        this.IR = jObject.optBoolean("IR");
        this.QR = jObject.optBoolean("QR");
    }

    public boolean isIR() {
        return IR;
    }

    public void setIR(boolean IR) {
        this.IR = IR;
    }

    public boolean isQR() {
        return QR;
    }

    public void setQR(boolean QR) {
        this.QR = QR;
    }
}
