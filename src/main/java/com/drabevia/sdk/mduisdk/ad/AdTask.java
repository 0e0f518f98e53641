package com.drabevia.sdk.mduisdk.ad;

/**
 * One partner task as AdTaskModel keeps it: the listed task plus its deeplink and scene code, and
 * the time (seconds) the user must spend in it.
 */
public class AdTask {
    private String id;
    private String name;
    private String description;
    private String logo;
    private String price;
    private int duration;
    private String deeplink;
    private String sceneCode;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public void setDescription(String description) { this.description = description; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public void setPrice(String price) { this.price = price; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public String getDeeplink() { return deeplink; }
    public void setDeeplink(String deeplink) { this.deeplink = deeplink; }
    public void setSceneCode(String sceneCode) { this.sceneCode = sceneCode; }
}
