/*
 * Covers the app's startup. One test shows that the real launcher's create throws jasypt's
 * EncryptionOperationNotPossibleException. The others build SplashMain without creating it and
 * feed consent answers by hand, through SplashConsentHandler and SplashConsentFormListener. They
 * check MainAPP.nonPersonalized, the pending-consent flag, the error toasts and the stored
 * NON_PERSINALIZE value. Then they wait for the splash's delayed worker to open MainMain.
 */
package quadetro.maps.school_maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.jasypt.exceptions.EncryptionOperationNotPossibleException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.dialog.GdprDialog;
import app.dialog.SplashConsentFormListener;
import app.dialog.SplashConsentHandler;
import quadetro.maps.school_maps.activity_dialogss.MainMain;
import quadetro.maps.school_maps.activity_dialogss.SplashMain;

public class StartTest extends AppTest {
    @Test
    public void launcherStopsAtTheIntegrityCheck() throws Exception {
        // The launcher class is resolved from the manifest, so the test fails if the launcher
        // changes.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        assertThrows(EncryptionOperationNotPossibleException.class,
                () -> Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), launch).create());
    }

    // Behind the check: what SplashMain.onCreate goes on to do while consent is pending.
    final SplashMain splash = Robolectric.buildActivity(SplashMain.class).get();

    /** The splash's worker sleeps 3 s before it opens the menu; this waits for every one started. */
    void waitForTheMenu() throws InterruptedException {
        // 3200 ms is the worker's 3 s plus 200 ms of margin; idle then runs the start it posted.
        Thread.sleep(3200);
        idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void consentedSplashOpensTheMenuAfterThreeSeconds() throws Exception {
        assertTrue(GdprDialog.isGdprPending(splash));
        // Set to true first, so the update's answer has to clear it.
        MainAPP.nonPersonalized = true;
        b.f.a.f_2 consentManager = b.f.a.f_2.a(splash);
        consentManager.a("YOUR_APPODEAL_APP_KEY", new SplashConsentHandler(splash, consentManager));
        assertFalse(MainAPP.nonPersonalized);
        assertFalse(GdprDialog.isGdprPending(splash));
        idle();
        // Right after consent, the menu is not open yet; only the timed wait opens it.
        assertFalse(splash.isFinishing());
        waitForTheMenu();
        assertEquals(MainMain.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentFormAndErrorsDecideNonPersonalisedAds() throws Exception {
        b.f.a.f_2 consentManager = b.f.a.f_2.a(splash);
        // TRUE asks for the form, so this update leads on to the form rather than straight to
        // personalised ads.
        consentManager.c = b.f.a.a_2.c_2.TRUE;
        SplashConsentHandler handler = new SplashConsentHandler(splash, consentManager);
        consentManager.a("YOUR_APPODEAL_APP_KEY", handler);
        assertTrue(MainAPP.nonPersonalized);
        assertFalse(GdprDialog.isGdprPending(splash));
        b.f.a.b_2 form = splash.consentForm;
        handler.a(new b.f.a.a_2(b.f.a.a_2.d_2.UNKNOWN));
        // A later answer to the handler must not build a second form once one exists.
        assertSame(form, splash.consentForm);

        SplashConsentFormListener formListener = new SplashConsentFormListener(splash);
        formListener.a(new b.f.a.a_2(b.f.a.a_2.d_2.PERSONALIZED));
        assertFalse(MainAPP.nonPersonalized);
        formListener.a(new b.f.a.k.a_2("timeout", "no network"));
        assertTrue(MainAPP.nonPersonalized);
        // The toast joins the error's two strings with " - ". With a null detail, as in the next
        // call, the dash and detail are dropped.
        assertEquals("Consent form error: Consent Manager timeout - no network", ShadowToast.getTextOfLatestToast());
        formListener.a(new b.f.a.k.a_2("timeout", null));
        assertEquals("Consent form error: Consent Manager timeout", ShadowToast.getTextOfLatestToast());

        // An update error must store true even after false was saved.
        MainAPP.setNonPersonalized(splash, false);
        handler.a(new b.f.a.k.a_2("update", null));
        assertTrue(app().getSharedPreferences("", 0).getBoolean("NON_PERSINALIZE", false));
        waitForTheMenu();
    }
}
