/*
 * A plain mutable holder for a promo, made of a vendor name, promo and snap descriptions and an
 * integer image value, filled through the four-argument constructor or setters. It implements
 * Serializable, so instances can be written with Java serialization.
 */
package com.cyladex.kompasscan.model;

import java.io.Serializable;

/**
 * Model Promo
 */
public class ModelPromo implements Serializable {

  private String vendorName, promoDescription, snapDescription;
  /**
   * This is stored as an int, and the no-argument constructor leaves it at 0.
   */
  private int vendorImage;

  public ModelPromo() {

  }

  public ModelPromo(String vendorName, String promoDescription, String snapDescription, int vendorImage) {
    this.vendorName = vendorName;
    this.promoDescription = promoDescription;
    this.snapDescription = snapDescription;
    this.vendorImage = vendorImage;
  }

  public String getVendorName() {
    return vendorName;
  }

  public void setVendorName(String vendorName) {
    this.vendorName = vendorName;
  }

  public String getPromoDescription() {
    return promoDescription;
  }

  public void setPromoDescription(String promoDescription) {
    this.promoDescription = promoDescription;
  }

  public String getSnapDescription() {
    return snapDescription;
  }

  public void setSnapDescription(String snapDescription) {
    this.snapDescription = snapDescription;
  }

  public int getVendorImage() {
    return vendorImage;
  }

  public void setVendorImage(int vendorImage) {
    this.vendorImage = vendorImage;
  }
}
