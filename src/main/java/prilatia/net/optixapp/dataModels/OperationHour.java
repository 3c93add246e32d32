/*
 * Opening hours for one weekday: the weekday number, a day label, a closed flag and opening and
 * closing values. weekday and day carry Gson serialized names. The class is passed between Android
 * components as a Parcelable, with the Parcel constructor and writeToParcel agreeing on one field
 * order.
 */
package prilatia.net.optixapp.dataModels;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import prilatia.net.optixapp.utilities.AppUtil;

public class OperationHour implements Parcelable {

    @SerializedName("weekday")
    @Expose
    public final int weekday;

    @SerializedName("day")
    @Expose
    public final String day;

    public final boolean isClosed;
    public final int openingAtDayMinutes;
    public final int closingAtDayMinutes;

    public OperationHour(int weekday,String day,boolean isClosed, int openingAtDayMinutes, int closingAtDayMinutes) {

        this.weekday = weekday;
        this.day = day;

        this.isClosed = isClosed;
        this.openingAtDayMinutes = openingAtDayMinutes;
        this.closingAtDayMinutes = closingAtDayMinutes;
    }

    /**
     * Reads weekday, day, the closed flag, opening and closing in exactly the order writeToParcel
     * writes them. Reordering either side makes every later field read the wrong bytes.
     */
    protected OperationHour(Parcel in) {

        this.weekday = in.readInt();
        this.day = in.readString();

        // The flag travels as a byte: 1 for closed, 0 otherwise.
        this.isClosed = in.readByte() != 0;
        this.openingAtDayMinutes = in.readInt();
        this.closingAtDayMinutes = in.readInt();
    }

    public static final Creator<OperationHour> CREATOR = new Creator<OperationHour>() {
        @Override
        public OperationHour createFromParcel(Parcel in) {
            return new OperationHour(in);
        }

        @Override
        public OperationHour[] newArray(int size) {
            return new OperationHour[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(weekday);
        dest.writeString(day);

        dest.writeByte((byte) (isClosed ? 1 : 0));
        dest.writeInt(openingAtDayMinutes);
        dest.writeInt(closingAtDayMinutes);
    }

    /**
     * A closed day gives "Closed". Any other day gives the two values, each formatted by
     * AppUtil.timeString and joined by " - ".
     */
    public String getOperationHourAsString(Context context){

        return isClosed ? "Closed" : AppUtil.timeString(context,openingAtDayMinutes) + " - " + AppUtil.timeString(context,closingAtDayMinutes);
    }
}
