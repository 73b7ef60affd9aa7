/*
 * Checks the similarity score at its edges, where two empty strings score 1 and an empty string
 * against a non-empty one scores 0 in either order, and checks that the edit distance is divided
 * by the longer length.
 */
package jalvoria.ceoquiz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LevenshteinDistanceTest {

    @Test
    public void emptyStringsAreEqualAndShareNothingWithOthers() {
        assertEquals(1.0, LevenshteinDistance.similarity("", ""), 0);
        assertEquals(0.0, LevenshteinDistance.similarity("Tim Cook", ""), 0);
        assertEquals(0.0, LevenshteinDistance.similarity("", "Tim Cook"), 0);
    }

    @Test
    public void distanceIsScaledByTheLongerString() {
        // kitten -> sitting takes three edits over seven characters, either way round.
        assertEquals(1 - 3.0 / 7, LevenshteinDistance.similarity("kitten", "sitting"), 1e-9);
        assertEquals(1 - 3.0 / 7, LevenshteinDistance.similarity("sitting", "kitten"), 1e-9);
        // One missing letter over eight characters: 1 - 1/8 = 0.875.
        assertEquals(1 - 1.0 / 8, LevenshteinDistance.similarity("Tim Coo", "Tim Cook"), 1e-9);
    }
}
