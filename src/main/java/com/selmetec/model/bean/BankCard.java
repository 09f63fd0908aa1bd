/*
 * Holds a withdrawal card's id, type, holder name, number and opening bank, all readable and
 * settable, and flattens them to and from a Parcel.
 */
package com.selmetec.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A withdrawal card. type 0 is a bank card, 1 a corporate account. Parcelable, because it
 * travels to and from the card forms as the "bankCard" extra.
 */
public class BankCard implements Parcelable {
    private int id;
    private int type;
    private String cardHolderName;
    private String cardNumber;
    private String openingBank;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this stays 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor below.
        dest.writeInt(this.id);
        // The ints can't be null; the three strings may be null, which writeString and readString
        // carry through.
        dest.writeInt(this.type);
        dest.writeString(this.cardHolderName);
        dest.writeString(this.cardNumber);
        dest.writeString(this.openingBank);
    }

    /**
     * An empty card has id 0 and type 0, the bank card type, until set.
     */
    public BankCard() {
    }

    /**
     * Reads back in writeToParcel's order: two ints, then three strings; reordering either side
     * alone mismatches every field.
     */
    protected BankCard(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.cardHolderName = in.readString();
        this.cardNumber = in.readString();
        this.openingBank = in.readString();
    }

    /**
     * Static field Android looks up by name to rebuild cards from a Parcel; newArray backs typed
     * arrays.
     */
    public static final Creator<BankCard> CREATOR = new Creator<BankCard>() {
        @Override
        public BankCard createFromParcel(Parcel source) {
            return new BankCard(source);
        }

        @Override
        public BankCard[] newArray(int size) {
            return new BankCard[size];
        }
    };
}
