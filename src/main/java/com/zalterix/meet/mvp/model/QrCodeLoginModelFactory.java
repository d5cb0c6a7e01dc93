/*
 * Builds QrCodeLoginModel objects for Dagger from a single repository-manager provider. get()
 * delegates to createModel, which only calls the constructor, because the model shown has no
 * injected fields.
 */
package com.zalterix.meet.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrCodeLoginModelFactory implements Factory<QrCodeLoginModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public QrCodeLoginModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public QrCodeLoginModel get() {
    return createModel();
  }

  public static QrCodeLoginModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new QrCodeLoginModelFactory(repositoryManagerProvider);
  }

  /**
   * Each call constructs a new model and asks the provider for a manager again.
   */
  public QrCodeLoginModel createModel() {
    return new QrCodeLoginModel(repositoryManagerProvider.get());
  }
}
