package app.dialog;

import com.yandex.metrica.YandexMetrica;

import quadetro.maps.school_maps.MainAPP;
import quadetro.maps.school_maps.activity_dialogss.SplashMain;

public class SplashConsentHandler implements b.f.a.d_2 {
    public final b.f.a.f_2 consentForm;
    public final SplashMain splash;

    public SplashConsentHandler(SplashMain splashMain, b.f.a.f_2 consentForm) {
        splash = splashMain;
        this.consentForm = consentForm;
    }

    public void a(b.f.a.a_2 consentForm) {
        // On TRUE, the form is built only once per splash and then reused. Its listener continues
        // the flow instead of this method.
        if (this.consentForm.c == b.f.a.a_2.c_2.TRUE) {
            if (splash.adHelper == null) {
                b.f.a.b_2.f_2 formBuilder = new b.f.a.b_2.f_2(splash);
                formBuilder.b = new SplashConsentFormListener(splash);
                splash.adHelper = new b.f.a.b_2(formBuilder, (byte) 0);
            }
            if (splash.adHelper.d == 3) {
                splash.adHelper.b();
            } else {
                splash.adHelper.a();
            }
            return;
        }
        // Otherwise non-personalized is cleared and loading starts immediately.
        MainAPP.setNonPersonalized(splash, false);
        YandexMetrica.reportEvent("GDPRr:Yes");
        SplashMain.startLoading(splash);
    }

    /**
     * On error, non-personalized is stored and loading still starts.
     */
    public void a(b.f.a.k.a_2 formError) {
        MainAPP.setNonPersonalized(splash, true);
        YandexMetrica.reportEvent("GDPRr:No");
        SplashMain.startLoading(splash);
    }
}
