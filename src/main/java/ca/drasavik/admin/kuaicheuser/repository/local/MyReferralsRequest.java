/*
 * Referral list fields; mobile is copied from Global once, at creation.
 */
package ca.drasavik.admin.kuaicheuser.repository.local;

import ca.drasavik.admin.kuaicheuser.Global;

public class MyReferralsRequest {
    String phoneType = "Android";
    String passengerMobile = Global.passengerMobile;
}
