// Stand-in for the Squire framework's marker of its plug-ins.
package gg.normetro.client.plugins;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SquireUtil {
}
