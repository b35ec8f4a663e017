// Stand-in for a datatransport synchronization guard (R8 name g7.c_2; not served under this name):
// runs its work and returns the result.
package g7;

public interface c_2 {
    Object c();
}
