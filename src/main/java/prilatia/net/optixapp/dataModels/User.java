/*
 * Holds one person's profile and membership fields as plain public fields, with helpers that turn
 * them into display text: a full name, initials for a missing picture, and a check for the
 * server's default avatar. Missing names may arrive as null or as the literal text "null", and
 * every helper treats both as empty. The class is Parcelable, so writeToParcel and the Parcel
 * constructor must keep the same field order for a user to survive being passed between screens.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import prilatia.net.optixapp.OrganizationQuery;

/**
 * A person in the venue: the signed-in user or anybody listed (team members, invitees, members).
 */
public class User implements Parcelable {

    public int userId;
    /**
     * -1 marks an id that is not known; orgId and peopleId use the same convention.
     */
    public int memberId = -1;
    public Member.MemberStatus memberStatus = Member.MemberStatus.UNKNOWN_MEMBER;
    public Member.MemberStatus status = Member.MemberStatus.UNKNOWN_MEMBER;
    public String firstname = "";
    public String lastname = "";
    public String email = "";
    public String title = "";
    public String city = "";
    public String imagePath = "";
    public String imageLgPath = "";
    public String imageXLgPath = "";
    public String phone = "";
    public String company = "";
    public int orgId = -1;
    public int peopleId = -1;
    public boolean teamAdmin;

    public User(int userId) {
        this.userId = userId;
    }

    /**
     * Builds a user known only by email, such as an invitee; userId -1 marks that no id is known.
     */
    public User(String email) {
        this.userId = -1;
        this.email = email;
    }

    public User(int userId, String name, String surname, String email, String imageUrl) {
        this.userId = userId;
        this.firstname = name;
        this.lastname = surname;
        this.email = email;
        this.imagePath = imageUrl;
    }

    public String getFullName() {
        // Null and the text "null" both count as no name; e.g. firstname " Ann " and lastname
        // "null" give "Ann", because the final trim removes the joining space.
        String first = firstname == null || firstname.equals("null") ? "" : firstname.trim();
        String last = lastname == null || lastname.equals("null") ? "" : lastname.trim();
        return (first + " " + last).trim();
    }

    /**
     * @return whether this user is the contact (admin) of the organization.
     */
    public boolean isOrganizationAdmin(OrganizationQuery.Organization organization) {
        // Compares the contact's user id as text with userId, so userId 42 matches "42" but not
        // "042"; a null organization or a null contact id gives false.
        return organization != null && organization.getContact().getUser_id() != null
                && organization.getContact().getUser_id().equals(String.valueOf(userId));
    }

    /**
     * The letters shown in place of a missing picture: the initials of the name, or the first
     * letter of the email.
     */
    public static String getInitial(String name, String surname, String email) {
        StringBuilder initial = new StringBuilder();
        if (name != null && !name.isEmpty() && !name.equals("null")) {
            initial.append(name.charAt(0));
        }
        if (surname != null && !surname.isEmpty() && !surname.equals("null")) {
            initial.append(surname.charAt(0));
        }
        if (initial.length() == 0 && email != null && !email.isEmpty() && !email.equals("null")) {
            initial.append(email.charAt(0));
        }
        return initial.toString().toUpperCase();
    }

    /**
     * @return true when the url is empty or one of the server's default avatar pictures.
     */
    public static boolean isUsingDefaultPhoto(String imageUrl) {
        // Matches "sd_avatar" or "default" anywhere in the url, so any url containing either word
        // counts as a default picture.
        return imageUrl == null || imageUrl.isEmpty() || imageUrl.equals("null")
                || imageUrl.contains("sd_avatar") || imageUrl.contains("default");
    }

    /**
     * Reads in exactly the order writeToParcel writes; a string field that was null when written
     * reads back as null.
     */
    protected User(Parcel in) {
        userId = in.readInt();
        memberId = in.readInt();
        memberStatus = Member.MemberStatus.fromInt(in.readInt());
        status = Member.MemberStatus.fromInt(in.readInt());
        firstname = in.readString();
        lastname = in.readString();
        email = in.readString();
        title = in.readString();
        city = in.readString();
        imagePath = in.readString();
        imageLgPath = in.readString();
        imageXLgPath = in.readString();
        phone = in.readString();
        company = in.readString();
        orgId = in.readInt();
        peopleId = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false.
        teamAdmin = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeInt(memberId);
        // A null status is written as -1, and the Parcel constructor passes that value back
        // through Member.MemberStatus.fromInt.
        dest.writeInt(memberStatus == null ? -1 : memberStatus.rawValue());
        dest.writeInt(status == null ? -1 : status.rawValue());
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(email);
        dest.writeString(title);
        dest.writeString(city);
        dest.writeString(imagePath);
        dest.writeString(imageLgPath);
        dest.writeString(imageXLgPath);
        dest.writeString(phone);
        dest.writeString(company);
        dest.writeInt(orgId);
        dest.writeInt(peopleId);
        dest.writeByte((byte) (teamAdmin ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
