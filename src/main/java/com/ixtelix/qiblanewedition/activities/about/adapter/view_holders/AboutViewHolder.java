/*
 * Looks up an about row's child views once, when the holder is created, and fills them on each
 * bind through configure. The icon padding is set only at construction, from the row height the
 * adapter passes in, so it stays the same when the holder is recycled.
 */
package com.ixtelix.qiblanewedition.activities.about.adapter.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelix.qiblanewedition.R;
import com.ixtelix.qiblanewedition.models.AboutItem;

public class AboutViewHolder extends RecyclerView.ViewHolder {
    private final ImageView thumbImg;
    private final TextView titleLabel;
    private final TextView desLabel;
    private final ImageView separator;

    public AboutViewHolder(@NonNull View itemView, int height) {
        super(itemView);

        thumbImg = itemView.findViewById(R.id.thumbBg);
        titleLabel = itemView.findViewById(R.id.titleLabel);
        desLabel = itemView.findViewById(R.id.desLabel);
        separator = itemView.findViewById(R.id.separator);

        // Padding is 30% of half the row height, e.g. a height of 400 gives (int)(200 * 0.3) = 60
        // pixels on each side.
        int imgPadding = (int)((height * 0.5)*0.3);

        thumbImg.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);
    }
    public void configure(AboutItem item, boolean separate) {
        // The circle background is reapplied on every bind along with the icon.
        thumbImg.setBackgroundResource(R.drawable.circle_about);
        thumbImg.setImageResource(item.getThumb());
        titleLabel.setText(item.getTitle());
        desLabel.setText(item.getDes());
        // GONE rather than INVISIBLE also removes the separator's space, so the last row ends
        // without a gap.
        separator.setVisibility(separate ? View.VISIBLE : View.GONE);
    }
}
