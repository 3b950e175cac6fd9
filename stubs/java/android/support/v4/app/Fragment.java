// Stand-in for the support library's android.support.v4.app.Fragment (not served here). It is the
// framework's android.app.Fragment, which has every member the app's fragments call; the hosts'
// getSupportFragmentManager() hands these to the Activity's own fragment manager.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
