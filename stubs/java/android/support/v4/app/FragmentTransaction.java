// Stand-in for the support library's android.support.v4.app.FragmentTransaction (not served here):
// wraps a framework android.app.FragmentTransaction.
package android.support.v4.app;

/**
 * Only the add, hide, show and commit calls exist here, and each goes straight to the framework
 * transaction.
 */
public class FragmentTransaction {

    private final android.app.FragmentTransaction mTransaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        mTransaction = transaction;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        mTransaction.add(containerViewId, fragment);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        mTransaction.add(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mTransaction.hide(fragment);
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mTransaction.show(fragment);
        return this;
    }

    public int commit() {
        return mTransaction.commit();
    }

    public int commitAllowingStateLoss() {
        return mTransaction.commitAllowingStateLoss();
    }
}
