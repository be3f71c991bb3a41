// Stand-in for the ads' consent manager's form, which no registry serves: it has nothing to show,
// so it opens and closes at once with a consent that is not personalised.
package b.f.a;

import android.content.Context;

public class b_2 {
    public static class f_2 {
        public final Context a;
        public c_2 b;

        public f_2(Context context) {
            a = context;
        }
    }

    public final c_2 listener;
    /** 3 once the form is loaded. */
    public int d;

    public b_2(f_2 builder, byte unused) {
        listener = builder.b;
    }

    /** Loads the form, then shows it. */
    public void a() {
        d = 3;
        b();
    }

    public void b() {
        listener.a();
        listener.a(new a_2(a_2.d_2.UNKNOWN));
    }
}
