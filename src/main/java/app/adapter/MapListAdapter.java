/*
 * Shows the entries of MainAPP.items as cards in a RecyclerView and routes taps on them. A tap on
 * a card's star toggles that entry's favorite through MainAPP and redraws the icon at once. A tap
 * anywhere else on the card stores the entry's index in MainAPP.thisIndex and in the private
 * preferences under THIS_INDEX, then opens Mod_deatils. The list reports one more position than
 * there are items. onBindViewHolder and onClick both turn a position into an item index the same
 * way, so the index saved on a tap is the item shown in that row.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;

import quadetro.maps.school_maps.MainAPP;
import quadetro.maps.school_maps.R;
import quadetro.maps.school_maps.activity_dialogss.Mod_deatils;

public class MapListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public Activity thisActivity;
    public RecyclerView recyclerView;

    public MapListAdapter(Activity activity, RecyclerView recyclerView) {
        thisActivity = activity;
        this.recyclerView = recyclerView;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.ivBest) {
            // The tag holds the item index set in onBindViewHolder, not the adapter position, so
            // it stays right whichever row is recycled.
            int id = (Integer) view.getTag();
            MainAPP.toggleFavorite(thisActivity, id);
            setFavoriteIcon((ImageView) view, id);
            return;
        }
        // Uses the same mapping as onBindViewHolder: positions 0 and 1 stay as they are, and
        // position 2 gives index 1, the item also shown at position 1.
        int position = recyclerView.getChildLayoutPosition(view);
        if (position > 1) {
            position--;
        }
        MainAPP.thisIndex = position;
        SharedPreferences.Editor editor = thisActivity.getSharedPreferences("", Context.MODE_PRIVATE).edit();
        editor.putInt("THIS_INDEX", position);
        // apply writes in the background, while the static field already holds the new index.
        editor.apply();
        Intent intent = new Intent(thisActivity, Mod_deatils.class);
        thisActivity.startActivity(intent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(thisActivity).inflate(R.layout.templatee, parent, false);
        MapViewHolder vh = new MapViewHolder(v);
        // Clicks on the whole card come here; onClick tells them apart from star clicks by view
        // id.
        v.setOnClickListener(this);
        return vh;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MapViewHolder mapViewHolder = (MapViewHolder) viewHolder;
        // The list has one slot more than there are items; positions after 1 map to the previous item.
        int itemIndex = i > 1 ? i - 1 : i;
        MapItem item = MainAPP.items.get(itemIndex);
        mapViewHolder.title.setText(item.title);
        try {
            InputStream is = thisActivity.getAssets().open(item.imagePath);
            mapViewHolder.image.setImageDrawable(Drawable.createFromStream(is, null));
            is.close();
        } catch (Exception e) {
        }
        // Setting this listener on every bind means star taps reach onClick, which checks the id
        // before anything else.
        mapViewHolder.favorite.setTag(itemIndex);
        mapViewHolder.favorite.setOnClickListener(this);
        // Only row 0 gets a 16dp top margin, converted to pixels, e.g. density 2.0 gives 32 px. A
        // recycled row loses it again.
        if (i == 0) {
            ((ViewGroup.MarginLayoutParams) mapViewHolder.root.getLayoutParams()).topMargin = (int) (Resources.getSystem().getDisplayMetrics().density * 16.0d);
        } else {
            ((ViewGroup.MarginLayoutParams) mapViewHolder.root.getLayoutParams()).topMargin = 0;
        }
        setFavoriteIcon(mapViewHolder.favorite, itemIndex);
    }

    public int getItemViewType(int i) {
        return 1;
    }

    public int getItemCount() {
        // Adds one extra slot, so 3 items give 4 rows.
        return 1 + MainAPP.items.size();
    }

    public final void setFavoriteIcon(ImageView image, int i) {
        // Favorites are kept as strings, so index 2 is looked up as "2".
        if (MainAPP.favoriteIds.contains(String.valueOf(i))) {
            image.setImageResource(R.drawable.fav_full);
        } else {
            image.setImageResource(R.drawable.fav_empty);
        }
    }
}
