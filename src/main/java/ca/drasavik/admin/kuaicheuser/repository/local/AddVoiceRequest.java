/*
 * Voice message fields; Android and Audio preset, mobile and order id copied from Global at
 * creation.
 */
package ca.drasavik.admin.kuaicheuser.repository.local;

import ca.drasavik.admin.kuaicheuser.Global;

public class AddVoiceRequest {
    String passengerMobile = Global.passengerMobile;
    String phoneType = "Android";
    String fileType = "Audio";
    String audioLength;
    String orderId = Global.orderId;
    String messageType;
}
