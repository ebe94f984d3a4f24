// Part of the backend replacement.
package backend;

final class Referrals {
    static void register() {
    }
}
