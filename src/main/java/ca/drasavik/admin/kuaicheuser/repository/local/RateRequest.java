/*
 * Holds the sixteen trip options used to ask for a fare through Repository.getRate. The
 * constructor stores them as strings with no checks. Mobile and both addresses are not stored;
 * their getters read Global, so getRate uses the values current when it runs.
 */
package ca.drasavik.admin.kuaicheuser.repository.local;

import ca.drasavik.admin.kuaicheuser.Global;

public class RateRequest {
    /**
     * Compared with CreateOrderRequest there is no book day, price code or driver id, and
     * extendOrder appears only here.
     */
    String orderType, bookHour, bookMin, passengerCount, carType, couponCode, carSeat, chineseDriver, luxCar;
    String driveFor, from_lat, from_long, to_lat, to_long, extendOrder, serviceType;

    /**
     * Sixteen String parameters fill fields by position. For example, the eleventh argument
     * becomes from_lat, so swapped arguments compile but fill the wrong fields.
     */
    public RateRequest(String orderType, String bookHour, String bookMin, String passengerCount, String carType, String couponCode, String carSeat, String chineseDriver, String luxCar, String driveFor, String from_lat, String from_long, String to_lat, String to_long, String extendOrder, String serviceType) {
        this.orderType = orderType;
        this.bookHour = bookHour;
        this.bookMin = bookMin;
        this.passengerCount = passengerCount;
        this.carType = carType;
        this.couponCode = couponCode;
        this.carSeat = carSeat;
        this.chineseDriver = chineseDriver;
        this.luxCar = luxCar;
        this.driveFor = driveFor;
        this.from_lat = from_lat;
        this.from_long = from_long;
        this.to_lat = to_lat;
        this.to_long = to_long;
        this.extendOrder = extendOrder;
        this.serviceType = serviceType;
    }

    /**
     * Like getFrom and getTo, this reads Global on each call, so the value is not fixed when the
     * request is built.
     */
    public String getPassengerMobile() {
        return Global.passengerMobile;
    }

    public String getFrom() {
        return Global.fromAddress;
    }

    public String getTo() {
        return Global.toAddress;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getBookHour() {
        return bookHour;
    }

    public String getBookMin() {
        return bookMin;
    }

    public String getPassengerCount() {
        return passengerCount;
    }

    public String getCarType() {
        return carType;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCarSeat() {
        return carSeat;
    }

    public String getChineseDriver() {
        return chineseDriver;
    }

    public String getLuxCar() {
        return luxCar;
    }

    public String getDriveFor() {
        return driveFor;
    }

    public String getFrom_lat() {
        return from_lat;
    }

    public String getFrom_long() {
        return from_long;
    }

    public String getTo_lat() {
        return to_lat;
    }

    public String getTo_long() {
        return to_long;
    }

    public String getExtendOrder() {
        return extendOrder;
    }

    public String getServiceType() {
        return serviceType;
    }
}
