/*
 * Holds the views of one list card, found once by id so later binds don't search the layout again.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import quadetro.maps.school_maps.R;

public class MapViewHolder extends RecyclerView.ViewHolder {
    public ImageView favorite;
    public ImageView image;
    public CardView root;
    public TextView title;

    /**
     * Each field is null if the inflated layout lacks that id; MapListAdapter inflates
     * R.layout.templatee.
     */
    public MapViewHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.tv);
        this.image = itemView.findViewById(R.id.iv);
        this.favorite = itemView.findViewById(R.id.ivBest);
        this.root = itemView.findViewById(R.id.cvRoot);
    }
}
