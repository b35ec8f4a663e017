// Stand-in for the CCT request body type (datatransport's BatchedLogRequest) under the name the
// first commit imports: the batch of log requests sent in one upload.
package app.transportdata;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;

public final class EventBatch {
    public final BatchedLogRequest request;

    public EventBatch(BatchedLogRequest request) {
        this.request = request;
    }
}
