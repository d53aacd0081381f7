/*
 * An empty Dagger module with no provider methods, so it adds no bindings.
 */
package com.sellenia.mobile.di.modules;

@dagger.Module
public class CommonFragmentModule {
}
