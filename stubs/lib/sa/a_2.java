// Stand-in for the Crashlytics native component (R8 name sa.a_2; not served under this name).
package sa;

public interface a_2 {
}
