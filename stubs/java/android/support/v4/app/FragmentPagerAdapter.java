// Stand-in for the support library's android.support.v4.app.FragmentPagerAdapter (not served
// here): each page is a fragment, added once into the pager (the container's id) through the
// fragment manager and detached/attached again as the pager drops and rebuilds the page.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final android.app.FragmentManager mManager;
    private android.app.FragmentTransaction mCurTransaction;

    public FragmentPagerAdapter(FragmentManager fm) {
        mManager = fm.mManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mManager.beginTransaction();
        }
        // The tag uses the position. The support library builds it from getItemId, which this stub
        // lacks.
        String name = "android:switcher:" + container.getId() + ":" + position;
        android.app.Fragment fragment = mManager.findFragmentByTag(name);
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            mCurTransaction.add(container.getId(), fragment, name);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mManager.beginTransaction();
        }
        mCurTransaction.detach((android.app.Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((android.app.Fragment) object).getView() == view;
    }
}
