/*
 * Holds one ride-cash movement as strings set through setters; RidecashAdapter shows cashType,
 * dateText and the amount after a dollar sign.
 */
package ca.drasavik.admin.kuaicheuser.Bean;

/**
 * One movement of the passenger's ride cash (ride-cash.php).
 */
public class Ridecash {
    /**
     * Shown unchanged, with no date parsing.
     */
    private String dateText;
    private String cashType;
    private String amount;

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public String getCashType() {
        return cashType;
    }

    public void setCashType(String cashType) {
        this.cashType = cashType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
