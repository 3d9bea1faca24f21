package text;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import sequences.MappingSequence;

/** Stand-in for Kotlin's Regex: a pattern and the sequence of all its matches. */
public final class Regex {
    public final Pattern pattern;

    public Regex(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    /** Every match of regex in input, in order, each a MatchResult. */
    public static MappingSequence findAll(Regex regex, CharSequence input) {
        List<MatchResult> matches = new ArrayList<>();
        Matcher matcher = regex.pattern.matcher(input);
        while (matcher.find()) {
            matches.add(new MatchResult(matcher.toMatchResult()));
        }
        return new MappingSequence(CollectionsKt.asSequence(matches), (Function1<Object, Object>) match -> match);
    }
}
