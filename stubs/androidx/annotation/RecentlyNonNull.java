/*
 * Replacement of the platform SDK's androidx.annotation.RecentlyNonNull (shipped inside the SDK's
 * android.jar, not as an artifact): a plain nullability marker with no behaviour.
 */
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.TYPE_USE})
public @interface RecentlyNonNull {
}
