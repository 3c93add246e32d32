/*
 * injectMembers asks the provider for a view model and hands it to the static injectViewModel,
 * which writes the fragment's field directly. The constructor and create only keep the provider.
 */
package prilatia.net.optixapp.features.connect.directory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets DirectoryListFragment's viewModel field; one get from the provider per injectMembers call.
 */
public final class DirectoryListFragment_MembersInjector implements MembersInjector<DirectoryListFragment> {
  private final Provider<DirectoryListViewModel> viewModelProvider;

  public DirectoryListFragment_MembersInjector(Provider<DirectoryListViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<DirectoryListFragment> create(
      Provider<DirectoryListViewModel> viewModelProvider) {
    return new DirectoryListFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(DirectoryListFragment instance) {
    // One get per injection, so whether two fragments share a view model depends on the provider's
    // scoping.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(DirectoryListFragment instance,
      DirectoryListViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
