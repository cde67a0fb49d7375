// Stand-in for dagger.android.ServiceKey, which dagger-android 2.22.1 (in the pom) no longer holds:
// the map key of a per-Service injector factory.
package dagger.android;

import android.app.Service;
import dagger.MapKey;
import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

@MapKey
@Documented
@Target(METHOD)
@Retention(RUNTIME)
public @interface ServiceKey {
    Class<? extends Service> value();
}
