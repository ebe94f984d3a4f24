package ca.drasavik.admin.kuaicheuser.Bean;

/**
 * A pickup or drop-off address offered by hotspots.php or the autocomplete search. A latitude
 * of "0" means the address still has to be geocoded.
 */
public class HotspotsAddress {
    private String name;
    private String address;
    private String city;
    private String latitude;
    private String longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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
