/*
 * Carries one chat message as plain strings filled through setters. ChatsAdapter reads messageType
 * to place the bubble and fileType to choose between the message text, audioPath with audioLength,
 * or latitude and longitude.
 */
package ca.drasavik.admin.kuaicheuser.Bean;

/**
 * One chat message of an order (chats.php). fileType is "Audio", "Location" or a text;
 * messageType "Passenger" marks the passenger's own messages.
 */
public class Chat {
    private String chatId;
    private String message;
    /**
     * Compared with equals("Passenger") by the adapter, so any other value, a differently cased
     * one included, is shown as the driver's.
     */
    private String messageType;
    private String fileType;
    /**
     * For audio messages the adapter gives this to MediaPlayer as its data source when the bubble
     * is tapped.
     */
    private String audioPath;
    /**
     * Shown between "Voice " and a double quote, e.g. "5" gives Voice 5".
     */
    private String audioLength;
    private String latitude;
    private String longitude;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(String audioLength) {
        this.audioLength = audioLength;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
