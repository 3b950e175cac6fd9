// Stand-in for android.support.annotation.IdRes (support-annotations, not served here): a marker only.
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface IdRes {
}
