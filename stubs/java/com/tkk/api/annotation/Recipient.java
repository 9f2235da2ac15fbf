// Stand-in for the com.tkk.api event-bus library: marks the method that receives events of a tag.
package com.tkk.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Recipient {
    String tag();
}
