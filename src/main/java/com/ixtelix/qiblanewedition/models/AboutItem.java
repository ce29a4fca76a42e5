/*
 * Holds three int values fixed at construction and exposes them through getters; the class has no
 * setters, so an instance never changes.
 */
package com.ixtelix.qiblanewedition.models;

public class AboutItem {
    private final int thumb;
    private final int title;
    private final int des;

    public AboutItem(int thumb, int title, int des){
        this.thumb = thumb;
        this.title = title;
        this.des = des;
    }

    public int getThumb(){
        return thumb;
    }

    public int getTitle(){
        return title;
    }
    public int getDes(){
        return des;
    }
}
