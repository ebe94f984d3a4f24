/*
 * Holds one order as strings filled through setters; OrderAdapter reads its number, status text,
 * dates, addresses and total to build one row of the order list.
 */
package ca.drasavik.admin.kuaicheuser.Bean;

/**
 * One order of the passenger's order list (list-orders.php).
 */
public class Order {
    private String orderId;
    private String createDateTime;
    /**
     * An empty bookDateTime makes OrderAdapter show createDateTime instead; the adapter calls
     * isEmpty on it, so an order without a booked time carries the empty string here.
     */
    private String bookDateTime;
    private String fromAddress;
    private String toAddress;
    /**
     * Kept next to orderStatusText; only the text is displayed in the row.
     */
    private String orderStatus;
    private String orderStatusText;
    private String orderNumber;
    /**
     * Shown after a dollar sign, e.g. "23.40" becomes $23.40.
     */
    private String totalMoney;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getBookDateTime() {
        return bookDateTime;
    }

    public void setBookDateTime(String bookDateTime) {
        this.bookDateTime = bookDateTime;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
