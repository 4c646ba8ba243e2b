/*
 * Holds a transaction's type and status flag, either left unset or read from JSON.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelTransactionPS {


    String TranType;
    boolean TranStatus;

    /**
     * Leaves TranType null and TranStatus false. The JSON constructor instead yields "" for a
     * missing type.
     */
    public ModelTransactionPS(){

    }

    public ModelTransactionPS(JSONObject jsonObject) throws JSONException {
        this.TranType = jsonObject.optString("TranType");
        this.TranStatus = jsonObject.optBoolean("TranStatus");
    }

    public String getTranType() {
        return TranType;
    }

    public boolean isTranStatus() {
        return TranStatus;
    }


}
