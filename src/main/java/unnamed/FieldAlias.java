package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets reflection read the name and its alternates.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldAlias {
    String value();

    String[] alternate() default {};
}
