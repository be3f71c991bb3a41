// Replacement for the rating-dialog library, which no registry serves: "never" stores that the
// prompt is not to be shown again and closes the dialog.
package c.a;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class g_2 implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    public g_2(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        context.getSharedPreferences("rate", Context.MODE_PRIVATE).edit().putBoolean("never", true).apply();
        dialog.dismiss();
    }
}
