/*
 * Receives the results of the consent form shown on the splash screen. An error shows a toast with
 * its details, then, like a non-personalized answer, stores the non-personalized choice and
 * reports GDPRr:No. A personalized answer stores the opposite and reports GDPRr:Yes. Each of these
 * paths then calls SplashMain.startLoading.
 */
package app.dialog;

import android.widget.Toast;

import com.yandex.metrica.YandexMetrica;

import java.util.Locale;

import quadetro.maps.school_maps.MainAPP;
import quadetro.maps.school_maps.activity_dialogss.SplashMain;

public class SplashConsentFormListener implements b.f.a.c_2 {
    public final SplashMain splash;

    public SplashConsentFormListener(SplashMain splashMain) {
        splash = splashMain;
    }

    public void a(b.f.a.k.a_2 formError) {
        // With formError.b null the text is "Consent Manager" plus formError.a; otherwise " - "
        // and formError.b are appended.
        Toast.makeText(splash, new StringBuilder("Consent form error: ").append(formError.b == null ? String.format("%s %s", "Consent Manager", formError.a) : String.format(Locale.ENGLISH, "%s %s - %s", "Consent Manager", formError.a, formError.b)).toString(), Toast.LENGTH_SHORT).show();
        MainAPP.setNonPersonalized(splash, true);
        YandexMetrica.reportEvent("GDPRr:No");
        SplashMain.startLoading(splash);
    }

    /**
     * Does nothing, so loading never starts from this callback.
     */
    public void a() {
    }

    public void a(b.f.a.a_2 consent) {
        if (consent.c() == b.f.a.a_2.d_2.PERSONALIZED) {
            MainAPP.setNonPersonalized(splash, false);
            YandexMetrica.reportEvent("GDPRr:Yes");
            SplashMain.startLoading(splash);
        } else {
            MainAPP.setNonPersonalized(splash, true);
            YandexMetrica.reportEvent("GDPRr:No");
            SplashMain.startLoading(splash);
        }
    }
}
