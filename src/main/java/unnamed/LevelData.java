/*
 * Holds static lookup tables. levelMaps lists groups of short records, spriteRects lists
 * four-value entries, and three tuning values are picked from Settings.screenHeight. The tuning
 * fields are static finals, so they are computed once when the class is first used: if
 * loadSettings changes screenHeight afterwards, they keep the values for the older height.
 */
package unnamed;

public final class LevelData {
    /**
     * Each group has three-value entries followed by one final two-value entry. Flow reads group
     * 4's first and last entries to size a tap area, so changing that group moves the hit region.
     */
    public static final short[][][] levelMaps = {
            {
                    {0, 68, 0}, {18, 39, 0}, {11, 5, 16}, {4, 167, 26}, {8, 132, 26}, {200, 0}
            },
            {
                    {1, 0, 175}, {3, 0, 138}, {2, 34, 160}, {19, 131, 160}, {12, 160, 155}, {0, 200}
            },
            {
                    {6, 0, 0}, {9, 45, 0}, {0, 0}
            },
            {
                    {10, 168, 176}, {5, 125, 182}, {200, 200}
            },
            {
                    {7, 154, 151}, {200, 200}
            },
            {
                    {13, 165, 163}, {200, 200}
            },
            {
                    {15, 17, 163}, {17, 102, 163}, {16, 99, 163}, {16, 96, 163}, {16, 93, 163}, {16, 90, 163}, {16, 87, 163}
                    , {16, 84, 163}, {16, 81, 163}, {16, 78, 163}, {16, 75, 163}, {16, 72, 163}, {16, 69, 163}, {16, 66, 163}, {16, 63, 163},
                    {16, 60, 163}, {16, 57, 163}, {16, 54, 163}, {16, 51, 163}, {16, 48, 163}, {16, 45, 163}, {16, 42, 163}, {16, 39, 163},
                    {16, 37, 163}, {16, 34, 163}, {16, 31, 163}, {16, 28, 163}, {16, 25, 163}, {16, 22, 163},
                    {16, 19, 163}, {0, 200}
            },
            {
                    {14, 56, 115}, {56, 133}
            }
    };

    /**
     * Twenty four-value entries, looked up by their position in the array.
     */
    public static final short[][] spriteRects = {
            {0, 0, 132, 26},
            {1, 26, 131, 25},
            {0, 51, 35, 15},
            {0, 66, 34, 37},
            {0, 103, 33, 36},
            {35, 51, 43, 18},
            {34, 69, 45, 64},
            {45, 133, 33, 28},
            {78, 51, 35, 14},
            {84, 65, 30, 6},
            {79, 71, 32, 24},
            {79, 95, 34, 28},
            {79, 123, 34, 28},
            {113, 55, 18, 16},
            {135, 28, 3, 18},
            {132, 46, 2, 22},
            {134, 46, 3, 22},
            {137, 46, 2, 22},
            {113, 71, 29, 40},
            {113, 111, 29, 40},
    };

    /**
     * Heights 297, 298, 300 and 320 select 167, 167, 171 and 183; any other height falls back to
     * 90.
     */
    public static final int screenHeightTuning = (Settings.screenHeight == 297) ? 167 : ((Settings.screenHeight == 298) ? 167 : ((Settings.screenHeight == 300) ? 171 : ((Settings.screenHeight == 320) ? 183 : 90)));
    /**
     * -5 for the same four heights, -2 for any other.
     */
    public static final int screenOffsetTuning = (Settings.screenHeight == 297) ? -5 : ((Settings.screenHeight == 298) ? -5 : ((Settings.screenHeight == 300) ? -5 : ((Settings.screenHeight == 320) ? -5 : -2)));
    /**
     * 0.9 for the same four heights, 1 for any other.
     */
    public static final float screenScaleTuning = (Settings.screenHeight == 297) ? 0.9f : ((Settings.screenHeight == 298) ? 0.9f : ((Settings.screenHeight == 300) ? 0.9f : ((Settings.screenHeight == 320) ? 0.9f : 1)));
}
