package com.drabevia.sdk.mduisdk.ad;

/**
 * One task of the ad task SDK's list: what it is, its reward and how long it runs.
 */
public class AdData {
    public String id;
    public String name;
    public String description;
    public String logo;
    public String price;
    public int duration;
    public double priceNumber;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public void setPriceNumber(double priceNumber) { this.priceNumber = priceNumber; }
}
