/*
 * Shared constant naming the client platform as the literal "Android".
 */
package ca.drasavik.admin.kuaicheuser.utils;

public class Constans {
    public static final String PhoneType="Android";
}
