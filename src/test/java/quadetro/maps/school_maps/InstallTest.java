/*
 * Drives the install button of Mod_deatils and checks two things: what lands in the game's worlds
 * folder on shared storage, and which dialog follows. Each test picks an item through details,
 * which grants storage access, optionally creates the parent folder and sets MainAPP.thisIndex
 * before building the activity. install then clicks the button and polls until a toast or a
 * fragment appears. The game counts as present when a package with a launcher activity is
 * registered in the shadow package manager, and a browser when an https view filter is. The
 * permission tests build the activity without the grant and answer its requests by hand.
 */
package quadetro.maps.school_maps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import app.dialog.GetGameDialog;
import app.dialog.InstallDoneDialog;
import quadetro.maps.school_maps.activity_dialogss.MainMain;
import quadetro.maps.school_maps.activity_dialogss.Mod_deatils;

public class InstallTest extends AppTest {
    static final String GAME = "com.mojang.minecraftpe";
    /**
     * Same path the install writes to. Its parent, games/com.mojang, exists only when a test asks
     * for it.
     */
    final File worlds = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds");

    /** Opens the details of item index with storage permission, as the list does. */
    Mod_deatils details(int index, boolean gamesFolder) {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (gamesFolder) {
            // mkdirs returns false when the folder already exists, so details(…, true) can succeed
            // only once per test.
            assertTrue(worlds.getParentFile().mkdirs());
        }
        // Set before the activity is built, so the activity opens on that item.
        MainAPP.thisIndex = index;
        return Robolectric.buildActivity(Mod_deatils.class).setup().get();
    }

    static void waitForInstall(Mod_deatils details) throws InterruptedException {
        // Waits at most 500 rounds of 10 ms, about 5 s, and stops at the first toast or fragment.
        // Sleeping lets work on other threads advance, and idle then runs what it posted to the
        // main looper. If nothing appears, the loop just ends.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null
                && details.getSupportFragmentManager().getFragments().isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    static DialogFragment install(Mod_deatils details) throws InterruptedException {
        details.findViewById(R.id.btnInstall).performClick();
        waitForInstall(details);
        // Null when no fragment was added, as in the failure and permission cases; otherwise the
        // first fragment is taken as the dialog.
        return details.getSupportFragmentManager().getFragments().isEmpty() ? null
                : (DialogFragment) details.getSupportFragmentManager().getFragments().get(0);
    }

    /** The host's part: an app whose activity takes what filter matches. */
    static void addActivity(String packageName, IntentFilter filter) {
        // The ".Main" suffix must match the ComponentName later passed to removeActivity.
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    static void installGame() {
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        shadowOf(app().getPackageManager()).installPackage(game);
        // A MAIN/LAUNCHER filter makes the package launchable from the package manager, which is
        // what marks the game as installed here.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        addActivity(GAME, launcher);
    }

    /**
     * Item 0 is a zip: its entries are expected under old_school/ with the archive itself gone.
     * Because no game is registered, GetGameDialog is shown.
     */
    @Test
    public void zipIsExtractedIntoItsFolderAndTheGameOfferedWhenMissing() throws Exception {
        DialogFragment dialog = install(details(0, true));
        assertTrue(dialog instanceof GetGameDialog);
        assertEquals("Old School", new String(Files.readAllBytes(new File(worlds, "old_school/levelname.txt").toPath())));
        assertTrue(new File(worlds, "old_school/db/CURRENT").isFile());
        assertFalse(new File(worlds, "old_school.zip").exists());
    }

    /**
     * Item 1 is a pack, expected as a byte-for-byte copy of the asset; with the game registered,
     * InstallDoneDialog follows.
     */
    @Test
    public void packIsCopiedAsItIsAndDoneShownWhenTheGameIsThere() throws Exception {
        installGame();
        DialogFragment dialog = install(details(1, true));
        assertTrue(dialog instanceof InstallDoneDialog);
        try (InputStream asset = app().getAssets().open("classroom.mcworld")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(new File(worlds, "classroom.mcworld").toPath()));
        }
    }

    @Test
    public void installFailsWhereTheGameHasNoFolder() throws Exception {
        // With no games folder, no dialog appears, only the toast.
        assertNull(install(details(0, false)));
        assertEquals("ERROR! NOT ENOUGH SPACE", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installAsksForStorageAndToastsARefusal() throws Exception {
        Mod_deatils details = Robolectric.buildActivity(Mod_deatils.class).setup().get();
        // Without the grant, the click only requests permission, so no dialog comes and install
        // gives null.
        assertNull(install(details));
        ShadowActivity.PermissionsRequest request = shadowOf(details).getLastRequestedPermission();
        assertEquals(911, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Robolectric does not answer permission requests itself; the denial is delivered by hand.
        details.onRequestPermissionsResult(911, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app().getString(R.string.rt), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedStorageIsExplainedAndRetriedAfterTheSettings() throws Exception {
        // With a rationale due, the activity explains itself in a snackbar instead of requesting
        // at once.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Mod_deatils details = Robolectric.buildActivity(Mod_deatils.class).setup().get();
        details.findViewById(R.id.btnInstall).performClick();
        idle();
        TextView text = details.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(app().getString(R.string.rt), text.getText().toString());
        TextView action = details.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(app().getString(R.string.uj), action.getText().toString());

        action.performClick();
        ShadowActivity.IntentForResult settings = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(911, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + app().getPackageName(), settings.intent.getDataString());
        assertEquals(app().getString(R.string.yu), ShadowToast.getTextOfLatestToast());

        // waitForInstall stops at any toast, so the settings toast left from above would end the
        // wait before the retry.
        ShadowToast.reset();
        // Called only for its side effects: grant, folder and index 0. The activity it builds is
        // discarded.
        details(0, true);
        // Coming back from settings, now with the grant, runs the install again on the first
        // activity.
        shadowOf(details).receiveResult(settings.intent, Activity.RESULT_OK, null);
        waitForInstall(details);
        assertTrue(details.getSupportFragmentManager().getFragments().get(0) instanceof GetGameDialog);
    }

    @Test
    public void getGameOpensTheStoreOrElseItsWebPageAndCloses() throws Exception {
        Mod_deatils details = details(0, true);
        DialogFragment dialog = install(details);
        dialog.requireView().findViewById(R.id.btnGetMcpe).performClick();
        assertEquals("market://details?id=" + GAME, shadowOf(details).getNextStartedActivity().getDataString());

        // From here, starting an intent that no activity resolves throws. The market URI then
        // fails, and the https page is expected as the fallback once a browser is registered.
        shadowOf(app()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        addActivity("browser", web);
        dialog.requireView().findViewById(R.id.btnGetMcpe).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + GAME, shadowOf(details).getNextStartedActivity().getDataString());

        dialog.requireView().findViewById(R.id.btnClose).performClick();
        idle();
        assertTrue(details.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void doneNamesTheFolderAndStartsTheGameWithThePackItsStorePageWhenGoneOrElseTheMenu() throws Exception {
        installGame();
        Mod_deatils details = details(1, true);
        DialogFragment dialog = install(details);
        // The title ends with the folder path and a trailing slash.
        assertEquals("Addon copied to\n" + worlds.getPath() + "/",
                ((TextView) dialog.requireView().findViewById(R.id.tvTitle)).getText().toString());
        dialog.requireView().findViewById(R.id.btnStartGame).performClick();
        Intent started = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(GAME, started.getComponent().getPackageName());
        // The pack goes to the game as a content URI under the app's provider, with read
        // permission granted and a new task.
        assertEquals("content://quadetro.maps.school_maps.provider/worlds/classroom.mcworld", started.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, started.getFlags());

        shadowOf(app().getPackageManager()).removeActivity(new ComponentName(GAME, GAME + ".Main"));
        shadowOf(app().getPackageManager()).removePackage(GAME);
        dialog.requireView().findViewById(R.id.btnStartGame).performClick();
        idle();
        // GetGameDialog is added on top of the done dialog, so it is the second fragment.
        DialogFragment store = (DialogFragment) details.getSupportFragmentManager().getFragments().get(1);
        assertTrue(store instanceof GetGameDialog);
        store.dismiss();

        // With index 0 selected, start is expected to open MainMain instead of the game.
        MainAPP.thisIndex = 0;
        dialog.requireView().findViewById(R.id.btnStartGame).performClick();
        assertEquals(MainMain.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        dialog.requireView().findViewById(R.id.btnClose).performClick();
        idle();
        assertTrue(details.getSupportFragmentManager().getFragments().isEmpty());
    }
}
