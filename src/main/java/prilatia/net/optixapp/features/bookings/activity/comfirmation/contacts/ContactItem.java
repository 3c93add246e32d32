/*
 * Holds one entry of a contact list (names, email, phone, image path, numeric user id and a
 * ContactItemType) and lets it pass between Android components as a Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so the two must change
 * together. setContactImage fills an ImageView from imagePath by choosing among an initials
 * avatar, a Volley download queued through APIService, a MediaStore bitmap and a fixed avatar
 * drawable. equals, hashCode and getName give value comparison and a display name.
 */
package prilatia.net.optixapp.features.bookings.activity.comfirmation.contacts;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Patterns;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.ImageRequest;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIService;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.image.InitialAvatarImage;

public class ContactItem implements Parcelable {
    /**
     * Null after the no-argument constructor until assigned; writeToParcel and hashCode call
     * methods on it, so it has to be set before either runs.
     */
    public ContactItemType type;
    /**
     * The text fields start as empty strings; equals and hashCode call methods on them directly
     * and rely on them being non-null.
     */
    public String firstname = "";
    public String lastname = "";
    public String emailAddress = "";
    public String phoneNumber = "";
    public String imagePath = "";
    /**
     * Starts at -1; it is passed to InitialAvatarImage when an initials avatar is drawn.
     */
    public int userId = -1;


    /**
     * Android's Parcelable machinery uses CREATOR to rebuild items from a Parcel and to allocate
     * typed arrays of them.
     */
    public static final Creator<ContactItem> CREATOR = new Creator<ContactItem>() {
        @Override
        public ContactItem createFromParcel(Parcel in) {
            return new ContactItem(in);
        }

        @Override
        public ContactItem[] newArray(int size) {
            return new ContactItem[size];
        }
    };


    /**
     * Reads the five strings, the type name and the user id in the same order writeToParcel wrote
     * them; reordering either side shifts every later value into the wrong field.
     */
    public ContactItem(Parcel in) {
        this.firstname = in.readString();
        this.lastname = in.readString();
        this.emailAddress = in.readString();
        this.phoneNumber = in.readString();
        this.imagePath = in.readString();

        // The name is uppercased before comparing, so "email" still maps to EMAIL; any name not
        // matched below becomes NO_RESULT.
        String typeString = in.readString().toUpperCase();

        if (typeString.compareTo(ContactItemType.PHONE_CONTACTS.name()) == 0) {
            this.type = ContactItemType.PHONE_CONTACTS;
        } else if (typeString.compareTo(ContactItemType.PRILATIA_CONTACTS.name()) == 0) {
            this.type = ContactItemType.PRILATIA_CONTACTS;
        } else if (typeString.compareTo(ContactItemType.EMAIL.name()) == 0) {
            this.type = ContactItemType.EMAIL;
        } else if (typeString.compareTo(ContactItemType.EMAIL_SEPARATOR.name()) == 0) {
            this.type = ContactItemType.EMAIL_SEPARATOR;
        } else if (typeString.compareTo(ContactItemType.PHONE_SEPARATOR.name()) == 0) {
            this.type = ContactItemType.PHONE_SEPARATOR;
        } else {
            this.type = ContactItemType.NO_RESULT;
        }

        this.userId = in.readInt();
    }

    /**
     * Leaves type null and the other fields at their initial values.
     */
    public ContactItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstname);
        dest.writeString(this.lastname);
        dest.writeString(this.emailAddress);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.imagePath);
        // The type is stored by its enum name, which the Parcel constructor maps back to a
        // constant.
        dest.writeString(this.type.name());
        dest.writeInt(this.userId);
    }

    /**
     * A web URL that User.isUsingDefaultPhoto flags becomes a 40dp initials avatar built from
     * userId and the names or email; any other web URL is downloaded asynchronously. A path that
     * does not match Patterns.WEB_URL is handed to setLocalImage.
     */
    public void setContactImage(Activity activity, ImageView imageView){

        if(Patterns.WEB_URL.matcher(imagePath).matches()){

            if(User.isUsingDefaultPhoto(imagePath)){
                imageView.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(activity, userId, User.getInitial(firstname, lastname, emailAddress), AppUtil.dpToPixel(40.0F), 14));

            }else{
                setAsyncRemoteImage(activity, imageView);
            }
        }else{
            setLocalImage(activity, imageView);
        }

    }


    /**
     * Decodes the bitmap through the content resolver on the calling thread. Any exception, such
     * as an unparsable or missing URI, falls back to the initials avatar when the path is flagged
     * as a default photo, otherwise to the blue avatar drawable.
     */
    private void setLocalImage(Activity activity, ImageView imageView)  {
        try{
            Bitmap btmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), Uri.parse(imagePath));
            imageView.setImageBitmap(btmap);
        }catch(Exception e){
             if(User.isUsingDefaultPhoto(imagePath)){
                imageView.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(activity, userId, User.getInitial(firstname, lastname, emailAddress), AppUtil.dpToPixel(40.0F), 14));

            }else{
                imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.sd_avatar_blue));
            }
        }
    }

    /**
     * Queues a Volley ImageRequest on the queue from APIService.getInstance and returns at once;
     * the ImageView changes later in the success or error listener. Width and height limits of 0
     * ask Volley not to downscale the decoded bitmap, and a failed download shows the blue avatar.
     */
    private void setAsyncRemoteImage(Activity activity, ImageView imageView) {
        // Calling ImageRequest Class to get the ImageBitmap
        ImageRequest request = new ImageRequest(imagePath, response -> {

            // Set the response bitmap to the ImageView
            imageView.setImageBitmap(response);

        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, null, error -> {
            // Show error image
            imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.sd_avatar_blue));
        });

        // Add the request to the RequestQueue.
        APIService.getInstance(activity).addRequest(request);


    }


    /**
     * imagePath is left out of the text.
     */
    @Override
    public String toString() {
        return "ContactItem{" +
                "type=" + type +
                ", firstname='" + firstname + '\'' +
                ", lastname='" + lastname + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    /**
     * Compares all seven fields; type is compared by reference, which is enough for enum
     * constants.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContactItem)) return false;

        ContactItem that = (ContactItem) o;

        if (type != that.type) return false;
        if (!firstname.equals(that.firstname)) return false;
        if (!lastname.equals(that.lastname)) return false;
        if (!emailAddress.equals(that.emailAddress)) return false;
        if (!phoneNumber.equals(that.phoneNumber)) return false;
        if (userId != that.userId) return false;

        return imagePath.equals(that.imagePath);
    }

    /**
     * Mixes six fields with the usual 31 multiplier. userId is left out, which still keeps the
     * hash consistent with equals, since equal items share every hashed field.
     */
    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = 31 * result + firstname.hashCode();
        result = 31 * result + lastname.hashCode();
        result = 31 * result + emailAddress.hashCode();
        result = 31 * result + phoneNumber.hashCode();
        result = 31 * result + imagePath.hashCode();
        return result;
    }

    public String getName(){
       String name = AppUtil.formatUserName(firstname, lastname);
       if(name.isEmpty()){
           if((emailAddress != null) && (!emailAddress.isEmpty())){
               name = this.emailAddress;
           }
       }

       return name;
    }

    public String getFirstname() {
        return firstname;
    }



    public String getLastname() {
        return lastname;
    }


    /**
     * Unlike the name getters, this one and getImagePath turn a null field into an empty string.
     */
    public String getEmailAddress() {
        return (emailAddress == null)? "" : emailAddress;
    }


    public String getImagePath() {
        return (imagePath == null)? "" : imagePath;
    }

    public int getUserId() {
        return userId;
    }
}
