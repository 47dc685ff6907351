/*
 * Gives the fixed database file name and a formatter that raises the first character of the title
 * and each character that follows whitespace.
 */
package common.app.lib.util;

public class AppUtils {

    /**
     * The tests open the database under this name to read what the message service stored, so it
     * must match the service's name.
     */
    public static String getDatabaseName() {
        return "alerts.db";
    }

    /**
     * Trims the title and puts the first letter of each word in upper case, e.g. " daily quiz" becomes
     * "Daily Quiz".
     */
    public String formatTitle(String title) {
        StringBuilder formatted = new StringBuilder();
        boolean wordStart = true;
        for (char c : title.trim().toCharArray()) {
            // Only those first letters change and the rest keep their case, so " exam QUIZ "
            // becomes "Exam QUIZ"; an all-space title gives "", and null throws at trim.
            formatted.append(wordStart ? Character.toUpperCase(c) : c);
            wordStart = Character.isWhitespace(c);
        }
        return formatted.toString();
    }
}
