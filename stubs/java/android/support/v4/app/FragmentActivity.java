// Stand-in for the support library's android.support.v4.app.FragmentActivity (not served here):
// a framework Activity whose support fragment manager wraps the Activity's own fragment manager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    private FragmentManager mFragments;

    public FragmentManager getSupportFragmentManager() {
        if (mFragments == null) {
            mFragments = new FragmentManager(getFragmentManager());
        }
        return mFragments;
    }
}
