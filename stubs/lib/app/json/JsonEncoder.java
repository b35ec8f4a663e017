// Stand-in for datatransport's JSON encoder of CCT log batches: delegates to the library's own
// encoder (BatchedLogRequest.createDataEncoder()), which writes the batch as JSON and flushes.
package app.json;

import app.encoding.ObjectEncoder;
import app.transportdata.EventBatch;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.firebase.encoders.DataEncoder;

import java.io.IOException;
import java.io.Writer;

public final class JsonEncoder implements ObjectEncoder {
    private final DataEncoder encoder = BatchedLogRequest.createDataEncoder();

    public void encode(EventBatch batch, Writer writer) throws IOException {
        encoder.encode(batch.request, writer);
    }
}
