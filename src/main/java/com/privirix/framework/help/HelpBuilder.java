package com.privirix.framework.help;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * Retrieve an application's help text depending on user's
 * language. If an especific help doesn't exist for a certain locale
 * it will retrieve the default basic help.
 * The File must be called help-{language code}.txt and be reachable as a
 * class resource under the given package path
 * 
 */
public class HelpBuilder {

    /**
     * Read once at construction, so later locale changes are not seen by getHelpText().
     */
    private String language = Locale.getDefault().getLanguage();
    private String packageHelpTextFile;

    public HelpBuilder(String packageToFindHelpTextFile) {
	packageHelpTextFile = packageToFindHelpTextFile;
    }


    /**
     * Returns the language used by app
     * 
     * @return language code
     */
    public String getLanguage() {
	return language;
    }

    /**
     * Falls back to help.txt when help-{language}.txt is absent. The path prefix is joined as is,
     * so it must end with a separator.
     */
    private String getHelpTextByLanguage(String pref_language) {
	// Get the appropiate language for help text
	String filename = "help.txt";
	boolean existsHelpLanguage= null != getClass().getResource(packageHelpTextFile + "help-" + pref_language + ".txt");
	if (existsHelpLanguage) {
	    filename = "help-" + pref_language + ".txt";
	}
	StringBuilder text = new StringBuilder();
	String errorMessage = "Error getting help";

	try {
	    // Help files must be saved as ISO-8859-15, or accented characters are read wrongly.
	    BufferedReader br = new BufferedReader(new InputStreamReader(this
		    .getClass().getResourceAsStream(packageHelpTextFile + filename),
		    "ISO-8859-15"));
	    try {
		String line;
		while ((line = br.readLine()) != null) {
		    text.append(line);
		    // Line endings become the platform separator, and one is added after the last line
		    // too.
		    text.append(System.getProperty("line.separator"));
		}
	    } finally {
		br.close();
	    }
	} catch (IOException | NullPointerException e) {
	    // A missing help file (no stream) or a read failure is turned into this message.
	    return errorMessage;
	}
	return text.toString();
    }

    /**
     * Get help text at user's language
     * 
     * @param pref_language
     *            preferred language to get help
     * @return help text file or an error message if it can't be read
     */
    public String getHelpText(String pref_language) {
	return getHelpTextByLanguage(pref_language);
    }


    /**
     * Get help text at user's language
     * 
     * @return help text file or an error message if it can't be read
     */
    public String getHelpText() {
	return getHelpTextByLanguage(language);
    }
}
