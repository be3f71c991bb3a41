/*
 * Checks the buttons of the MainMain menu: start, the consent dialog, the rating dialog and
 * sharing. A fresh menu is built for each test, since JUnit creates a new instance per test.
 * Consent choices are checked by resetting MainAPP.nonPersonalized and calling onCreate again,
 * which must restore the stored choice. The rating tests go through the star buttons and the OK
 * button's changing text.
 */
package quadetro.maps.school_maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quadetro.maps.school_maps.activity_dialogss.AddonsActivity;
import quadetro.maps.school_maps.activity_dialogss.MainMain;

public class MenuTest extends AppTest {
    final MainMain menu = Robolectric.buildActivity(MainMain.class).setup().get();

    @Test
    public void startOpensTheMapList() {
        menu.findViewById(R.id.start).performClick();
        assertEquals(AddonsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * idle lets the fragment transaction commit, so the dialog can be found by its tag.
     */
    DialogFragment consent() {
        menu.findViewById(R.id.gdprr).performClick();
        idle();
        return (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("GDPRr");
    }

    @Test
    public void consentNamesTheAppLinksThePolicyAndStoresNo() {
        DialogFragment dialog = consent();
        String name = app().getString(R.string.app_name);
        // The text is R.string.zs filled with the app name; the link text is R.string.hgj filled
        // the same way.
        assertEquals(String.format(app().getString(R.string.zs), name),
                ((TextView) dialog.requireView().findViewById(R.id.tvText)).getText().toString());
        TextView link = dialog.requireView().findViewById(R.id.tvGdprLink);
        assertEquals(String.format(app().getString(R.string.hgj), name), link.getText().toString());
        link.performClick();
        Intent policy = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The policy opens as a view of the URI in R.string.vb.
        assertEquals(app().getString(R.string.vb), policy.getDataString());

        dialog.requireView().findViewById(R.id.btnNo).performClick();
        idle();
        assertTrue(menu.getSupportFragmentManager().getFragments().isEmpty());
        // Setting the static to false before onCreate proves that No was stored and is read back
        // as true.
        MainAPP.nonPersonalized = false;
        app().onCreate();
        assertTrue(MainAPP.nonPersonalized);
    }

    @Test
    public void consentYesStoresPersonalised() {
        // Starting from true means Yes has to change the stored value.
        MainAPP.setNonPersonalized(app(), true);
        consent().requireView().findViewById(R.id.btnYes).performClick();
        idle();
        assertTrue(menu.getSupportFragmentManager().getFragments().isEmpty());
        app().onCreate();
        assertFalse(MainAPP.nonPersonalized);
    }

    Dialog rating(int stars) {
        menu.findViewById(R.id.ratooo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button ok = dialog.findViewById(R.id.alert_BTN_ok);
        // OK stays disabled until a star is chosen.
        assertFalse(ok.isEnabled());
        // Entry 0 is only a placeholder, so stars picks its 1-based button. For example, rating(3)
        // taps alert_BTN_star_3 and expects OK to read "3/5\nContinue".
        dialog.findViewById(new int[]{0, R.id.alert_BTN_star_1, R.id.alert_BTN_star_2, R.id.alert_BTN_star_3,
                R.id.alert_BTN_star_4, R.id.alert_BTN_star_5}[stars]).performClick();
        assertTrue(ok.isEnabled());
        assertEquals(stars + "/5\nContinue", ok.getText().toString());
        return dialog;
    }

    @Test
    public void ratingBelowFourThanksAndCloses() {
        Dialog dialog = rating(3);
        int[] stars = {R.id.alert_BTN_star_1, R.id.alert_BTN_star_2, R.id.alert_BTN_star_3, R.id.alert_BTN_star_4, R.id.alert_BTN_star_5};
        for (int i = 0; i < 5; i++) {
            // For 3 stars, buttons 1 to 3 show ic_star_active and 4 to 5 ic_star_deactive.
            assertEquals(i < 3 ? R.drawable.ic_star_active : R.drawable.ic_star_deactive,
                    shownDrawable((ImageButton) dialog.findViewById(stars[i])));
        }
        dialog.findViewById(R.id.alert_BTN_ok).performClick();
        assertEquals("Thanks for the feedback", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // Below four stars nothing is started.
        assertTrue(shadowOf(menu).getNextStartedActivity() == null);
    }

    @Test
    public void ratingOfFourLeadsToTheStorePage() {
        Dialog dialog = rating(4);
        Button ok = dialog.findViewById(R.id.alert_BTN_ok);
        // The first OK keeps the dialog open, hides the stars and relabels OK as "click here"; the
        // second opens the app's market page and closes the dialog.
        ok.performClick();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.alert_LAY_stars).getVisibility());
        assertEquals("click here", ok.getText().toString());
        ok.performClick();
        assertEquals("market://details?id=" + app().getPackageName(), shadowOf(menu).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ratingCancelCloses() {
        Dialog dialog = rating(5);
        // Cancel is expected to read "Cancel" and to close without starting anything.
        Button cancel = dialog.findViewById(R.id.alert_BTN_later);
        assertEquals("Cancel", cancel.getText().toString());
        cancel.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(menu).getNextStartedActivity() == null);
    }

    @Test
    public void shareOffersTheStoreLink() {
        // Sharing starts a chooser around a plain-text ACTION_SEND whose subject is the app name
        // and whose text holds the app's store link.
        menu.findViewById(R.id.moroo).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(app().getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + app().getPackageName()));
    }
}
