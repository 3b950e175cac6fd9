// Stand-in for the support library's android.support.v4.app.FragmentManager (not served here):
// hands every call to the host Activity's android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {

    final android.app.FragmentManager mManager;

    FragmentManager(android.app.FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mManager.beginTransaction());
    }

    public Fragment findFragmentByTag(String tag) {
        android.app.Fragment f = mManager.findFragmentByTag(tag);
        return f instanceof Fragment ? (Fragment) f : null;
    }
}
