package ca.drasavik.admin.kuaicheuser.Bean;

/**
 * A saved credit card, known by its last four digits (get-cards.php).
 */
public class Card {
    private String last4;

    public String getLast4() {
        return last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }
}
