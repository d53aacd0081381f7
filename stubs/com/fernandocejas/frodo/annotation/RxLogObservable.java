// Stand-in for frodo's @RxLogObservable (com.fernandocejas.frodo.annotation), which no registry
// here serves: a marker on methods returning an Observable. Nothing weaves logging into them here.
package com.fernandocejas.frodo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface RxLogObservable {
}
