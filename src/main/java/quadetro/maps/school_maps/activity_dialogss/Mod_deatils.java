/*
 * Detail screen for one catalogue entry: it takes the selected index from MainAPP, shows that
 * item's image, title and description, toggles it as a favourite and installs its asset file.
 * Installing first needs WRITE_EXTERNAL_STORAGE. Once that is granted, a background thread copies
 * the asset into the directory from j.d and, for zip files, extracts it there and deletes the
 * archive. The outcome is posted to the UI thread. Success shows InstallDoneDialog or
 * GetGameDialog, depending on whether the package com.mojang.minecraftpe is installed, and any
 * failure shows a no-space toast. Request code 911 ties the permission and settings round trips
 * back to installMod.
 */
package quadetro.maps.school_maps.activity_dialogss;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.adapter.MapItem;
import app.dialog.GetGameDialog;
import app.dialog.InstallDoneDialog;

import b.h.d.t1.j;

import com.appodeal.ads.Appodeal;
import com.google.android.material.snackbar.Snackbar;
import com.yandex.metrica.YandexMetrica;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import quadetro.maps.school_maps.MainAPP;
import quadetro.maps.school_maps.R;

public class Mod_deatils extends AppCompatActivity implements View.OnClickListener {
    /**
     * Position in MainAPP.items; its decimal string is also the favourite id.
     */
    public int index;
    public ImageView iv;
    public ImageView backButton;
    public CardView install;
    public ImageView favButton;
    public TextView name;
    public TextView description;
    public MapItem item;

    /**
     * One listener serves the back, install and favourite views, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else if (v.getId() == R.id.btnInstall) {
            installMod();
        } else if (v.getId() == R.id.ivBest) {
            // The icon is refreshed after the toggle so it matches the updated shared list.
            MainAPP.toggleFavorite(this, index);
            updateFavIcon();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_itemss);
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);
        install = findViewById(R.id.btnInstall);
        install.setOnClickListener(this);
        favButton = findViewById(R.id.ivBest);
        favButton.setOnClickListener(this);
        iv = findViewById(R.id.iv);
        name = findViewById(R.id.tvTitle);
        description = findViewById(R.id.tvDescription);
        index = MainAPP.getThisIndex(this);
        // Throws IndexOutOfBoundsException if the stored index lies beyond the loaded catalogue.
        item = MainAPP.items.get(index);
        // If the image can't be opened or decoded, the error is ignored and the view is left
        // without a picture.
        try {
            AssetManager assetMgr = getAssets();
            InputStream open = assetMgr.open(item.imagePath);
            Drawable drawable = Drawable.createFromStream(open, null);
            iv.setImageDrawable(drawable);
            open.close();
        } catch (Exception ignored) {
        }
        name.setText(item.title);
        description.setText(item.description);
        updateFavIcon();
        Appodeal.show(this, 64);
        Appodeal.show(this, 3);
        YandexMetrica.reportEvent("Mod_deatils");
    }

    public final void updateFavIcon() {
        if (MainAPP.favoriteIds.contains("" + index)) {
            favButton.setImageResource(R.drawable.fav_full);
        } else {
            favButton.setImageResource(R.drawable.fav_empty);
        }
    }

    /**
     * Runs on the worker thread from installMod; every exception, including the SecurityException
     * below, propagates to that caller, which reports it as a failure.
     */
    public static void installAsset(Mod_deatils activity) throws Exception {
        String mapFileName = activity.item.fileName;
        InputStream asset = activity.getAssets().open(mapFileName);
        File file = new File(j.d(activity).getPath());
        if (!file.exists())
            file.mkdir();
        String fileExt = activity.getFileExtension(mapFileName);
        // Strips the extension and its dot: for school.zip the extension is zip, so substring(0,
        // 10 - 3 - 1) gives school.
        String fileNameWithoutExt = mapFileName.substring(0, mapFileName.length() - activity.getFileExtension(mapFileName).length() - 1);
        // The asset is first copied whole into the target directory under its own name.
        String storePath = j.d(activity).getPath() + "/" + mapFileName;
        FileOutputStream fileOutputStream = new FileOutputStream(storePath);
        byte[] buf = new byte[1024];
        int len1 = 0;
        while ((len1 = asset.read(buf)) != -1) {
            fileOutputStream.write(buf, 0, len1);
        }
        fileOutputStream.flush();
        fileOutputStream.close();
        asset.close();
        // Non-zip assets stay as copied; a zip is extracted into a folder named after it, e.g.
        // school/, and the archive is then deleted.
        if (fileExt.equals("zip")) {
            String destinationPath = j.d(activity).getPath() + "/" + fileNameWithoutExt + "/";
            File zipfile = new File(storePath);
            ZipFile zipFile = new ZipFile(zipfile);
            new File(destinationPath).mkdir();
            Enumeration<? extends ZipEntry> e = zipFile.entries();
            while (e.hasMoreElements()) {
                ZipEntry entry = e.nextElement();
                File destinationFilePath = new File(destinationPath, entry.getName());

                // destinationPath ends with a slash, so an entry whose canonical path leaves that
                // folder, for example through .. segments, fails this prefix test and aborts the
                // install.
                if (!destinationFilePath.getCanonicalPath().startsWith(destinationPath)) {
                    throw new SecurityException("!CanonicalPath");
                }
                // Creating each parent first makes nested folders appear. Directory entries write
                // nothing themselves, so an empty folder in the archive is not created.
                destinationFilePath.getParentFile().mkdirs();
                if (!entry.isDirectory()) {
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(zipFile.getInputStream(entry));
                    int count;
                    byte[] buffer = new byte[2048];
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(destinationFilePath), 2048);

                    while ((count = bufferedInputStream.read(buffer, 0, 2048)) != -1) {
                        bufferedOutputStream.write(buffer, 0, count);
                    }

                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                    bufferedInputStream.close();
                }

            }
            zipFile.close();

            try {
                // A failed delete is ignored because the extracted files are already in place.
                zipfile.delete();
            } catch (Exception e1) {

            }
        }
    }

    public static void onInstallSuccess(Mod_deatils activity) {
        activity.checkMinecraftInstalled();
    }

    public static void onInstallFailure(Mod_deatils activity) {
        activity.showNoSpaceError();
    }

    /**
     * Opens this app's system settings page; its result comes back with code 911, which
     * onActivityResult turns into another installMod attempt.
     */
    public void openAppSettings() {
        startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName())), 911);
    }

    public final void showNoSpaceError() {
        Toast.makeText(this, "ERROR! NOT ENOUGH SPACE", Toast.LENGTH_LONG).show();
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which leaves
     * isInstalled false.
     */
    public final void checkMinecraftInstalled() {
        boolean isInstalled = false;
        try {
            PackageManager pm = getPackageManager();
            pm.getPackageInfo("com.mojang.minecraftpe", 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        if (isInstalled) {
            new InstallDoneDialog().show(getSupportFragmentManager(), "Done");
        } else {
            new GetGameDialog().show(getSupportFragmentManager(), "Install");
        }
    }

    public void showPermissionSnackbar() {
        String message = getString(R.string.rt);
        int length = Snackbar.LENGTH_LONG;
        View decorView = getWindow().getDecorView();
        View rootView = decorView.getRootView();
        Snackbar snackbar = Snackbar.make(rootView, message, length);

        String actionString = getString(R.string.uj);
        // The snackbar action sends the user to app settings, where the permission can be granted
        // by hand.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppSettings();
                Toast.makeText(getApplicationContext(), getString(R.string.yu), Toast.LENGTH_SHORT).show();
            }
        };
        snackbar.setAction(actionString, listener);
        snackbar.show();

    }

    public final void installMod() {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        boolean hasPermission = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        // Without the permission nothing is copied: either the rationale snackbar or the system
        // prompt is shown, and the install restarts only from the result callbacks below.
        if (!hasPermission) {
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if (shouldShowRequestPermissionRationale) {
                showPermissionSnackbar();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, 911);
            }
            return;
        }
        // Copying and extracting run off the UI thread. Results are posted back with runOnUiThread
        // because the dialogs and the toast must be shown on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    installAsset(Mod_deatils.this);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Mod_deatils.onInstallSuccess(Mod_deatils.this);
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any exception, not only a full disk, ends in the same no-space
                            // message.
                            Mod_deatils.onInstallFailure(Mod_deatils.this);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        Appodeal.onResume(this, 4);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 911) {
            // Returning from settings retries regardless of resultCode; installMod checks the
            // permission again, so a grant that is still missing leads back to the snackbar or the
            // prompt.
            installMod();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 911: {
                // An empty grantResults, which occurs when the request is interrupted, counts as a
                // denial.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    installMod();
                } else {
                    Toast.makeText(this, getString(R.string.rt), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    public final String getFileExtension(String mapFileName) {
        // Takes the text after the last dot, e.g. zip for school.zip.
        return MimeTypeMap.getFileExtensionFromUrl(mapFileName);
    }
}
