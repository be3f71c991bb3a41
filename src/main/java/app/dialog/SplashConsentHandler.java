/*
 * Reacts to the consent manager's update on the splash screen. When consentManager.c is TRUE it
 * builds the consent form once, caches it in splash.consentForm with a SplashConsentFormListener,
 * and calls b() on it when its d is 3 and a() otherwise. Loading then waits on that listener. For
 * any other value, personalized ads are enabled and loading starts at once. An error chooses
 * non-personalized ads and also starts loading.
 */
package app.dialog;

import com.yandex.metrica.YandexMetrica;

import quadetro.maps.school_maps.MainAPP;
import quadetro.maps.school_maps.activity_dialogss.SplashMain;

public class SplashConsentHandler implements b.f.a.d_2 {
    public final b.f.a.f_2 consentManager;
    public final SplashMain splash;

    public SplashConsentHandler(SplashMain splashMain, b.f.a.f_2 consentManager) {
        splash = splashMain;
        this.consentManager = consentManager;
    }

    public void a(b.f.a.a_2 consent) {
        if (this.consentManager.c == b.f.a.a_2.c_2.TRUE) {
            // The form is built only when none is cached, so repeated updates reuse the same form
            // and listener.
            if (splash.consentForm == null) {
                b.f.a.b_2.f_2 formBuilder = new b.f.a.b_2.f_2(splash);
                formBuilder.b = new SplashConsentFormListener(splash);
                splash.consentForm = new b.f.a.b_2(formBuilder, (byte) 0);
            }
            if (splash.consentForm.d == 3) {
                splash.consentForm.b();
            } else {
                splash.consentForm.a();
            }
            return;
        }
        MainAPP.setNonPersonalized(splash, false);
        YandexMetrica.reportEvent("GDPRr:Yes");
        SplashMain.startLoading(splash);
    }

    public void a(b.f.a.k.a_2 formError) {
        MainAPP.setNonPersonalized(splash, true);
        YandexMetrica.reportEvent("GDPRr:No");
        SplashMain.startLoading(splash);
    }
}
