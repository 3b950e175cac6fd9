// Stand-in for the design library's android.support.design.widget.TabLayout (not served here): a
// row of text tabs in a strip (mTabStrip, whose tab views hold mTextView; MyBalanceActivity reads
// both by reflection). A tap selects a tab and tells the OnTabSelectedListeners; the selected tab
// is drawn in the theme's accent colour with a bar under it. setupWithViewPager builds the tabs
// from the pager's page titles and keeps tab and page in step both ways.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public final class Tab {
        private CharSequence mText;
        private int mPosition = -1;
        private TabView mView;

        public Tab setText(CharSequence text) {
            mText = text;
            mView.mTextView.setText(text);
            return this;
        }

        public CharSequence getText() {
            return mText;
        }

        public int getPosition() {
            return mPosition;
        }

        public void select() {
            selectTab(this);
        }
    }

    private final LinearLayout mTabStrip;
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> mListeners = new ArrayList<>();
    private Tab mSelected;
    private int mMode = MODE_FIXED;
    private final int mAccent;
    private final float mDensity;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageListener;
    private OnTabSelectedListener mPagerTabListener;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        TypedValue accent = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        mAccent = found && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && accent.type <= TypedValue.TYPE_LAST_COLOR_INT ? accent.data : 0xFFE53935;
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.mView = new TabView(getContext(), tab);
        return tab;
    }

    public void addTab(Tab tab) {
        addTab(tab, mTabs.isEmpty());
    }

    private void addTab(Tab tab, boolean setSelected) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        mTabStrip.addView(tab.mView, tabParams());
        if (setSelected) selectTab(tab);
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public void setTabMode(int mode) {
        mMode = mode;
        for (Tab tab : mTabs) {
            tab.mView.setLayoutParams(tabParams());
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        if (mViewPager != null && mPageListener != null) mViewPager.removeOnPageChangeListener(mPageListener);
        if (mPagerTabListener != null) mListeners.remove(mPagerTabListener);
        mViewPager = viewPager;
        // A null pager leaves the current tabs in place here, whereas the support library's
        // TabLayout removes all of its tabs in that case.
        if (viewPager == null) return;
        mPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (mSelected == null || mSelected.getPosition() != position) selectTab(getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(mPageListener);
        mPagerTabListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        };
        mListeners.add(mPagerTabListener);

        // the tabs are rebuilt from the adapter's page titles
        mTabs.clear();
        mTabStrip.removeAllViews();
        mSelected = null;
        // The tabs are built once, here. Unlike the support library, no observer is put on the
        // adapter, so a later notifyDataSetChanged does not rebuild them.
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)), false);
            }
            Tab current = getTabAt(viewPager.getCurrentItem());
            if (current != null) selectTab(current);
        }
    }

    void selectTab(Tab tab) {
        ArrayList<OnTabSelectedListener> listeners = new ArrayList<>(mListeners);
        if (tab == mSelected) {
            if (tab != null) {
                for (OnTabSelectedListener l : listeners) l.onTabReselected(tab);
            }
            return;
        }
        Tab old = mSelected;
        mSelected = tab;
        for (Tab t : mTabs) {
            t.mView.setSelected(t == tab);
        }
        if (old != null) {
            for (OnTabSelectedListener l : listeners) l.onTabUnselected(old);
        }
        if (tab != null) {
            for (OnTabSelectedListener l : listeners) l.onTabSelected(tab);
        }
    }

    private LinearLayout.LayoutParams tabParams() {
        return mMode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /** One tab: its text, in the accent colour and underlined while selected. */
    private final class TabView extends LinearLayout {
        private final TextView mTextView;
        private final Paint mPaint = new Paint();

        TabView(Context context, final Tab tab) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            int pad = (int) (12 * mDensity);
            setPadding(pad, 0, pad, 0);
            setMinimumHeight((int) (48 * mDensity));
            setWillNotDraw(false);
            mTextView = new TextView(context);
            mTextView.setGravity(Gravity.CENTER);
            // The text is shown as given, in a fixed grey when unselected. The design library's
            // default tab text appearance sets all caps and takes its colour from the theme's
            // secondary text colour.
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTextView.setTextColor(0xFF666666);
            addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mPaint.setColor(mAccent);
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            mTextView.setTextColor(selected ? mAccent : 0xFF666666);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (isSelected()) {
                canvas.drawRect(0, getHeight() - 2 * mDensity, getWidth(), getHeight(), mPaint);
            }
        }
    }
}
