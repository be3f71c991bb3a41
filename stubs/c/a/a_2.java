// Replacement for the rating-dialog library, which no registry serves: its star drawables are the
// app's own.
package c.a;

import quadetro.maps.school_maps.R;

public class a_2 {
    public static final int ic_star_active = R.drawable.ic_star_active;
    public static final int ic_star_deactive = R.drawable.ic_star_deactive;
}
