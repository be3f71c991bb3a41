// Stand-in for the ads' consent manager, which no registry serves: what the consent form answers.
package b.f.a;

public interface c_2 {
    void a(b.f.a.k.a_2 error);

    /** The form opened. */
    void a();

    /** The form closed with the user's consent. */
    void a(a_2 consent);
}
