/*
 * Tells the user where the selected addon file was copied and offers to start it. The title shows
 * the path from j.d followed by a slash. The start button builds its intent from the selected
 * item's file name. Creating the view and pressing start each report an event through MainAPP, and
 * the close button only dismisses.
 */
package app.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import app.adapter.MapItem;

import b.h.d.t1.j;

import java.io.File;

import quadetro.maps.school_maps.MainAPP;
import quadetro.maps.school_maps.R;
import quadetro.maps.school_maps.activity_dialogss.MainMain;

/**
 * The start button opens the game for pack files, or its store page when the game is gone, and
 * returns to MainMain for anything else.
 */
public class InstallDoneDialog extends DialogFragment implements View.OnClickListener {
    public void onClick(View view) {
        if (view.getId() == R.id.btnStartGame) {
            MainAPP.reportEvent("Install:StartMcpe");
            // The selected entry is looked up in MainAPP.items through MainAPP.getThisIndex, the
            // same list the adapter shows.
            MapItem mapItem = MainAPP.items.get(MainAPP.getThisIndex(getContext()));
            // The extension comes from the file name: "castle.mcworld" gives "mcworld", and a name
            // without one gives an empty string and goes to MainMain.
            String extension = MimeTypeMap.getFileExtensionFromUrl(mapItem.fileName);
            Intent intent;
            if (extension.equals("mcpack") || extension.equals("mcworld") || extension.equals("mcaddon") || extension.equals("mctemplate")) {
                // The game's launch intent is reused with a VIEW action and the file as data. Without
                // the game there is none, and its store page is offered instead.
                intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.mojang.minecraftpe");
                if (intent == null) {
                    // Nothing is started here; the user is offered the store instead and the
                    // method returns.
                    new GetGameDialog().show(getParentFragmentManager(), "Install");
                    return;
                }
                intent.setAction("android.intent.action.VIEW");
                // The file is expected under the same j.d path that the title shows to the user.
                File file = new File(j.d(getActivity()).getPath(), mapItem.fileName);
                // The authority must match a FileProvider declared as the package name plus
                // ".provider", or getUriForFile throws IllegalArgumentException.
                intent.setData(FileProvider.getUriForFile(getActivity(), getContext().getPackageName() + ".provider", file));
                // setFlags replaces the flags of the launch intent; the read grant lets the game
                // open the content URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent = new Intent(getActivity(), MainMain.class);
            }
            // The dialog is not dismissed after starting; only the close button does that.
            startActivity(intent);
            return;
        }
        dismiss();
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dine_done, viewGroup);
        ((TextView) inflate.findViewById(R.id.tvTitle)).setText(new StringBuilder("Addon copied to\n").append(j.d(getActivity()).getPath()).append("/").toString());
        inflate.findViewById(R.id.btnStartGame).setOnClickListener(this);
        inflate.findViewById(R.id.btnClose).setOnClickListener(this);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        MainAPP.reportEvent("Done");
        return inflate;
    }
}
