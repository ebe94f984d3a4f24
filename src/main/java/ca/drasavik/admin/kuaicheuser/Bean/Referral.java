/*
 * Holds one referred person as three strings (phone, status and reward amount), filled through
 * setters and shown by ReferralsAdapter as given, the amount after a dollar sign.
 */
package ca.drasavik.admin.kuaicheuser.Bean;

/**
 * A person the passenger referred (my-referrals.php).
 */
public class Referral {
    private String phone;
    private String status;
    private String amount;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
