/*
 * Holds a user's public profile as the user detail endpoint sends it, including the teams the user
 * belongs to. Skills are kept as the server's single comma separated string behind a setter that
 * maps null and the text "null" to empty, and getSkillsAsList splits that string for display. The
 * Parcel constructor and writeToParcel must list the fields in the same order, ending with skills
 * and then the typed team list.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.features.teams.model.Organization;

/**
 * The public profile of a user, as the REST user detail endpoint sends it.
 */
public class UserDetail implements Parcelable {

    public int userId;
    public String name = "";
    public String surname = "";
    public String title = "";
    public String bio = "";
    public String company = "";
    public String email = "";
    public String phone = "";
    public String city = "";
    public String country = "";
    public String linkedin = "";
    public String termsVersion = "";
    public String image = "";
    public String roundImage = "";
    public String largeImage = "";
    public String largeImageTwoTimes = "";
    public String xlargeImage = "";
    public String xlargeImageTwoTimes = "";
    /**
     * Has no default, unlike the other strings, so it stays null until set.
     */
    public String homeLocationId;
    public List<Organization> teams = new ArrayList<>();
    private String skills = "";

    public UserDetail(int userId) {
        this.userId = userId;
    }

    public String getFullName() {
        // Unlike User.getFullName, the text "null" is kept as a name here; only a real null counts
        // as empty.
        String first = name == null ? "" : name.trim();
        String last = surname == null ? "" : surname.trim();
        return (first + " " + last).trim();
    }

    /**
     * @return the skills as the server keeps them: one comma separated string.
     */
    public String getSkills() {
        return skills;
    }

    public void setSkills(String skills) {
        // Both null and the literal text "null" become the empty string.
        this.skills = skills == null || skills.equals("null") ? "" : skills;
    }

    public List<String> getSkillsAsList() {
        List<String> list = new ArrayList<>();
        // Splitting keeps empty and blank pieces, which the check below drops: "Java, , Kotlin,"
        // gives [Java, Kotlin], and an empty string gives an empty list.
        for (String skill : skills.split(",")) {
            String trimmed = skill.trim();
            if (!trimmed.isEmpty()) {
                list.add(trimmed);
            }
        }
        return list;
    }

    protected UserDetail(Parcel in) {
        userId = in.readInt();
        name = in.readString();
        surname = in.readString();
        title = in.readString();
        bio = in.readString();
        company = in.readString();
        email = in.readString();
        phone = in.readString();
        city = in.readString();
        country = in.readString();
        linkedin = in.readString();
        termsVersion = in.readString();
        image = in.readString();
        roundImage = in.readString();
        largeImage = in.readString();
        largeImageTwoTimes = in.readString();
        xlargeImage = in.readString();
        xlargeImageTwoTimes = in.readString();
        homeLocationId = in.readString();
        // Skills are read straight into the field, without going through setSkills.
        skills = in.readString();
        // The team list is rebuilt with Organization's creator, matching writeTypedList in
        // writeToParcel.
        teams = in.createTypedArrayList(Organization.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(title);
        dest.writeString(bio);
        dest.writeString(company);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(linkedin);
        dest.writeString(termsVersion);
        dest.writeString(image);
        dest.writeString(roundImage);
        dest.writeString(largeImage);
        dest.writeString(largeImageTwoTimes);
        dest.writeString(xlargeImage);
        dest.writeString(xlargeImageTwoTimes);
        dest.writeString(homeLocationId);
        dest.writeString(skills);
        dest.writeTypedList(teams);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserDetail> CREATOR = new Creator<UserDetail>() {
        @Override
        public UserDetail createFromParcel(Parcel in) {
            return new UserDetail(in);
        }

        @Override
        public UserDetail[] newArray(int size) {
            return new UserDetail[size];
        }
    };
}
