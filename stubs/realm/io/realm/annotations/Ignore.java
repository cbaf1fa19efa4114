// Stand-in for Realm Java's io.realm.annotations.Ignore (in-memory Realm stand-in): a field
// marked with it is not stored, so it reads back as its default value.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
