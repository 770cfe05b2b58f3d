package apppojo;

import java.io.Serializable;

/**
 * The image handed to the image viewer as its "model" extra.
 */
public class DataLocalForImageShare implements Serializable {

    private String title;
    private String img_url;
    private String location;

    public DataLocalForImageShare(String title, String img_url, String location) {
        this.title = title;
        this.img_url = img_url;
        this.location = location;
    }

    public String getTitle() { return title; }
    public String getImg_url() { return img_url; }
    public String getLocation() { return location; }
}
