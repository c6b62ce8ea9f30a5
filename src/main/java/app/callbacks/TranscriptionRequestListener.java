/*
 * Callback pair for requesting or cancelling a transcription, where both methods receive the
 * TranscriptionRequestMemorial the action concerns.
 */
package app.callbacks;

import com.mirodex.melvolin.model.frontend.TranscriptionRequestMemorial;

public interface TranscriptionRequestListener {
    void onTranscriptionRequested(TranscriptionRequestMemorial transcriptionRequestMemorial);

    void onTranscriptionCancelled(TranscriptionRequestMemorial transcriptionRequestMemorial);
}
