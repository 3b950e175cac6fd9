// Stand-in for the support library's android.support.v7.widget.Toolbar (not served here): the
// framework's android.widget.Toolbar, which has the title and navigation calls the app makes.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
