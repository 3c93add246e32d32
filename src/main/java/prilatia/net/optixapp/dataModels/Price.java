/*
 * Holds a price, an optional maximum and its Unit, built from GraphQL price fragments and passed
 * between screens by Parcel or Java serialization. Unit is only Serializable, so writeToParcel
 * flattens its five fields into strings. The Parcel constructor rebuilds the Unit from those
 * strings in the same order, and the unit type crosses the Parcel as its enum name.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import prilatia.net.optixapp.fragment.PriceFragment;
import prilatia.net.optixapp.fragment.PriceUnitFragment;

/**
 * A price of a product or plan, in its unit (money or a custom unit).
 */
public class Price implements Parcelable, Serializable {

    /**
     * The boxed Doubles may be null; writeValue and readValue carry that null through the Parcel.
     */
    private final Double price;
    private final Double priceMax;
    private final Unit unit;

    public Price(PriceFragment fragment) {
        this.price = fragment.getPrice();
        this.priceMax = fragment.getPrice_max();
        this.unit = new Unit(fragment.getUnit().getPriceUnitFragment());
    }

    public Double getPrice() {
        return price;
    }

    public Double getPriceMax() {
        return priceMax;
    }

    public Unit getUnit() {
        return unit;
    }

    public static class Unit implements Serializable {
        private final String unitId;
        private final String name;
        private final String pluralName;
        private final UnitType type;
        private final String currencySymbol;

        public Unit(PriceUnitFragment fragment) {
            // Maps the GraphQL enum onto UnitType by its name, so a name UnitType lacks becomes
            // CUSTOM instead of failing.
            this(fragment.getUnit_id(), fragment.getName(), fragment.getName_plural(),
                    UnitType.fromString(fragment.getType().name()), fragment.getCurrency_symbol());
        }

        public Unit(String unitId, String name, String pluralName, UnitType type, String currencySymbol) {
            this.unitId = unitId;
            this.name = name;
            this.pluralName = pluralName;
            this.type = type;
            this.currencySymbol = currencySymbol;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getName() {
            return name;
        }

        public String getPluralName() {
            return pluralName;
        }

        public UnitType getType() {
            return type;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }
    }

    protected Price(Parcel in) {
        price = (Double) in.readValue(Double.class.getClassLoader());
        priceMax = (Double) in.readValue(Double.class.getClassLoader());
        // Java evaluates arguments left to right, so this reads unitId, name, pluralName, type and
        // currencySymbol in the order written. UnitType.valueOf needs the exact constant name that
        // writeToParcel stored.
        unit = new Unit(in.readString(), in.readString(), in.readString(), UnitType.valueOf(in.readString()), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(price);
        dest.writeValue(priceMax);
        dest.writeString(unit.unitId);
        dest.writeString(unit.name);
        dest.writeString(unit.pluralName);
        // Writes the enum constant's name, which valueOf turns back into the same constant when
        // the Parcel is read.
        dest.writeString(unit.type.name());
        dest.writeString(unit.currencySymbol);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel in) {
            return new Price(in);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };
}
