/*
 * Holds the three views of one list row, looked up once when the holder is built, and fills them
 * from an ArabiFeature each time configure is called for the item at that position.
 */
package com.ixtelix.qiblanewedition.activities.arb_apps.adapter.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelix.qiblanewedition.R;
import com.ixtelix.qiblanewedition.models.ArabiFeature;

public class ArbAppsViewHolder extends RecyclerView.ViewHolder {

  private final ImageView ico;
  private final TextView title;
  private final TextView des;

  public ArbAppsViewHolder(@NonNull View itemView) {
    super(itemView);

    ico = itemView.findViewById(R.id.featureIco);
    title = itemView.findViewById(R.id.featureTitle);
    des = itemView.findViewById(R.id.featureDes);
  }

  /**
   * The image value is passed as a resource id, so getImg must return a drawable resource.
   */
  public void configure(ArabiFeature feature) {
    ico.setImageResource(feature.getImg());
    title.setText(feature.getTitle());
    des.setText(feature.getDes());
  }
}
