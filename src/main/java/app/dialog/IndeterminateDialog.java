/*
 * Dialog that shows a spinning indeterminate progress bar under a title taken from a string
 * resource. The constructor inflates the layout and sets the first message, and setMessage
 * replaces it later.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirodex.melvolin.R;

import kotlin.jvm.internal.Intrinsics;

public final class IndeterminateDialog extends Dialog {
    public TextView titleView;
    public ProgressBar progressBar;

    public IndeterminateDialog(Context context, int messageId) {
        super(context);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }

        // The layout must be set before findViewById, which otherwise finds no views.
        this.setContentView(R.layout.indeterminate_progress_dialog);
        View view = this.findViewById(R.id.ipd_title);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.ipd_title)");
        this.titleView = (TextView) view;
        view = this.findViewById(R.id.ipd_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.ipd_progress_bar)");
        this.progressBar = (ProgressBar) view;
        this.progressBar.setIndeterminate(true);
        // messageId must be a string resource id; an unknown id makes getString throw
        // Resources.NotFoundException.
        this.titleView.setText(context.getResources().getString(messageId));
    }

    public final void setMessage(int messageId) {
        this.titleView.setText((CharSequence) this.getContext().getResources().getString(messageId));
    }
}
