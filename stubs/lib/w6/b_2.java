// Stand-in for a datatransport encoding marker (R8 name w6.b_2; not served under this name).
package w6;

public final class b_2 {
}
