/*
 * Carries the data an onboarding flow works with (plans, allowances, payment methods, profile
 * detail, custom property groups, team and member status) and moves it between Android components
 * as a Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so both must change together. The static helpers take an instance and decide whether any
 * onboarding step is still outstanding. checkAllRequirements combines them, and each step counts
 * only when it is required, was not already satisfied, and the current selection or value still
 * does not satisfy it.
 */
package prilatia.net.optixapp.features.onboarding.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import prilatia.net.optixapp.dataModels.Member;
import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.dataModels.ProfileOptions;
import prilatia.net.optixapp.dataModels.ProfileOptions.Companion.ProfileItemType;
import prilatia.net.optixapp.dataModels.Property;
import prilatia.net.optixapp.dataModels.PropertyGroup;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.dataModels.UserDetail;
import prilatia.net.optixapp.features.products.model.ProductItem;
import prilatia.net.optixapp.features.teams.model.Organization;
import prilatia.net.optixapp.utilities.AppUtil;

public class OnBoardingAssets implements Parcelable {

    /**
     * Android uses this to rebuild instances. createFromParcel hands the parcel to the Parcel
     * constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public OnBoardingAssets createFromParcel(Parcel parcel) {
            return new OnBoardingAssets(parcel);
        }

        @Override
        public OnBoardingAssets[] newArray(int i) {
            return new OnBoardingAssets[i];
        }
    };
    /**
     * These three codes are distinct ints, and none of them equals -1, the value the empty
     * constructor gives type.
     */
    public static final int ON_BOARDING_TEAM_ADMIN = 1;
    public static final int ON_BOARDING_TEAM_USER = 2;
    public static final int ON_BOARDING_NORMAL_USER = 3;
    public final ArrayList<MemberPlan> memberPlans;
    public final ArrayList<ProductItem> memberAllowances;
    public final PaymentMethod defaultPaymentMethod;
    public final ArrayList<PaymentMethod> paymentMethodList;
    public final boolean teamAdmin;
    public final boolean teamUser;
    public final boolean planOrAllowanceRequired;
    /**
     * This flag gates checkAllRequirements. When it is false, that method returns false whatever
     * the other fields hold.
     */
    public final boolean onBoardingRequired;
    public final boolean paymentRequired;
    public final boolean userDetailRequired;
    public final ArrayList<MemberPlan> publicPlans;
    public final ArrayList<ProductItem> allowances;
    public final int memberId;
    public final Organization team;
    public final int type;
    public final Member.MemberStatus memberStatus;
    public final int memberPaymentMethodExempt;
    public final boolean activeOnBoarding;
    public final ArrayList<PropertyGroup> publicCustomPropertyGroups;
    public final ArrayList<PropertyGroup> privateCustomPropertyGroups;
    /**
     * These three flags are not final, unlike most state. The main constructor sets only
     * paymentOriginallySet, and the two user-detail flags keep false unless they are read from a
     * parcel or assigned from outside.
     */
    public boolean publicUserDetailsOriginallySet = false;
    public boolean privateUserDetailsOriginallySet = false;
    public boolean paymentOriginallySet = false;
    /**
     * These fields are mutable working state. selectedPlan and selectedAllowance start null in
     * both non-parcel constructors and are what isPlanOrAllowanceSet inspects.
     */
    public UserDetail userDetail;
    public MemberPlan selectedPlan;
    public ProductItem selectedAllowance;

    /**
     * Builds an instance that demands nothing. Because onBoardingRequired is false,
     * checkAllRequirements returns false for it. Every list is an empty ArrayList, so the list
     * loops in the helpers run zero times instead of failing. memberId and type are -1, and
     * memberStatus is UNKNOWN_MEMBER.
     */
    public OnBoardingAssets() {
        this.onBoardingRequired = false;
        this.userDetailRequired = false;
        this.teamAdmin = false;
        this.teamUser = false;
        this.planOrAllowanceRequired = false;
        this.paymentRequired = false;
        this.publicPlans = new ArrayList<>();
        this.memberPlans = new ArrayList<>();
        this.memberAllowances = new ArrayList<>();
        this.allowances = new ArrayList<>();
        this.publicCustomPropertyGroups = new ArrayList<>();
        this.privateCustomPropertyGroups = new ArrayList<>();
        this.defaultPaymentMethod = null;
        this.paymentMethodList = new ArrayList<>();
        this.memberId = -1;
        this.team = null;
        this.type = -1;
        this.memberStatus = Member.MemberStatus.UNKNOWN_MEMBER;
        this.memberPaymentMethodExempt = -1;
        this.activeOnBoarding = false;
        this.userDetail = null;
    }

    /**
     * onBoardingRequired is always true here and userDetailRequired always false. The list
     * arguments are stored as given, without a copy, so a later change to them through the
     * caller's reference also shows in this object.
     */
    public OnBoardingAssets(int memberId, Organization team, int type, Member.MemberStatus status, int memberPaymentMethodExempt,
                            boolean teamAdmin, boolean teamUser, boolean planOrAllowanceRequired, boolean paymentRequired, ArrayList<MemberPlan> publicPlans, ArrayList<MemberPlan> memberPlans, ArrayList<ProductItem> memberAllowances, ArrayList<ProductItem> allowances,
                            PaymentMethod defaultPayment, ArrayList<PaymentMethod> paymentMethods,
                            ArrayList<PropertyGroup> publicCustomPropertyGroups, ArrayList<PropertyGroup> privateCustomPropertyGroups,
                            UserDetail userDetail, boolean activeOnBoarding) {

        this.onBoardingRequired = true;
        this.userDetailRequired = false;
        this.teamAdmin = teamAdmin;
        this.teamUser = teamUser;
        this.planOrAllowanceRequired = planOrAllowanceRequired;
        this.paymentRequired = paymentRequired;
        this.publicPlans = publicPlans;
        this.memberPlans = memberPlans;
        this.memberAllowances = memberAllowances;
        this.allowances = allowances;
        this.publicCustomPropertyGroups = publicCustomPropertyGroups;
        this.privateCustomPropertyGroups = privateCustomPropertyGroups;
        this.userDetail = userDetail;
        this.defaultPaymentMethod = defaultPayment;
        // With this constructor, paymentOriginallySet and isPaymentMethodSet start from the same
        // test, defaultPayment != null. So a payment method present at construction marks the
        // payment step as already satisfied.
        this.paymentOriginallySet = defaultPayment != null;
        this.paymentMethodList = paymentMethods;
        this.memberId = memberId;
        this.team = team;
        this.type = type;
        this.memberStatus = status;
        this.memberPaymentMethodExempt = memberPaymentMethodExempt;
        this.activeOnBoarding = activeOnBoarding;
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel. Each read consumes the next
     * value in sequence, so reordering, adding or removing a line here without the matching change
     * there shifts every later field. Booleans are stored as one byte each, and only the value 1
     * reads as true.
     */
    public OnBoardingAssets(Parcel parcel) {
        this.onBoardingRequired = parcel.readByte() == 1;
        this.userDetailRequired = parcel.readByte() == 1;
        this.teamAdmin = parcel.readByte() == 1;
        this.teamUser = parcel.readByte() == 1;
        this.planOrAllowanceRequired = parcel.readByte() == 1;
        this.paymentRequired = parcel.readByte() == 1;
        this.publicPlans = new ArrayList<>();
        parcel.readTypedList(this.publicPlans, MemberPlan.CREATOR);
        this.memberPlans = new ArrayList<>();
        parcel.readTypedList(this.memberPlans, MemberPlan.CREATOR);
        this.memberAllowances = new ArrayList<>();
        parcel.readTypedList(this.memberAllowances, ProductItem.CREATOR);
        this.allowances = new ArrayList<>();
        parcel.readTypedList(this.allowances, ProductItem.CREATOR);
        // These single objects were written with writeParcelable, so a null selection or payment
        // method written out comes back as null.
        this.selectedPlan = parcel.readParcelable(MemberPlan.class.getClassLoader());
        this.selectedAllowance = parcel.readParcelable(ProductItem.class.getClassLoader());
        this.defaultPaymentMethod = parcel.readParcelable(PaymentMethod.class.getClassLoader());
        this.paymentOriginallySet = parcel.readByte() == 1;
        this.paymentMethodList = new ArrayList<>();
        parcel.readTypedList(this.paymentMethodList, PaymentMethod.CREATOR);
        this.userDetail = parcel.readParcelable(UserDetail.class.getClassLoader());
        this.publicCustomPropertyGroups = new ArrayList<>();
        parcel.readTypedList(this.publicCustomPropertyGroups, PropertyGroup.CREATOR);
        this.privateCustomPropertyGroups = new ArrayList<>();
        parcel.readTypedList(this.privateCustomPropertyGroups, PropertyGroup.CREATOR);
        this.memberId = parcel.readInt();
        this.team = parcel.readParcelable(Organization.class.getClassLoader());
        this.type = parcel.readInt();
        // memberStatus travels as its rawValue int and is mapped back through fromInt, so both
        // must agree on the numbering.
        this.memberStatus = Member.MemberStatus.fromInt(parcel.readInt());
        this.memberPaymentMethodExempt = parcel.readInt();
        this.activeOnBoarding = parcel.readByte() == 1;
        this.publicUserDetailsOriginallySet = parcel.readByte() == 1;
        this.privateUserDetailsOriginallySet = parcel.readByte() == 1;
    }

    /**
     * Returns 0, the Parcelable value meaning the contents carry no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all fields, including the mutable selections and the originally-set flags, in the
     * order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.onBoardingRequired ? 1 : 0));
        dest.writeByte((byte) (this.userDetailRequired ? 1 : 0));
        dest.writeByte((byte) (this.teamAdmin ? 1 : 0));
        dest.writeByte((byte) (this.teamUser ? 1 : 0));
        dest.writeByte((byte) (this.planOrAllowanceRequired ? 1 : 0));
        dest.writeByte((byte) (this.paymentRequired ? 1 : 0));
        dest.writeTypedList(this.publicPlans);
        dest.writeTypedList(this.memberPlans);
        dest.writeTypedList(this.memberAllowances);
        dest.writeTypedList(this.allowances);
        dest.writeParcelable(this.selectedPlan, flags);
        dest.writeParcelable(this.selectedAllowance, flags);
        dest.writeParcelable(this.defaultPaymentMethod, flags);
        dest.writeByte((byte) (this.paymentOriginallySet ? 1 : 0));
        dest.writeTypedList(this.paymentMethodList);
        dest.writeParcelable(this.userDetail, flags);
        dest.writeTypedList(this.publicCustomPropertyGroups);
        dest.writeTypedList(this.privateCustomPropertyGroups);
        dest.writeInt(this.memberId);
        dest.writeParcelable(this.team, flags);
        dest.writeInt(this.type);
        // The enum is flattened to its rawValue here and restored with Member.MemberStatus.fromInt
        // when read.
        dest.writeInt(this.memberStatus.rawValue());
        dest.writeInt(this.memberPaymentMethodExempt);
        dest.writeByte((byte) (this.activeOnBoarding ? 1 : 0));
        dest.writeByte((byte) (this.publicUserDetailsOriginallySet ? 1 : 0));
        dest.writeByte((byte) (this.privateUserDetailsOriginallySet ? 1 : 0));
    }

    /**
     * Returns true when onboarding is required and at least one step is still unmet. The steps are
     * tried in order and the first unmet one ends the evaluation. For example, with
     * paymentRequired true and built with a null default payment, paymentOriginallySet and
     * isPaymentMethodSet are both false, so the first clause is true and the result is true
     * without the other steps being checked. The same isDisplayingPublic value goes to the
     * custom-group checks and to both user-detail checks. The group checks always pass true as
     * requireMissingFields, so only required custom properties can block.
     */
    public static boolean checkAllRequirements(Context context, OnBoardingAssets assets, boolean isDisplayingPublic) {
        return assets.onBoardingRequired &&
                (
                        (OnBoardingAssets.isPaymentRequiredAndNotOriginallySet(assets) && !OnBoardingAssets.isPaymentMethodSet(assets)) ||
                                (OnBoardingAssets.isPlanOrAllowanceRequiredAndNotOriginallySet(assets) && !OnBoardingAssets.isPlanOrAllowanceSet(assets)) ||
                                (OnBoardingAssets.shouldDisplayPublicCustomPropertyGroups(assets, isDisplayingPublic) && !OnBoardingAssets.arePublicCustomPropertyGroupsReady(assets, true)) ||
                                (OnBoardingAssets.shouldDisplayPrivateCustomPropertyGroups(assets, isDisplayingPublic) && !OnBoardingAssets.arePrivateCustomPropertyGroupsReady(assets, true)) ||
                                (OnBoardingAssets.checkUserDetailRequirements(context, isDisplayingPublic, assets.memberStatus) && !OnBoardingAssets.isUserDetailSet(context, assets, isDisplayingPublic, assets.memberStatus))
                );
    }

    /**
     * Returns the payment-required flag unchanged and is the payment term that
     * isPaymentRequiredAndNotOriginallySet builds on.
     */
    public static boolean checkPaymentMethodRequirements(OnBoardingAssets assets) {
        return assets.paymentRequired;
    }

    /**
     * A payment method present when the instance was built cancels the requirement, even if the
     * flag is later consulted again.
     */
    public static boolean isPaymentRequiredAndNotOriginallySet(OnBoardingAssets assets) {
        return OnBoardingAssets.checkPaymentMethodRequirements(assets) && !assets.paymentOriginallySet;
    }

    /**
     * Tests only the default payment method. paymentMethodList is not looked at.
     */
    public static boolean isPaymentMethodSet(OnBoardingAssets assets) {
        return assets.defaultPaymentMethod != null;
    }

    /**
     * Returns the plan-or-allowance flag unchanged and is the first term of
     * isPlanOrAllowanceRequiredAndNotOriginallySet.
     */
    public static boolean checkPlanOrAllowanceRequirements(OnBoardingAssets assets) {
        return assets.planOrAllowanceRequired;
    }

    /**
     * The step is only outstanding when the member holds no plan and no allowance. For example,
     * with one entry in memberPlans the result is false even when the flag is true.
     */
    public static boolean isPlanOrAllowanceRequiredAndNotOriginallySet(OnBoardingAssets assets) {
        return OnBoardingAssets.checkPlanOrAllowanceRequirements(assets) && assets.memberPlans.size() == 0 && assets.memberAllowances.size() == 0;
    }

    /**
     * Either a chosen plan or a chosen allowance is enough to satisfy the plan step.
     */
    public static boolean isPlanOrAllowanceSet(OnBoardingAssets assets) {
        return assets.selectedPlan != null || assets.selectedAllowance != null;
    }

    /**
     * True if a field of the public or of the private profile counts; the flag is passed on as
     * verifyRequirements, so with it only required fields count.
     */
    public static boolean checkUserDetailRequirements(Context context, boolean isDisplayingPublic, Member.MemberStatus memberStatus) {
        // The private profile is only checked when the public one reports no counted field,
        // because || stops at the first true.
        return checkUserDetailRequirements(context, true, isDisplayingPublic, memberStatus) ||
                checkUserDetailRequirements(context, false, isDisplayingPublic, memberStatus);
    }

    // With verifyRequirements, a field only counts when it is both displayed and required
    public static boolean checkUserDetailRequirements(Context context, boolean isDisplayingPublic, boolean verifyRequirements, Member.MemberStatus memberStatus) {
        // One flag per profile field type. Each records whether that field counts for the profile
        // selected by isDisplayingPublic.
        boolean displayHomeLocation;
        boolean displayImage;
        boolean displayCity;
        boolean displayCompany;
        boolean displayTitle;
        boolean displaySkills;
        boolean displayBio;
        boolean displayLinkedin;
        boolean displayPhone;

        // ProfileOptions.displayField is always called with true as its fourth argument in both
        // branches. Only the added isFieldRequired test differs between them.
        if (verifyRequirements) {
            displayHomeLocation = ProfileOptions.displayField(context, ProfileItemType.HOME_LOCATION, isDisplayingPublic, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.HOME_LOCATION);
            displayImage = ProfileOptions.displayField(context, ProfileItemType.IMAGE, isDisplayingPublic, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.IMAGE);
            displayCity = ProfileOptions.displayField(context, ProfileItemType.CITY, isDisplayingPublic, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.CITY);
            displayCompany = ProfileOptions.displayField(context, ProfileItemType.COMPANY, isDisplayingPublic, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.COMPANY);
            displayTitle = ProfileOptions.displayField(context, ProfileItemType.TITLE, isDisplayingPublic, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.TITLE);
            displaySkills = ProfileOptions.displayField(context, ProfileItemType.SKILLS, isDisplayingPublic, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.SKILLS);
            displayBio = ProfileOptions.displayField(context, ProfileItemType.BIO, isDisplayingPublic, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.BIO);
            displayLinkedin = ProfileOptions.displayField(context, ProfileItemType.LINKEDIN, isDisplayingPublic, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.LINKEDIN);
            displayPhone = ProfileOptions.displayField(context, ProfileItemType.PHONE, isDisplayingPublic, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.PHONE);
        } else {
            // Without verification, every displayed field counts, whether or not it is required.
            displayHomeLocation = ProfileOptions.displayField(context, ProfileItemType.HOME_LOCATION, isDisplayingPublic, true, memberStatus);
            displayImage = ProfileOptions.displayField(context, ProfileItemType.IMAGE, isDisplayingPublic, true, memberStatus);
            displayCity = ProfileOptions.displayField(context, ProfileItemType.CITY, isDisplayingPublic, true, memberStatus);
            displayCompany = ProfileOptions.displayField(context, ProfileItemType.COMPANY, isDisplayingPublic, true, memberStatus);
            displayTitle = ProfileOptions.displayField(context, ProfileItemType.TITLE, isDisplayingPublic, true, memberStatus);
            displaySkills = ProfileOptions.displayField(context, ProfileItemType.SKILLS, isDisplayingPublic, true, memberStatus);
            displayBio = ProfileOptions.displayField(context, ProfileItemType.BIO, isDisplayingPublic, true, memberStatus);
            displayLinkedin = ProfileOptions.displayField(context, ProfileItemType.LINKEDIN, isDisplayingPublic, true, memberStatus);
            displayPhone = ProfileOptions.displayField(context, ProfileItemType.PHONE, isDisplayingPublic, true, memberStatus);
        }

        // A single counted field is enough to make the result true. For example, if only PHONE is
        // displayed and required, the result is true.
        return displayHomeLocation ||
                displayImage ||
                displayCity ||
                displayCompany ||
                displayTitle ||
                displaySkills ||
                displayBio ||
                displayLinkedin ||
                displayPhone;
    }

    /**
     * The public profile is checked first, and the private one is only checked when the public one
     * passes, because && stops at the first false.
     */
    public static boolean isUserDetailSet(Context context, OnBoardingAssets assets, boolean isDisplayingPublic, Member.MemberStatus memberStatus) {
        // Both the public and the private profile must have their counted fields set; the flag is
        // passed on as verifyRequirements.
        return isUserDetailSet(context, assets, true, isDisplayingPublic, memberStatus) && isUserDetailSet(context, assets, false, isDisplayingPublic, memberStatus);
    }

    /**
     * Returns false as soon as a counted field lacks a value in userDetail, and true otherwise.
     * The counted fields are chosen exactly as in checkUserDetailRequirements.
     */
    public static boolean isUserDetailSet(Context context, OnBoardingAssets assets, boolean isDisplayingPublic, boolean verifyRequirements, Member.MemberStatus memberStatus) {
        // A missing UserDetail is treated as complete, so the profile step can never block when
        // userDetail is null.
        if (assets.userDetail == null) return true;
        boolean displayHomeLocation;
        boolean displayImage;
        boolean displayCity;
        boolean displayCompany;
        boolean displayTitle;
        boolean displaySkills;
        boolean displayBio;
        boolean displayLinkedin;
        boolean displayPhone;

        if (verifyRequirements) {
            displayHomeLocation = ProfileOptions.displayField(context, ProfileItemType.HOME_LOCATION, isDisplayingPublic, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.HOME_LOCATION);
            displayImage = ProfileOptions.displayField(context, ProfileItemType.IMAGE, isDisplayingPublic, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.IMAGE);
            displayCity = ProfileOptions.displayField(context, ProfileItemType.CITY, isDisplayingPublic, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.CITY);
            displayCompany = ProfileOptions.displayField(context, ProfileItemType.COMPANY, isDisplayingPublic, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.COMPANY);
            displayTitle = ProfileOptions.displayField(context, ProfileItemType.TITLE, isDisplayingPublic, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.TITLE);
            displaySkills = ProfileOptions.displayField(context, ProfileItemType.SKILLS, isDisplayingPublic, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.SKILLS);
            displayBio = ProfileOptions.displayField(context, ProfileItemType.BIO, isDisplayingPublic, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.BIO);
            displayLinkedin = ProfileOptions.displayField(context, ProfileItemType.LINKEDIN, isDisplayingPublic, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.LINKEDIN);
            displayPhone = ProfileOptions.displayField(context, ProfileItemType.PHONE, isDisplayingPublic, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.PHONE);
        } else {
            displayHomeLocation = ProfileOptions.displayField(context, ProfileItemType.HOME_LOCATION, isDisplayingPublic, true, memberStatus);
            displayImage = ProfileOptions.displayField(context, ProfileItemType.IMAGE, isDisplayingPublic, true, memberStatus);
            displayCity = ProfileOptions.displayField(context, ProfileItemType.CITY, isDisplayingPublic, true, memberStatus);
            displayCompany = ProfileOptions.displayField(context, ProfileItemType.COMPANY, isDisplayingPublic, true, memberStatus);
            displayTitle = ProfileOptions.displayField(context, ProfileItemType.TITLE, isDisplayingPublic, true, memberStatus);
            displaySkills = ProfileOptions.displayField(context, ProfileItemType.SKILLS, isDisplayingPublic, true, memberStatus);
            displayBio = ProfileOptions.displayField(context, ProfileItemType.BIO, isDisplayingPublic, true, memberStatus);
            displayLinkedin = ProfileOptions.displayField(context, ProfileItemType.LINKEDIN, isDisplayingPublic, true, memberStatus);
            displayPhone = ProfileOptions.displayField(context, ProfileItemType.PHONE, isDisplayingPublic, true, memberStatus);
        }

       // The fields are checked in a fixed order and the first empty counted field decides the
       // result. The image is judged with User.isUsingDefaultPhoto rather than AppUtil.isNull, so
       // a default photo counts as unset. For example, with CITY counted and city null, the result
       // is false even if every other field is filled.
       if (displayHomeLocation && AppUtil.isNull(assets.userDetail.homeLocationId)) return false;
       else if (displayImage && User.isUsingDefaultPhoto(assets.userDetail.image)) return false;
       else if (displayCity && AppUtil.isNull(assets.userDetail.city)) return false;
       else if (displayCompany && AppUtil.isNull(assets.userDetail.company)) return false;
       else if (displayTitle && AppUtil.isNull(assets.userDetail.title)) return false;
       else if (displaySkills && AppUtil.isNull(assets.userDetail.getSkills())) return false;
       else if (displayBio && AppUtil.isNull(assets.userDetail.bio)) return false;
       else if (displayLinkedin && AppUtil.isNull(assets.userDetail.linkedin)) return false;
       else if (displayPhone && AppUtil.isNull(assets.userDetail.phone)) return false;
       else return true;
    }

    /**
     * Scans the public custom property groups with the helper, passing isDisplayingPublic as its
     * second argument.
     */
    public static boolean shouldDisplayPublicCustomPropertyGroups(OnBoardingAssets assets, boolean isDisplayingPublic) {
        return shouldDisplayCustomPropertyGroups(assets.publicCustomPropertyGroups, isDisplayingPublic);
    }

    /**
     * Same as the public variant, but over privateCustomPropertyGroups.
     */
    public static boolean shouldDisplayPrivateCustomPropertyGroups(OnBoardingAssets assets, boolean isDisplayingPublic) {
        return shouldDisplayCustomPropertyGroups(assets.privateCustomPropertyGroups, isDisplayingPublic);
    }

    /**
     * Returns true as soon as any property in any group reports displayOnboarding(), and false
     * when no group holds such a property. The result depends only on displayOnboarding(),
     * whatever verifyRequirements holds.
     */
    private static boolean shouldDisplayCustomPropertyGroups(ArrayList<PropertyGroup> groups, boolean verifyRequirements) {
        for (PropertyGroup group : groups) {
            // A group whose properties are null is skipped rather than dereferenced.
            if (group.getProperties() != null) {
                for (Property property : group.getProperties()) {
                    if (property.displayOnboarding()) {
                        if (verifyRequirements) {
                            property.isRequired();
                        }
                        return true;
                    }
                }
            }
        }
        // This is also the result for an empty group list, so no groups means nothing to show.
        return false;
    }

    /**
     * Checks that the public custom property groups are filled in. checkAllRequirements calls it
     * with requireMissingFields true, so only missing required values fail.
     */
    public static boolean arePublicCustomPropertyGroupsReady(OnBoardingAssets assets, boolean requireMissingFields) {
        return arePropertyGroupsReady(assets.publicCustomPropertyGroups, requireMissingFields);
    }

    /**
     * Same as the public variant, but over privateCustomPropertyGroups.
     */
    public static boolean arePrivateCustomPropertyGroupsReady(OnBoardingAssets assets, boolean requireMissingFields) {
        return arePropertyGroupsReady(assets.privateCustomPropertyGroups, requireMissingFields);
    }

    /**
     * Walks every property in every group and returns false at the first one that fails the chosen
     * rule. With requireMissingFields true, only an unset required property fails. With false, any
     * unset property fails. Groups with null properties are skipped.
     */
    private static boolean arePropertyGroupsReady(ArrayList<PropertyGroup> groups, boolean requireMissingFields) {
        for (PropertyGroup group : groups) {
            if (group.getProperties() != null) {
                for (Property property : group.getProperties()) {
                    // For example, a group holding one optional unset property and one required
                    // set property passes with true but fails with false.
                    if (requireMissingFields) {
                        if (!property.isValueSet() && property.isRequired()) {
                            return false;
                        }
                    } else {
                        if (!property.isValueSet()) {
                            return false;
                        }
                    }
                }
            }
        }
        // All properties passed, or there were none, so an empty list counts as ready.
        return true;
    }
}
