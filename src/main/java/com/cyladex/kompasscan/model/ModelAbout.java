/*
 * Builds an about-the-app record from the "AboutApp" object in the first element of a JSON array.
 * Plain strings come from optString. The description and terms arrays are flattened into single
 * "##"-terminated strings. Developer, publisher and app details are built by their own model
 * constructors. The no-argument constructor leaves every field unset except the two flattened
 * strings, which start empty.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelAbout {
    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getReleaseDate() {
        return ReleaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        ReleaseDate = releaseDate;
    }

    public String getAppDescription() {
        return AppDescription;
    }

    public void setAppDescription(String appDescription) {
        AppDescription = appDescription;
    }

    public ModelDeveloper getDeveloper() {
        return Developer;
    }

    public void setDeveloper(ModelDeveloper developer) {
        Developer = developer;
    }

    public ModelPublisher getPublisher() {
        return Publisher;
    }

    public void setPublisher(ModelPublisher publisher) {
        Publisher = publisher;
    }

    public ModelApp getApp() {
        return App;
    }

    public void setApp(ModelApp app) {
        App = app;
    }

    public String getTermOfService() {
        return TermOfService;
    }

    public void setTermOfService(String termOfService) {
        TermOfService = termOfService;
    }

    public ModelAbout(){

    }
    /**
     * Only index 0 is read and later elements are ignored; an empty array makes getJSONObject
     * throw JSONException.
     */
    public ModelAbout(JSONArray jsonArray) throws JSONException {
        JSONObject jsonObject = jsonArray.getJSONObject(0).optJSONObject("AboutApp");

        Title = jsonObject.optString("Title");
        Description = jsonObject.optString("Description");
        Version = jsonObject.optString("Version");
        ReleaseDate = jsonObject.optString("ReleaseDate");

        // Descriptions are concatenated, each followed by a "##" separator
        JSONArray AppDescriptionArray = jsonObject.optJSONArray("AppDescription");
        // Entries "A" and "B" give "A##B##"; an entry without "Description" adds just "##" because
        // optString returns an empty string.
        for(int i=0; i<AppDescriptionArray.length(); i++){
            JSONObject item = AppDescriptionArray.getJSONObject(i);
            AppDescription += item.optString("Description");
            AppDescription += "##";
        }

        // getJSONObject throws JSONException when a key is absent, so "Developer", "Publisher" and
        // "App" are required, unlike the string keys above.
        Developer = new ModelDeveloper(jsonObject.getJSONObject("Developer"));
        Publisher = new ModelPublisher(jsonObject.getJSONObject("Publisher"));
        App = new ModelApp(jsonObject.getJSONObject("App"));

        // Built the same way as AppDescription, from each entry's "Description" plus "##".
        JSONArray TermOfServiceArray = jsonObject.optJSONArray("TermOfService");
        for(int i=0; i<TermOfServiceArray.length(); i++){
            JSONObject item = TermOfServiceArray.getJSONObject(i);
            TermOfService += item.optString("Description");
            TermOfService += "##";
        }
    }


    String Title;
    String Description;
    String Version;
    String ReleaseDate;
    /**
     * Starts empty so the constructor's += appends to "" instead of producing a leading "null".
     */
    String AppDescription = "";
    ModelDeveloper Developer;
    ModelPublisher Publisher;
    ModelApp App;
    String TermOfService = "";

}
