package ixroTra;

import androidx.annotation.Keep;

import java.io.Serializable;

/** A series of the series list: its id, image, title, age rating, genres and description. */
@Keep
public final class Serie implements Serializable {
    /**
     * Every field is a nullable string with no setter, so code that uses the getters can only read
     * it.
     */
    private String id;
    private String img;
    private String title;
    private String age;
    private String gerne;
    private String desc;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getAge() {
        return age;
    }

    public String getGerne() {
        return gerne;
    }

    public String getDesc() {
        return desc;
    }
}
