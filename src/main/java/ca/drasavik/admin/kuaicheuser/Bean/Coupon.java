/*
 * Holds one coupon as strings set through setters: discount amount, expiry date, code and a
 * validity flag, all shown by CouponsAdapter.
 */
package ca.drasavik.admin.kuaicheuser.Bean;

/**
 * One of the passenger's coupons (coupons.php).
 */
public class Coupon {
    private String discount;
    private String expDate;
    private String couponCode;
    /**
     * CouponsAdapter treats only "1" as valid; every other value, null included, shows as not
     * valid.
     */
    private String valid;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }
}
