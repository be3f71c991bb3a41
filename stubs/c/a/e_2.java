// Replacement for the rating-dialog library, which no registry serves: OK below the threshold
// thanks and closes; at it or above, the dialog moves to the store step (h_2.b_4), where OK calls
// the listener with the rating and closes.
package c.a;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Reads the star count that d_2 left in the OK button's tag. The static flag h_2.b_4, shared by
 * every dialog, picks the branch: an OK at or above the threshold sets it and swaps the views to
 * the store step, so the next OK calls the listener with the same count.
 */
public class e_2 implements View.OnClickListener {
    public final int threshold;
    public final Context context;
    public final String thanks;
    public final Dialog dialog;
    public final View starLayout;
    public final Button neverButton;
    public final TextView storeLabel;
    public final ImageView storeImage;
    public final String storeText;
    public final AppCompatButton okButton;
    public final String storeButtonText;
    public final Button laterButton;
    public final String laterText;
    public final h_2.a_2 listener;

    public e_2(int threshold, Context context, String thanks, Dialog dialog, TextView title, TextView content,
               View starLayout, Button neverButton, TextView storeLabel, ImageView storeImage, String storeText,
               AppCompatButton okButton, String storeButtonText, Button laterButton, String laterText,
               h_2.a_2 listener) {
        this.threshold = threshold;
        this.context = context;
        this.thanks = thanks;
        this.dialog = dialog;
        this.starLayout = starLayout;
        this.neverButton = neverButton;
        this.storeLabel = storeLabel;
        this.storeImage = storeImage;
        this.storeText = storeText;
        this.okButton = okButton;
        this.storeButtonText = storeButtonText;
        this.laterButton = laterButton;
        this.laterText = laterText;
        this.listener = listener;
    }

    public void onClick(View view) {
        int count = (Integer) okButton.getTag();
        if (h_2.b_4) {
            listener.a(count);
            dialog.dismiss();
        } else if (count < threshold) {
            Toast.makeText(context, thanks, Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        } else {
            h_2.b_4 = true;
            starLayout.setVisibility(View.GONE);
            neverButton.setVisibility(View.GONE);
            storeLabel.setText(storeText);
            storeLabel.setVisibility(View.VISIBLE);
            storeImage.setVisibility(View.VISIBLE);
            okButton.setText(storeButtonText);
            laterButton.setText(laterText);
        }
    }
}
