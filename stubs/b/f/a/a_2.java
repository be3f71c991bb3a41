// Stand-in for the ads' consent manager, which no registry serves: the consent that an update or
// the form answers with.
package b.f.a;

public class a_2 {
    /** Whether the consent form should be shown. */
    public enum c_2 { TRUE, FALSE }

    public enum d_2 { PERSONALIZED, UNKNOWN }

    public final d_2 status;

    public a_2(d_2 status) {
        this.status = status;
    }

    public d_2 c() {
        return status;
    }
}
