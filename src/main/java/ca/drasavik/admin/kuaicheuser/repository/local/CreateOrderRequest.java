/*
 * Carries the values Repository.createOrder sends to create an order. The constructor copies
 * twenty-six strings into fields with no checks, so nulls and empty strings pass straight through
 * to the server call. The passenger mobile and both addresses are not stored. Their getters read
 * Global each time, so they reflect Global when createOrder runs, not when this object was built.
 */
package ca.drasavik.admin.kuaicheuser.repository.local;

import ca.drasavik.admin.kuaicheuser.Global;

public class CreateOrderRequest {

    /**
     * Every value is a String, including money, duration, distance and coordinates; any number
     * formatting is done by whoever builds the request.
     */
    String source,
            orderType,
            totalMoney,
            orderTotal,
            discount,
            durationSecond,
            distanceMeter,
            bookDay,
            bookHour,
            bookMin,
            passengerCount,
            carType,
            couponCode,
            carSeat,
            chineseDriver,
            luxCar,
            driveFor,
            priceCode,
            from_lat,
            from_long,
            to_lat,
            to_long,
            driverId,
            serviceType,
            addPrice,
            totalAdd;

    /**
     * Every parameter is a String, so swapped arguments still compile; position alone decides the
     * field. For example, the nineteenth argument becomes from_lat.
     */
    public CreateOrderRequest(String Source,
                              String OrderType,
                              String TotalMoney,
                              String mOrderTotal,
                              String Discount,
                              String mDurationSecond,
                              String mDistanceMeter,
                              String mBookDay,
                              String mBookHour,
                              String mBookMin,
                              String PassengerCount,
                              String CarType,
                              String CouponCode,
                              String CarSeat,
                              String ChineseDriver,
                              String LuxCar,
                              String DriveFor,
                              String PriceCode,
                              String from_lat,
                              String from_long,
                              String to_lat,
                              String to_long,
                              String DriverId,
                              String ServiceType,
                              String AddPrice,
                              String TotalAdd
    ) {
        source = Source;
        orderType = OrderType;
        totalMoney = TotalMoney;
        orderTotal = mOrderTotal;
        discount = Discount;
        durationSecond = mDurationSecond;
        distanceMeter = mDistanceMeter;
        bookDay = mBookDay;
        bookHour = mBookHour;
        bookMin = mBookMin;
        passengerCount = PassengerCount;
        carType = CarType;
        couponCode = CouponCode;
        carSeat = CarSeat;
        chineseDriver = ChineseDriver;
        luxCar = LuxCar;
        driveFor = DriveFor;
        priceCode = PriceCode;
        // These parameters share the field names, so this. is required; without it each line would
        // assign the parameter to itself and leave the field null.
        this.from_lat = from_lat;
        this.from_long = from_long;
        this.to_lat = to_lat;
        this.to_long = to_long;
        driverId = DriverId;
        serviceType = ServiceType;
        addPrice = AddPrice;
        totalAdd = TotalAdd;
    }

    public String getSource() {
        return source;
    }

    /**
     * Reads Global.passengerMobile on each call instead of a field, so the mobile sent is whatever
     * Global holds when createOrder runs.
     */
    public String getPassengerMobile() {
        return Global.passengerMobile;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * Both addresses likewise come from Global at call time. If Global.toAddress changes after
     * this object is built, createOrder sends the new address.
     */
    public String getFrom() {
        return Global.fromAddress;
    }

    public String getTo() {
        return Global.toAddress;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDurationSecond() {
        return durationSecond;
    }

    public String getDistanceMeter() {
        return distanceMeter;
    }

    public String getBookDay() {
        return bookDay;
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

    public String getPriceCode() {
        return priceCode;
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

    public String getDriverId() {
        return driverId;
    }

    public String getServiceType() {
        return serviceType;
    }

    /**
     * Both add-price values are stored as given and sent as the last two createOrder arguments.
     */
    public String getAddPrice() {
        return addPrice;
    }

    public String getTotalAdd() {
        return totalAdd;
    }
}
