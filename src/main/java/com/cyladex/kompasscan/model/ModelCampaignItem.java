/*
 * Holds one campaign's display and configuration fields, filled from a flat JSON object or through
 * setters after the no-argument constructor. Every string comes from optString, so absent keys
 * become empty strings, and status comes from optBoolean. It implements Serializable, and its
 * fields are all strings plus one boolean. ModelCampaignItemWrapper carries lists of these items.
 */
package com.cyladex.kompasscan.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ModelCampaignItem implements Serializable {
    /**
     * Leaves every string null and status false until the setters fill them.
     */
    public ModelCampaignItem(){

    }
    /**
     * Reads eighteen keys, one per field. A non-string value, such as a number, is turned into its
     * text form by optString.
     */
    public ModelCampaignItem(JSONObject jsonObject){
        this.RecordIndex = jsonObject.optString("RecordIndex");
        this.campaignid = jsonObject.optString("campaignid");
        // snapmode is read here; ModelDetailCampaignItem has no snapmode or campaigndescription
        // but otherwise takes the same keys.
        this.snapmode = jsonObject.optString("snapmode");
        this.appname = jsonObject.optString("appname");
        this.campaigntype = jsonObject.optString("campaigntype");
        this.campaigndescription = jsonObject.optString("campaigndescription");
        this.title = jsonObject.optString("title");
        this.subtitle = jsonObject.optString("subtitle");
        this.where = jsonObject.optString("where");
        this.wherewithdate = jsonObject.optString("wherewithdate");
        this.date = jsonObject.optString("date");
        this.datetext = jsonObject.optString("datetext");
        this.what = jsonObject.optString("what");
        this.imguriback = jsonObject.optString("imguriback");
        this.imgurilogo = jsonObject.optString("imgurilogo");
        this.termcondition = jsonObject.optString("termcondition");
        // optBoolean gives false when "status" is absent, so a missing flag reads the same as an
        // explicit false.
        this.status = jsonObject.optBoolean("status");
        this.modifieddate = jsonObject.optString("modifieddate");
    }

    public String getRecordIndex() {
        return RecordIndex;
    }

    public void setRecordIndex(String recordIndex) {
        RecordIndex = recordIndex;
    }

    /**
     * Keeps the capital R of the "RecordIndex" key; the value is held as text, not parsed as a
     * number.
     */
    String RecordIndex;

    public String getCampaignid() {
        return campaignid;
    }

    public void setCampaignid(String campaignid) {
        this.campaignid = campaignid;
    }

    public String getSnapmode() {
        return snapmode;
    }

    public void setSnapmode(String snapmode) {
        this.snapmode = snapmode;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getCampaigntype() {
        return campaigntype;
    }

    public void setCampaigntype(String campaigntype) {
        this.campaigntype = campaigntype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public String getWherewithdate() {
        return wherewithdate;
    }

    public void setWherewithdate(String wherewithdate) {
        this.wherewithdate = wherewithdate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDatetext() {
        return datetext;
    }

    public void setDatetext(String datetext) {
        this.datetext = datetext;
    }

    public String getWhat() {
        return what;
    }

    public void setWhat(String what) {
        this.what = what;
    }

    public String getImguriback() {
        return imguriback;
    }

    public void setImguriback(String imguriback) {
        this.imguriback = imguriback;
    }

    public String getImgurilogo() {
        return imgurilogo;
    }

    public void setImgurilogo(String imgurilogo) {
        this.imgurilogo = imgurilogo;
    }

    public String getTermcondition() {
        return termcondition;
    }

    public void setTermcondition(String termcondition) {
        this.termcondition = termcondition;
    }

    /**
     * Returns the primitive, so an item from the no-argument constructor reports false, never
     * null.
     */
    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getModifieddate() {
        return modifieddate;
    }

    public void setModifieddate(String modifieddate) {
        this.modifieddate = modifieddate;
    }

    public String getCampaigndescription() {
        return campaigndescription;
    }

    public void setCampaigndescription(String campaigndescription) {
        this.campaigndescription = campaigndescription;
    }

    /**
     * Fields are package-private and declared after the accessors, so code in the same package can
     * use them without the getters.
     */
    String campaignid;

    String snapmode;

    String appname;

    String campaigntype;

    String campaigndescription;

    String title;

    String subtitle;

    String where;

    String wherewithdate;

    String date;

    String datetext;

    String what;

    String imguriback;

    String imgurilogo;

    String termcondition;

    boolean status;

    String modifieddate;



}
