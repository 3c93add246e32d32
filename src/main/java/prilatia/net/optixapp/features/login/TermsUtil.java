/*
 * Builds fixed English sentences that wrap the TermsUpdateActivity terms and privacy paths in HTML
 * anchor tags, one for getSSOTermsText and one for the updated-terms prompt. The links work only
 * when the text is rendered as HTML.
 */
package prilatia.net.optixapp.features.login;

import prilatia.net.optixapp.activities.termsAndStatuses.TermsUpdateActivity;

/**
 * HTML texts with links to the terms of service and privacy policy screens (app deep links).
 */
public final class TermsUtil {

    private TermsUtil() {
    }

    public static String getSSOTermsText() {
        return "By continuing, you agree to the " + link(TermsUpdateActivity.PATH_TOS, "Terms of Service")
                + " and the " + link(TermsUpdateActivity.PATH_PRIVACY, "Privacy Policy") + ".";
    }

    public static String getUpdateTermsText() {
        return "We have updated our " + link(TermsUpdateActivity.PATH_TOS, "Terms of Service")
                + " and " + link(TermsUpdateActivity.PATH_PRIVACY, "Privacy Policy")
                + ". Please review and accept them to continue.";
    }

    /**
     * Example: link("x", "Terms") gives <a href="x">Terms</a>; url and text are inserted as they
     * are, without escaping.
     */
    private static String link(String url, String text) {
        return "<a href=\"" + url + "\">" + text + "</a>";
    }
}
