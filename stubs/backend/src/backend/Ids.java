// Part of the backend replacement: keys and codes it hands out.
package backend;

import java.security.SecureRandom;

final class Ids {
    private static final SecureRandom random = new SecureRandom();
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    static String token(int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) text.append(Character.forDigit(random.nextInt(16), 16));
        return text.toString();
    }

    /** Six letters and digits, the same for the same mobile. */
    static String referCode(String mobile) {
        long hash = mobile.hashCode() & 0xffffffffL;
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            code.append(LETTERS.charAt((int) (hash % LETTERS.length())));
            hash = hash / LETTERS.length() + (i + 7) * 31L;
        }
        return code.toString();
    }
}
