/*
 * Holds one balance movement as three strings (date, type and amount), filled through setters and
 * shown unchanged by BalanceAdapter.
 */
package ca.drasavik.admin.kuaicheuser.Bean;

/**
 * One movement of the passenger's balance (balance-list.php).
 */
public class Balance {
    private String balanceDate;
    private String balanceType;
    /**
     * The amount is text; the adapter only puts "$" in front.
     */
    private String balance;

    public String getBalanceDate() {
        return balanceDate;
    }

    public void setBalanceDate(String balanceDate) {
        this.balanceDate = balanceDate;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
