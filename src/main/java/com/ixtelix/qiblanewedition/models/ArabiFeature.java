package com.ixtelix.qiblanewedition.models;

/**
 * Immutable promo tile: an image resource id with its title and description, set once in the
 * constructor.
 */
public class ArabiFeature {
    private final int img;
    private final String title;
    private final String des;

    public ArabiFeature(int img, String title, String des){
        this.img = img;
        this.title = title;
        this.des = des;
    }

    public int getImg(){
        return img;
    }

    public String getTitle(){
        return title;
    }
    public String getDes(){
        return des;
    }
}
