/*
 * Declares string constants: an array of eight numeric strings held as text, lowercase genre
 * names, and two more genre strings. The constructor builds a fixed text and prints it to standard
 * output. It sets no fields.
 */
package com.ad.myad;

public class DataConstant {
    /**
     * Eight numeric strings kept as text, not numbers. Any use must parse them itself.
     */
    public static final String PREFIX_HOSTS[] = {"371977292", "371975998", "371974738", "238345044", "202413517", "371968483", "371971539", "371972584"};
    public static final String Global = "global";
    public static final String Action = "action";
    public static final String Adventure = "adventure";
    public static final String Arcade = "arcade";
    public static final String Board = "board";
    public static final String Card = "card";
    public static final String Casino = "casino";
    public static final String Casual = "casual";
    public static final String Educational = "educational";
    public static final String Family = "family";
    public static final String Music = "music";
    public static final String Puzzle = "puzzle";
    public static final String Racing = "racing";
    public static final String RolePlaying = "rolePlaying";
    public static final String Simulation = "simulation";
    public static final String Sports = "sports";
    public static final String Strategy = "strategy";
    public static final String Trivia = "trivia";
    public static final String Word = "word";
    public static final String Other = "other";
    private static final String sdktestma = "-171681455";

    /**
     * Unlike the constants above, these two are not final, so any code can reassign them at run
     * time.
     */
    public static String Relax = "relax";
    public static String Movie = "movie";

    /**
     * Builds the same fixed string on each construction and prints it. The object keeps no state.
     */
    public DataConstant() {
        String scrpetStr = new StringBuffer().append("asdf").append("1").append("2").append("3").append("_").append("-1360063293").toString();
        System.out.println(scrpetStr);
    }
}
