// Part of the backend replacement.
package backend;

final class Chats {
    static void register() {
    }
}
