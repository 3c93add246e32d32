/*
 * A User with invitation state added: an InvitationStatus, a status message, and thumbnail and
 * extra-large image paths. It can be created from a bare user id, copied from an existing User, or
 * restored from a Parcel. In the Parcel form, User's own fields come first and this class's four
 * values follow.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;

public class Participant extends User {

    public final static int INVITATION_STATUS_PENDING = 1;
    public final static int INVITATION_STATUS_GOING = 2;
    public final static int INVITATION_STATUS_NOT_GOING = 3;
    public final static int INVITATION_STATUS_MAYBE = 4;


    public enum InvitationStatus{
        ATTENDING,
        NOT_ATTENDING,
        MAYBE,
        UNKNOWN,
        NEW
    }

    public InvitationStatus invitationStatus;
    public String invitationStatusMsg;
    public String imageThumbPath;
    public String imageXLargePath;

    public Participant(int userId) {
        super(userId);
    }

    /**
     * Copies the listed profile fields from user and seeds imageThumbPath and imageXLargePath from
     * imagePath and imageLgPath. invitationStatus and invitationStatusMsg stay null until set.
     */
    public Participant(User user){

        super(user.userId);

        firstname = user.firstname;
        lastname = user.lastname;
        title = user.title;
        email = user.email;
        city = user.city;
        imagePath = user.imagePath;
        imageLgPath = user.imageLgPath;
        imageThumbPath = user.imagePath;
        imageXLargePath = user.imageLgPath;
        teamAdmin = user.teamAdmin;
        peopleId = user.peopleId;
        orgId = user.orgId;
    }

    /**
     * Lets User read its fields first, then reads the four values in writeToParcel's order.
     * valueOf throws IllegalArgumentException if the stored text is not one of the
     * InvitationStatus names.
     */
    public Participant(Parcel in) {
        super(in);
        this.invitationStatus = InvitationStatus.valueOf(in.readString());
        this.invitationStatusMsg = in.readString();
        this.imageThumbPath = in.readString();
        this.imageXLargePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The status is written as its enum name, so invitationStatus must be set before
        // parceling; calling name() on null throws NullPointerException.
        dest.writeString(this.invitationStatus.name());
        dest.writeString(this.invitationStatusMsg);
        dest.writeString(this.imageThumbPath);
        dest.writeString(this.imageXLargePath);
    }

    public static final Creator<Participant> CREATOR = new Creator<Participant>() {

        public Participant createFromParcel(Parcel in) {
            return new Participant(in);
        }

        public Participant[] newArray(int size) {
            return new Participant[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static Participant changeUsertoParticipant(User user){

        return new Participant(user);
    }
}
