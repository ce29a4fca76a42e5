/*
 * Supplies six fixed feature tiles to the three-column grid in ArabAppsAdActivity. Each tile has
 * an icon resource plus Arabic title and description text held as literal strings rather than
 * string resources. Tiles are sized from the parent width when created, and binding just hands the
 * item to the holder. The adapter handles no clicks.
 */
package com.ixtelix.qiblanewedition.activities.arb_apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelix.qiblanewedition.R;
import com.ixtelix.qiblanewedition.activities.arb_apps.ArabAppsAdActivity;
import com.ixtelix.qiblanewedition.activities.arb_apps.adapter.view_holders.ArbAppsViewHolder;
import com.ixtelix.qiblanewedition.models.ArabiFeature;

import java.util.ArrayList;
import java.util.Arrays;

public class ArbAppsAdapter extends RecyclerView.Adapter<ArbAppsViewHolder> {

    /**
     * Six items fill exactly two rows of the three-column grid.
     */
    private final ArrayList<ArabiFeature> data = new ArrayList<>(Arrays.asList(
            new ArabiFeature(R.drawable.appstore, "أخر التطبيقات", "ننشر افضل التطبيقات في المتجر. بالاضافة الى تطوير التطبيقات التي يطلبها منا متابعينا."),
            new ArabiFeature(R.drawable.newspaper, "أخر الاخبار", "نهتم جدا في الحساب بنشر اخر اخبار التقنية واحدث الاجهزة الذكية المتداولة في السوق."),
            new ArabiFeature(R.drawable.sync,"التحديثات", "ايضا نقوم بشكل دوري بنشر اخر تحديثات ومميزات الانظمة والتطبيقات الجديدة."),
            new ArabiFeature(R.drawable.support,"الدعم الفني", "نستقبل جميع استفساراتكم ومشاكلكم التي تتعلق بالتقنية بشكل مجاني وعلى مدار 24 ساعة."),
            new ArabiFeature(R.drawable.stars,"التقييمات", "نقوم بتجربة وعمل تقييم لأحدث الاجهزة ابتداء من الجوالات ووصولا الى اجهزة الكومبيوتر."),
            new ArabiFeature(R.drawable.design,"تصميم فريد", "يتميز الحساب بتصميمه الفريد من نوعه. دائما نحرص على تقديم محتوى سهل وممتع للعين البشرية.")
    ));

    private final Context context;

    public ArbAppsAdapter(ArabAppsAdActivity mActivity) {
        this.context = mActivity.getApplicationContext();
    }
    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ArbAppsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.arbapps_layout, parent, false);
        // A third of the parent width matches the span count of 3 that the activity gives
        // GridLayoutManager.
        int viewWidth = parent.getWidth() / 3;
        // Height keeps a 193:250 width-to-height ratio, multiplying first so integer division
        // loses less, e.g. a 1080-pixel parent gives 360 wide and 360 * 250 / 193 = 466 high.
        view.setLayoutParams(new RecyclerView.LayoutParams(viewWidth, (viewWidth * 250)/193));
        return new ArbAppsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArbAppsViewHolder holder, int position) {
        // Positions run from 0 to data.size() - 1, as getItemCount reports, so the lookup stays in
        // range.
        ArabiFeature item = data.get(position);
        holder.configure(item);
    }
}
