/*
 * Sets a MyPassesFragment's venue repository and products repository from two providers when
 * injectMembers runs. Each value goes through a static setter that assigns the fragment's field
 * directly, so those fields cannot be private, and the setters can also be called one at a time
 * with any value.
 */
package prilatia.net.optixapp.features.plans.passes;

import dagger.MembersInjector;
import javax.inject.Provider;
import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

public final class MyPassesFragment_MembersInjector implements MembersInjector<MyPassesFragment> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  public MyPassesFragment_MembersInjector(Provider<VenueRepository> venueRepositoryProvider, Provider<ProductsRepository> productsRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  /**
   * Does the same as the constructor.
   */
  public static MembersInjector<MyPassesFragment> create(Provider<VenueRepository> venueRepositoryProvider, Provider<ProductsRepository> productsRepositoryProvider) {
    return new MyPassesFragment_MembersInjector(venueRepositoryProvider, productsRepositoryProvider);
  }

  @Override
  public void injectMembers(MyPassesFragment instance) {
    // get() is called on each provider once per injection, venue repository first, then products
    // repository.
    MyPassesFragment_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    MyPassesFragment_MembersInjector.injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  public static void injectVenueRepository(MyPassesFragment instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectProductsRepository(MyPassesFragment instance, ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}
