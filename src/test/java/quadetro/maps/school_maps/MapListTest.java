/*
 * Checks the map list in three places: the items MainAPP loads, the favourites it saves to the
 * shared preferences named "" under MODS_BEST, and the selected index saved under THIS_INDEX. The
 * checks run through AddonsActivity's rows and Mod_deatils' favourite and back buttons. The tests
 * reset statics by hand and call onCreate again to prove that values come back from preferences.
 */
package quadetro.maps.school_maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import quadetro.maps.school_maps.activity_dialogss.AddonsActivity;
import quadetro.maps.school_maps.activity_dialogss.Mod_deatils;

public class MapListTest extends AppTest {
    @Test
    public void appLoadsTheMapsAndReadsTheFavouritesBack() {
        assertEquals(Arrays.asList("Old School", "Classroom", "Schoolyard"),
                Arrays.asList(MainAPP.items.get(0).title, MainAPP.items.get(1).title, MainAPP.items.get(2).title));
        assertEquals("classroom.mcworld", MainAPP.items.get(1).fileName);
        // Toggling 2, then 0, then 2 again cancels item 2 and leaves only "0" stored.
        MainAPP.toggleFavorite(app(), 2);
        MainAPP.toggleFavorite(app(), 0);
        MainAPP.toggleFavorite(app(), 2);
        // Clearing the statics before onCreate shows that the favourites are read back from
        // preferences.
        MainAPP.items.clear();
        MainAPP.favoriteIds = new ArrayList<>();
        app().onCreate();
        assertEquals(Arrays.asList("0"), MainAPP.favoriteIds);
        assertEquals(3, MainAPP.items.size());
    }

    @Test
    public void listShowsEachRowsItemAndOpensItsDetails() {
        MainAPP.toggleFavorite(app(), 1);
        AddonsActivity list = Robolectric.buildActivity(AddonsActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv);
        idle();
        // With item 1 a favourite, four rows are expected for three items, Classroom appearing
        // twice and both of its rows showing the full icon.
        assertEquals(4, rows.getAdapter().getItemCount());
        String[] titles = {"Old School", "Classroom", "Classroom", "Schoolyard"};
        int[] icons = {R.drawable.fav_empty, R.drawable.fav_full, R.drawable.fav_full, R.drawable.fav_empty};
        for (int row = 0; row < 4; row++) {
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(row);
            assertEquals(titles[row], ((TextView) holder.itemView.findViewById(R.id.tv)).getText().toString());
            assertNotNull(((ImageView) holder.itemView.findViewById(R.id.iv)).getDrawable());
            assertEquals(icons[row], shownDrawable(holder.itemView.findViewById(R.id.ivBest)));
        }

        // Row 3 holds Schoolyard, item 2. Marking it stores ["1","2"], ids kept as JSON strings.
        ImageView favourite = rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ivBest);
        favourite.performClick();
        assertEquals(R.drawable.fav_full, shownDrawable(favourite));
        assertEquals("[\"1\",\"2\"]", app().getSharedPreferences("", 0).getString("MODS_BEST", null));

        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(Mod_deatils.class.getName(), opened.getComponent().getClassName());
        // Opening row 3 stores item index 2, so rows map back to item indices and not to
        // positions.
        assertEquals(2, app().getSharedPreferences("", 0).getInt("THIS_INDEX", -1));
        assertEquals(2, MainAPP.getThisIndex(app()));
    }

    @Test
    public void detailsShowTheChosenItemAndToggleItsFavourite() {
        // Both the stored and the static favourites are set to "1" so they agree when the activity
        // reads them.
        app().getSharedPreferences("", 0).edit().putInt("THIS_INDEX", 1).putString("MODS_BEST", "[\"1\"]").apply();
        MainAPP.favoriteIds = new ArrayList<>(Arrays.asList("1"));
        Mod_deatils details = Robolectric.buildActivity(Mod_deatils.class).setup().get();
        assertEquals("Classroom", ((TextView) details.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(MainAPP.items.get(1).description, ((TextView) details.findViewById(R.id.tvDescription)).getText().toString());
        assertNotNull(((ImageView) details.findViewById(R.id.iv)).getDrawable());
        ImageView favourite = details.findViewById(R.id.ivBest);
        assertEquals(R.drawable.fav_full, shownDrawable(favourite));

        favourite.performClick();
        assertEquals(R.drawable.fav_empty, shownDrawable(favourite));
        // Removing the only favourite leaves an empty JSON array, not a missing key.
        assertEquals("[]", app().getSharedPreferences("", 0).getString("MODS_BEST", null));

        details.findViewById(R.id.ivBack).performClick();
        assertTrue(details.isFinishing());
    }
}
