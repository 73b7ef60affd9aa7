/*
 * Holds six parallel tables of Android resource ids, drawables and strings, with one slot per quiz
 * entry, so one integer index picks the same entry from every table. MainActivity passes the
 * tapped grid position in an Intent, and that position is this index. DetailActivity uses it to
 * pick the title, action-bar icon, picture, answer text and link, and the database row id for the
 * entry's solved flag is the same number. Every table has 24 slots, and MainActivity takes the
 * lengths of comp_name and ceo_name as the entry count, so all tables must grow or shrink
 * together.
 */
package jalvoria.ceoquiz;

public class CeoResourcesManager {

        /**
         * Drawable ids set as the action-bar icon in DetailActivity, where slot i belongs to entry
         * i.
         */
        public static Integer[] comp_logo_unsolved = {

        R.drawable.c_001,R.drawable.c_002,R.drawable.c_003,
        R.drawable.c_004,R.drawable.c_005,R.drawable.c_006,
        R.drawable.c_007,R.drawable.c_008,R.drawable.c_009,
        R.drawable.c_010,R.drawable.c_011,R.drawable.c_012,
        R.drawable.c_013,R.drawable.c_014,R.drawable.c_015,
        R.drawable.c_016,R.drawable.c_017,R.drawable.c_018,
        R.drawable.c_019,R.drawable.c_020,R.drawable.c_021,
        R.drawable.c_022,R.drawable.c_023,R.drawable.c_024

        };

        /**
         * Drawable ids for the same 24 entries, in the same order as comp_logo_unsolved, so the
         * two tables must stay aligned slot by slot.
         */
        public static Integer[] comp_logo_solved = {

            R.drawable.c_001_solved,R.drawable.c_002_solved,R.drawable.c_003_solved,
            R.drawable.c_004_solved,R.drawable.c_005_solved,R.drawable.c_006_solved,
            R.drawable.c_007_solved,R.drawable.c_008_solved,R.drawable.c_009_solved,
            R.drawable.c_010_solved,R.drawable.c_011_solved,R.drawable.c_012_solved,
            R.drawable.c_013_solved,R.drawable.c_014_solved,R.drawable.c_015_solved,
            R.drawable.c_016_solved,R.drawable.c_017_solved,R.drawable.c_018_solved,
            R.drawable.c_019_solved,R.drawable.c_020_solved,R.drawable.c_021_solved,
            R.drawable.c_022_solved,R.drawable.c_023_solved,R.drawable.c_024_solved

        };

        /**
         * String ids used as the DetailActivity title; the length of this table is the total in
         * the stats dialog's score line, for example the 24 in 7 / 24.
         */
        public static Integer[] comp_name = {

            R.string.comp_001,R.string.comp_002,R.string.comp_003,
            R.string.comp_004,R.string.comp_005,R.string.comp_006,
            R.string.comp_007,R.string.comp_008,R.string.comp_009,
            R.string.comp_010,R.string.comp_011,R.string.comp_012,
            R.string.comp_013,R.string.comp_014,R.string.comp_015,
            R.string.comp_016,R.string.comp_017,R.string.comp_018,
            R.string.comp_019,R.string.comp_020,R.string.comp_021,
            R.string.comp_022,R.string.comp_023,R.string.comp_024

        };

        /**
         * String ids of each entry's answer; DetailActivity scores the typed guess against this
         * text and writes it into the input box once the entry is solved.
         */
        public static Integer[] ceo_name = {

            R.string.name_001,R.string.name_002,R.string.name_003,
            R.string.name_004,R.string.name_005,R.string.name_006,
            R.string.name_007,R.string.name_008,R.string.name_009,
            R.string.name_010,R.string.name_011,R.string.name_012,
            R.string.name_013,R.string.name_014,R.string.name_015,
            R.string.name_016,R.string.name_017,R.string.name_018,
            R.string.name_019,R.string.name_020,R.string.name_021,
            R.string.name_022,R.string.name_023,R.string.name_024

        };

        /**
         * Drawable ids of the picture that DetailActivity shows for each entry.
         */
        public static Integer[] ceo_image = {

            R.drawable.ceo_001,R.drawable.ceo_002,R.drawable.ceo_003,
            R.drawable.ceo_004,R.drawable.ceo_005,R.drawable.ceo_006,
            R.drawable.ceo_007,R.drawable.ceo_008,R.drawable.ceo_009,
            R.drawable.ceo_010,R.drawable.ceo_011,R.drawable.ceo_012,
            R.drawable.ceo_013,R.drawable.ceo_014,R.drawable.ceo_015,
            R.drawable.ceo_016,R.drawable.ceo_017,R.drawable.ceo_018,
            R.drawable.ceo_019,R.drawable.ceo_020,R.drawable.ceo_021,
            R.drawable.ceo_022,R.drawable.ceo_023,R.drawable.ceo_024

        };

        /**
         * String ids whose text becomes the href of the answer link in DetailActivity, so each one
         * must resolve to a URL string.
         */
        public static Integer[] ceo_link = {

            R.string.link_001,R.string.link_002,R.string.link_003,
            R.string.link_004,R.string.link_005,R.string.link_006,
            R.string.link_007,R.string.link_008,R.string.link_009,
            R.string.link_010,R.string.link_011,R.string.link_012,
            R.string.link_013,R.string.link_014,R.string.link_015,
            R.string.link_016,R.string.link_017,R.string.link_018,
            R.string.link_019,R.string.link_020,R.string.link_021,
            R.string.link_022,R.string.link_023,R.string.link_024

        };

}
