/*
 * Declares a runtime-retained injection scope; a component marked with it keeps one instance per
 * scoped binding.
 */
package com.sellenia.mobile.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {
}
