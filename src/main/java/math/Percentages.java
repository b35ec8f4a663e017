package math;

/** Percentages of a part in a total. */
public final class Percentages {
    private Percentages() {
    }

    /** The share of part in total in percent; an empty total gives 0. */
    public static double percentOf(int part, int total) {
        return total == 0 ? 0.0 : part * 100.0 / total;
    }
}
