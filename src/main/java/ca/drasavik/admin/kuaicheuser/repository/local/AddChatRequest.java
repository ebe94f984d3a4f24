/*
 * Chat message fields; mobile and order id are copied from Global once, at creation.
 */
package ca.drasavik.admin.kuaicheuser.repository.local;

import ca.drasavik.admin.kuaicheuser.Global;

public class AddChatRequest {
    String messageType;
    String fileType = "Location";
    String message;
    String passengerMobile = Global.passengerMobile;
    String orderId = Global.orderId;
    String latitude, longitude;
}
