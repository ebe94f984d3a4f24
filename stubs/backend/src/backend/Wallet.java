// Part of the backend replacement.
package backend;

final class Wallet {
    static void register() {
    }
}
