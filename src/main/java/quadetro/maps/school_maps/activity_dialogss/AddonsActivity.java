/*
 * Lists the map catalogue in a vertical RecyclerView backed by MapListAdapter, reports the screen
 * to analytics and shows ads.
 */
package quadetro.maps.school_maps.activity_dialogss;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MapListAdapter;

import com.appodeal.ads.Appodeal;
import com.yandex.metrica.YandexMetrica;

import quadetro.maps.school_maps.MainAPP;
import quadetro.maps.school_maps.R;

public class AddonsActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public MapListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_recycle);
        recyclerView = findViewById(R.id.rv);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layout);
        // Fixed size lets the list skip re-measuring itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
        adapter = new MapListAdapter(this, recyclerView);
        MainAPP.reportEvent("AddonsActivity:Mods");
        recyclerView.setAdapter(adapter);
        Appodeal.show(this, 3);
        Appodeal.show(this, 64);
        YandexMetrica.reportEvent("AddonsActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        Appodeal.onResume(this, 64);
        // Rebinds every row on each return to this screen, so rows are redrawn from current data
        // after the user comes back from another screen.
        adapter.notifyDataSetChanged();
    }
}
