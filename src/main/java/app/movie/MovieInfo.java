/*
 * Holds one title's descriptive text, ratings, media addresses, server links and cast as a
 * serializable value object whose public fields are read and written directly.
 */
package app.movie;

import java.io.Serializable;
import java.util.ArrayList;

import ixroTra.Actor;
import ixroTra.ServerWatchDown;

public final class MovieInfo implements Serializable {
    public String country;
    public String description;
    public String director;
    public String genre;
    public String imdbId;
    public String language;
    public String plot;
    public Float rating;
    public String runtime;
    public String slug;
    public String trailer;
    public String writer;
    public String year;
    public String poster;
    public String streamUrl;
    public String posterUrl;
    public String id;
    public Float imdbRating;
    public String boxOffice;
    public String overview;
    /**
     * Only title, links and actors start non-null: an empty string, an empty list and an empty
     * array, so callers can use them without null checks.
     */
    public String title = "";
    public final ArrayList<ServerWatchDown> links = new ArrayList<>();
    public Actor[] actors = new Actor[0];
}
