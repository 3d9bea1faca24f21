package text;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import sequences.MappingSequence;

/** Stand-in for Kotlin's renamed Regex: a pattern and the sequence of all its matches. */
public final class M3uPlaylist {
    public final Pattern pattern;

    public M3uPlaylist(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    /** Every match of regex in input, in order, each an M3uChannelEntry. */
    public static MappingSequence findAll(M3uPlaylist regex, CharSequence input) {
        List<M3uChannelEntry> matches = new ArrayList<>();
        Matcher matcher = regex.pattern.matcher(input);
        while (matcher.find()) {
            matches.add(new M3uChannelEntry(matcher.toMatchResult()));
        }
        return new MappingSequence(CollectionsKt.asSequence(matches), (Function1<Object, Object>) match -> match);
    }
}
