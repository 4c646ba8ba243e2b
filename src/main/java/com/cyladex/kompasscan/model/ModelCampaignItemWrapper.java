/*
 * Holds a list of ModelCampaignItem in a Serializable object that has a constant identity string;
 * the list stays null until it is assigned.
 */
package com.cyladex.kompasscan.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelCampaignItemWrapper implements Serializable {
    public static final String identity = "ARRAYLIST_MODEL_CAMPAIGN_ITEM";

    public ArrayList<ModelCampaignItem> modelCampaignItems;
}
