/*
 * A small stand-in for org.dmfs.android.retentionmagic's @Retain annotation (a library that saves
 * and restores annotated fields), written from the app's one use on a ThemeSkinningActvity field.
 * Only the annotation type is here: nothing reads it, so the field keeps its initial value.
 */
package org.dmfs.android.retentionmagic.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Retain {

    /**
     * Namespace of the stored value.
     */
    String classNS() default "";

    /**
     * Whether the value outlives the activity (kept in preferences by the library).
     */
    boolean permanent() default false;
}
