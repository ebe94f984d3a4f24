// Part of the backend replacement.
package backend;

final class Rides {
    static void register() {
    }
}
