// Part of the backend replacement.
package backend;

final class Payments {
    static void register() {
    }
}
