package ixroTra;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One server link of a movie: its host name and page or stream URL, its group and order in the
 * list, the access the user has (2 = allowed), its type (0 watch, 1 download, 2 both) and its tag.
 */
@Keep
public final class ServerWatchDown implements Serializable {
    private String name;
    private String url;
    private String group;
    /**
     * Until set, these ints are 0, which reads as type watch and as access other than the allowed
     * value 2.
     */
    private int order;
    private int access;
    private int type;
    private String tag;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * url is the only field that can be replaced after creation.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getGroup() {
        return group;
    }

    public int getOrder() {
        return order;
    }

    public int getAccess() {
        return access;
    }

    public int getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }
}
