/*
 * Main menu screen that wires four buttons: one opens AddonsActivity, one shows GdprDialog, one
 * builds a custom rating dialog, and one opens a share chooser with the app's store link. The
 * rating dialog is assembled by hand from dialog_rate. Its views are looked up, recoloured from
 * one base colour, given texts, and handed to the listener classes d_2, e_2, f_2 and g_2 before
 * the dialog is shown. All state is local to each click, so every tap builds a fresh dialog.
 */
package quadetro.maps.school_maps.activity_dialogss;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import app.dialog.GdprDialog;

import c.a.d_2;
import c.a.e_2;
import c.a.f_2;
import c.a.g_2;
import c.a.h_2;

import quadetro.maps.school_maps.R;

public class MainMain extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.bridge);
        View start = this.findViewById(R.id.start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity context = MainMain.this;
                Intent intent = new Intent(context, AddonsActivity.class);
                context.startActivity(intent);
            }
        });
        findViewById(R.id.gdprr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GdprDialog dialog = new GdprDialog();
                dialog.show(MainMain.this.getSupportFragmentManager(), "GDPRr");
            }
        });
        findViewById(R.id.ratooo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int backgroundColor = Color.parseColor("#2196F3");
                Activity context = MainMain.this;

                // Handed to e_2 below; when invoked it opens this package's store page through a
                // market: URI, whatever count it receives.
                h_2.a_2 ratingDialogListener = new h_2.a_2() {
                    public void a(int count) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=" + MainMain.this.getPackageName()));
                        MainMain.this.startActivity(intent);
                    }
                };

                h_2.b_4 = false;
                h_2.b(context, System.currentTimeMillis());
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                LayoutInflater inflater = context.getLayoutInflater();
                View addLayout = inflater.inflate(R.layout.dialog_rate, null);
                // The already inflated addLayout is the only content view.
                alertDialogBuilder.setView(addLayout);
                AlertDialog ratedialog = alertDialogBuilder.create();
                // The back key and taps outside can't dismiss the dialog, so it closes only
                // through the listeners attached to its buttons.
                ratedialog.setCancelable(false);
                ratedialog.setCanceledOnTouchOutside(false);
                RelativeLayout mainLayout = addLayout.findViewById(R.id.alert_LAY_back);
                AppCompatButton okButton = addLayout.findViewById(R.id.alert_BTN_ok);
                Button notNowButton = addLayout.findViewById(R.id.alert_BTN_later);
                Button neverButton = addLayout.findViewById(R.id.alert_BTN_stop);
                TextView titleLabel = addLayout.findViewById(R.id.alert_LBL_title);
                TextView contentLabel = addLayout.findViewById(R.id.alert_LBL_content);
                TextView googleLabel = addLayout.findViewById(R.id.alert_LBL_google);
                View starLayout = addLayout.findViewById(R.id.alert_LAY_stars);
                ImageView google = addLayout.findViewById(R.id.alert_IMG_google);
                ImageButton star1 = addLayout.findViewById(R.id.alert_BTN_star_1);
                ImageButton star2 = addLayout.findViewById(R.id.alert_BTN_star_2);
                ImageButton star3 = addLayout.findViewById(R.id.alert_BTN_star_3);
                ImageButton star4 = addLayout.findViewById(R.id.alert_BTN_star_4);
                ImageButton star5 = addLayout.findViewById(R.id.alert_BTN_star_5);


                ImageButton[] stars = new ImageButton[]{star1, star2, star3, star4, star5};
                // The store label and icon start hidden; both views are also passed to e_2.
                googleLabel.setVisibility(View.GONE);
                google.setVisibility(View.GONE);

                //Change dialog theme color:
                mainLayout.setBackgroundColor(backgroundColor);
                // Clearing the alpha byte leaves only RGB, so %06X prints six digits: 0xFF2196F3 &
                // 0xFFFFFF = 0x2196F3, formatted as #2196F3, which goes with -33 to h_2.a to give
                // the text colour.
                int darkerColor = backgroundColor & 0xFFFFFF;
                // MULTIPLY tints the button's existing background drawable with the base colour
                // instead of replacing it.
                okButton.getBackground().setColorFilter(backgroundColor, PorterDuff.Mode.MULTIPLY);

                titleLabel.setTextColor(backgroundColor);
                contentLabel.setTextColor(backgroundColor);

                notNowButton.setTextColor(Color.parseColor(h_2.a(String.format("#%06X", darkerColor), -33)));
                neverButton.setTextColor(Color.parseColor(h_2.a(String.format("#%06X", darkerColor), -33)));

                // One listener is shared by all five stars; it receives the star array, both star
                // drawables and okButton.
                d_2 starOnClick = new d_2(stars, R.drawable.ic_star_active, R.drawable.ic_star_deactive, okButton, "Continue");

                for (ImageButton star : stars)
                    star.setOnClickListener(starOnClick);

                titleLabel.setText("Rate Us");
                contentLabel.setText("Tell others what you think about this app");

                Button okButtonNew;
                if (!"Continue".equals("")) {
                    okButton.setText("Continue");
                    // The label becomes two lines, ?/5 above Continue.
                    String value = "?/5" + "\n" + "Continue";
                    okButton.setText(value);
                    okButtonNew = okButton;
                    e_2 okOnClick = new e_2(4, context, "Thanks for the feedback", ratedialog, titleLabel, contentLabel, starLayout, neverButton, googleLabel, google, "Please take a moment and rate us on Google Play", okButton, "click here", notNowButton, "Cancel", ratingDialogListener);
                    okButtonNew.setOnClickListener(okOnClick);
                } else {
                    okButtonNew = okButton;
                    okButtonNew.setVisibility(View.INVISIBLE);
                }
                // okButton starts disabled in both branches; the star listener d_2 holds a
                // reference to it.
                okButtonNew.setEnabled(false);

                notNowButton.setText("Ask me later");
                notNowButton.setOnClickListener(new f_2(ratedialog));
                neverButton.setText("Never ask again");
                neverButton.setOnClickListener(new g_2(context, ratedialog));
                // This overrides the earlier Ask me later text, so the button reads Cancel. The
                // never button keeps its g_2 listener, but GONE hides it and frees its space.
                notNowButton.setText("Cancel");
                neverButton.setVisibility(View.GONE);
                ratedialog.show();
            }
        });
        findViewById(R.id.moroo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception thrown while building or starting the chooser is swallowed, so a
                // failed share shows nothing.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    String sAux = "\nLet me recommend you this application\n\n";
                    // The shared text carries a Play Store link built from this package name.
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }

            }
        });
    }
}
