/*
 * Holds one voucher's display data, set once through the constructor and read through getters,
 * with nothing parsed from JSON. It is Serializable, and all of its fields are ints or Strings.
 */
package com.cyladex.kompasscan.model;

import java.io.Serializable;

public class ModelVoucher implements Serializable {

    /**
     * Both are stored as plain ints, and nothing in this class interprets or checks them.
     */
    private int voucherImage, color;
    private String title, description, validDate;

    /**
     * Nothing is checked, so null strings are stored as given.
     */
    public ModelVoucher(int voucherImage, String title, String description, String validDate, int color) {
        this.voucherImage = voucherImage;
        this.title = title;
        this.description = description;
        this.validDate = validDate;
        this.color = color;
    }

    public int getVoucherImage() {
        return voucherImage;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getValidDate() {
        return validDate;
    }

    public int getColor() {
        return color;
    }

}
