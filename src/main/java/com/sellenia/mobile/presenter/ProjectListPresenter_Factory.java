/*
 * Dagger factory that hands out one shared instance through create and builds a new presenter on
 * each get.
 */
package com.sellenia.mobile.presenter;

import dagger.internal.Factory;

public final class ProjectListPresenter_Factory implements Factory<ProjectListPresenter> {
  private static final ProjectListPresenter_Factory INSTANCE = new ProjectListPresenter_Factory();

  @Override
  public ProjectListPresenter get() {  
    return new ProjectListPresenter();
  }

  public static Factory<ProjectListPresenter> create() {
    return INSTANCE;
  }
}
