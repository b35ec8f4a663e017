// Stand-in for the data encoder type (com.google.firebase.encoders.DataEncoder as datatransport's
// CCT backend holds it) under the name the first commit imports; JsonEncoder is the one in use.
package app.encoding;

public interface ObjectEncoder {
}
