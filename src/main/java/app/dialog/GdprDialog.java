/*
 * Asks whether ads may be personalized and stores the answer through MainAPP.setNonPersonalized.
 * The yes and no buttons each report a GDPRr event to YandexMetrica and close the dialog. The
 * policy link opens R.string.vb with a VIEW intent and leaves the dialog up. Two static helpers
 * keep a flag in the private preferences under the gdpr key that marks whether the question is
 * still pending.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.yandex.metrica.YandexMetrica;

import quadetro.maps.school_maps.MainAPP;
import quadetro.maps.school_maps.R;

public class GdprDialog extends DialogFragment implements View.OnClickListener {
    public View yesButton;
    public View noButton;
    public TextView message;
    public TextView policyLink;

    /**
     * Defaults to true, so an install that never stored the flag counts as pending until
     * markGdprHandled writes false.
     */
    public static boolean isGdprPending(Context context) {
        return context.getSharedPreferences("", Context.MODE_PRIVATE).getBoolean("gdpr", true);
    }

    public static void markGdprHandled(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("", Context.MODE_PRIVATE).edit();
        editor.putBoolean("gdpr", false);
        editor.apply();
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.gdpe_gdpee, viewGroup);
        this.message = inflate.findViewById(R.id.tvText);
        // R.string.zs is a format string filled with the app name; R.string.hgj below is used the
        // same way for the link text.
        this.message.setText(String.format(getString(R.string.zs), getString(R.string.app_name)));
        this.yesButton = inflate.findViewById(R.id.btnYes);
        this.yesButton.setOnClickListener(this);
        this.noButton = inflate.findViewById(R.id.btnNo);
        this.noButton.setOnClickListener(this);
        this.policyLink = inflate.findViewById(R.id.tvGdprLink);
        this.policyLink.setOnClickListener(this);
        this.policyLink.setText(String.format(getString(R.string.hgj), getString(R.string.app_name)));
        // Drops the dialog's title bar so only the inflated layout shows.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Reported each time the view is created, so a recreated dialog reports it again.
        MainAPP.reportEvent("GDPRr");
        return inflate;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tvGdprLink) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(getString(R.string.vb)));
            startActivity(intent);
        } else if (view.getId() == R.id.btnYes) {
            // Yes means personalized ads, so the stored non-personalized flag becomes false; No
            // below stores true.
            MainAPP.setNonPersonalized(getContext(), false);
            YandexMetrica.reportEvent("GDPRr:Yes");
            dismiss();
        } else if (view.getId() == R.id.btnNo) {
            MainAPP.setNonPersonalized(getContext(), true);
            YandexMetrica.reportEvent("GDPRr:No");
            dismiss();
        }
    }
}
