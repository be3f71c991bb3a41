// Replacement for the rating-dialog library, which no registry serves: "later" closes the dialog.
package c.a;

import android.app.Dialog;
import android.view.View;

public class f_2 implements View.OnClickListener {
    public final Dialog dialog;

    public f_2(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
