/*
 * Describes a saved payment method built from a JSON object and passed between Android components
 * as a Parcelable. The JSON constructor takes the kind from "type_id" and then fills a display
 * label, a PaymentMethodType and the shown digits according to that kind. It then reads a default
 * flag from the first of three possible keys, and finally a verified flag. The Parcel constructor
 * reads the fields in the order writeToParcel writes them.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PaymentMethod implements Parcelable {

     public static final String TYPE_VERIFY_BANK_ACCOUNT_STRING = "verify_bank_account";

    /**
     * Maps the raw type_id to a kind: 1 is CREDIT_CARD, 2 is BANK_ACCOUNT, and any other value,
     * including the 0 default, is UNKNOWN. toInt gives the raw value back for parceling.
     */
    public enum PaymentType{
        UNKNOWN(0),
        CREDIT_CARD(1),
        BANK_ACCOUNT(2);

        private final int rawValue;

        private PaymentType(int id) {
            this.rawValue = id;
        }

        public int toInt() {
            return rawValue;
        }

        public static PaymentType fromInt(int id) {
            switch (id) {
                case 1:
                    return CREDIT_CARD;
                case 2:
                    return BANK_ACCOUNT;
                default:
                    return UNKNOWN;
            }
        }
    }

    public final int paymentId;
    public final int processorId;
    public final PaymentType paymentType;
    public final PaymentMethodType paymentMethodType;
    public final String typeName;
    public final String last4;
    public boolean defaultCard;
    public final boolean isVerified;

    public PaymentMethod(JSONObject jsonObject) {

        // Missing ids default to 0.
        paymentId = jsonObject.optInt("pm_id",0);

        processorId = jsonObject.optInt("processor_id",0);

        paymentType = PaymentType.fromInt(jsonObject.optInt("type_id",0));

        switch (paymentType){

            case CREDIT_CARD: {
                typeName = jsonObject.optString("card_type","");
                // If a card type name resolves to UNKNOWN, the type falls back to GENERIC_CARD, so
                // a credit card never keeps UNKNOWN as its type.
                PaymentMethodType paymentMethodType = PaymentMethodType.Companion.safeValueOf(typeName);
                if(paymentMethodType == PaymentMethodType.UNKNOWN) {
                    this.paymentMethodType = PaymentMethodType.GENERIC_CARD;
                }
                else {
                    this.paymentMethodType = paymentMethodType;
                }

                last4 = jsonObject.optString("last_four_digits","");

                break;
            }

            case BANK_ACCOUNT:

                // Builds the label from account_type, e.g. "checking" becomes "Checking account".
                // A missing field gives "Bank account". A value of length 0 or 1 loses its text
                // and leaves just " account".
                String accountType = jsonObject.optString("account_type","Bank");

                //Capitalise First letter
                accountType = (accountType.length() > 1 ? (accountType.substring(0, 1).toUpperCase() + accountType.substring(1)) : "") + " account";
                typeName = accountType;
                paymentMethodType = PaymentMethodType.GENERIC_BANK;

                last4 = jsonObject.optString("account_number_display_digits","");

                break;

            // Any other kind gets the label "account", reads last_four_digits the same way a card
            // does, and is typed as a generic card.
            default:
                typeName = "account";
                last4 = jsonObject.optString("last_four_digits","");
                paymentMethodType = PaymentMethodType.GENERIC_CARD;
                break;
        }

        // The three keys are tried in this order and the first one present decides, even when its
        // value is not 1. For example, {"main":0,"is_default":1} gives false.
        if (jsonObject.has("main")) {
            defaultCard = jsonObject.optInt("main", 0) == 1;
        }
        else if (jsonObject.has("default_card")) {
            defaultCard = jsonObject.optInt("default_card", 0) == 1;
        }
        else if(jsonObject.has("is_default")) {
            defaultCard = jsonObject.optInt("is_default", 0) == 1;
        }
        else{
            defaultCard = false;
        }

        // Only an exact value of 1 counts as verified; a missing key gives 0 and so false.
        isVerified = jsonObject.optInt("is_verified", 0) == 1;
    }


    public PaymentMethod(Parcel in) {
        paymentId = in.readInt();
        processorId = in.readInt();
        paymentType = PaymentType.fromInt(in.readInt());
        // The type is read back from its toString text through safeValueOf, matching how
        // writeToParcel stores it.
        paymentMethodType = PaymentMethodType.Companion.safeValueOf(in.readString());
        typeName = in.readString();
        last4 = in.readString();
        // Both flags travel as bytes, 1 for true and 0 for false.
        defaultCard = (in.readByte() == 1);
        isVerified = (in.readByte() == 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(paymentId);
        dest.writeInt(processorId);
        dest.writeInt(paymentType.toInt());
        dest.writeString(paymentMethodType.toString());
        dest.writeString(typeName);
        dest.writeString(last4);
        dest.writeByte((byte) (defaultCard ? 1 : 0));
        dest.writeByte((byte) (isVerified ? 1 : 0));
    }

    public static final Creator<PaymentMethod> CREATOR = new Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel in) {
            return new PaymentMethod(in);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };
}
