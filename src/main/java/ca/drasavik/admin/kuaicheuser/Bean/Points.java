/*
 * Describes one gift that points buy, as strings set through setters; PointsAdapter shows its
 * name, points cost and photo.
 */
package ca.drasavik.admin.kuaicheuser.Bean;

/**
 * A gift that points can be exchanged for (gifts.php).
 */
public class Points {
    private String giftId;
    private String name;
    private String description;
    /**
     * Shown with " points" after it.
     */
    private String points;
    /**
     * URL of the gift's image; when it is empty PointsAdapter passes null to Picasso, so the row
     * shows no image.
     */
    private String photo;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
