// Stand-in for the support library's android.support.v7.app.AlertDialog (not served here): the
// framework's android.app.AlertDialog and its Builder.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends android.app.AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
