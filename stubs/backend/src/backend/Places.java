// Part of the backend replacement.
package backend;

final class Places {
    static void register() {
    }
}
