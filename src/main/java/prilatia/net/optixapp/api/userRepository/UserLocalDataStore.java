/*
 * Caches Organization objects in memory, keyed by their id as a string, inside one timestamped
 * holder whose lifetime is three minutes. getOrganization points the holder at a team id, then
 * passes it through the inherited filterStaleObjects transformer. saveOrganization stores an
 * organization under its own id.
 */
package prilatia.net.optixapp.api.userRepository;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.api.localStores.InMemoryCache;
import prilatia.net.optixapp.features.teams.model.Organization;

class UserLocalDataStore extends InMemoryCache {

	private final OrganizationsOptional organizationsOptional = new OrganizationsOptional();

	public UserLocalDataStore() {
	}

	@NonNull
	public Flowable<Organization> getOrganization(final int teamId) {
		// withTeamId runs when getOrganization is called, not at subscription. The id stays in the
		// shared holder until the next call.
		return Flowable.just(organizationsOptional.withTeamId(teamId))
				.compose(this.filterStaleObjects())
				.subscribeOn(Schedulers.computation());
	}

	@NonNull
	public Flowable<Organization> saveOrganization(@NonNull final Organization organizationObject) {
		return Flowable.fromCallable(() -> {
			organizationsOptional.setObject(organizationObject);
			return organizationObject;
		}).subscribeOn(Schedulers.computation());
	}
	
	private static final class OrganizationsOptional extends TimestampedOptional<Organization> {

		private final Map<String, Organization> values = new HashMap<>();
		private String teamId = null;

		OrganizationsOptional() {
			// Three minutes, which is 180000 ms, is handed to the superclass.
			super(TimeUnit.MINUTES.toMillis(3L));
		}

		OrganizationsOptional withTeamId(final int teamId) {
			this.teamId = String.valueOf(teamId);
			return this;
		}

		@Override
		public boolean isUpToDate() {
			// Requires both the superclass check and a stored entry for the selected team. For
			// example, after saving organizationId 7, team 7 passes and team 8 does not.
			return super.isUpToDate() && values.containsKey(teamId);
		}

		@Override
		public void setObject(@NonNull Organization organizationObject) {
			values.put(String.valueOf(organizationObject.organizationId), organizationObject);
		}

		@Override
		public Organization getObject() {
			return values.get(teamId);
		}
	}
}
