package util;

/** Small string helpers LoadInfoTask uses to build the info URL. */
public final class StringFormatter {

    private StringFormatter() {
    }

    /** a followed by b, in a builder so more can be appended. */
    public static StringBuilder appendParam(String a, String b) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        return sb;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /** prefix + versionCode + query, e.g. ".../atv5.php?pk=..&vc=" + 12 + "&sto=GG...". */
    public static String buildUrl(StringBuilder prefix, int versionCode, String query) {
        prefix.append(versionCode);
        prefix.append(query);
        return prefix.toString();
    }
}
