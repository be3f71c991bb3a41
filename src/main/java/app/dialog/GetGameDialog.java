/*
 * Offers to install the game and reports Install events through MainAPP. The get button tries the
 * store app's market link and falls back to the store web page. Any other clickable view closes
 * the dialog.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import quadetro.maps.school_maps.MainAPP;
import quadetro.maps.school_maps.R;

public class GetGameDialog extends DialogFragment implements View.OnClickListener {
    public void onClick(View view) {
        if (view.getId() == R.id.btnGetMcpe) {
            MainAPP.reportEvent("Install:Get");
            try {
                // Returning here keeps the dialog open after the store opens; only other views
                // reach dismiss.
                getActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + "com.mojang.minecraftpe")));
                return;
            } catch (ActivityNotFoundException e) {
                getActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + "com.mojang.minecraftpe")));
                return;
            }
        }
        dismiss();
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.mcape_mpe, viewGroup);
        inflate.findViewById(R.id.btnGetMcpe).setOnClickListener(this);
        inflate.findViewById(R.id.btnClose).setOnClickListener(this);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        MainAPP.reportEvent("Install");
        return inflate;
    }
}
