/*
 * Holds one company member for the directory, with three ways to build it: Gson fills the @Expose
 * fields from JSON, the Cursor constructor reads a database row, and the Parcel constructor
 * restores what writeToParcel wrote. toPairs writes the same eleven columns that the Cursor
 * constructor reads, so a stored row reads back into an equal set of fields, but presence and
 * images are not stored. toUser hands the member to code built around User. Equality and hashing
 * use userId alone, while sorting uses the first name.
 */
package prilatia.net.optixapp.features.connect.directory;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import prilatia.net.optixapp.dataModels.Image;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.AppUtil;

/**
 * Represents member of a company. Members are mapped with {@link User}.
 */

public final class Member implements Parcelable, Comparable<Member> {

    /**
     * An id and name pair that is parceled as an int followed by a string.
     */
    public static final class Location implements Parcelable {
        @Expose
        public final int id;
        @Expose
        public final String name;

        public Location(final int id, final String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * Reads in the same order that writeToParcel writes, int then string; reordering only one
         * side would shift every field after it.
         */
        private Location(final Parcel in) {
            id = in.readInt();
            name = in.readString();
        }

        public static final Creator<Location> CREATOR = new Creator<Location>() {
            @Override
            public Location createFromParcel(final Parcel in) {
                return new Location(in);
            }

            @Override
            public Location[] newArray(final int size) {
                return new Location[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int i) {
            parcel.writeInt(id);
            parcel.writeString(name);
        }
    }


    /**
     * Holds the member's presence status and an optional location; the status values match the
     * MEMBER_STATE_ constants at the end of Member.
     */
    public static final class Presence implements Parcelable {
        @Expose
        public final String status; //'unknown', 'away', 'in_location', 'in_venue'
        @Expose
        public final Location location;

        /**
         * Leaves location null, so only Gson or a parcel can supply one.
         */
        public Presence(final String status) {
            this.status = status;
            this.location = null;
        }

        private Presence(final Parcel in) {
            status = in.readString();
            // readParcelable gives back null when null was written, so a missing location survives
            // a round trip.
            location = in.readParcelable(Location.class.getClassLoader());
        }

        public static final Creator<Presence> CREATOR = new Creator<Presence>() {
            @Override
            public Presence createFromParcel(final Parcel in) {
                return new Presence(in);
            }

            @Override
            public Presence[] newArray(final int size) {
                return new Presence[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int i) {
            parcel.writeString(status);
            parcel.writeParcelable(location, i);
        }
    }

    @Expose
    @SerializedName("member_id")
    private final int memberId;
    @Expose
    @SerializedName("user_id")
    private final int userId;
    @Expose
    private final String name;
    @Expose
    private final String surname;
    @Expose
    private final String email;
    /**
     * The JSON key is "image", but the database column is "image_url" (see toPairs and the Cursor
     * constructor).
     */
    @Expose
    @SerializedName("image")
    private final String imageUrl;
    @Expose
    private final String status;
    @Expose
    private final String type;
    @Expose
    private final String company;
    @Expose
    private final String title;
    @Expose
    private final String city;
    @Expose
    private final Presence presence;
    /**
     * Set only by Gson or a parcel; both public constructors leave it null, so getImageUrl has no
     * fallback for those members.
     */
    @Expose
    @SerializedName("images")
    private final Image images;

    /**
     * Null name and surname become "", while the other strings are kept as given, nulls included.
     * Presence gets an empty status, and images stays null.
     */
    public Member(final int memberId,
                  final int userId,
                  final String name,
                  final String surname,
                  final String email,
                  final String imageUrl,
                  final String status,
                  final String type,
                  final String company,
                  final String title,
                  final String city){

        this.memberId = memberId;
        this.userId = userId;
        this.name = name == null ? "" : name;
        this.surname = surname == null ? "" : surname;
        this.email = email;
        this.imageUrl = imageUrl;
        this.status = status;
        this.type = type;
        this.company = company;
        this.title = title;
        this.city = city;
        this.presence = new Presence("");
        this.images = null;
    }

    /**
     * The cursor must already be positioned on a row. getColumnIndex returns -1 for a missing
     * column, and Math.max turns that into 0, so a missing column reads column 0 rather than
     * throwing. For example, a result without "city" puts column 0's value into city. Nulls are
     * not replaced here; getName and getSurname cover name and surname.
     */
    public Member(final Cursor cursor) {
        this.memberId = cursor.getInt(Math.max(0, cursor.getColumnIndex("member_id")));
        this.userId = cursor.getInt(Math.max(0, cursor.getColumnIndex("user_id")));
        this.name = cursor.getString(Math.max(0, cursor.getColumnIndex("name")));
        this.surname = cursor.getString(Math.max(0, cursor.getColumnIndex("surname")));
        this.email = cursor.getString(Math.max(0, cursor.getColumnIndex("email")));
        this.imageUrl = cursor.getString(Math.max(0, cursor.getColumnIndex("image_url")));
        this.status = cursor.getString(Math.max(0, cursor.getColumnIndex("status")));
        this.type = cursor.getString(Math.max(0, cursor.getColumnIndex("type")));
        this.company = cursor.getString(Math.max(0, cursor.getColumnIndex("company")));
        this.title = cursor.getString(Math.max(0, cursor.getColumnIndex("title")));
        this.city = cursor.getString(Math.max(0, cursor.getColumnIndex("city")));
        this.presence = new Presence("");
        this.images = null;
    }

    /**
     * The field order must match writeToParcel exactly, including the two nested parcelables at
     * the end.
     */
    private Member(Parcel in) {
        memberId = in.readInt();
        userId = in.readInt();
        name = in.readString();
        surname = in.readString();
        email = in.readString();
        imageUrl = in.readString();
        status = in.readString();
        type = in.readString();
        company = in.readString();
        title = in.readString();
        city = in.readString();
        presence = in.readParcelable(Presence.class.getClassLoader());
        images = in.readParcelable(Image.class.getClassLoader());
    }

    public static final Creator<Member> CREATOR = new Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel in) {
            return new Member(in);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the private Parcel constructor reads; any field that is added must be
     * added to both at the same position.
     */
    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        parcel.writeInt(memberId);
        parcel.writeInt(userId);
        parcel.writeString(name);
        parcel.writeString(surname);
        parcel.writeString(email);
        parcel.writeString(imageUrl);
        parcel.writeString(status);
        parcel.writeString(type);
        parcel.writeString(company);
        parcel.writeString(title);
        parcel.writeString(city);
        parcel.writeParcelable(presence, i);
        parcel.writeParcelable(images, i);
    }

    /**
     * The keys match the names the Cursor constructor looks up. Values go through the getters, so
     * a null name is stored as "" and image_url can hold the large image URL when imageUrl is
     * empty. The Integer casts select ContentValues.put(String, Integer).
     */
    public ContentValues toPairs(){
        final ContentValues c = new ContentValues();
        c.put("member_id", (Integer) this.getMemberId());
        c.put("user_id", (Integer) this.getUserId());
        c.put("name", this.getName());
        c.put("surname", this.getSurname());
        c.put("email", this.getEmail());
        c.put("image_url", this.getImageUrl());
        c.put("status", this.getStatus());
        c.put("type", this.getType());
        c.put("company", this.getCompany());
        c.put("title", this.getTitle());
        c.put("city", this.getCity());
        return c;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getSurname() {
        return surname == null ? "" : surname;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Falls back to the large image only when AppUtil.isNull accepts imageUrl, images is present,
     * and its large URL is non-null; otherwise it returns imageUrl as it is, even if that is null.
     */
    public String getImageUrl() {
        if (AppUtil.isNull(imageUrl) && images != null && images.getLarge() != null) {
            return images.getLarge();
        } else {
            return imageUrl;
        }
    }

    public Image getImages() {
        return images;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getCompany() {
        return company;
    }

    public String getTitle() {
        return title;
    }

    public String getCity() {
        return city;
    }

    public String getFullName() {
        return AppUtil.formatUserName(name, surname);
    }

    /**
     * Builds the first name, a space, then the first letter of the surname, so "Ana" and "Lopez"
     * give "Ana L"; an empty surname adds no letter.
     */
    public String getFullInitial() {
        String s = "";
        s += name;
        s += AppUtil.isNull(name) ? "" : " ";
        final String surnameInitial = AppUtil.isNull(surname) ? "" : surname.substring(0, 1);
        s += surnameInitial;
        return s;
    }

    @Override
    public String toString() {
        return "Member{" +
                "memberId=" + memberId +
                ", userId=" + userId +
                ", name='" + name + '\'' +
                ", surname='" + surname + '\'' +
                '}';
    }

    public Presence getPresence() {
        return presence;
    }

    /**
     * Use for functionality which uses {@link User}
     *
     * @return {@link User} instance of this Member
     */
    public User toUser() {
        // Passes the raw imageUrl rather than getImageUrl, and copies the large and xlarge paths
        // separately only when images exists.
        final User user = new User(userId, name, surname, email, imageUrl);
        user.memberId = memberId;
        user.title = title;
        user.city = city;
        if (images != null) {
            user.imageLgPath = images.getLarge();
            user.imageXLgPath = images.getXlarge();
        }
        user.company = company;
        // The User always gets ACTIVE_MEMBER, whatever this member's own status string holds.
        user.status = prilatia.net.optixapp.dataModels.Member.MemberStatus.ACTIVE_MEMBER;
        return user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Member member = (Member) o;

        // Only userId counts, so two members with different memberIds but the same userId are
        // equal; hashCode returns userId to stay consistent.
        return userId == member.userId;
    }

    @Override
    public int hashCode() {
        return userId;
    }



    // used for sorting the list
    @Override
    public int compareTo(final Member member) {
        // getName never returns null, so two null-or-empty names compare as 0, and otherwise
        // String.compareTo decides. That comparison is case-sensitive: "Bob" sorts before "alice"
        // because 'B' (66) is lower than 'a' (97), and an empty name sorts before any non-empty
        // one.
        if (TextUtils.isEmpty(getName()) && TextUtils.isEmpty(member.getName())) {
            return 0;
        } else if (member.getName() == null) {
            return -1;
        } else {
            return getName().compareTo(member.getName());
        }
    }

    public boolean hasImages() {
        return images != null;
    }

    /**
     * These values match the status strings noted on Presence.status.
     */
    public static final String MEMBER_STATE_IN_VENUE = "in_venue";
    public static final String MEMBER_STATE_IN_LOCATION = "in_location";
    public static final String MEMBER_STATE_AWAY = "away";
    public static final String MEMBER_STATE_UNKNOWN = "unknown";

}
