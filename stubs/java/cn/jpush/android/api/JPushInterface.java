// Stand-in for cn.jpush.android.api.JPushInterface (JPush SDK, not served here). There is no push
// service here: init gives the device a registration id, and the alias, the stopped state and the
// registration id are kept in the app's SharedPreferences "jpush"; no push ever arrives. The
// action and extra names are those the app's PushReceiver and manifest use.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final Map<Integer, BasicPushNotificationBuilder> sBuilders = new HashMap<>();
    private static boolean sDebug;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    /**
     * Unlike JPush, which registers with its server and then broadcasts ACTION_REGISTRATION_ID,
     * this stub only stores a local id and never sends that broadcast.
     */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("registration_id")) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        sBuilders.put(id, builder);
    }

    /** The id init gave this device, or "" before init. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    /** Keeps the alias the pushes would be addressed to; sequence only tags the request. */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }
}
