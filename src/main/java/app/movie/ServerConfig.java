package app.movie;

import app.scraper.SiteScraper;

import util.CollectionUtils;

public abstract class ServerConfig {

    public static final int TIMEOUT_MILLIS = 120000;

    /**
     * Built once and shared by every user of this class.
     */
    public static final SiteScraper client = new SiteScraper(25, 0);

    // Known video host lists; the first names the hosts whose pages are read for their stream link.
    public static final java.util.List hosts = CollectionUtils.listOf(new String[]{"vidlox.me", "uqload.com", "voe.sx", "vedsharr.com:2053", "ninjastream.to", "gvid.one",
                "goved.net", "vadbom.com"});
    static {
        CollectionUtils.listOf(new String[]{"vidlox.me", "uqload.com", "voe.sx", "vedsharr.com:2053", "ninjastream.to", "www.ok.ru",
                "gvid.one", "goved.net", "vadbom.com"});
    }
}
