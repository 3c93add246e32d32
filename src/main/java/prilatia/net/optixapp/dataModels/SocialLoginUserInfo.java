/*
 * Holds a user's profile for a social login: the provider as an int code, the social id, email,
 * names, city, country, title and picture URL. It is built from a ProviderId plus strings, or
 * restored from a Parcel in the order writeToParcel writes. getHash derives an MD5 digest from the
 * provider code, the social id and the email.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import prilatia.net.optixapp.utilities.MD5;

public class SocialLoginUserInfo implements Parcelable {

    public enum ProviderId{
        FACEBOOK,
        LINKEDIN ,
        GOOGLE }

    /**
     * Stored as an int code rather than the enum, and getProviderId returns that code.
     */
    private final int providerId;
    private final String socialId;
    private final String email;
    private final String firstname;
    private final String lastname;
    private final String city;
    private final String country;
    private final String title;
    private final String pictureUrl;

    public SocialLoginUserInfo(ProviderId providerId,String socialId, String email, String firstname, String lastname, String city, String country, String title, String pictureUrl){

        // FACEBOOK becomes 1, LINKEDIN 2 and GOOGLE 3. The default branch sets 0, and a null
        // providerId throws NullPointerException at the switch.
        switch (providerId) {
            case FACEBOOK:
                this.providerId = 1;
                break;
            case LINKEDIN:
                this.providerId = 2;
                break;
            case GOOGLE:
                this.providerId = 3;
                break;
            default:
                this.providerId = 0;
                break;
        }
        this.socialId = socialId;
        this.email = email;
        this.firstname = firstname;
        this.lastname = lastname;
        this.city = city;
        this.country = country;
        this.title = title;
        this.pictureUrl = pictureUrl;


    }

    /**
     * Reads the provider code and the eight strings in the same order writeToParcel writes them.
     */
    protected SocialLoginUserInfo(Parcel in) {
        providerId = in.readInt();
        socialId = in.readString();
        email = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        city = in.readString();
        country = in.readString();
        title = in.readString();
        pictureUrl = in.readString();
    }

    public static final Creator<SocialLoginUserInfo> CREATOR = new Creator<SocialLoginUserInfo>() {
        @Override
        public SocialLoginUserInfo createFromParcel(Parcel in) {
            return new SocialLoginUserInfo(in);
        }

        @Override
        public SocialLoginUserInfo[] newArray(int size) {
            return new SocialLoginUserInfo[size];
        }
    };

    public int getProviderId() {
        return providerId;
    }

    public String getSocialId() {
        return socialId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getTitle() {
        return title;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * The int code and the two strings are concatenated as text before hashing. For example, code
     * 3, id "abc" and email "x" hash the string "3abcx", and a null id or email contributes the
     * text "null".
     */
    public String getHash(){
        return MD5.md5(providerId + socialId + email);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to this order must be matched in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(providerId);
        dest.writeString(socialId);
        dest.writeString(email);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(title);
        dest.writeString(pictureUrl);
    }
}
