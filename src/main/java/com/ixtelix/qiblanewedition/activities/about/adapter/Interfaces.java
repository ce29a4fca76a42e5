/*
 * Holds the callback the about adapter uses to report tapped rows.
 */
package com.ixtelix.qiblanewedition.activities.about.adapter;

public class Interfaces {
    public interface OnAboutItemClick {
        void onAboutItemClick(int position);
    }
}
