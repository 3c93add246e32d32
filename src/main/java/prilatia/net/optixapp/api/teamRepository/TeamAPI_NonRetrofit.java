/*
 * Turns the callback-based APIUserService and APITeamService calls for organizations, teams,
 * members, logos and admin roles into RxJava Flowables. Every method follows the same pattern: on
 * subscription it builds a one-shot callback and starts the service call. On success the callback
 * emits a single value and completes; on failure it signals the ErrorInfo as the stream error.
 * Nothing runs until a subscriber arrives, each new subscription starts a new service call, and no
 * emission is made once the subscriber has cancelled.
 */
package prilatia.net.optixapp.api.teamRepository;

import android.graphics.Bitmap;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.api.APITeamService;
import prilatia.net.optixapp.api.APIUserService;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.features.teams.model.Organization;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;

/**
 * Package-private, so only code in teamRepository builds these streams; it holds no state beyond
 * the two services.
 */
final class TeamAPI_NonRetrofit {
    private final APIUserService apiUserService;
    private final APITeamService apiTeamService;

    TeamAPI_NonRetrofit(APIUserService apiUserService, APITeamService apiTeamService) {
        this.apiUserService = apiUserService;
        this.apiTeamService = apiTeamService;
    }

    /**
     * No scheduler is applied, so the service call starts on whichever thread subscribes;
     * forceUpdate is passed to the service unchanged.
     */
    public Flowable<List<Organization>> getUserOrganizations(boolean forceUpdate) {
        // The anonymous FlowableOnSubscribe works exactly like the lambdas in the other methods.
        return Flowable.create(new FlowableOnSubscribe<List<Organization>>() {
            @Override
            public void subscribe(FlowableEmitter<List<Organization>> emitter) {
                APIUserService.APIUserService_GetUserOrganizations callBack = new APIUserService.APIUserService_GetUserOrganizations() {
                    @Override
                    public void apiUserService_GetUserOrganizationsSuccess(ArrayList<Organization> organizationsList) {
                        // isCancelled guards every emission, so a reply that arrives after the
                        // subscriber cancelled is dropped rather than delivered.
                        if (!emitter.isCancelled()) {
                            emitter.onNext(organizationsList);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void apiUserService_GetUserOrganizationsFailed(ErrorInfo errorInfo) {
                        if (!emitter.isCancelled()) {
                            // ErrorInfo is passed to onError, so it is a Throwable and reaches
                            // subscribers as the stream's error.
                            emitter.onError(errorInfo);
                            emitter.onComplete();
                        }
                    }
                };
                // The request starts only here, inside subscribe; BUFFER holds the single emission
                // until the subscriber requests items.
                apiUserService.getUserOrganizations(forceUpdate, callBack);
            }

        }, BackpressureStrategy.BUFFER);
    }

    public Flowable<Boolean> updateTeam(Organization organization) {
        return Flowable.create(emitter -> {

            APITeamService.APITeamService_updateTeam callback = new APITeamService.APITeamService_updateTeam() {
                @Override
                public void apiTeamService_updateTeamSuccess() {
                    if (!emitter.isCancelled()) {
                        // true is the only value ever emitted; failure arrives as an error, never
                        // as false.
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                }

                @Override
                public void apiTeamService_updateTeamFailed(String errorMessage, ErrorInfo errorInfo) {
                    if (!emitter.isCancelled()) {
                        emitter.onError(errorInfo);
                        emitter.onComplete();
                    }
                }
            };

            // Every editable organization field is sent as a separate argument. A null
            // organization throws when its fields are read, and Flowable.create delivers that
            // exception to the subscriber as an error.
            apiTeamService.updateTeam(organization.organizationId,
                    organization.name,
                    organization.profile,
                    organization.address,
                    organization.address2,
                    organization.city,
                    organization.postcode,
                    organization.country,
                    organization.taxNumber,
                    organization.website,
                    organization.twitter,
                    organization.industry,
                    organization.specialties,
                    organization.headquarter,
                    callback);

        }, BackpressureStrategy.BUFFER);
    }


    /**
     * Emits true once the service reports the deletion succeeded.
     */
    public Flowable<Boolean> deleteTeam(int organizationId) {
        return Flowable.create(emitter -> {

            APITeamService.APITeamService_deleteTeam callBack = new APITeamService.APITeamService_deleteTeam() {
                @Override
                public void apiTeamService_deleteTeamSuccess() {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                }

                @Override
                public void apiTeamService_deleteTeamFailed(String errorMessage, ErrorInfo errorInfo) {
                    if (!emitter.isCancelled()) {
                        emitter.onError(errorInfo);
                        emitter.onComplete();
                    }
                }
            };

            apiTeamService.deleteTeam(organizationId, callBack);

        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Emits the Organization handed back by the service rather than one built from the arguments.
     */
    public Flowable<Organization> addTeam(String organizationName, User leadParticipant) {
        return Flowable.create(emitter -> {

            APITeamService.APITeamService_addTeam callBack = new APITeamService.APITeamService_addTeam() {
                @Override
                public void apiTeamService_addTeamSuccess(Organization organization) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(organization);
                        emitter.onComplete();
                    }
                }

                @Override
                public void apiTeamService_addTeamFailed(String errorMessage, ErrorInfo errorInfo) {
                    if (!emitter.isCancelled()) {
                        emitter.onError(errorInfo);
                        emitter.onComplete();
                    }
                }
            };

            apiTeamService.addTeam(organizationName, leadParticipant, callBack);

        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Emits the image URL string the service returns for the given bitmap.
     */
    public Flowable<String> setTeamLogo(int organizationId, Bitmap logoBitmap) {
        return Flowable.create(emitter -> {
            APITeamService.APITeamService_setTeamLogo callBack = new APITeamService.APITeamService_setTeamLogo() {
                @Override
                public void apiTeamService_setTeamLogoSuccess(String imageUrl) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(imageUrl);
                        emitter.onComplete();
                    }
                }

                @Override
                public void apiTeamService_setTeamLogoFailed(String errorMessage, ErrorInfo errorInfo) {
                    if (!emitter.isCancelled()) {
                        emitter.onError(errorInfo);
                        emitter.onComplete();
                    }
                }
            };

            apiTeamService.setTeamLogo(organizationId, logoBitmap, callBack);

        }, BackpressureStrategy.BUFFER);
    }

    public Flowable<List<User>> getTeamMember(int organizationId) {
        return Flowable.create(emitter -> {

            APITeamService.APITeamService_getTeamMember callBack = new APITeamService.APITeamService_getTeamMember() {
                @Override
                public void apiTeamService_getTeamMemberSuccess(String result, ArrayList<User> members) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(members);
                        emitter.onComplete();
                    }
                }

                @Override
                public void apiTeamService_getTeamMemberFailed(String errorMessage, ErrorInfo errorInfo) {
                    if (!emitter.isCancelled()) {
                        emitter.onError(errorInfo);
                        emitter.onComplete();
                    }
                }
            };

            apiTeamService.getTeamMember(organizationId, callBack);

        }, BackpressureStrategy.BUFFER);
    }

    /**
     * The whole participant list goes in one service call, and a single true is emitted for all of
     * it.
     */
    public Flowable<Boolean> addTeamMembers(int organizationId, ArrayList<Participant> participantArrayList) {
        return Flowable.create(emitter -> {

            APITeamService.APITeamService_addTeamMember callBack = new APITeamService.APITeamService_addTeamMember() {
                @Override
                public void apiTeamService_addTeamMemberSuccess() {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                }

                @Override
                public void apiTeamService_addTeamMemberFailed(String errorMessage, ErrorInfo errorInfo) {
                    if (!emitter.isCancelled()) {
                        emitter.onError(errorInfo);
                        emitter.onComplete();
                    }
                }
            };

            apiTeamService.addTeamMember(organizationId, participantArrayList, callBack);

        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Takes only a member id, with no organization id, and emits true on success.
     */
    public Flowable<Boolean> removeTeamMembers(int memberId) {
        return Flowable.create(emitter -> {
            APITeamService.APITeamService_removeTeamMember callBack = new APITeamService.APITeamService_removeTeamMember() {
                @Override
                public void apiTeamService_removeTeamMemberSuccess(String result) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                }

                @Override
                public void apiTeamService_removeTeamMemberFailed(String errorMessage, ErrorInfo errorInfo) {
                    if (!emitter.isCancelled()) {
                        emitter.onError(errorInfo);
                        emitter.onComplete();
                    }
                }
            };
            apiTeamService.removeTeamMember(memberId, callBack);

        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Passes the organization and participant ids through unchanged; the result string in the
     * success callback is ignored and true is emitted instead.
     */
    public Flowable<Boolean> setTeamAdmin(int organizationId, int teamAdminParticipantId) {
        return Flowable.create(emitter -> {

            APITeamService.APITeamService_setTeamAdmin callback = new APITeamService.APITeamService_setTeamAdmin() {
                @Override
                public void APITeamService_setTeamAdminSuccess(String result) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                }

                @Override
                public void APITeamService_setTeamAdminFailed(String errorMessage, ErrorInfo errorInfo) {
                    if (!emitter.isCancelled()) {
                        emitter.onError(errorInfo);
                        emitter.onComplete();
                    }
                }
            };

            apiTeamService.setTeamAdmin(organizationId, teamAdminParticipantId, callback);

        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Mirrors setTeamAdmin: same arguments, result string ignored, true on success.
     */
    public Flowable<Boolean> revokeTeamAdmin(int organizationId, int adminParticipantId) {
        return Flowable.create(emitter -> {

            APITeamService.APITeamService_revokeTeamAdmin callback = new APITeamService.APITeamService_revokeTeamAdmin() {
                @Override
                public void APITeamService_revokeTeamAdminSuccess(String result) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                }

                @Override
                public void APITeamService_revokeTeamAdminFailed(String errorMessage, ErrorInfo errorInfo) {
                    if (!emitter.isCancelled()) {
                        emitter.onError(errorInfo);
                        emitter.onComplete();
                    }
                }
            };
            apiTeamService.revokeTeamAdmin(organizationId, adminParticipantId, callback);

        }, BackpressureStrategy.BUFFER);
    }
}
