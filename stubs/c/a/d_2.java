// Replacement for the rating-dialog library, which no registry serves: a tap on star k lights stars
// 1 to k, keeps k in the OK button's tag and enables it, reading "k/5" over its text.
package c.a;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;

import java.util.Arrays;

public class d_2 implements View.OnClickListener {
    public final ImageButton[] stars;
    public final int activeStar;
    public final int inactiveStar;
    public final AppCompatButton okButton;
    public final String okText;

    public d_2(ImageButton[] stars, int activeStar, int inactiveStar, AppCompatButton okButton, String okText) {
        this.stars = stars;
        this.activeStar = activeStar;
        this.inactiveStar = inactiveStar;
        this.okButton = okButton;
        this.okText = okText;
    }

    public void onClick(View view) {
        int count = Arrays.asList(stars).indexOf(view) + 1;
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < count ? activeStar : inactiveStar);
        }
        okButton.setTag(count);
        okButton.setEnabled(true);
        okButton.setText(count + "/5\n" + okText);
    }
}
