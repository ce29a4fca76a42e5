/*
 * Feeds a RecyclerView a fixed list of four about rows and forwards row taps to the callback given
 * at construction, as adapter positions. Each row is made as wide as the parent and a quarter of
 * its height, and that height also goes to the view holder to scale the icon.
 * onAttachedToRecyclerView must run before any click, because onClick finds the tapped position
 * through the stored RecyclerView.
 */
package com.ixtelix.qiblanewedition.activities.about.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelix.qiblanewedition.R;
import com.ixtelix.qiblanewedition.activities.about.adapter.view_holders.AboutViewHolder;
import com.ixtelix.qiblanewedition.models.AboutItem;

import java.util.ArrayList;
import java.util.Arrays;

public class AboutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * The order here is the position order reported to the callback, and the fourth entry (index
     * 3) is the one bound without a separator.
     */
    private final ArrayList<AboutItem> data = new ArrayList<>(Arrays.asList(
            new AboutItem(R.drawable.apps, R.string.aboutOtherAppsTitle, R.string.aboutOtherAppsDes),
            new AboutItem(R.drawable.mail, R.string.aboutContactTitle, R.string.aboutContactDes),
            new AboutItem(R.drawable.globe, R.string.aboutWebsiteTitle, R.string.aboutWebsiteDes),
            new AboutItem(R.drawable.handshake, R.string.aboutCreditsTitle, R.string.aboutCreditsDes)
    ));

    private final Interfaces.OnAboutItemClick onAboutItemClick;
    private final Context context;
    private RecyclerView mRecyclerView;

    public AboutAdapter(Context context, Interfaces.OnAboutItemClick onAboutItemClick) {
        this.context = context.getApplicationContext();
        this.onAboutItemClick = onAboutItemClick;
    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so onClick can turn a clicked row view back into its layout position.
        mRecyclerView = recyclerView;
    }
    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Four rows fill the parent's height, e.g. a 1600-pixel parent gives 400-pixel rows, and
        // the same value sets the icon padding in the holder.
        int height = parent.getHeight()/4;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.about_layout, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth(), height));
        // This adapter is the one listener shared by every row, so onClick must work out which row
        // was tapped.
        view.setOnClickListener(this);
        return new AboutViewHolder(view, height);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns AboutViewHolder, and the
        // separator is hidden only at position 3, the last of the four rows.
        AboutItem item = data.get(position);
        ((AboutViewHolder) holder).configure(item, position != 3);
    }

    @Override
    public void onClick(View view) {
        // The callback receives 0 to 3 in the same order as data, and this relies on mRecyclerView
        // having been set on attach.
        onAboutItemClick.onAboutItemClick(mRecyclerView.getChildLayoutPosition(view));
    }
}
