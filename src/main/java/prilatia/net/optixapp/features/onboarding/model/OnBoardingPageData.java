/*
 * Describes one page of the onboarding wizard and builds the ordered list of pages for a member.
 * Each page is a small Parcelable value holding a page type, a progress weight, a visibility flag
 * and a property id. These are written and read in the same field order, so a page can travel in
 * fragment arguments. buildOnBoardingPageData checks each section's conditions on the assets and
 * adds that section's fixed pages, the field pages that ProfileOptions shows, and one page per
 * custom property marked for onboarding. addPropertyPages picks each property page's type from the
 * property's input type.
 */
package prilatia.net.optixapp.features.onboarding.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.dataModels.ProfileOptions;
import prilatia.net.optixapp.dataModels.ProfileOptions.Companion.ProfileItemType;
import prilatia.net.optixapp.dataModels.Property;
import prilatia.net.optixapp.dataModels.PropertyGroup;

/**
 * One page of the onboarding wizard: which kind of page it is (the PAGE_ constants), how much it
 * adds to the progress bar, and, for a custom property page, which property it edits.
 */
public class OnBoardingPageData implements Parcelable {

    /**
     * Codes stored in pageType, which the fragments compare against; for example,
     * UserDetailsOnboardingFragment picks its title and inputs by them.
     */
    public static final int PAGE_PUBLIC_USER_DETAILS = 0;
    public static final int PAGE_PRIVATE_USER_DETAILS = 1;
    public static final int PAGE_HOME_LOCATION = 2;
    public static final int PAGE_SKILLS = 3;
    public static final int PAGE_PROFILE_IMAGE = 4;
    public static final int PAGE_MULTILINE = 5;
    public static final int PAGE_SINGLE_SELECTION = 6;
    public static final int PAGE_MULTI_SELECTION = 7;
    public static final int PAGE_PRIVATE_WELCOME = 8;
    public static final int PAGE_PLAN = 9;
    public static final int PAGE_PAYMENT_METHOD = 10;

    public static final Creator<OnBoardingPageData> CREATOR = new Creator<OnBoardingPageData>() {
        @Override
        public OnBoardingPageData createFromParcel(Parcel parcel) {
            return new OnBoardingPageData(parcel);
        }

        @Override
        public OnBoardingPageData[] newArray(int size) {
            return new OnBoardingPageData[size];
        }
    };

    public final int pageType;
    /**
     * Weight of the page in the progress bar. Pages built here use 2 for the details, plan and
     * payment pages and 1 for all others.
     */
    public final int pageProgressValue;
    /**
     * True for pages of the public section; UserDetailsOnboardingFragment passes it to
     * displayField when it filters fields.
     */
    public final boolean isPublic;
    /** The custom property edited on this page, -1 for other pages. */
    public final int propertyId;

    public OnBoardingPageData(int pageType, int pageProgressValue, boolean isPublic, int propertyId) {
        this.pageType = pageType;
        this.pageProgressValue = pageProgressValue;
        this.isPublic = isPublic;
        this.propertyId = propertyId;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, so any change has to be made
     * in both places.
     */
    protected OnBoardingPageData(Parcel parcel) {
        pageType = parcel.readInt();
        pageProgressValue = parcel.readInt();
        // The boolean travels as a byte: 1 means true, and any other value means false.
        isPublic = parcel.readByte() == 1;
        propertyId = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageType);
        dest.writeInt(pageProgressValue);
        dest.writeByte((byte) (isPublic ? 1 : 0));
        dest.writeInt(propertyId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The pages of every section still to be done, in section order: public profile, private
     * profile (opened by the private welcome page), plan or pass, payment method. The section
     * conditions are the ones the sections overview uses.
     */
    public static ArrayList<OnBoardingPageData> buildOnBoardingPageData(Context context, OnBoardingAssets assets) {
        ArrayList<OnBoardingPageData> pages = new ArrayList<>();

        // The public section is skipped when publicUserDetailsOriginallySet is true. Otherwise it
        // needs either public custom groups to show or public profile requirements to meet.
        if (!assets.publicUserDetailsOriginallySet && (OnBoardingAssets.shouldDisplayPublicCustomPropertyGroups(assets, false)
                || OnBoardingAssets.checkUserDetailRequirements(context, true, false, assets.memberStatus))) {
            // The details page always opens the section, followed by the optional skills and photo
            // pages and then the custom property pages.
            pages.add(new OnBoardingPageData(PAGE_PUBLIC_USER_DETAILS, 2, true, -1));
            if (display(context, assets, ProfileItemType.SKILLS, true)) {
                pages.add(new OnBoardingPageData(PAGE_SKILLS, 1, true, -1));
            }
            if (display(context, assets, ProfileItemType.IMAGE, true)) {
                pages.add(new OnBoardingPageData(PAGE_PROFILE_IMAGE, 1, true, -1));
            }
            addPropertyPages(pages, assets.publicCustomPropertyGroups, true);
        }

        if (!assets.privateUserDetailsOriginallySet && (OnBoardingAssets.shouldDisplayPrivateCustomPropertyGroups(assets, false)
                || OnBoardingAssets.checkUserDetailRequirements(context, false, false, assets.memberStatus))) {
            // The welcome page always comes directly before the private details page.
            pages.add(new OnBoardingPageData(PAGE_PRIVATE_WELCOME, 1, false, -1));
            pages.add(new OnBoardingPageData(PAGE_PRIVATE_USER_DETAILS, 2, false, -1));
            if (display(context, assets, ProfileItemType.HOME_LOCATION, false)) {
                pages.add(new OnBoardingPageData(PAGE_HOME_LOCATION, 1, false, -1));
            }
            addPropertyPages(pages, assets.privateCustomPropertyGroups, false);
        }

        // Computed once because it decides both the plan page and part of the payment page
        // condition.
        boolean planRequired = OnBoardingAssets.isPlanOrAllowanceRequiredAndNotOriginallySet(assets);
        if (planRequired) {
            pages.add(new OnBoardingPageData(PAGE_PLAN, 2, false, -1));
        }
        // A payment page is added when payment is needed on its own, or when a plan page was added
        // and the payment method check passes. Example: a member needing only public details plus
        // a plan with payment gets public details, plan and payment pages, with a total weight of
        // 6.
        if (OnBoardingAssets.isPaymentRequiredAndNotOriginallySet(assets)
                || (planRequired && OnBoardingAssets.checkPaymentMethodRequirements(assets))) {
            pages.add(new OnBoardingPageData(PAGE_PAYMENT_METHOD, 2, false, -1));
        }
        return pages;
    }

    private static boolean display(Context context, OnBoardingAssets assets, ProfileItemType type, boolean isPublic) {
        // Passes true as the fourth argument, the same value UserDetailsOnboardingFragment uses in
        // its field filter.
        return ProfileOptions.displayField(context, type, isPublic, true, assets.memberStatus);
    }

    private static void addPropertyPages(ArrayList<OnBoardingPageData> pages, List<PropertyGroup> groups, boolean isPublic) {
        // A null group list, or a group whose properties are null, adds no pages.
        if (groups == null) return;
        for (PropertyGroup group : groups) {
            List<Property> properties = group.getProperties();
            if (properties == null) continue;
            for (Property property : properties) {
                // Properties not marked for onboarding get no page.
                if (!property.displayOnboarding()) continue;
                int pageType;
                // SELECT gives a single selection page, MULTIPLE gives a multi selection page, and
                // every other input type gives a multiline page.
                switch (property.getInputType()) {
                    case SELECT:
                        pageType = PAGE_SINGLE_SELECTION;
                        break;
                    case MULTIPLE:
                        pageType = PAGE_MULTI_SELECTION;
                        break;
                    default:
                        pageType = PAGE_MULTILINE;
                        break;
                }
                // Each property page has weight 1 and carries the property id that
                // SingleSelectionOnboardingFragment passes to propertyOf.
                pages.add(new OnBoardingPageData(pageType, 1, isPublic, property.getPropertyId()));
            }
        }
    }
}
