// Replacement for the rating-dialog library, which no registry serves: its layout is the app's own.
package c.a;

import quadetro.maps.school_maps.R;

public class c_2 {
    public static final int dialog_rate = R.layout.dialog_rate;
}
