// Stand-in for Realm Java's io.realm.annotations.PrimaryKey (in-memory Realm stand-in):
// marks the field by which copyToRealmOrUpdate finds the stored row. Kept at run time,
// because the stand-in reads it by reflection.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
