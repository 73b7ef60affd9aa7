package jalvoria.ceoquiz;

/**
 * Similarity of two strings from their Levenshtein edit distance: 1 for equal strings, 0 when no
 * character can be kept.
 */
public class LevenshteinDistance {

    /**
     * Lowest similarity that still counts as the right answer: one wrong letter in a short name
     * passes, another person's name does not.
     */
    public static final double THRESHOLD_ACCEPT = 0.8;

    public static double similarity(String s1, String s2) {
        int longest = Math.max(s1.length(), s2.length());
        if (longest == 0) {
            return 1.0;
        }
        // Two rows of the edit-distance table: previous[j] is the distance of s1's first i-1
        // characters to s2's first j characters.
        int[] previous = new int[s2.length() + 1];
        int[] current = new int[s2.length() + 1];
        for (int j = 0; j <= s2.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= s1.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= s2.length(); j++) {
                int cost = s1.charAt(i - 1) == s2.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return 1.0 - (double) previous[s2.length()] / longest;
    }
}
