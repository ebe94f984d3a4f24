/*
 * Order status change fields, preset to a Canceled status sent from an Android phone.
 */
package ca.drasavik.admin.kuaicheuser.repository.local;

public class ChangeStatusRequest {
    String cancelReason, orderId;
    String orderStatus = "Canceled";
    String phoneType = "Android";
    String orderStatusText = "乘客取消了";
    String reasonNum;
}
