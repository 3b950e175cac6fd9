// Stand-in for com.yanzhenjie.permission.AndPermission (not served here): checks the permissions
// with the framework; those not yet held are asked for through a headless framework fragment added
// to the activity, whose onRequestPermissionsResult brings the answer back. onGranted hears all
// the permissions when every one is held, onDenied the ones still missing.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AndPermission {

    private AndPermission() {
    }

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static final class Request {
        private final Activity mActivity;
        private String[] mPermissions = new String[0];
        private Action mGranted;
        private Action mDenied;

        Request(Activity activity) {
            mActivity = activity;
        }

        public Request permission(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public Request onGranted(Action granted) {
            mGranted = granted;
            return this;
        }

        public Request onDenied(Action denied) {
            mDenied = denied;
            return this;
        }

        public void start() {
            List<String> missing = missing();
            if (missing.isEmpty()) {
                report();
                return;
            }
            AskFragment ask = new AskFragment();
            ask.mRequest = this;
            ask.mAsk = missing.toArray(new String[0]);
            mActivity.getFragmentManager().beginTransaction().add(ask, "AndPermission").commitAllowingStateLoss();
        }

        private List<String> missing() {
            List<String> missing = new ArrayList<>();
            for (String p : mPermissions) {
                // Activity.checkSelfPermission exists only from API 23, whereas the library also
                // answers on older versions.
                if (mActivity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
            }
            return missing;
        }

        void report() {
            List<String> missing = missing();
            if (missing.isEmpty()) {
                if (mGranted != null) mGranted.onAction(Arrays.asList(mPermissions));
            } else if (mDenied != null) {
                mDenied.onAction(missing);
            }
        }
    }

    /** Asks for the missing permissions and reports once the user has answered. */
    public static class AskFragment extends Fragment {
        Request mRequest;
        String[] mAsk;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mRequest == null) { // recreated after the process died: nobody waits for it
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(mAsk, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (mRequest != null) mRequest.report();
            mRequest = null;
        }
    }
}
